package com.talralor.launcher.cards.base;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.perf.PerfTiming;
import com.talralor.launcher.state.CardTrackingService;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.ui.stream.ScrollToPositionListener;
import com.talralor.launcher.util.ObjectUtils;
import com.talralor.launcher.util.UnitUtils;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.messages.tracking.CardAction;
import com.talralor.schemas.messages.tracking.CardInteractionType;

/**
 * An abstract class that implements some of the logic that controls a bentoCard's UI.  Note that there
 * may be more than one android view to display a card, but only one bentoCard.
 *
 * Only the most recently bound view is kept; binding a new view drops the previous one.
 */
public abstract class BaseCardPresenter<T extends BentoCardView, C extends BentoCard>
        implements CardPresenter<T, C> {

    // A view is considered near the top if its top-Y-coordinate is less than NEAR_TOP_CUTOFF_DP dp.
    private static final float NEAR_TOP_CUTOFF_DP = 50;
    /**
     * Pause between the scroll stopping and running the expander, so the open animation is seen.
     */
    private static final int SCROLL_AND_OPEN_PAUSE_MILLIS = 200;

    // When the bentoCard needs to be opened, open first then scroll if it is among the bottom
    // OPEN_BEFORE_SCROLL_IDX_BOUND cards of the stream; otherwise scroll first then open.
    private static final int OPEN_BEFORE_SCROLL_IDX_BOUND = 2;

    // Nonnull between bindView and unbindView.
    private T view = null;

    private C mBentoCard;
    private CardAction cardActionPrototype;

    private final CardStreamScreen.Presenter mPresenter;
    private final int nearTopCutoffPx;


    public BaseCardPresenter(CardStreamScreen.Presenter presenter) {
        mPresenter = presenter;
        // Converted once at construction and reused by every isNearTop() call.
        nearTopCutoffPx = UnitUtils.convertDpToPx(NEAR_TOP_CUTOFF_DP);
    }

    /**
     * The view must be non-null. Rebinding the same view does nothing; binding a different view
     * drops the previous one first, so only one view is ever held.
     */
    private void takeView(final T view) {
        if (view == null) {
            throw new NullPointerException("new view must not be null");
        }
        if (this.view != view) {
            if (this.view != null) {
                dropView(this.view);
            }
            this.view = view;
        }
    }

    /**
     * Only clears the binding if the given view is the current one. Unbinding a view that was
     * already replaced leaves the newer view bound.
     */
    private void dropView(final T view) {
        if (view == null) {
            throw new NullPointerException("dropped view must not be null");
        }

        if (view == this.view) {
            this.view = null;
        }
    }

    public final T getView() {
        return view;
    }

    /**
     * Override this method in subclasses to clean up stuff if needed.
     */
    public void onDestroy() {
        // Nothing to do here, yet.
    }

    @Override
    public void resetView(){
        if (getView() != null){
            getView().resetView();
        }
    }

    @Override
    public final C getBentoCard() {
        return mBentoCard;
    }

    private void setBentoCard(C bentoCard) {
        mBentoCard = bentoCard;
        // Cleared so the next getCardActionPrototype() call rebuilds it from the new card instead
        // of reusing the old card's prototype.
        cardActionPrototype = null;
    }

    /**
     * Built lazily and cached until the card changes; requires a card to have been set.
     */
    public CardAction getCardActionPrototype() {
        if (cardActionPrototype == null) {
            cardActionPrototype = getStreamPresenter().newCardActionPrototype(mBentoCard);
        }
        return cardActionPrototype;
    }

    /**
     * Subclasses can use this to do any processing that needs to happen when a new {@link BentoCard}
     * is registered with the presenter.
     */
    public void processNewBentoCard(C bentoCard) {

    }

    /**
     * Replaces the card, lets subclasses process it and refreshes the view.
     */
    @Override
    public final void updateCardAndView(C bentoCard) {
        // The card is set before processNewBentoCard so subclass getters see the new card.
        // refreshView runs last so it draws the processed state.
        setBentoCard(bentoCard);
        processNewBentoCard(bentoCard);

        refreshView();
    }

    /**
     * Subclasses should update the view to show the appropriate data, based on the content of the
     * current {@link BentoCard}.
     */
    public abstract void refreshView();
    public final CardStreamScreen.Presenter getStreamPresenter() {
        return mPresenter;
    }

    protected final CardTrackingService getTrackingService() {
        return mPresenter.getCardTrackingService();
    }

    public final boolean isNearTop() {
        if (getView() == null) {
            return false;
        }
        // Assumes every bound view is an Android View; any other implementation throws
        // ClassCastException here.
        final View view = (View) getView();
        // getTop() is in pixels relative to the parent, which is why the dp cutoff was converted
        // to pixels.
        return view.getTop() < nearTopCutoffPx;
    }

    public final void moveToTop(ScrollToPositionListener scrollListener) {
        mPresenter.moveCardToTop(getBentoCard().getCardKey(), scrollListener);
    }

    public final int getPositionFromBottomInStream() {
        return mPresenter.getViewPositionFromBottom(getBentoCard().getCardKey());
    }

    /**
     * Call this when the card is collapsed.
     */
    public final void onCollapsed() {
        mPresenter.notifyCardPresenterChanged(getBentoCard().getCardKey());
    }

    @Override
    public final void bindView(final T view) {
        // The view is taken before refreshView so getView() returns this view during the refresh.
        takeView(view);
        view.setPresenter(this);
        // Thread CPU time, not wall time, so time spent blocked or waiting is not counted as slow.
        long startTime = SystemClock.currentThreadTimeMillis();
        refreshView();
        long endTime = SystemClock.currentThreadTimeMillis();
        PerfTiming.logIfSlow(startTime, endTime, ObjectUtils.getClass(this).getSimpleName(), "refreshView()");
    }

    @Override
    public final void unbindView(final T view) {
        dropView(view);
    }

    /**
     * You should only use this if you would really like direct access to the CardView attached to
     * this presenter.
     *
     * @return the view, or null if no view exists.
     */
    public T getCardView(){
        return getView();
    }

    /**
     * Expand a view from collapsed to expanded mode. This method will scroll the bentoCard into the
     * correct position before expanding, if not already in proper position.
     *
     * @param uiExpander Runnable containing the logic to expand the view.
     * @param openDurationMillis Anticipated duration for open animation.
     */
    public void expandCard(Runnable uiExpander, long openDurationMillis) {
        // A card at position 0 or 1 from the bottom opens and then scrolls. At position 2 or more
        // it scrolls and then opens, unless the card is flagged to expand first.
        if (getPositionFromBottomInStream() >= OPEN_BEFORE_SCROLL_IDX_BOUND &&
                !mBentoCard.isExpandFirst()) {
            scrollAndThenOpen(uiExpander);
        } else {
            openAndThenScroll(uiExpander, openDurationMillis);
        }
    }

    private void openAndThenScroll(Runnable uiExpander, long openDurationMillis) {
        // Expands immediately. The move to top is posted after openDurationMillis so it runs once
        // the open animation has had time to finish; it is skipped if the card is already near the
        // top.
        uiExpander.run();
        if (!isNearTop()) {
            // A Handler created with no arguments uses the calling thread's Looper, so this must
            // be called on a Looper thread.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            moveToTop(null);
                        }
                    }, openDurationMillis);
        }
    }

    private void scrollAndThenOpen(final Runnable uiExpander) {
        // Already near the top: open at once, and still move to the exact top position without
        // waiting.
        if (isNearTop()) {
            uiExpander.run();
            moveToTop(null);
        } else {
            // The expander runs only from the listener's onStop. If the scroll never reports a
            // stop, the card never opens.
            moveToTop(new ScrollToPositionListener() {
                @Override
                public void onStop() {
                    // Add a small delay so that the open animation actually plays.
                    new Handler().postDelayed(uiExpander, SCROLL_AND_OPEN_PAUSE_MILLIS);
                }
            });
        }
    }

    /**
     * Event handler that is called when the selector open or closed.  Most cards do not need this
     * callback, and should ignore it.
     */
    public void onSelectorStateChange(boolean isOpen) {
        C card = getBentoCard();
        // Only stateful cards are tracked. A category id is attached only when this presenter
        // handles categories.
        if (card instanceof StatefulCard) {
            ItemId categoryId = null;
            if (this instanceof CategoriesCardPresenter) {
                categoryId = ((CategoriesCardPresenter) this).getSelectedCategoryId();
            }

            getTrackingService()
                    .trackCardInteraction(getCardActionPrototype(),
                            isOpen ? CardInteractionType.SELECTOR_OPEN : CardInteractionType.SELECTOR_CLOSE,
                            categoryId,
                            /*itemInterface=*/ null);
        }
    }

    public void setExpandSelectorFirst(boolean expandFirst) {
        mBentoCard.setExpandFirst(expandFirst);
    }
}
