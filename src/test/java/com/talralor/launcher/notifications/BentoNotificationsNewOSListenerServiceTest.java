/*
 * Drives the notification listener end to end in Robolectric. The listener is registered in secure
 * settings, the main activity is started, and two notifications are handed to the listener as the
 * system would post them. After each post, rowsAfterSettling settles the UI repeatedly and
 * flattens every NotificationCardView in the stream into strings, which the assertions compare. A
 * chevron click then reveals the row already read. Finally, the counts service reached through the
 * listener's service is checked for the badge number taken from the chat title.
 */
package com.talralor.launcher.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.notification.NotificationCardView;
import com.talralor.launcher.cards.notification.NotificationItemView;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowSystem;

/** Notifications the system posts to the listener service, shown on the notification card of the running stream. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class BentoNotificationsNewOSListenerServiceTest {

    @Test
    public void postedNotificationsShowOnTheCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android keeps the granted notification listeners in this secure setting as
        // "package/class" component names, and this line lists this listener there before the
        // activity starts.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + BentoNotificationsNewOSListenerService.class.getName());
        Screens.seeOnboarding();
        MainActivity activity = Screens.start();

        // The system creates the listener and hands it what is posted.
        BentoNotificationsNewOSListenerService listener =
                Robolectric.buildService(BentoNotificationsNewOSListenerService.class).create().get();
        // Post times are set relative to Robolectric's clock so the rendered ages are fixed: 5 *
        // 60000 ms renders "5m" and 2 * 3600000 ms renders "2h", as the row assertions expect.
        long now = ShadowSystem.currentTimeMillis();
        // The card first joins the stream with the chat row, then is updated with the mail.
        post(listener, "com.example.chat", 7, "3 new messages", "Lunch at noon?", now - 5 * 60000L);
        // The mail is posted only after the chat row has been seen on the card.
        assertEquals(1, rowsAfterSettling(activity, "3 new messages").size());
        post(listener, "com.example.mail", 8, "Invoice", "From Bob", now - 2 * 3600000L);
        // The chat row, read once shown, now waits under the chevron below the unread mail.
        List<String> rows = rowsAfterSettling(activity, "Invoice");
        // Each row string holds the visible texts of one item in view order, each followed by '|':
        // the title, the bullet, the age, then the body. Only the mail row is listed, because the
        // chat row stays hidden until the chevron opens.
        assertEquals("[Invoice|•|2h|From Bob|]", rows.toString());
        View chevron = activity.findViewById(R.id.chevron_wrapper);
        assertTrue(chevron.isShown());
        chevron.performClick();
        // After the click both rows are visible, so the wait targets the chat title instead of the
        // mail.
        rows = rowsAfterSettling(activity, "3 new messages");
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.contains("3 new messages|•|5m|Lunch at noon?|"));
        assertTrue(rows.toString(), rows.contains("Invoice|•|2h|From Bob|"));
        // The badge count the chat app's icon shows, read from the title.
        NotificationCountsService counts = (NotificationCountsService) Screens.field(listener.service, "countsService");
        // The counts service is read by field name from the listener's service. The lambda yields
        // an intent for an activity of the chat package, and 3 is the number in "3 new messages".
        assertEquals(3, counts.getCountForIntent(() -> new Intent().setComponent(
                new ComponentName("com.example.chat", "com.example.chat.Main"))));
        assertTrue(listener.mEnabledSubject.getValue());
    }

    /** The notification card's rows, settling (at most 10 s) until one starts with the title. */
    private static List<String> rowsAfterSettling(MainActivity activity, String title) {
        RecyclerView stream = (RecyclerView) activity.findViewById(R.id.stream_recycler_view);
        List<String> rows = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        // Matching the title plus '|' stops a longer title that only starts with the same words
        // from counting. The first pass always runs, because an empty list has no match. After 10
        // s of wall time the last collection is returned unmatched, and the caller's assertion
        // then fails.
        while (rows.stream().noneMatch(row -> row.startsWith(title + "|")) && System.currentTimeMillis() < end) {
            Screens.settle();
            // Rows are cleared on each pass so that items collected before a settle are not
            // counted twice.
            rows.clear();
            for (int i = 0; i < stream.getChildCount(); i++) {
                // Only notification cards are flattened; other cards in the stream add no rows.
                if (stream.getChildAt(i) instanceof NotificationCardView) {
                    collect(stream.getChildAt(i), rows, null);
                }
            }
        }
        return rows;
    }

    private static void post(BentoNotificationsNewOSListenerService listener, String pkg, int id,
                             String title, String text, long when) {
        // The builder takes the listener as its context and a channel id, and the small icon is
        // set because a notification needs one.
        Notification notification = new Notification.Builder(listener, "messages")
                .setSmallIcon(android.R.drawable.ic_dialog_email)
                .setContentTitle(title).setContentText(text).setWhen(when)
                .build();
        // The shadow holds the active notification list. The code takes the list's last entry as
        // the one just added and passes it to onNotificationPosted directly.
        ShadowNotificationListenerService shadow = Shadow.extract(listener);
        shadow.addActiveNotification(pkg, id, notification);
        StatusBarNotification[] active = listener.getActiveNotifications();
        listener.onNotificationPosted(active[active.length - 1]);
    }

    // Depth-first walk that turns each NotificationItemView into one row string. A new builder
    // starts at each item and is passed down to its children. Visible TextViews append their text
    // plus '|' only inside an item, so texts outside any item, where row is still null, are
    // ignored. Hidden texts are skipped.
    private static void collect(View view, List<String> rows, StringBuilder row) {
        if (view instanceof NotificationItemView) {
            row = new StringBuilder();
        }
        if (view instanceof TextView && view.isShown() && row != null) {
            row.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows, row);
            }
        }
        // The item's row is added only after all its descendants have been visited, so it holds
        // every visible text beneath it.
        if (view instanceof NotificationItemView) {
            rows.add(row.toString());
        }
    }
}
