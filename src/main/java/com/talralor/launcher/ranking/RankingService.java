/*
 * Keeps per-entity interaction counts (apps, app components, contacts) in a concurrent map and
 * turns them into scores that order search results and split notifications into important and
 * remaining groups. The constructor subscribes to the launcher's app list to learn which packages
 * are communication apps, then calls init, which loads saved counts from a SQLite backup on a
 * background task. The record methods bump counts through fetchOrCreate, and many of them also
 * push a tracking event onto the shared subject. Every fetchOrCreate call may trigger a background
 * snapshot of the whole map to the backup DB at most once per ten minutes.
 */
package com.talralor.launcher.ranking;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.talralor.launcher.data.DataBackupSQLiteHelper;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.notifications.BentoNotificationData;
import com.talralor.launcher.search.LocalAppInfo;
import com.talralor.launcher.util.Threads;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.generic.AndroidNotificationMetadata;
import com.talralor.schemas.messages.tracking.LocalAppOpenType;
import com.talralor.schemas.messages.tracking.NotificationActionType;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.javatuples.Pair;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Ranks apps, contacts and notifications using locally recorded interaction counts.
 */
@Singleton
public class RankingService {

    private final Context mApplication;
    private final PublishSubject<TrackingEvent> trackingSubject;
    /**
     * Rebuilt from scratch on each app-list emission; read by scoreAppForNotifications to give a
     * package the top category bonus.
     */
    private Set<String> commAppPackages = Sets.newHashSet();
    private DataBackupSQLiteHelper<FeatureVector> backupDB;
    /**
     * Starts at construction time, so the first backup can happen no earlier than ten minutes
     * after the service is created.
     */
    private long lastBackupTimestamp = System.currentTimeMillis();
    /**
     * Concurrent because the background load and backup tasks iterate or fill it while record
     * methods may add entries from other threads.
     */
    private Map<EntityKey, FeatureVector> featureVectorMap = Maps.newConcurrentMap();
    /**
     * Set only by the background load task; together with beingInitialized it stops initialize
     * from starting a second load.
     */
    boolean initialized = false;
    boolean beingInitialized = false;

    private Subscription mLauncherAppsSubscription;

    @Inject
    public RankingService(Application application,
                          Observable<List<LocalAppInfo>> launcherAppObservable,
                          PublishSubject<TrackingEvent> trackingSubject
    ) {
        mApplication = application;
        this.trackingSubject = trackingSubject;
        // The app list is processed on the computation scheduler, so initCommunicationApps runs
        // off the calling thread and again for each new list.
        this.mLauncherAppsSubscription = launcherAppObservable
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1<List<LocalAppInfo>>() {
                    @Override
                    public void call(List<LocalAppInfo> apps) {
                        initCommunicationApps(apps);
                    }
                });

