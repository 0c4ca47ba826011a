/*
 * Derives a badge count for each app package from the current notifications, app-reported counts
 * and notification group tallies. Notification batches arrive at most once per 250 ms on the
 * computation scheduler. There extractNotificationCounts rebuilds the per-package notification
 * sets and the counts parsed from notification text, then recomputes every known package. Each
 * recomputation picks the best available source, stores a positive result in
 * fusedNotificationCounts, and publishes (package, count) when the value changed. The public
 * mutators and getCountForIntent are synchronized on the instance, and the private helpers rely on
 * the caller already holding that lock.
 */
package com.talralor.launcher.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.util.Pair;
import android.util.SparseIntArray;

import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.util.Utils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Singleton;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import timber.log.Timber;

@Singleton
public class NotificationCountsService implements NotificationCountProvider {

    /**
     * Holds only positive counts; a missing key reads as 0 through getNotificationCount.
     */
    private final Map<String, Integer> fusedNotificationCounts = Maps.newHashMap();
    /**
     * Raw values from addAppSuppliedCount. Zero or negative entries stay here but are ignored when
     * fusing.
     */
    private final Map<String, Integer> appsSuppliedCounts = Maps.newHashMap();

    // Maps package -> set of notification hash codes
    private final Map<String, Set<Integer>> currentNotifications = Maps.newHashMap();

    // Maps package -> (notification hash code -> count in that notification)
    private final Map<String, SparseIntArray> extractedCounts = Maps.newHashMap();

    // Maps package -> (group key -> number of notifications in group)
    private final Map<String, Map<String, Integer>> groupCounts = Maps.newHashMap();

    /**
     * Emits (package, new count) each time a fused count changes, on whichever thread ran the
     * recomputation.
     */
    private final Subject<Pair<String, Integer>, Pair<String, Integer>> subject = PublishSubject.create();
    private final Observable<Pair<String, Integer>> observable = subject
            // Drop updates under backpressure, skip them while counts are disabled,
            // and deliver them on the main thread
            .onBackpressureDrop()
            .filter(new Func1<Pair<String, Integer>, Boolean>() {
                @Override
                public Boolean call(Pair<String, Integer> stringIntegerPair) {
                    // The preference is checked per emission, so changes made while counts are
                    // disabled are dropped here even though the fused map still records them.
                    return notifCountsEnabled.get();
                }
            })
            .observeOn(AndroidSchedulers.mainThread());

    /**
     * Matches text that starts with digits followed by whitespace. For example, "3 new messages"
     * gives 3, while "3new" and "New: 3" do not match.
     */
    private static final Pattern NOTIFICATION_COUNT = Pattern.compile("^([0-9]+)\\s.*");

    private final BooleanPreference notifCountsEnabled;

    private final Subscription notificationsSubscription;

