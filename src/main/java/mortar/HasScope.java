package mortar;

/**
 * Something that provides a {@link MortarScope}.
 */
public interface HasScope {

    /**
     * Presenters call this in extractScope to find a view's scope.
     */
    MortarScope getScope();

}
