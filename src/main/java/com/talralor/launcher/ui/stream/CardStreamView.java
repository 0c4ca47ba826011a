/*
 * Hosts the card stream screen. It shows a RecyclerView of cards, in a two-column staggered grid
 * on tablets or a single list otherwise. A horizontal dock of recent apps slides down as the
 * stream scrolls and snaps shown or hidden when scrolling stops, and the same scroll deltas are
 * forwarded to the grandparent BaseView. Other parts are a new-cards notifier bar, snackbars,
 * popups and tutorial overlays inflated from view stubs. The constructor builds the layout
 * managers and popups and injects dependencies through Mortar, onFinishInflate binds the views and
 * wires adapters and listeners, and attach and detach hand this view to three presenters that
 * drive it through the methods below.
 */
package com.talralor.launcher.ui.stream;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardStreamLLM;
import android.support.v7.widget.CardStreamLayoutManager;
import android.support.v7.widget.CardStreamStaggeredLM;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.CardNameService;
import com.talralor.launcher.cards.feedback.FeedbackPopup;
import com.talralor.launcher.cards.notification.BlockNotificationPopup;
import com.talralor.launcher.cards.settings.CardSettingsPopup;
import com.talralor.launcher.core.anim.SimpleAnimatorListener;
import com.talralor.launcher.core.util.BackHandler;
import com.talralor.launcher.core.util.HandlesBack;
import com.talralor.launcher.notifications.BentoNotificationCard;
import com.talralor.launcher.notifications.BentoNotificationData;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.stream.dock.DockPresenter;
import com.talralor.launcher.ui.swipe.BaseView;
import com.talralor.launcher.widget.SystemBarConfig;
import com.talralor.launcher.widget.drag.DragUtils;
import com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;
import com.nispok.snackbar.listeners.EventListenerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import mortar.Mortar;

import rx.subjects.PublishSubject;

import timber.log.Timber;

public class CardStreamView extends ScrimInsetsFrameLayout implements HandlesBack {

    /**
     * Filled by Mortar.inject in the constructor, so they are usable from onFinishInflate on. In
     * edit mode they stay null, which is why the lifecycle methods check isInEditMode.
     */
    @Inject protected CardStreamScreen.Presenter mPresenter;
    @Inject protected DockPresenter dockPresenter;
    @Inject protected TutorialPresenter tutorialPresenter;
    @Inject protected ActivityOwner activityOwner;
    @Inject protected CardNameService cardNameService;
    @Inject protected PublishSubject<TrackingEvent> trackingSubject;

    /**
     * Bound by ButterKnife.inject in onFinishInflate and null before that.
     */
    @InjectView(R.id.stream_recycler_view) protected CardStreamRecyclerView mStreamListView;
    @InjectView(R.id.notifier_view) protected RelativeLayout notifierView;
    @InjectView(R.id.notifier_notifications_text) protected TextView notifierNotificationsText;
    @InjectView(R.id.notifier_card_text) protected TextView notifierCardText;
    @InjectView(R.id.recents_container) protected RecyclerView mRecentApps;
    @InjectView(R.id.move_right_space) protected View moveRightView;
    @InjectView(R.id.stream_container) protected FrameLayout streamContainer;

    /**
     * Kept as one instance so that removeCallbacks cancels the same runnable that the drag
     * listener posted.
     */
    private final Runnable moveRightSpace = new Runnable() {
        @Override
        public void run() {
            dockPresenter.moveRight();
        }
    };
    /**
     * Holds a staggered grid manager on tablets and a linear one otherwise. Both are assigned as
     * CardStreamLayoutManager, which supplies the completely-visible-position queries used by the
     * scroll checks.
     */
    private final CardStreamLayoutManager mLinearLayoutManager;
    private final LinearLayoutManager mRecentAppsLayoutManager;
    /**
     * Translucent overlay that darkenStream sets as the stream container's foreground.
     */
    private final ColorDrawable darkenStream;
    private final BlockNotificationPopup blockNotificationPopup;
    private CardSettingsPopup cardSettingsPopup;
    private FeedbackPopup feedbackPopup;
    /**
     * Source of the padding and inset values. It can be replaced in fitSystemWindows.
     */
    private SystemBarConfig config;