        // Called last so the backup helper exists before any counts are read or written.
        init();
    }

    /**
     * Clears the set first, so an app dropped from a newer list loses its communication status;
     * only an exact "Communication" category matches.
     */
    public void initCommunicationApps(List<LocalAppInfo> allApps) {
        commAppPackages.clear();
        for (LocalAppInfo app : allApps) {
            if ("Communication".equals(app.getAppInfoResult().getCategory())) {
                commAppPackages.add(app.getComponentName().getPackageName());
            }
        }
        Timber.i("Setting " + commAppPackages.size() + " apps set as communication apps for ranking.");
    }

    public void init() {

        // Created once and reused, so calling init again only retries the load.
        if (backupDB == null) {
            backupDB = new DataBackupSQLiteHelper<>("ranking.backup", 1, FeatureVector.class, mApplication);
        }

        initialize();
    }

    private void initialize() {
        Timber.i("Initializing rankings data");
        // If we aren't already intialized, and we are not intializing, then run a background operation to intialize the
        // data in memory.
        if (!initialized && !beingInitialized) {
            // Any counts recorded before the load are thrown away here and replaced by the saved
            // ones.
            featureVectorMap.clear();
            if (backupDB.isDBOpen()) {
                // If the DB is not open, this flag stays false, so a later init call can try the
                // load again.
                beingInitialized = true;
                Threads.submitBackgroundTask(new Runnable() {
                    @Override
                    public void run() {
                        Utils.assertBackgroundThread();

                        List<FeatureVector> featureVectors =
                                Lists.newArrayList(backupDB.loadFromBackup().values());
                        for (FeatureVector featureVector : featureVectors) {
                            // Entries are re-keyed by each vector's own key, not by the string
                            // keys used when saving.
                            featureVectorMap.put(featureVector.getKey(), featureVector);
                        }
                        initialized = true;
                    }
                });
            } else {
                Timber.w("DB not open yet");
            }

        }

    }

    private void backupCountsIfTime() {
        long now = System.currentTimeMillis();
        // If it's been 10 minutes save the current interval counts to the backup DB to persist them.
        if ((now - lastBackupTimestamp) > (10 * 60 * 1000)) {
            lastBackupTimestamp = now;
            Threads.submitBackgroundTask(new Runnable() {
                @Override
                public void run() {
                    Utils.assertBackgroundThread();
                    // The map's entries are copied into a new map keyed by EntityKey.toString; the
                    // FeatureVector objects themselves are passed along as they are, not copied.
                    Map<String, FeatureVector> backupData = new ArrayMap<>();
                    for (Map.Entry<EntityKey, FeatureVector> entry : featureVectorMap.entrySet()) {
                        backupData.put(entry.getKey().toString(), entry.getValue());
                    }
                    backupDB.fullBackup(backupData);
                }
            });
        }
    }

    /**
     * Returns the ids ordered from highest to lowest search score. Each id gets a tiny bonus that
     * shrinks with its position, so ties keep their input order: for three unseen contacts the
     * scores are 0.00003, 0.00002 and 0.00001. The bonus grows with list size, so 1000 ids add up
     * to 0.01.
     */
    public List<Long> rankContactsForSearch(Collection<Long> contactIds) {
        List<Long> results = Lists.newArrayList();
        List<Pair<Long, Double>> rankedContacts = Lists.newArrayList();

        int indx = contactIds.size();
        for (long contactId : contactIds) {
            rankedContacts.add(Pair.with(contactId, scoreContactForSearch(contactId) + (0.00001 * indx)));
            indx--;
        }

        // Sorting is ascending and stable; reversing afterwards puts the highest score first.
        Collections.sort(rankedContacts, new LongItemScoreCompare());
        Collections.reverse(rankedContacts);
        for (Pair<Long, Double> rankedApp : rankedContacts) {
            results.add(rankedApp.getValue0());
        }
        return results;
    }

    /**
     * Scores a contact by its search click-through rate alone; an unknown contact or one with no
     * views scores 0.
     */
    private double scoreContactForSearch(long contactId) {
        EntityKey key = new EntityKey(EntityKey.EntityType.CONTACT, Long.toString(contactId));

        FeatureVector featureVector = featureVectorMap.get(key);
        double score = 0.;
        if (featureVector == null) {
            return score;
        }

        long searchViewCount = featureVector.getFeatureValue(FeatureVector.FeatureType.SEARCH_VIEW, 0);
        if (searchViewCount > 0) {
            long searchClickCount = featureVector.getFeatureValue(FeatureVector.FeatureType.SEARCH_CLICK, 0);
            // Example: 2 clicks over 8 views gives 0.25. The cast avoids integer division, which
            // would yield 0.
            score += (searchClickCount / (double) searchViewCount);

        }
        return score;
    }

    /**
     * Same ordering scheme as rankContactsForSearch, with tie bonuses keeping the input order for
     * equal scores.
     */
    public List<ComponentName> rankAppsForSearch(List<ComponentName> componentNames) {
        List<ComponentName> results = Lists.newArrayList();
        List<Pair<ComponentName, Double>> rankedApps = Lists.newArrayList();

        int indx = componentNames.size();
        for (ComponentName componentName : componentNames) {
            rankedApps.add(Pair.with(componentName, scoreAppForSearch(componentName) + (0.00001 * indx)));
            indx--;
        }

        Collections.sort(rankedApps, new ComponentNameScoreCompare());
        Collections.reverse(rankedApps);
        for (Pair<ComponentName, Double> rankedApp : rankedApps) {
            results.add(rankedApp.getValue0());
        }
        return results;
    }

    /**
     * Uses the component key written by the recordApp methods, so counts are per activity rather
     * than per package.
     */
    private double scoreAppForSearch(ComponentName componentName) {
        EntityKey key = new EntityKey(EntityKey.EntityType.APP_COMPONENT, componentName.toShortString());

        FeatureVector featureVector = featureVectorMap.get(key);
        double score = 0.;
        if (featureVector == null) {
            return score;
        }

        long searchViewCount = featureVector.getFeatureValue(FeatureVector.FeatureType.SEARCH_VIEW, 0);
        if (searchViewCount > 0) {
            long searchClickCount = featureVector.getFeatureValue(FeatureVector.FeatureType.SEARCH_CLICK, 0);
            score += (searchClickCount / (double) searchViewCount);

        }

        long openCountScore = featureVector.getFeatureValue(FeatureVector.FeatureType.OPEN, 0);
        // Opens have no upper bound and quickly outweigh the ratio, which is at most 1 when clicks
        // never exceed views. Example: 2 clicks, 5 views and 4 opens give 0.4 + 2.0 = 2.4.
        score += 0.5 * openCountScore;
        return score;
    }


    /**
     * Returns (important, remaining), each in descending score order. A notification is important
     * only when its total score is above 2.
     */
    public Pair<List<BentoNotificationData>, List<BentoNotificationData>> rankNotifications(Collection<BentoNotificationData> notifications) {
        long now = System.currentTimeMillis();
        List<BentoNotificationData> important = new ArrayList<BentoNotificationData>();
        List<BentoNotificationData> remaining = new ArrayList<BentoNotificationData>();

        List<Pair<BentoNotificationData, Double>> rankedApps = Lists.newArrayList();

        int indx = notifications.size();
        for (BentoNotificationData notification : notifications) {

            // 1.0 for a notification posted now, falling toward 0 with age.
            double timeDecay = computeTimeDecay(now, notification);
            double notifScore = scoreAppForNotifications(notification);
            // Only negative Android priorities lower the score; positive ones are clamped to 0 and
            // add nothing.
            double androidPriority = Math.min(0, notification.getNotification().priority);

            // Example: a new message from a communication app scores 2 + about 1.0, so it lands in
            // important. An unknown app with no category bonus reaches about 1.0 from freshness
            // alone and stays in remaining.
            rankedApps.add(Pair.with(notification, notifScore + timeDecay + androidPriority + (0.00001 * indx)));
            indx--;
        }

        Collections.sort(rankedApps, new NotificationsScoreCompare());
        Collections.reverse(rankedApps);
        for (Pair<BentoNotificationData, Double> rankedApp : rankedApps) {
            if (rankedApp.getValue1() > 2) {
                important.add(rankedApp.getValue0());
            } else {
                remaining.add(rankedApp.getValue0());
            }
        }

        return Pair.with(important, remaining);
    }

    private double computeTimeDecay(long now, BentoNotificationData notification) {
        // Exponential decay of the notification age with a 3 hour time constant.
        return Math.exp(-1.0 * (now - notification.getNotification().when) / (3.0 * 3600 * 1000));
    }

    /**
     * Scores a package from its category bonus, notification click and dismiss rates and open
     * count. The counts are looked up by package, the APP key that recordAppOpen and the
     * notification record methods both update.
     */
    private double scoreAppForNotifications(BentoNotificationData notificationData) {
        String category = "";

        // Notification.category only exists from Lollipop on, so older devices keep the empty
        // category and can earn a bonus only through commAppPackages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            category = notificationData.getNotification().category;
        }

        String packageName = notificationData.getMetadata().getPackageName();
        EntityKey key = new EntityKey(EntityKey.EntityType.APP, packageName);

        FeatureVector featureVector = featureVectorMap.get(key);
        double score = 0.;

        // TextUtils.equals accepts null, which matters because the category field may be unset on
        // newer devices.
        if (commAppPackages.contains(packageName)
                || TextUtils.equals(category, Notification.CATEGORY_CALL)
                || TextUtils.equals(category, Notification.CATEGORY_MESSAGE)
                || TextUtils.equals(category, Notification.CATEGORY_EMAIL)
                || TextUtils.equals(category, Notification.CATEGORY_ALARM)) {
            score += 2;
        } else if (TextUtils.equals(category, Notification.CATEGORY_SOCIAL)) {
            score += 1;
        }

        // An app with no counts still keeps its category bonus.
        if (featureVector == null) {
            return score;
        }

        long notifViewCount = featureVector.getFeatureValue(FeatureVector.FeatureType.NOTIF_VIEW, 0);
        if (notifViewCount > 0) {
            long notifClickCount = featureVector.getFeatureValue(FeatureVector.FeatureType.NOTIF_CLICK, 0);
            score += (notifClickCount / (double) notifViewCount);

            long notifDismissCount = featureVector.getFeatureValue(FeatureVector.FeatureType.NOTIF_DISMISS, 0);
            // Example: 10 views, 4 clicks and 2 dismisses give 0.4 - 0.25 * 0.2 = 0.35; adding 3
            // opens gives 0.35 + 0.75 = 1.1.
            score -= 0.25 * (notifDismissCount / (double) notifViewCount);
        }

        long openCount = featureVector.getFeatureValue(FeatureVector.FeatureType.OPEN, 0);
        score += 0.25 * openCount;
        return score;
    }


    /**
     * Counts the open twice: under the component key used for search ranking and under the package
     * key used for notification ranking.
     */
    public void recordAppOpen(ComponentName componentName, LocalAppOpenType source) {
        trackingSubject.onNext(TrackingUtils.newLocalAppOpenAction(componentName, source));
        EntityKey key = new EntityKey(EntityKey.EntityType.APP_COMPONENT, componentName.toShortString());
        fetchOrCreate(key).recordOpen();
        EntityKey pckgKey = new EntityKey(EntityKey.EntityType.APP, componentName.getPackageName());
        fetchOrCreate(pckgKey).recordOpen();
    }

    public void recordAppSearchClick(ComponentName componentName) {
        EntityKey key = new EntityKey(EntityKey.EntityType.APP_COMPONENT, componentName.toShortString());
        fetchOrCreate(key).recordSearchClick();
        EntityKey pckgKey = new EntityKey(EntityKey.EntityType.APP, componentName.getPackageName());
        fetchOrCreate(pckgKey).recordSearchClick();
    }

    public void recordAppSearchView(ComponentName componentName) {
        EntityKey key = new EntityKey(EntityKey.EntityType.APP_COMPONENT, componentName.toShortString());
        fetchOrCreate(key).recordSearchView();
        EntityKey pckgKey = new EntityKey(EntityKey.EntityType.APP, componentName.getPackageName());
        fetchOrCreate(pckgKey).recordSearchView();
    }

    /**
     * Contacts only gain search counts, the only inputs scoreContactForSearch reads.
     */
    public void recordContactSearchClick(long id) {
        EntityKey key = new EntityKey(EntityKey.EntityType.CONTACT, Long.toString(id));
        fetchOrCreate(key).recordSearchClick();
    }

    public void recordContactSearchView(long id) {
        EntityKey key = new EntityKey(EntityKey.EntityType.CONTACT, Long.toString(id));
        fetchOrCreate(key).recordSearchView();
    }

    /**
     * View, click and dismiss counts are stored per package, so every notification from one app
     * shares them.
     */
    public void recordNotificationView(AndroidNotificationMetadata metadata, int position) {
        trackingSubject.onNext(TrackingUtils.newNotificationAction(metadata, NotificationActionType.VIEW, position));
        EntityKey key = new EntityKey(EntityKey.EntityType.APP, metadata.getPackageName());
        fetchOrCreate(key).recordNotificationView();
    }

    public void recordNotificationClick(AndroidNotificationMetadata metadata, int position) {
        trackingSubject.onNext(TrackingUtils.newNotificationAction(metadata, NotificationActionType.CLICK, position));
        EntityKey key = new EntityKey(EntityKey.EntityType.APP, metadata.getPackageName());
        fetchOrCreate(key).recordNotificationClick();
    }

    public void recordNotificationDismiss(AndroidNotificationMetadata metadata, int position) {
        trackingSubject.onNext(TrackingUtils.newNotificationAction(metadata, NotificationActionType.DISMISS, position));
        EntityKey key = new EntityKey(EntityKey.EntityType.APP, metadata.getPackageName());
        fetchOrCreate(key).recordNotificationDismiss();
    }

    /**
     * This method and the three after it only emit tracking events; they change no counts and have
     * no effect on ranking.
     */
    public void recordNotificationExpand(AndroidNotificationMetadata metadata, int position) {
        trackingSubject.onNext(TrackingUtils.newNotificationAction(metadata, NotificationActionType.EXPAND, position));
    }

    public void recordNotificationCollapse(AndroidNotificationMetadata metadata, int position) {
        trackingSubject.onNext(TrackingUtils.newNotificationAction(metadata, NotificationActionType.COLLAPSE, position));
    }

    public void recordNotificationUndoDismiss(AndroidNotificationMetadata metadata, int position) {
        trackingSubject.onNext(TrackingUtils.newNotificationAction(metadata, NotificationActionType.UNDODISMISS, position));
    }

    public void recordNotificationBlock(AndroidNotificationMetadata metadata, int position) {
        trackingSubject.onNext(TrackingUtils.newNotificationAction(metadata, NotificationActionType.BLOCK, position));
    }

    /**
     * The single path by which record methods reach the map, so each recorded interaction also
     * checks whether a backup is due.
     */
    private FeatureVector fetchOrCreate(EntityKey key) {
        FeatureVector featureVector = featureVectorMap.get(key);
        if (featureVector == null) {
            featureVector = new FeatureVector(key);
            featureVectorMap.put(key, featureVector);
        }
        backupCountsIfTime();
        return featureVector;
    }

    /**
     * The comparators order pairs by their Double score alone; the callers reverse the sorted
     * lists to get descending order.
     */
    public class LongItemScoreCompare implements Comparator<Pair<Long, Double>> {
        @Override
        public int compare(Pair<Long, Double> lhs, Pair<Long, Double> rhs) {
            return lhs.getValue1().compareTo(rhs.getValue1());
        }
    }

    public class ComponentNameScoreCompare implements Comparator<Pair<ComponentName, Double>> {
        @Override
        public int compare(Pair<ComponentName, Double> lhs, Pair<ComponentName, Double> rhs) {
            return lhs.getValue1().compareTo(rhs.getValue1());
        }
    }

    public class NotificationsScoreCompare implements Comparator<Pair<BentoNotificationData, Double>> {
        @Override
        public int compare(Pair<BentoNotificationData, Double> lhs, Pair<BentoNotificationData, Double> rhs) {
            return lhs.getValue1().compareTo(rhs.getValue1());
        }
    }
}
