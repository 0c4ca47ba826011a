package mortar;

/**
 * Used to register a {@link HomeClickListener}
 * within a {@link MortarScope}.
 */
public interface HomeClickRegistrar {
    /**
     * Register a {@link HomeClickListener}
     * to receive home click events
     */
    void register(MortarScope scope, HomeClickListener l);
}