    public CardStreamView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (context.getResources().getBoolean(R.bool.is_tablet)) {
            CardStreamStaggeredLM staggeredLayoutManager = new CardStreamStaggeredLM(2, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE stops the grid from moving items between its two spans to close
            // gaps.
            staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            mLinearLayoutManager = staggeredLayoutManager;
        } else {
            CardStreamLLM layoutManager = new CardStreamLLM();
            layoutManager.setRecycleChildrenOnDetach(true);
            mLinearLayoutManager = layoutManager;
        }
        mRecentAppsLayoutManager = new LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false);

        darkenStream = new ColorDrawable(getResources().getColor(R.color.black_30pct));

        blockNotificationPopup = new BlockNotificationPopup(context);
        cardSettingsPopup = new CardSettingsPopup(context);
        feedbackPopup = new FeedbackPopup(context);
        config = SystemBarConfig.create(context);
        // Edit mode skips injection and padding, so the layout can render without a Mortar scope.
        if (!isInEditMode()) {
            Mortar.inject(context, this);
            // Right and bottom padding equal the insets reported by config.
            setPadding(0, 0, config.getPixelInsetRight(), config.getPixelInsetBottom());
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Only a bottom inset of exactly 144 rebuilds config with a navigation bar and adds its
        // padding to this view. Any other value keeps the config built in the constructor.
        if (insets.bottom == 144) {
            config = SystemBarConfig.withNavBar(getContext());
            config.addNavBarPadding(this);
        }
        return super.fitSystemWindows(insets);
    }



    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            // Must come first, because every statement below uses the bound view fields.
            ButterKnife.inject(this);

