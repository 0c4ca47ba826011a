package mortar;

/**
 * Used to register an {@link ActivityResultListener}
 * within a {@link mortar.MortarScope}.
 */
public interface ActivityResultRegistrar {
    /**
     * Register a {@link ActivityResultListener}
     * to receive the associated callback
     * from the Activity
     */
    void register(MortarScope scope, ActivityResultListener l);
}
