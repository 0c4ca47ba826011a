/*
 * Keeps the currently posted notifications, minus those of blocked packages, in insertion order.
 * Posts, removals, full reseeds and package blocks each update the map and the counts in
 * NotificationCountsService, then publish a fresh copy of the whole collection. The blocked
 * packages live in SharedPreferences and are read again on every post. Blocking or unblocking also
 * signals refreshSubject so the listener reseeds.
 */
package com.talralor.launcher.notifications;

import android.content.SharedPreferences;

import com.talralor.launcher.notifications.NotificationModule.NotificationBlocked;
import com.talralor.launcher.notifications.NotificationModule.NotificationRefresh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

/**
 * Holds the notifications currently posted, minus those of blocked packages. Every change
 * publishes the whole collection on the notification bus (read by the notification card and the
 * badge counts) and keeps the group counts of NotificationCountsService in step.
 */
@Singleton
public class BentoNotificationsService {

    /**
     * The blocked packages are stored in SharedPreferences as a string set under this key.
     */
    static final String BLOCKED_PACKAGES_PREF = "blocked_notification_packages";

    /**
     * Each key maps to itself, so a lookup with an equal new instance returns the instance already
     * held, with its read state. The insertion order is the order that gets published.
     */
    private final Map<BentoNotificationData, BentoNotificationData> notifications = new LinkedHashMap<>();
    private final Subject<Collection<BentoNotificationData>, Collection<BentoNotificationData>> notificationBus;
    private final NotificationCountsService countsService;
    private final SharedPreferences preferences;
    private final BehaviorSubject<Boolean> refreshSubject;

    @Inject
    public BentoNotificationsService(
            Subject<Collection<BentoNotificationData>, Collection<BentoNotificationData>> notificationBus,
            NotificationCountsService countsService,
            SharedPreferences preferences,
            @NotificationBlocked Observable<BentoNotificationData> blockedObservable,
            @NotificationRefresh BehaviorSubject<Boolean> refreshSubject) {
        this.notificationBus = notificationBus;
        this.countsService = countsService;
        this.preferences = preferences;
        this.refreshSubject = refreshSubject;

        // A block confirmed on the notification card blocks the whole package.
        blockedObservable.subscribe(new Action1<BentoNotificationData>() {
            @Override
            public void call(BentoNotificationData data) {
                blockNotificationsFromPackage(data.getMetadata().getPackageName());
            }
        });
    }

    /**
     * @param bulkSeeding true while a whole set is being seeded; nothing is published then.
     */
    public synchronized void onNotificationPosted(BentoNotificationData data, boolean bulkSeeding) {
        String packageName = data.getMetadata().getPackageName();
        // The stored block list is checked on every post, so a block takes effect for the next
        // post right away.
        if (getBlockedNotificationPackages().contains(packageName)) {
            return;
        }
        // Removing before putting moves an updated notification to the end of the order.
        BentoNotificationData previous = notifications.remove(data);
        if (previous != null) {
            // An update keeps the read state of the notification it replaces.
            if (previous.isRead()) {
                data.markRead();
            }
        } else if (!NotifUtils.excludeFromCounts(data)) {
            countsService.addNotificationGroupCount(packageName, data, bulkSeeding);
        }
        notifications.put(data, data);
        // During a seed, seedData publishes once at the end instead of once per item.
        if (!bulkSeeding) {
            publish();
        }
    }

    public synchronized void onNotificationRemoved(BentoNotificationData data) {
        BentoNotificationData removed = notifications.remove(data);
        if (removed != null) {
            // The count is removed under the same rule that added it.
            if (!NotifUtils.excludeFromCounts(removed)) {
                countsService.removeNotificationGroupCount(removed.getMetadata().getPackageName(), removed);
            }
            // Removing an unknown notification publishes nothing.
            publish();
        }
    }

    /**
     * Replaces everything held with the given notifications.
     */
    public synchronized void seedData(BentoNotificationData[] seed) {
        // The old set is kept only to carry read states over to the new instances.
        Map<BentoNotificationData, BentoNotificationData> old = new LinkedHashMap<>(notifications);
        notifications.clear();
        // The counts start again from zero and are rebuilt as onNotificationPosted takes in each
        // seed item.
        countsService.clearNotificationGroupCounts();
        for (BentoNotificationData data : seed) {
            BentoNotificationData known = old.get(data);
            if (known != null && known.isRead()) {
                data.markRead();
            }
            // A duplicate in the seed is found as the previous entry, so it is not counted twice.
            onNotificationPosted(data, true);
        }
        // This publishes once even for an empty seed, in which case subscribers get an empty list.
        publish();
    }

    public Set<String> getBlockedNotificationPackages() {
        // The stored set is copied before it is wrapped, so callers cannot change the preference
        // set through it.
        return Collections.unmodifiableSet(
                new HashSet<>(preferences.getStringSet(BLOCKED_PACKAGES_PREF, Collections.<String>emptySet())));
    }

    public synchronized void blockNotificationsFromPackage(String packageName) {
        // A mutable copy is needed because the returned set cannot be modified.
        Set<String> blocked = new HashSet<>(getBlockedNotificationPackages());
        blocked.add(packageName);
        preferences.edit().putStringSet(BLOCKED_PACKAGES_PREF, blocked).apply();

        boolean changed = false;
        // The iterator removes entries while walking, which a plain loop over the map could not
        // do.
        Iterator<BentoNotificationData> it = notifications.keySet().iterator();
        while (it.hasNext()) {
            BentoNotificationData data = it.next();
            if (packageName.equals(data.getMetadata().getPackageName())) {
                it.remove();
                if (!NotifUtils.excludeFromCounts(data)) {
                    countsService.removeNotificationGroupCount(packageName, data);
                }
                changed = true;
            }
        }
        if (changed) {
            publish();
        }
        // Another holder of this state (the listener's) drops them when the listener reseeds.
        refreshSubject.onNext(true);
    }

    public synchronized void unblockNotificationFromPackage(String packageName) {
        Set<String> blocked = new HashSet<>(getBlockedNotificationPackages());
        // The preference is written and a refresh signalled only if the package was actually
        // blocked.
        if (blocked.remove(packageName)) {
            preferences.edit().putStringSet(BLOCKED_PACKAGES_PREF, blocked).apply();
            // The listener reseeds, which brings back the package's current notifications.
            refreshSubject.onNext(true);
        }
    }

    private void publish() {
        // Each publish sends a new list, so subscribers do not see later changes to the map.
        notificationBus.onNext(new ArrayList<>(notifications.values()));
    }
}
