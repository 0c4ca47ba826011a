package com.talralor.launcher.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.StreamChange;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ranking.RankingService;
import com.talralor.launcher.search.LocalAppInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BentoNotificationsNewOSListenerServiceTest {

    private static final String PACKAGE = "com.example.chat";

    @Test
    public void postedNotificationReachesCardAndBadgeCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + BentoNotificationsNewOSListenerService.class.getName());

        // The notification graph, as NotificationModule provides it.
        NotificationModule module = new NotificationModule();
        Subject<Collection<BentoNotificationData>, Collection<BentoNotificationData>> bus = module.provideNotificationBus();
        Observable<Collection<BentoNotificationData>> notifications = module.provideNotificationObservable(bus);
        BooleanPreference notifCounts = new BooleanPreference(PreferenceManager.getDefaultSharedPreferences(app), "notif_counts", true);
        NotificationCountsService counts = module.provideNotificationCountsService(notifications, notifCounts);
        BehaviorSubject<Boolean> refresh = module.provideNotificationRefresh();
        RankingService ranking = new RankingService(app, Observable.<List<LocalAppInfo>>never(), PublishSubject.create());
        NotificationCardService cards = module.provideNotificationCardService(PublishSubject.<StreamChange>create(),
                PublishSubject.<BentoCard>create(), notifications, ranking, refresh);
        BentoNotificationsService service = new BentoNotificationsService(bus, counts,
                PreferenceManager.getDefaultSharedPreferences(app), module.provideBlockedObservable(module.provideBlockedStream()), refresh);

        BentoNotificationsNewOSListenerService listener =
                Robolectric.buildService(BentoNotificationsNewOSListenerService.class).get();
        listener.service = service;
        listener.mEnabledSubject = BehaviorSubject.create();

        Notification notification = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_email)
                .setContentTitle("3 new messages")
                .build();
        ((ShadowNotificationListenerService) Shadow.extract(listener)).addActiveNotification(PACKAGE, 7, notification);
        StatusBarNotification posted = listener.getActiveNotifications()[0];
        listener.onNotificationPosted(posted);

        BentoNotificationCard card = null;
        int badge = 0;
        for (int i = 0; i < 50 && (card == null || badge == 0); i++) {
            Thread.sleep(100);
            card = cards.getCard();
            badge = counts.getCountForIntent(() -> new Intent().setComponent(new ComponentName(PACKAGE, PACKAGE + ".Main")));
        }
        assertNotNull(card);
        List<BentoNotificationData> shown = new ArrayList<>(card.getImportantNotifications());
        shown.addAll(card.getOtherNotifications());
        assertEquals(1, shown.size());
        assertEquals(PACKAGE, shown.get(0).getMetadata().getPackageName());
        assertEquals(3, badge);
        assertTrue(listener.mEnabledSubject.getValue());
    }
}
