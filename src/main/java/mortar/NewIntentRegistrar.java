package mortar;

/**
 * Used to register an {@link NewIntentListener}
 * within a {@link MortarScope}.
 */
public interface NewIntentRegistrar {
    /**
     * Register a {@link NewIntentListener}
     * to receive the associated callback
     * from the Activity
     */
    void register(MortarScope scope, NewIntentListener l);
}
