package mortar;

/**
 * Listens to home click events.
 */
public interface HomeClickListener {
    /**
     * Called when home was clicked.
     */
    void onHomeClicked();
}
