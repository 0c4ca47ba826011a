package com.talralor.launcher.cards.base;

/**
 * Interface for card presenters. Card presenters are responsible for gathering information
 * and constructing bentoCard views (which display the information).
 */
public interface CardPresenter<T extends BentoCardView, C extends BentoCard> {

    /**
     * Bind the given view with this presenter. Typically called from the card views (with passing
     * themselves as argument) after creation.
     */
    void bindView(T view);

    /**
     * Unbind the presenter from given view. Typically called from the card views when
     * the views are being recycled.
     */
    void unbindView(T view);

    /**
     * Return current data that is associated with this card. Processing and display logic should
     * be done internally, based on the data returned by this method.
     *
     * @return BentoCard data for this bentoCard.
     */
    C getBentoCard();

    /**
     * Update card data and view data with given {@link C}.
     *
     * @param bentoCard Data to update the card with
     */
    void updateCardAndView(C bentoCard);

    /** Resets the view. */
    void resetView();
}