    public NotificationCountsService(
            Observable<Collection<BentoNotificationData>> notificationsObservable,
            BooleanPreference notifCountsEnabled) {
        this.notifCountsEnabled = notifCountsEnabled;

        notificationsSubscription = notificationsObservable
                // Throttle updates
                .throttleLast(250, TimeUnit.MILLISECONDS)
                // Extract counts on a background thread
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<Collection<BentoNotificationData>>() {
                    @Override
                    public void call(Collection<BentoNotificationData> notifications) {
                        extractNotificationCounts(notifications);
                    }
                });
    }

    @Override
    synchronized public int getCountForIntent(HasIntent hasIntent) {
        // When counts are disabled every item reads 0 whatever is stored, so callers need not
        // check the preference themselves.
        if (!notifCountsEnabled.get()) {
            return 0;
        } else {
            Intent intent = hasIntent.getIntent();
            // Items with no intent, or whose intent has no component, have no package and get 0.
            return intent != null && intent.getComponent() != null
                    ? getNotificationCount(intent.getComponent().getPackageName())
                    : 0;
        }
    }

    @Override
    public Observable<Pair<String, Integer>> getObservable() {
        return observable;
    }

    private int getNotificationCount(String packageName) {
        if (fusedNotificationCounts.containsKey(packageName)) {
            return fusedNotificationCounts.get(packageName);
        } else {
            return 0;
        }
    }

    private void updateAllFusedNotificationCounts() {
        // Iterates a copy because updateFusedNotificationCount removes entries from
        // fusedNotificationCounts. Including its old keys lets packages whose notifications
        // vanished drop back to 0 and publish that change.
        Set<String> packages = Sets.newHashSet(fusedNotificationCounts.keySet());
        packages.addAll(Sets.newHashSet(currentNotifications.keySet()));
        packages.addAll(groupCounts.keySet());
        packages.addAll(appsSuppliedCounts.keySet());

        for (String p: packages) {
            updateFusedNotificationCount(p);
        }
    }

    // Finds the most accurate notification count for the package and publishes it if it changed.
    private void updateFusedNotificationCount(String packageName) {
        // Sources are tried in order: a positive app count, then the sum of extracted counts, then
        // a positive sum of group counts, then the number of current notifications, else 0. For
        // example, an app count of 0 with extracted counts {a:3, b:2} gives 5.
        Integer fusedCount = null;
        // Always trust what the app supplied if it is non-zero
        if (appsSuppliedCounts.containsKey(packageName)) {
            fusedCount = appsSuppliedCounts.get(packageName);
            if (fusedCount <= 0) {
                fusedCount = null;
            }
        }

        if (fusedCount == null) {
            // If counts could be extracted from the notifications, use their sum
            if (extractedCounts.containsKey(packageName)) {
                // Only positive values are ever stored here, so this sum is at least 1 whenever
                // the package has an entry.
                SparseIntArray notificationSets = extractedCounts.get(packageName);
                int packageNotifsCount = 0;
                for (int i = 0; i < notificationSets.size(); i++) {
                    packageNotifsCount += notificationSets.valueAt(i);
                }
                fusedCount = packageNotifsCount;
            } else if (groupCounts.containsKey(packageName)) {
                // Only use group counts while the package still has current notifications
                if (currentNotifications.containsKey(packageName)) {
                    int groupCount = sumUpGroupCounts(packageName);
                    if (groupCount > 0) {
                        fusedCount = groupCount;
                    }
                } else {
                    // There's zero notifications, so we should remove all the group count info
                    // from this package
                    groupCounts.remove(packageName);
                }
            }
        }

        // If no count can be pulled from extras or group counts, default to number of
        // notifications
        if (fusedCount == null) {
            fusedCount = currentNotifications.containsKey(packageName)
                    ? currentNotifications.get(packageName).size()
                    : 0;
        }

        // An absent package reads as 0, so recomputing 0 for an unknown package publishes nothing.
        int oldCount = getNotificationCount(packageName);
        if (fusedCount != oldCount) {
            // Publishes before updating the map. A count of 0 is still sent, and its key is
            // removed so the map stays positive-only.
            subject.onNext(Pair.create(packageName, fusedCount));

            if (fusedCount > 0) {
                fusedNotificationCounts.put(packageName, fusedCount);
            } else {
                fusedNotificationCounts.remove(packageName);
            }
        }
    }

    private int sumUpGroupCounts(String packageName) {
        // The caller must have checked containsKey, because get returns null for an absent
        // package.
        Map<String, Integer> forPackage = groupCounts.get(packageName);
        int sum = 0;
        for (Map.Entry<String, Integer> entry : forPackage.entrySet()) {
            sum += entry.getValue();
        }
        return sum;
    }

    /**
     * Any int is stored. A count of 0 or less makes fusing fall back to the other sources instead
     * of forcing a zero badge.
     */
    public synchronized void addAppSuppliedCount(String packageName, int count) {
        appsSuppliedCounts.put(packageName, count);
        updateFusedNotificationCount(packageName);
    }

    public synchronized void removeAppSuppliedCount(String packageName) {
        appsSuppliedCounts.remove(packageName);
        updateFusedNotificationCount(packageName);
    }

    synchronized public void extractNotificationCounts(Collection<BentoNotificationData> notifications) {
        // Must run off the main thread; the constructor's subscription delivers batches on the
        // computation scheduler.
        Utils.assertBackgroundThread();

        // Both maps are rebuilt from scratch for each batch, so a package absent from this batch
        // loses its entries. groupCounts is left alone here.
        currentNotifications.clear();
        extractedCounts.clear();

        for (BentoNotificationData notificationData : notifications) {
            if (!NotifUtils.excludeFromCounts(notificationData)) {
                String packageName = notificationData.getMetadata().getPackageName();

                if (!currentNotifications.containsKey(packageName)) {
                    currentNotifications.put(packageName, new HashSet<Integer>());
                }
                // Keyed by hashCode, so two notifications with equal hash codes count as one.
                currentNotifications.get(packageName).add(notificationData.hashCode());

                // Notification extras and EXTRA_TITLE/EXTRA_TEXT need API 19; older versions fall
                // back to counting notifications.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Integer notifCount = extractCountFromNotification(notificationData);
                    if (notifCount != null && notifCount > 0) {
                        if (!extractedCounts.containsKey(packageName)) {
                            extractedCounts.put(packageName, new SparseIntArray());
                        }
                        extractedCounts.get(packageName).put(notificationData.hashCode(), notifCount);
                    }
                }
            }
        }

        updateAllFusedNotificationCounts();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private Integer extractCountFromNotification(BentoNotificationData notificationData) {
        // The title beats the text, and the text beats Notification.number, with each used only
        // when positive. For example, title "Inbox", text "4 new messages" and number 7 give 4.
        Integer notificationCount = null;

        if (notificationData.getNotification().extras.containsKey(Notification.EXTRA_TITLE)) {
            Integer countFromTitle = extractCountFromNotificationText(
                    notificationData.getNotification().extras.getString(Notification.EXTRA_TITLE));
            if (countFromTitle != null && countFromTitle > 0) {
                notificationCount = countFromTitle;
            }
        }

        if (notificationData.getNotification().extras.containsKey(Notification.EXTRA_TEXT)) {
            Integer countFromText = extractCountFromNotificationText(
                    notificationData.getNotification().extras.getString(Notification.EXTRA_TEXT));
            if (notificationCount == null && countFromText != null && countFromText > 0) {
                notificationCount = countFromText;
            }
        }

        if (notificationCount == null && notificationData.getNotification().number > 0) {
            notificationCount = notificationData.getNotification().number;
        }

        return notificationCount;
    }

    private Integer extractCountFromNotificationText(String message) {
        if (message != null) {
            Matcher m = NOTIFICATION_COUNT.matcher(message);
            if (m.matches()) {
                Integer groupNotificationCount = null;
                try {
                    // Digits beyond the int range, such as "99999999999 new", throw here and give
                    // null.
                    groupNotificationCount = Integer.parseInt(m.group(1));
                } catch (NumberFormatException e) {
                    Timber.i("Error parsing notification count: " + m.group(1));
                }
                return groupNotificationCount;
            }
        }
        return null; // No text or didn't match the pattern
    }

    public synchronized void clearNotificationGroupCounts() {
        // The keys are copied before clearing so each package can be recomputed afterwards without
        // group counts.
        ArrayList<String> packages = Lists.newArrayList(groupCounts.keySet());
        groupCounts.clear();
        for (String pkg : packages) {
            updateFusedNotificationCount(pkg);
        }
    }

    public synchronized void addNotificationGroupCount(
            String packageName,
            BentoNotificationData groupNotification,
            boolean bulkSeeding) {

        String groupKey = getGroupKey(groupNotification);

        if (!groupCounts.containsKey(packageName)) {
            groupCounts.put(packageName, new HashMap<String, Integer>());
        }
        // Counts notifications per (package, group key), starting at 1 for a new key.
        if (!groupCounts.get(packageName).containsKey(groupKey)) {
            groupCounts.get(packageName).put(groupKey, 1);
        } else {
            groupCounts.get(packageName).put(groupKey, groupCounts.get(packageName).get(groupKey) + 1);
        }

        // During bulk seeding the fused count stays stale until the package is recomputed later.
        if (!bulkSeeding) {
            updateFusedNotificationCount(packageName);
        }
    }

    public synchronized void removeNotificationGroupCount(
            String packageName,
            BentoNotificationData groupNotification) {

        String groupKey = getGroupKey(groupNotification);

        if (groupCounts.containsKey(packageName)) {
            if (groupCounts.get(packageName).containsKey(groupKey)) {
                Integer count = groupCounts.get(packageName).get(groupKey);

                // At 1 the key is removed rather than set to 0, and the package is dropped once no
                // keys remain. A missing entry therefore means no group notifications.
                if (count > 1) {
                    groupCounts.get(packageName).put(groupKey, count - 1);
                } else {
                    groupCounts.get(packageName).remove(groupKey);
                }

                if (groupCounts.get(packageName).entrySet().size() == 0) {
                    groupCounts.remove(packageName);
                }
            }
            // Recomputes whenever the package was known, even if this group key was not.
            updateFusedNotificationCount(packageName);
        }
    }

    private String getGroupKey(BentoNotificationData notificationData) {
        // Notifications without a group key all share the "" bucket.
        String groupKey = "";
        if (notificationData.getGroupKey() != null) {
            groupKey = notificationData.getGroupKey();
        }
        return groupKey;
    }
}
