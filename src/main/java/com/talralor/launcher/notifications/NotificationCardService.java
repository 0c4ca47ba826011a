/*
 * Keeps one notification card in step with the incoming notification batches. The constructor
 * subscribes to the batches, taking at most one per 250 ms. Each non-empty batch is ranked into
 * top and low lists and wrapped in a new card, while an empty batch clears the card. A
 * StreamChange is published when the card appears or disappears; otherwise the new card goes out
 * as a card update. Each getCard call also counts toward pushing true on the force-refresh
 * subject.
 */
package com.talralor.launcher.notifications;

import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.StreamChange;
import com.talralor.launcher.ranking.RankingService;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import org.javatuples.Pair;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Manages the notification card, ranking the notifications shown inside it.
 *
 */

@Singleton
public class NotificationCardService {

    /**
     * Receives a StreamChange only when the card goes from absent to present or from present to
     * absent.
     */
    private final PublishSubject<StreamChange> streamChangeSubject;
    /**
     * Receives the new card when a card already existed and the latest batch is still non-empty.
     */
    private final PublishSubject<BentoCard> cardUpdateSubject;
    private final RankingService rankingService;
    private final BehaviorSubject<Boolean> forceRefreshObservable;

    /**
     * Null while the latest batch was empty, so getCard can return null.
     */
    private BentoNotificationCard card;
    private final Subscription notificationsSubscription;

    /**
     * Both values reset together only when a forced refresh fires. timeSinceRefresh holds the
     * wall-clock time of that refresh, or of construction, rather than a duration.
     */
    private int numAccessesSinceRefresh = 0;
    private long timeSinceRefresh = System.currentTimeMillis();

    public NotificationCardService(
            PublishSubject<StreamChange> streamChangeSubject,
            PublishSubject<BentoCard> cardUpdateSubject,
            Observable<Collection<BentoNotificationData>> notificationsObservable,
            RankingService rankingService,
            BehaviorSubject<Boolean> forceRefreshObservable) {
        this.streamChangeSubject = streamChangeSubject;
        this.cardUpdateSubject = cardUpdateSubject;
        this.rankingService = rankingService;
        this.forceRefreshObservable = forceRefreshObservable;

        // throttleLast passes on only the newest batch in each 250 ms window, so a burst of ten
        // batches inside one window causes one rebuild.
        notificationsSubscription = notificationsObservable
                // Throttle updates
                .throttleLast(250, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Collection<BentoNotificationData>>() {
                    @Override
                    public void call(Collection<BentoNotificationData> notifications) {
                        updateNotificationCard(notifications);
                    }
                });
    }

    public BentoNotificationCard getCard() {
        forceRefreshOfNotificationsIfNeeded();
        return card;
    }

    /**
     * Requests a refresh of the notifications once the card has been accessed often enough
     * and enough time has passed since the last refresh.
     */
    private void forceRefreshOfNotificationsIfNeeded() {
        // The counter keeps rising past 20 until the time condition also holds. For example, the
        // 21st call at 1:59 does nothing, but the 30th call at 2:01 fires.
        numAccessesSinceRefresh++;
        // Accessed more than 20 times since the last refresh
        if (numAccessesSinceRefresh > 20) {
            long timeSinceLastRefresh = System.currentTimeMillis() - timeSinceRefresh;
            // More than two minutes since the last refresh
            if (timeSinceLastRefresh > 2 * 60 * 1000) {
                Timber.i("Starting forced refresh of notifications");
                // Reset values and then initiate refresh
                numAccessesSinceRefresh = 0;
                timeSinceRefresh = System.currentTimeMillis();
                forceRefreshObservable.onNext(true);
            }
        }
    }

    private void updateNotificationCard(Collection<BentoNotificationData> notifications) {
        boolean updateStream = true;
        if (notifications.isEmpty()) {
            // With an empty batch the stream changes only if a card was showing. An empty batch
            // with no card publishes nothing.
            updateStream = this.card != null;
            this.card = null;
        } else {
            // With a non-empty batch the stream changes only when no card existed. An existing
            // card is replaced and sent as an update instead.
            updateStream = this.card == null;
            Pair<List<BentoNotificationData>, List<BentoNotificationData>> rankedNotifications =
                    rankingService.rankNotifications(notifications);
            BentoNotificationCard card = new BentoNotificationCard(
                    rankedNotifications.getValue0(), rankedNotifications.getValue1());

            Timber.i("Ranked " + notifications.size()+ " notifications. Top: " +
                    rankedNotifications.getValue0().size() + " Low: " +
                    rankedNotifications.getValue1().size());

            this.card = card;
        }

        if (updateStream) {
            streamChangeSubject.onNext(new StreamChange("Notification card added/removed"));
        } else if (card != null){
            cardUpdateSubject.onNext(this.card);
        }
    }
}