            // Adds the config's top inset to the top padding and the dock margin to the bottom
            // padding, so the last card can scroll clear of the dock.
            mStreamListView.setPadding(mStreamListView.getPaddingLeft(),
                                       mStreamListView.getPaddingTop() + config.getPixelInsetTop(),
                                       mStreamListView.getPaddingRight(),
                                       mStreamListView.getPaddingBottom() +
                                               getResources().getDimensionPixelOffset(R.dimen.margin_space_dock));
            mStreamListView.setAdapter(mPresenter.getAdapter());
            mStreamListView.setLayoutManager(mLinearLayoutManager);
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            // With change animations off, an updated item is rebound in place instead of
            // cross-fading between two views.
            itemAnimator.setSupportsChangeAnimations(false);
            mStreamListView.setItemAnimator(itemAnimator);
            mStreamListView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
            mStreamListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The dock's offset follows the scroll and is clamped to between 0 and its
                    // height. For example, with height 120 and offset 100, a scroll of dy 50 gives
                    // 150, which is clamped to 120 so the dock is fully hidden. A scroll of dy
                    // -130 from there gives -10, which is clamped to 0.
                    mRecentApps.setTranslationY(calculateDockTranslation(dy));
                    getBaseView().addSearchTranslationY(dy);
                }

                @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // When scrolling stops, the dock snaps fully in or out. With two or fewer
                    // items, or with the last item fully visible, it is shown. Otherwise it is
                    // hidden only if it is more than half off screen: with height 120, an offset
                    // of 70 (greater than 60) hides it and an offset of 60 shows it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (twoOrFewerItemsInList(recyclerView)) {
                            showDockContainer();
                            getBaseView().resetTotalDy();
                        } else if (isAtBottomOfStream()) { // at bottom of stream
                            showDockContainer();
                        } else if (mRecentApps.getTranslationY() > mRecentApps.getHeight() / 2) {
                            hideDockContainer();
                        } else {
                            showDockContainer();
                        }
                        // The first item being fully visible means the stream is at its top, so
                        // BaseView's accumulated dy is cleared.
                        if (shouldResetTotalDy()) {
                            getBaseView().resetTotalDy();
                        }
                    }
                }
            });

            mRecentApps.setLayoutManager(mRecentAppsLayoutManager);
            mRecentApps.setItemAnimator(new DefaultItemAnimator());
            mRecentApps.setAdapter(dockPresenter.getDockRecentsAdapter());
            // Sets the interpolator once on the shared animator, which showDockContainer and
            // hideDockContainer then reuse.
            mRecentApps.animate().setInterpolator(new DecelerateInterpolator());

            moveRightView.setOnDragListener(new OnDragListener() {
                @Override public boolean onDrag(View v, DragEvent event) {
                    boolean handled = false;
                    // Drags without an "app" MIME clear the highlight and return false, so this
                    // view declines them.
                    if (!DragUtils.containsMime(event, "app")) {
                        v.setBackground(null);
                        return false;
                    }
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            v.setBackgroundResource(R.drawable.dragndrop_drop_indicator);
                            handled = true;
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            // The dock moves right only after the drag hovers here for 500 ms.
                            // Leaving or ending the drag first cancels the move.
                            postDelayed(moveRightSpace, 500);
                            handled = true;
                            break;
                        // Falls through on purpose, so that ending a drag both clears the
                        // highlight and cancels any pending move.
                        case DragEvent.ACTION_DRAG_ENDED:
                            v.setBackground(null);
                        case DragEvent.ACTION_DRAG_EXITED:
                            removeCallbacks(moveRightSpace);
                            handled = true;
                            break;
                        // A drop returns false, so it is left unhandled here.
                        case DragEvent.ACTION_DROP:
                            break;
                        default:
                            handled = true;
                            break;
                    }
                    return handled;
                }
            });

            // The colour is set again in onAttachedToWindow, after the presenter has taken the
            // view.
            setBackgroundColor(mPresenter.getStreamBackgroundColor());
        }
    }

    private BaseView getBaseView() {
        // Expects the grandparent to be a BaseView; any other parent makes the cast throw.
        return (BaseView) getParent().getParent();
    }

    private boolean twoOrFewerItemsInList(RecyclerView recyclerView) {
        // A null adapter counts as not few, so the method returns false.
        return recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() <= 2;
    }

    public boolean shouldResetTotalDy() {
        return mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    public boolean isAtBottomOfStream() {
        // True when the last adapter position is fully visible. With an empty adapter it compares
        // against -1.
        return mLinearLayoutManager.findLastCompletelyVisibleItemPosition() == mStreamListView.getAdapter().getItemCount() - 1;
    }

    private void showDockContainer() {
        // Cancelling first stops a running hide from fighting the new animation. hideDockContainer
        // does the same before it animates.
        mRecentApps.animate().cancel();
        mRecentApps.animate().translationY(0);
    }

    private void hideDockContainer() {
        mRecentApps.animate().cancel();
        mRecentApps.animate().translationY(mRecentApps.getHeight());
    }

    private boolean isDockContainerShowing() {
        // Exact comparison, so a dock that is partly slid down counts as not showing.
        return mRecentApps.getTranslationY() == 0;
    }

    private int calculateDockTranslation(int dy) {
        int totalDy = (int) (mRecentApps.getTranslationY() + dy);
        if (totalDy > mRecentApps.getHeight()) {
            totalDy = mRecentApps.getHeight();
        } else if (totalDy < 0) {
            totalDy = 0;
        }
        return totalDy;
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Each attach hands this view to all three presenters, and onDetachedFromWindow drops
            // it from the same three.
            mPresenter.takeView(this);
            dockPresenter.takeView(this);
            tutorialPresenter.takeView(this);
            setBackgroundColor(mPresenter.getStreamBackgroundColor());
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.dropView(this);
        dockPresenter.dropView(this);
        tutorialPresenter.dropView(this);
        // Clearing the adapter detaches the stream's views from the adapter that the presenter
        // supplied.
        mStreamListView.setAdapter(null);
    }

    void moveCardToTop(final int index, final ScrollToPositionListener listener) {
        // A negative index throws IllegalArgumentException before any scroll starts. The listener
        // goes to CardStreamRecyclerView's own scroll overload.
        Preconditions.checkArgument(index >= 0, "position was %s", index);
        mStreamListView.smoothScrollToPosition(index, listener);
    }

    void moveToTopOfList() {
        mStreamListView.smoothScrollToPosition(0);
    }


    /**
     * Jumps straight to the top, unlike moveToTopOfList, which animates.
     */
    void resetToTopOfList() {
        mStreamListView.scrollToPosition(0);
    }

    @OnClick(R.id.notifier_view) void onNewCardsAvailableClick() {
        mPresenter.onNewCardsClick();
    }

    /**
     * Each text line is shown only when its builder returns non-empty text. TextUtils treats null
     * as empty, so the zero-item case hides the line.
     */
    void showNewCardsPrompt(List<BentoCard> newCards) {
        notifierView.setVisibility(VISIBLE);
        String notifStr = buildNotifierStringForNotifications(newCards);
        String cardsStr = buildNotifierStringForCards(newCards);
        if (!TextUtils.isEmpty(notifStr)) {
            notifierNotificationsText.setText(notifStr);
            notifierNotificationsText.setVisibility(VISIBLE);
        } else {
            notifierNotificationsText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(cardsStr)) {
            notifierCardText.setVisibility(VISIBLE);
            notifierCardText.setText(cardsStr);
        } else {
            notifierCardText.setVisibility(GONE);
        }
    }

    /**
     * Gathers the distinct names of apps that have unread important notifications; the set removes
     * duplicates. No apps gives null, one app gives that name, two give "A, B" and three or more
     * give the long string with the count. Because a HashSet is used, the order of the two names
     * is not fixed.
     */
    public String buildNotifierStringForNotifications(List<BentoCard> newCards) {
        Set<String> notificationTypes = new HashSet<>();
        for (BentoCard newCard : newCards) {
            if (newCard instanceof BentoNotificationCard) {
                for (BentoNotificationData bentoNotificationData : ((BentoNotificationCard) newCard)
                        .getImportantNotifications()) {
                    if (!bentoNotificationData.isRead()) {
                        String appName = CardNameService.getApplicationName(getContext(),
                                                                            bentoNotificationData.getMetadata()
                                                                                    .getPackageName());
                        notificationTypes.add(appName);
                    }
                }
            }
        }
        // Copied into a list so the first two names can be read by index.
        ArrayList<String> appNames = new ArrayList<>();
        for (String app : notificationTypes) {
            appNames.add(app);
        }
        Timber.i("Found notifications from %d apps", appNames.size());
        return notificationTypes.size() > 2
                ? getContext().getResources().getString(R.string.notifications_apps_notifier_long,
                                                        notificationTypes.size())
                : notificationTypes.size() == 2
                        ? getContext().getResources()
                .getString(R.string.notifications_apps_notifier, appNames.get(0) + ", " + appNames.get(1))
                        : notificationTypes.size() == 1
                                ? getContext().getResources()
                .getString(R.string.notifications_apps_notifier, appNames.get(0))
                                : null;
    }

    /**
     * One name per card, with duplicates kept. Three or more cards give the long string with the
     * count as text, for example "3". Two give "X, Y" without a string resource, one gives its
     * name and none gives null.
     */
    public String buildNotifierStringForCards(List<BentoCard> newCards) {
        List<CharSequence> cardTypes = Lists.newArrayList();
        for (BentoCard newCard : newCards) {
            cardTypes.add(cardNameService.getCardName(getContext(), newCard));
        }
        Timber.i("Found %d new cards", cardTypes.size());
        return cardTypes.size() > 2
               ? getContext().getResources()
                       .getString(R.string.new_cards_notifier_long, String.valueOf(cardTypes.size()))
               : cardTypes.size() == 2 ? cardTypes.get(0) + ", " + cardTypes.get(1)
                                       : cardTypes.size() == 1 ? String.valueOf(cardTypes.get(0)) : null;

    }

    void hideNewCardsPrompt() {
        notifierView.setVisibility(GONE);
    }


    public void scrollStartOfDock() {
        mRecentApps.smoothScrollToPosition(0);
    }

    public void darkenStream() {
        // A foreground is drawn over the container's children, so the whole stream is dimmed.
        streamContainer.setForeground(darkenStream);
    }

    public void resetStreamColor() {
        streamContainer.setForeground(null);
    }

    public BlockNotificationPopup getBlockNotificationPopup() {
        return blockNotificationPopup;
    }

    public CardSettingsPopup getCardSettingsPopup() {
        return cardSettingsPopup;
    }

    public FeedbackPopup getFeedbackPopup() {
        return feedbackPopup;
    }

    public void showSearchAndDock() {
        showDockContainer();
    }

    public void showSnackbar(int copyResource, int actionResource, ActionClickListener listener) {
        showSnackbar(getResources().getString(copyResource),
                     actionResource,
                     listener,
                     null);
    }

    public void showSnackbar(String copy,
                             int actionResource,
                             ActionClickListener listener,
                             final Runnable dismissedAction) {
        // Recorded before hiding, so that on dismiss the dock is restored only if it was fully
        // showing.
        final boolean dockWasShowing = isDockContainerShowing();
        if (dockWasShowing) {
            hideDockContainer();
        }
        // Built with the application context.
        Snackbar snackbar = Snackbar.with(getContext().getApplicationContext())
                .text(copy)
                .colorResource(android.R.color.white)
                .textColorResource(R.color.purple_dark)
                .actionColorResource(R.color.purple_light)
                .eventListener(new EventListenerAdapter() {
                    @Override public void onDismiss(Snackbar snackbar) {
                        if (dockWasShowing) {
                            showDockContainer();
                        }
                        if (dismissedAction != null) {
                            dismissedAction.run();
                        }
                    }
                });
        // An actionResource of 0 means no action button, and the listener is then not attached.
        if (actionResource != 0) {
            snackbar = snackbar.actionLabel(actionResource)
                    .actionListener(listener);
        }
        // Shown over this view.
        SnackbarManager.show(snackbar, this);
    }

    /**
     * Like hideDockTutorial and hideSwipeTutorial, this fades the view out only if it has already
     * been inflated; otherwise it does nothing.
     */
    public void hideWelcome() {
        hideIfNotInflated(R.id.stream_welcome);
    }

    public void hideDockTutorial() {
        hideIfNotInflated(R.id.dock_tutorial);
    }

    public void hideSwipeTutorial() {
        hideIfNotInflated(R.id.swipe_tutorial);
    }

    public void showWelcome() {
        // The first call inflates the stub. Later calls find the view by its inflated id, so
        // showing the welcome again reuses it.
        View streamWelcome = getAndInflate(R.id.stream_welcome_stub, R.id.stream_welcome);
        streamWelcome.setVisibility(View.VISIBLE);
        streamWelcome.setAlpha(1);
        View button = ButterKnife.findById(streamWelcome, R.id.stream_welcome_next);
        button.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Removes the listener on the first click, so a double tap cannot advance the
                // tutorial twice.
                v.setOnClickListener(null);
                tutorialPresenter.onWelcomeNextClicked();
            }
        });
    }

    public void showSwipeTutorial() {
        View swipeTutorial = getAndInflate(R.id.swipe_tutorial_stub, R.id.swipe_tutorial);
        swipeTutorial.setVisibility(View.VISIBLE);
        swipeTutorial.setAlpha(1);
    }

    public void showDockTutorial() {
        View dockTutorial = getAndInflate(R.id.dock_tutorial_stub, R.id.dock_tutorial);
        dockTutorial.setVisibility(View.VISIBLE);
        dockTutorial.setAlpha(1);
        View button = ButterKnife.findById(dockTutorial, R.id.dock_tutorial_next);
        button.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                v.setOnClickListener(null);
                tutorialPresenter.onDockTutorialNextClicked();
            }
        });
    }

    @Override public boolean onBackPressed() {
        // Delegates back handling to the stream list, and the result tells the caller whether the
        // press was consumed.
        return BackHandler.handleBackPress(mStreamListView);
    }

    private void hideIfNotInflated(int inflatedId) {
        final View v = ButterKnife.findById(this, inflatedId);
        if (v != null) {
            // A cancel is routed to onAnimationEnd so the view still becomes GONE if the fade is
            // interrupted. The listener is cleared so later animations of the same view don't run
            // it again.
            v.animate().alpha(0).setListener(new SimpleAnimatorListener() {
                @Override public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }

                @Override public void onAnimationEnd(Animator animation) {
                    v.animate().setListener(null);
                    v.setVisibility(View.GONE);
                }
            });
        }
    }

    private View getAndInflate(int stubId, int inflatedId) {
        ViewStub viewStub = ButterKnife.findById(this, stubId);
        // Inflating a ViewStub removes it from the hierarchy. Once inflated, the stub lookup
        // returns null and the view is found by inflatedId, which the layout must assign to the
        // inflated view.
        return viewStub != null ? viewStub.inflate() : ButterKnife.findById(this, inflatedId);
    }

    public void resetTipsPresenter() {
        tutorialPresenter.reset();
    }
}
