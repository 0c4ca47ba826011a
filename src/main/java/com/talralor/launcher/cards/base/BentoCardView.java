package com.talralor.launcher.cards.base;

import android.content.res.Resources;

/**
 * Interface for all card views. All Bento cards correspond to a {@link BentoCard} object and
 * display some information back to the user based on the object.
 */
public interface BentoCardView<T extends CardPresenter<? extends BentoCardView, ? extends BentoCard>> {

    /**
     * The Views representing a card have this method called when they're being recycled.  A recycled
     * view is being reused to represent a different card.
     */
    void onViewRecycled();

    /** Reset the View back to the state it was on instantiation. */
    void resetView();

    /** Bind the card presenter to this view */
    void setPresenter(T presenter);

    /** Get the card presenter */
    T getPresenter();

    /** Get the resources. */
    Resources getResources();
}
