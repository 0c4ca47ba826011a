/*
 * Builds BentoNotificationsService directly with Rx subjects in place of its usual wiring: a
 * PublishSubject bus whose every emission is recorded, a subject the card uses to confirm a block,
 * and a refresh subject. Notifications are posted through the service and a block is pushed
 * through the subject. The test then checks what the bus publishes and what the refresh subject
 * holds after unblocking.
 */
package com.talralor.launcher.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.SharedPreferences;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;

import com.talralor.launcher.data.prefs.BooleanPreference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BentoNotificationsServiceTest {

    @Test
    public void blockedPackageLeavesTheBusAndIsFilteredAfterwards() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        PublishSubject<Collection<BentoNotificationData>> bus = PublishSubject.create();
        // Every collection the service publishes is kept in order, so last(published) is the bus's
        // current view and published.size() counts the emissions.
        final List<Collection<BentoNotificationData>> published = new ArrayList<>();
        bus.subscribe(published::add);
        BehaviorSubject<BentoNotificationData> blockedByCard = BehaviorSubject.create();
        BehaviorSubject<Boolean> refresh = BehaviorSubject.create();
        // The counts service gets a notification stream that never emits, so only the bus, the
        // preferences and the two subjects take part here.
        BentoNotificationsService service = new BentoNotificationsService(bus,
                new NotificationCountsService(Observable.<Collection<BentoNotificationData>>never(),
                        new BooleanPreference(prefs, "counts", true)),
                prefs, blockedByCard, refresh);

        BentoNotificationData chat = data(app, "com.example.chat", 1);
        service.onNotificationPosted(chat, false);
        service.onNotificationPosted(data(app, "com.example.mail", 2), false);
        assertEquals(2, last(published).size());

        // The card confirms a block: the package's notifications go and later ones are dropped.
        blockedByCard.onNext(chat);
        // Of the two notifications, only the mail one is left after the chat package is blocked.
        assertEquals(1, last(published).size());
        assertTrue(service.getBlockedNotificationPackages().contains("com.example.chat"));
        // Recording the emission count before the post shows that a notification from the blocked
        // package causes no emission at all, not just an unchanged collection.
        int count = published.size();
        service.onNotificationPosted(data(app, "com.example.chat", 3), false);
        assertEquals(count, published.size());

        // Unblocking asks the listener to reseed.
        service.unblockNotificationFromPackage("com.example.chat");
        // A BehaviorSubject keeps its latest value, so getValue shows the refresh request even
        // though nothing subscribed.
        assertTrue(refresh.getValue());
        assertTrue(service.getBlockedNotificationPackages().isEmpty());
    }

    /**
     * Wraps a bare notification for the package in a StatusBarNotification owned by the current
     * user; the id keeps each post distinct within a package.
     */
    private static BentoNotificationData data(Application app, String packageName, int id) {
        Notification notification = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        return new BentoNotificationData(new StatusBarNotification(packageName, packageName, id, null, 0, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }
}
