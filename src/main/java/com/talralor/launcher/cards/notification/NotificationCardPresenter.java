/*
 * Drives the notification card. processNewBentoCard carries read and expansion state over from the
 * previous card, then splits the notifications into a top list and an other list. These lists feed
 * the shared NotificationsAdapter and the view's collapsed count. Item views call in on user
 * actions: a content click expands, collapses or launches a notification. A dismissal waits three
 * seconds so it can be undone, with at most one pending. A block waits for a true value from the
 * confirmation observable. Dismissals, blocks and refresh requests go out on the injected
 * subjects, and ranking events go to RankingService with the adapter position.
 */
package com.talralor.launcher.cards.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;

import com.talralor.launcher.cards.base.BaseCardPresenter;
import com.talralor.launcher.cards.core.CardNameService;
import com.talralor.launcher.notifications.BentoNotificationCard;
import com.talralor.launcher.notifications.BentoNotificationData;
import com.talralor.launcher.notifications.NotifUtils;
import com.talralor.launcher.notifications.NotificationModule.ConfirmNotificationBlock;
import com.talralor.launcher.notifications.NotificationModule.NotificationBlocked;
import com.talralor.launcher.notifications.NotificationModule.NotificationDismissed;
import com.talralor.launcher.notifications.NotificationModule.NotificationRefresh;
import com.talralor.launcher.ranking.RankingService;
import com.talralor.launcher.ui.spaces.DialogParcelable;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.launcher.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class NotificationCardPresenter extends BaseCardPresenter<NotificationCardView, BentoNotificationCard> {
    /**
     * new Handler() binds to the constructing thread's looper, so delayed dismissals run on that
     * thread.
     */
    private final Handler handler = new Handler();
    private final NotificationsAdapter adapter;
    private final BehaviorSubject<BentoNotificationData> dismissSubject;
    private final BehaviorSubject<BentoNotificationData> blockSubject;
    private final RankingService rankingService;
    /**
     * Null means no dismissal is pending.
     */
    private Runnable pendingDismissal;
    /**
     * Set by blockNotification and cleared once the block is confirmed. A later block request
     * overwrites one that is still unconfirmed.
     */
    private BentoNotificationData blockNotificationPendingConfirm;
    private final BehaviorSubject<Boolean> forceRefreshObservable;
    private Subscription subscription;

    /**
     * Rebuilt by recomputeNotificationSort. refreshView hands the adapter both lists joined, top
     * first.
     */
    private final List<BentoNotificationData> topNotifications = new ArrayList<BentoNotificationData>();
    private final List<BentoNotificationData> otherNotifications = new ArrayList<BentoNotificationData>();

    /**
     * Kept so the next card can inherit its per-notification state.
     */
    BentoNotificationCard oldCard = null;

    @Inject
    public NotificationCardPresenter(CardStreamScreen.Presenter cardsPresenter,
                                     RankingService rankingService,
                                     @NotificationDismissed BehaviorSubject<BentoNotificationData> dismissSubject,
                                     @NotificationBlocked BehaviorSubject<BentoNotificationData> blockSubject,
                                     @ConfirmNotificationBlock Observable<Boolean> confirmNotificationBlock,
                                     @NotificationRefresh BehaviorSubject<Boolean> forceRefreshObservable
    ) {
        super(cardsPresenter);
        this.rankingService = rankingService;
        this.dismissSubject = dismissSubject;
        this.blockSubject = blockSubject;
        this.forceRefreshObservable = forceRefreshObservable;
        adapter = new NotificationsAdapter(this);
        // Only a true value triggers the block; false values are ignored. The subscription lasts
        // until onDestroy.
        subscription = confirmNotificationBlock.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean confirmed) {
                if (confirmed) {
                    NotificationCardPresenter.this.onConfirmNotificationBlock();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void refreshView() {
        // The adapter is updated even when no view is attached, so a view that attaches later gets
        // the current list.
        adapter.setNotifications(getNotifications());
        if (getView() != null) {
            getView().updateCollapsedCount(getCollapsedCount());
            getView().refresh();
        }
    }

    @Override
    public void processNewBentoCard(BentoNotificationCard newCard) {
        // The first card has no earlier state to inherit.
        if (oldCard != null) {
            copyCardState(newCard, oldCard);
        }
        oldCard = newCard;
        recomputeNotificationSort();
    }

    /**
     * Final top order: media-player notifications, unread important, unread other, then read
     * important. Read other notifications go to otherNotifications. Example: important [A read, B
     * unread] and other [C unread, D read, M media] give top [M, B, C, A] and other [D].
     */
    private void recomputeNotificationSort() {
        // clean out both lists
        topNotifications.clear();
        otherNotifications.clear();

        // media player notifications are collected separately and placed first
        final List<BentoNotificationData> mediaPlayerNotifications = new ArrayList<>();

        // loop through important list
        for (BentoNotificationData important : getBentoCard().getImportantNotifications()) {
            if (NotifUtils.isTopMediaPlayerNotification(important)) {
                mediaPlayerNotifications.add(important);
            } else if (!important.isRead()) {
                topNotifications.add(important);
            }
        }

        // now loop through other list, and choose where to put them
        for (BentoNotificationData other : getBentoCard().getOtherNotifications()) {
            if (NotifUtils.isTopMediaPlayerNotification(other)) {
                // extract top notification of media player
                mediaPlayerNotifications.add(other);
            } else if (other.isRead()) {
                otherNotifications.add(other);
            } else {
                topNotifications.add(other);
            }
        }

        // Get the read notifications from the important only if they aren't a media player notification
        for (BentoNotificationData alreadyRead : getBentoCard().getImportantNotifications()) {
            if (!NotifUtils.isTopMediaPlayerNotification(alreadyRead) && alreadyRead.isRead()) {
                topNotifications.add(alreadyRead);
            }
        }

        // move our media player notifications above our topNotifications
        topNotifications.addAll(0, mediaPlayerNotifications);
    }

    @Override
    public void resetView() {
        // Collapses every notification before the base reset, so no item stays expanded.
        for (BentoNotificationData data : getNotifications()) {
            data.setState(BentoNotificationData.State.COLLAPSED);
        }
        super.resetView();
    }

    public NotificationsAdapter getAdapter() {
        return adapter;
    }

    /**
     * get all notifications
     * @return combined list of "important" and "other" notifications
     */
    private List<BentoNotificationData> getNotifications() {
        // Each call builds a new list, so callers cannot change the top or other lists through the
        // result.
        List<BentoNotificationData> notifs = new ArrayList<BentoNotificationData>(topNotifications);
        notifs.addAll(otherNotifications);

        return notifs;
    }

    private int getTotalCount() {
        return topNotifications.size() + otherNotifications.size();
    }

    private int getCollapsedCount() {
        // Examples: 5 top gives 3, 2 top gives 2, no top with 4 other gives 1, and both empty
        // gives 0.
        return topNotifications.size() > 0 ? Math.min(topNotifications.size(), 3) :
                Math.min(otherNotifications.size(), 1);
    }

    void onExpanded(boolean isExpanded) {
        if (isExpanded) {
            // Only expanding asks for a refresh; collapsing sends nothing.
            forceRefreshObservable.onNext(true);
        }
    }

    void startDimiss(final BentoNotificationData data) {
        // Any earlier pending dismissal completes at once, so at most one notification is ever
        // waiting for undo.
        firePendingDismissal();
        pendingDismissal = new Runnable() {
            @Override
            public void run() {
                // Cleared before handling, so the field never points at a runnable that has
                // already run.
                pendingDismissal = null;
                handleDismissal(data);
            }
        };
        handler.postDelayed(pendingDismissal, 3000);
    }

    private void firePendingDismissal() {
        if (pendingDismissal != null) {
            // Removed from the handler first, so it cannot run a second time.
            handler.removeCallbacks(pendingDismissal);
            pendingDismissal.run();
            pendingDismissal = null;
        }
    }

    void cancelPendingDismissal(BentoNotificationData data) {
        // Drops the pending runnable without running it. data is used only for the ranking event;
        // it is not checked against the pending dismissal.
        if (pendingDismissal != null) {
            handler.removeCallbacks(pendingDismissal);
            pendingDismissal = null;
        } else {
            Utils.throwIfNotProd(new IllegalStateException("trying to cancel a dismissal that doesn't exist"));
        }
        rankingService.recordNotificationUndoDismiss(data.getMetadata(), adapter.getPosition(data));
    }

    private void handleDismissal(final BentoNotificationData data) {
        dismissSubject.onNext(data);
        // Ranking reads the adapter position before the adapter removes the item. Once both lists
        // are empty, the card removes itself from the stream.
        rankingService.recordNotificationDismiss(data.getMetadata(), adapter.getPosition(data));
        removeNotificationFromList(data);
        if (getView() != null) {
            getView().updateCollapsedCount(getCollapsedCount());
        }
        getAdapter().remove(data);
        if (getTotalCount() == 0) {
            // remove self from stream
            getStreamPresenter().removeFromStream(getBentoCard().getCardKey());
        }
    }

    void finalizeDismiss() {
        firePendingDismissal();
    }

    void blockNotification(BentoNotificationData data, NotificationItemView view) {
        if (view == null) {
            Timber.e("blockNotification - notification item view is null!");
            return;
        }

        // Invalid input is logged and ignored, and any earlier pending block is left in place.
        if (data == null || data.getMetadata() == null || data.getMetadata().getPackageName() == null) {
            Timber.e("blockNotification - invalid notification data %s", data);
            return;
        }

        String appName = CardNameService.getApplicationName(view.getContext(), data.getMetadata().getPackageName());
        if (appName == null) {
            Timber.e("blockNotification - appName is null for %s", data.getMetadata().getPackageName());
            appName = "";
        } else {
            Timber.i("Attempting to block notification from app=%s", appName);
        }

        // cache the data until the user has confirmed the block
        blockNotificationPendingConfirm = data;

        // trigger the dialog
        getStreamPresenter().getBlockNotificationPopupPresenter().show(new DialogParcelable(appName, null));
    }

    /**
     * Completes any pending dismissal first, then sends the block event. The blocked item is not
     * taken out of the lists here.
     */
    private void onConfirmNotificationBlock() {

        if (blockNotificationPendingConfirm == null) {
            Timber.w("blocked notification pending confirm was not found");
        } else {
            // first "finalize" dismiss
            finalizeDismiss();

            blockSubject.onNext(blockNotificationPendingConfirm);
            rankingService.recordNotificationBlock(blockNotificationPendingConfirm.getMetadata(), adapter.getPosition(blockNotificationPendingConfirm));

            // clear cached data now that the user has confirmed the block
            blockNotificationPendingConfirm = null;
        }

    }

    void handleContentClick(final BentoNotificationData data, final NotificationItemView view) {
        // COLLAPSED: expand if possible, else launch. EXPANDED: launch if there is a content
        // intent, else collapse. Any other state is ignored.
        switch (data.getState()) {
            case COLLAPSED:
                if (data.isExpansionPossible()) {
                    data.setState(BentoNotificationData.State.EXPANDED);
                    rankingService.recordNotificationExpand(data.getMetadata(), adapter.getPosition(data));
                    refreshItemView(view);
                    break;
                }
                // Reached only when expansion isn't possible. contentIntent may be null; then
                // nothing launches, but the click is still tracked and the item may be removed.
                handleClickOnNotification(data, data.getNotification().contentIntent, view.getContext());
                break;
            case EXPANDED:
                if (data.getNotification().contentIntent != null) {
                    handleClickOnNotification(data, data.getNotification().contentIntent, view.getContext());
                } else {
                    data.setState(BentoNotificationData.State.COLLAPSED);
                    rankingService.recordNotificationCollapse(data.getMetadata(), adapter.getPosition(data));
                    refreshItemView(view);
                }
                break;
            default:
                break;
        }
    }

    private void refreshItemView(NotificationItemView view) {
        // Redraws the item first, then asks the card to lay out again.
        view.refreshView();
        if (getView() != null) {
            getView().refresh();
        }
    }

    void trackClicksOnNotification(BentoNotificationData data) {
        if (getView() != null) {
            int numVisibleItems = getView().getNumVisibleItems();

            // track all visible notifications for when notification is clicked
            for (int i = 0; i < (adapter.getCount() < numVisibleItems ? adapter.getCount() : numVisibleItems); i++) {
                rankingService.recordNotificationView(adapter.getItem(i).getMetadata(), i);
            }
        }
        // track that a particular notification item was clicked
        rankingService.recordNotificationClick(data.getMetadata(), adapter.getPosition(data));
    }

    void handleClickOnNotification(BentoNotificationData data, PendingIntent contentIntent, Context context) {
        trackClicksOnNotification(data);

        if (contentIntent != null) {
            LauncherUtils.executePendingIntent(contentIntent, context);
        }

        // Clearing and removal are decided separately. A persistent notification can be dismissed
        // yet stay listed. A non-persistent one is removed from the card even when no dismiss
        // event is sent.
        boolean shouldClear = NotifUtils.shouldClear(data);
        if (shouldClear) {
            dismissSubject.onNext(data);
        }
        if (!NotifUtils.isPersistent(data)) {
            removeNotificationFromList(data);
            getAdapter().remove(data);
        }
    }

    void markNotificationRead(BentoNotificationData data) {
        if(data != null) {
            data.markRead();
        }
    }

    private void removeNotificationFromList(BentoNotificationData data) {
        // Removes from both lists because callers don't know which one holds the item; List.remove
        // drops only the first equal element.
        topNotifications.remove(data);
        otherNotifications.remove(data);
    }

    private void copyCardState(BentoNotificationCard newCard, BentoNotificationCard oldCard) {
        // Each new notification takes its state from a matching old one, looking in the old
        // important list first. A notification that moved between lists keeps its state.
        if (oldCard != null) {
            // iterate new important ones
            for (BentoNotificationData newData : newCard.getImportantNotifications()) {
                // start with same importance list
                boolean copySuccess = copyNotificationState(newData, oldCard.getImportantNotifications());

                // if we couldn't find it in previous important list, let's look in the other list
                if (!copySuccess) {
                    copyNotificationState(newData, oldCard.getOtherNotifications());
                }
            }
            // iterate new other ones
            for (BentoNotificationData newData : newCard.getOtherNotifications()) {
                // search the previous important list first
                boolean copySuccess = copyNotificationState(newData, oldCard.getImportantNotifications());

                // if we couldn't find it in previous important list, let's look in the other list
                if (!copySuccess) {
                    copyNotificationState(newData, oldCard.getOtherNotifications());
                }
            }
        }
    }

    private boolean copyNotificationState(BentoNotificationData newData, List<BentoNotificationData> oldDatas) {
        // Matching uses equals, so it depends on how BentoNotificationData defines equality.
        int index = oldDatas.indexOf(newData);
        if (index >= 0) {
            copyNotificationState(newData, oldDatas.get(index));
            return true;
        }
        return false;
    }

    private void copyNotificationState(BentoNotificationData newData, BentoNotificationData oldData) {
        // Read state is only added: an unread old entry never clears the new one's read flag. The
        // expansion state is always overwritten.
        if (oldData.isRead()) {
            newData.markRead();
        }
        newData.setState(oldData.getState());
    }

}
