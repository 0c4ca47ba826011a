/*
 * Keeps a list of LocalAppInfo entries for the installed launcher activities, pairing each
 * installed component with an AppInfoResult taken from an Avro cache file, from BentoApi, or built
 * from the offline top-k category. Each app list change rebuilds a shared component list and
 * lookup map, both guarded by the lock on installedComponentNames. The cached results are combined
 * with each change, and a switchMap then decides by change type whether to fetch uncached
 * components, reread the cache, or pass the stored list through. dispatchChangedAppInfos is the
 * only place that rewrites the cache file and pushes a finished list into the BehaviorSubject that
 * get() exposes. The constructor subscribes to the whole chain, so the work starts on construction
 * and runs on the io scheduler.
 */
package com.talralor.launcher.data.api.app;

import android.app.Application;
import android.content.ComponentName;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.talralor.launcher.data.api.bento.BentoApi;
import com.talralor.launcher.data.launcher.AppListChange;
import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;
import com.talralor.launcher.search.LocalAppInfo;
import com.talralor.launcher.search.OfflineTopkAppsService;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.apps.AppInfoRequest;
import com.talralor.schemas.apps.AppInfoResponse;
import com.talralor.schemas.apps.AppInfoResult;
import com.talralor.schemas.generic.AppComponentName;
import com.talralor.util.AvroFileUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.javatuples.Pair;

import rx.Observable;
import rx.Observer;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class AppInfoProvider {

    /**
     * Name of the Avro cache file under the app's files directory; the reader and the writer both
     * resolve it there, so renaming it abandons any existing cache.
     */
    private final String OFFLINE_FILE_NAME = "appinfos.txt";

    private final Observable<AppListChange> resolveInfoChange;
    private final Application application;
    private final BentoApi bentoApi;
    private final OfflineTopkAppsService offlineTopkAppsService;

    /**
     * Holds the latest list from dispatchChangedAppInfos and replays it to each new subscriber of
     * get(); it has no value until the first dispatch, and nothing here completes it or sends it
     * an error.
     */
    private final BehaviorSubject<List<LocalAppInfo>> localAppInfoChangedSubject = BehaviorSubject.create();

    public AppInfoProvider(Observable<AppListChange> resolveInfoChange,
                           Application application,
                           BentoApi bentoApi, OfflineTopkAppsService offlineTopkAppsService) {
        this.resolveInfoChange = resolveInfoChange;
        this.application = application;
        this.bentoApi = bentoApi;
        this.offlineTopkAppsService = offlineTopkAppsService;

        // Subscribing here starts the chain. Results reach callers through
        // localAppInfoChangedSubject rather than this observer, so onNext ignores them; only an
        // error that escapes the chain is reported, and the chain stops after it.
        setupAppInfoFetch().observeOn(Schedulers.io())
                .subscribe(new Observer<List<LocalAppInfo>>() {
                    @Override
                    public void onCompleted() {
                        // No-op
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.reportErrorRetrofitAware(e, "fetching app info (1)");
                    }

                    @Override
                    public void onNext(List<LocalAppInfo> localAppInfos) {
                        // No-op
                    }
                });
    }

    /**
     * A subscribable observable for the current localAppInfo list.
     */
    public final Observable<List<LocalAppInfo>> get() {
        // Typed as an Observable so callers see only the subscribe side; a late subscriber gets
        // the most recent list at once.
        return this.localAppInfoChangedSubject;
    }

    /**
     * Whenever resolveInfoChange signals a modification on the app list,
     * this method fetches the relevant app infos. Note that the app infos are cached and not
     * fetched each time.
     *
     * @return Observable of app infos, signaling new/changed app infos as needed.
     */
    private Observable<List<LocalAppInfo>> setupAppInfoFetch() {

        // Both collections describe the most recent app list change and are changed on io threads;
        // every read and write of either one holds the lock on installedComponentNames, so keep
        // that lock when adding uses.
        final Map<AppComponentName, LauncherActivityInfoCompat> componentName2ResolveInfo
                = new ArrayMap<>();
        final List<AppComponentName> installedComponentNames = Lists.newArrayList();

        // The cached file is read once, when the chain is subscribed. Fetches for later app list
        // changes are matched against that same snapshot; a rebuild without a fetch rereads it.
        final Observable<List<AppInfoResult>> locallyStoredAppInfoResults
                = readLocallyStoredAppInfoResults();

        // Rebuilds the shared collections from the full activity list carried by each change
        // rather than applying a difference; this map stage runs once per subscription, and it has
        // two subscribers below, but clearing and refilling gives the same contents each time.
        final Observable<AppListChange> processedResolveInfoChange
                = resolveInfoChange.observeOn(Schedulers.io()).map(
                new Func1<AppListChange, AppListChange>() {
                    @Override
                    public AppListChange call(AppListChange resolveInfoChange) {
                        Timber.i("AppListChange: %s, %s",
                                resolveInfoChange.changeType, resolveInfoChange.affectedPackage);

                        synchronized (installedComponentNames) {

                            // Clearing before refilling means a change whose activity list is
                            // empty leaves no installed components, so every later filter drops
                            // all results.
                            installedComponentNames.clear();
                            componentName2ResolveInfo.clear();

                            for (LauncherActivityInfoCompat info : resolveInfoChange
                                    .activityInfoCompat) {
                                final ComponentName componentName = info.getComponentName();
                                // Converts the Android ComponentName into the schema type used as
                                // the key of the map, the sets and the server request.
                                AppComponentName appComponentName = AppComponentName.newBuilder()
                                        .setPackageName(componentName.getPackageName())
                                        .setClassName(componentName.getClassName())
                                        .build();
                                installedComponentNames.add(appComponentName);
                                componentName2ResolveInfo.put(appComponentName, info);
                            }
                        }

                        return resolveInfoChange;
                    }
                });

        // Locally stored appInfoResults, filtered down to the currently installed components.
        final Observable<List<LocalAppInfo>> locallyStoredAppInfos = Observable.combineLatest(
                locallyStoredAppInfoResults,
                processedResolveInfoChange,
                new Func2<List<AppInfoResult>, AppListChange, List<LocalAppInfo>>() {
                    // combineLatest emits only after both the cache read and a first app list
                    // change have arrived; each later change pairs with that same list of cached
                    // results.
                    @Override
                    public List<LocalAppInfo> call(List<AppInfoResult> localAppInfoResults,
                                                   AppListChange resolveInfoChange) {

                        synchronized (installedComponentNames) {
                            // Call the handling function only at the initialization.
                            if ("AppListManager.init".equals(resolveInfoChange.changeType)) {
                                // Only on init are the cached results dispatched here, so
                                // subscribers of get() receive a list before any server reply; the
                                // dispatch also rewrites the cache file with those results.
                                dispatchChangedAppInfos(localAppInfoResults,
                                        installedComponentNames,
                                        componentName2ResolveInfo,
                                        "local storage.");
                            }
                            // This filtered list, not the dispatched one, feeds the next stage; it
                            // holds no top-k placeholders, so those components count as uncached
                            // below.
                            return filterConvertResultsToLocalAppInfos(localAppInfoResults,
                                    componentName2ResolveInfo);
                        }
                    }
                })
                .observeOn(Schedulers.io());

        // switchMap drops a fetch still running for an older pair when a newer pair arrives, so a
        // slow server reply for an outdated change is discarded and only the latest change's
        // result is dispatched.
        return Observable.combineLatest(
                locallyStoredAppInfos,
                processedResolveInfoChange,
                new Func2<List<LocalAppInfo>, AppListChange, Pair<List<LocalAppInfo>, AppListChange>>() {
                    @Override
                    public Pair<List<LocalAppInfo>, AppListChange> call
                            (List<LocalAppInfo> locallyStoredAppInfos,
                             AppListChange appListChange) {
                        return Pair.with(locallyStoredAppInfos, appListChange);
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Func1<Pair<List<LocalAppInfo>, AppListChange>,
                        Observable<List<LocalAppInfo>>>() {
                    @Override
                    public Observable<List<LocalAppInfo>> call
                            (Pair<List<LocalAppInfo>, AppListChange> data) {

                        final List<LocalAppInfo> locallyStoredAppInfos = data.getValue0();
                        final AppListChange appListChange = data.getValue1();

                        final List<AppInfoResult> locallyStoredAppInfoResults =
                                Lists.newArrayList();
                        for (LocalAppInfo appInfo : locallyStoredAppInfos) {
                            locallyStoredAppInfoResults.add(appInfo.getAppInfoResult());
                        }

                        // Components with a usable cached entry; they are left out of the server
                        // request.
                        final Set<AppComponentName> componentsFoundLocally = Sets.newHashSet();
                        for (LocalAppInfo appInfo : locallyStoredAppInfos) {
                            componentsFoundLocally.add(appInfo.getAppInfoResult().getAppComponentName());
                        }

                        final List<AppComponentName> componentsToFetch;

                        synchronized (installedComponentNames) {
                            // Copied under the lock so the request comes from one consistent
                            // snapshot. For example, installed {A, B, C} with cached {A} gives a
                            // request for {B, C}.
                            componentsToFetch = Lists.newArrayList(installedComponentNames);
                            componentsToFetch.removeAll(componentsFoundLocally);
                        }

                        boolean doFetchAndIndex = false;
                        boolean doJustIndex = false;

                        // For PACKAGE_CHANGED, a fetch happens only when the affected package has
                        // an installed component without a cached entry, and the request then
                        // still covers every uncached component, not only that package. A
                        // PACKAGE_CHANGED with a null package falls into the else branch, matches
                        // no type there, and passes the stored list through.
                        if ("android.intent.action.PACKAGE_CHANGED".equals(appListChange.changeType)
                                && appListChange.affectedPackage != null) {
                            // Check each component name of the affected package
                            synchronized (installedComponentNames) {
                                for (AppComponentName componentName : installedComponentNames) {
                                    if (appListChange.affectedPackage.equals(componentName.getPackageName())
                                            && !componentsFoundLocally.contains(componentName)) {
                                        doFetchAndIndex = true;
                                        break;
                                    }
                                }
                            }

                        } else {
                            // Change types that can add components trigger a fetch; removals,
                            // locale and configuration changes trigger a reindex from the cache
                            // file; any other type returns the stored list without dispatching.
                            if ("AppListManager.init".equals(appListChange.changeType)
                                    || "android.intent.action.PACKAGE_ADDED".equals(
                                    appListChange.changeType)
                                    || "android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE".equals(
                                    appListChange.changeType)) {
                                doFetchAndIndex = true;
                            } else if ("android.intent.action.PACKAGE_REMOVED".equals(
                                    appListChange.changeType)
                                    || "android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE".equals(
                                    appListChange.changeType)
                                    || "android.intent.action.LOCALE_CHANGED".equals(
                                    appListChange.changeType)
                                    || "android.intent.action.CONFIGURATION_CHANGED".equals(
                                    appListChange.changeType)) {
                                doJustIndex = true;
                            }
                        }

                        if (!doFetchAndIndex) {
                            if (!doJustIndex) {
                                // None of the actions occurred that would require refreshing.
                                return Observable.just(locallyStoredAppInfos);
                            } else {
                                synchronized (installedComponentNames) {
                                    // Rereads the cache file synchronously on this io thread
                                    // instead of using the earlier snapshot, then fills and
                                    // filters against the current installed set, holding the lock
                                    // for the whole read.
                                    return Observable.just(dispatchChangedAppInfos(
                                            readLocallyStoredAppInfoResults().toBlocking().first(),
                                            installedComponentNames,
                                            componentName2ResolveInfo,
                                            "local storage and top-k apps."));
                                }
                            }
                        } else {
                            // A request is sent even when componentsToFetch is empty; on init this
                            // follows the cache-only dispatch upstream, so subscribers get a
                            // second list once the server replies or fails.
                            Timber.i("Fetching %d app infos from server.", componentsToFetch.size());
                            AppInfoRequest request = AppInfoRequest.newBuilder()
                                    .setAppComponentNames(componentsToFetch).build();
                            return bentoApi.getInfo(request).observeOn(Schedulers.io())
                                    .map(new Func1<AppInfoResponse, List<LocalAppInfo>>() {
                                        @Override
                                        public List<LocalAppInfo> call(AppInfoResponse appInfoResponse) {

                                            // Cached entries come first, so if the response
                                            // repeats a component,
                                            // filterConvertResultsToLocalAppInfos keeps the cached
                                            // entry; this combined list is also what is written
                                            // back to the cache file.
                                            List<AppInfoResult> appInfoResultsToWrite
                                                    = Lists.newArrayList();
                                            appInfoResultsToWrite.addAll(
                                                    locallyStoredAppInfoResults);
                                            appInfoResultsToWrite.addAll(
                                                    appInfoResponse.getAppInfos());

                                            synchronized (installedComponentNames) {
                                                return dispatchChangedAppInfos(appInfoResultsToWrite,
                                                        installedComponentNames,
                                                        componentName2ResolveInfo,
                                                        "local storage, server, and top-k apps.");
                                            }
                                        }
                                    })
                                    .onErrorReturn(
                                            new Func1<Throwable, List<LocalAppInfo>>() {
                                                @Override
                                                public List<LocalAppInfo> call(Throwable e) {
                                                    // A failed request is reported and turned into a
                                                    // cache-only dispatch, so the error never reaches
                                                    // the constructor's observer and later changes are
                                                    // still handled; uncached components get top-k
                                                    // placeholders instead.
                                                    Utils.reportErrorRetrofitAware(e, "fetching app info");

                                                    Timber.i("Using locally cached data for app infos");
                                                    List<AppInfoResult> appInfoResultsToWrite
                                                            = Lists.newArrayList();
                                                    appInfoResultsToWrite.addAll(
                                                            locallyStoredAppInfoResults);
                                                    synchronized (installedComponentNames) {
                                                        return dispatchChangedAppInfos(appInfoResultsToWrite,
                                                                installedComponentNames, componentName2ResolveInfo,
                                                                "app infos from local storage and top-k apps.");
                                                    }
                                                }
                                            });
                        }
                    }
                });
    }

    /**
     * @param appInfoResultsToWrite : We have not necessarily obtained all the app infos corresponding to the installed apps yet.
     * @return list of infos with all installed components, some with actual server data and some filled in from the top-k apps
     */
    private List<LocalAppInfo> dispatchChangedAppInfos
            (List<AppInfoResult> appInfoResultsToWrite,
             List<AppComponentName> installedComponentNames,
             Map<AppComponentName, LauncherActivityInfoCompat> componentName2ResolveInfo,
             String sources) {

        try {
            // Results are written as given, before placeholders are added or uninstalled
            // components removed, so placeholders never reach the file and are rebuilt on each
            // dispatch. On init and reindex this writes back the age- and category-filtered read,
            // removing the excluded records from disk. A failed write is only logged.
            Timber.i("Storing %d app infos to local storage.", appInfoResultsToWrite.size());
            File file = new File(application.getFilesDir(), OFFLINE_FILE_NAME);
            AvroFileUtils.writeToFile(appInfoResultsToWrite, file, AppInfoResult.class);
        } catch (IOException e) {
            Timber.e(e, "Error writing the appinfos to local storage.");
        }

        List<AppInfoResult> fullResults = attemptFillingMissingApps(appInfoResultsToWrite,
                installedComponentNames);

        final List<LocalAppInfo> appInfos = filterConvertResultsToLocalAppInfos(fullResults,
                componentName2ResolveInfo);

        Timber.i("Provided %d app infos from %s", appInfos.size(), sources);

        // Subscribers are notified synchronously on this thread while the caller still holds the
        // lock on installedComponentNames.
        localAppInfoChangedSubject.onNext(appInfos);

        return appInfos;
    }

    /**
     * Filters out duplicated results and only leaves installed components.
     */
    private List<LocalAppInfo> filterConvertResultsToLocalAppInfos(
            List<AppInfoResult> allResults,
            // relies on equals/hashCode of AppComponentName
            Map<AppComponentName, LauncherActivityInfoCompat> componentName2ResolveInfo
    ) {

        // Keeps the input order and the first entry for each installed component, dropping later
        // duplicates and components absent from the map. For example, [A cached, X, A from server]
        // with only A installed gives one entry built from the cached A.
        List<LocalAppInfo> appInfos = Lists.newArrayList();
        Set<AppComponentName> alreadySeen = Sets.newHashSet();

        for (AppInfoResult result : allResults) {

            AppComponentName appComponentName = result.getAppComponentName();

            if (componentName2ResolveInfo.containsKey(appComponentName)) {
                if (!alreadySeen.contains(appComponentName)) {
                    appInfos.add(constructLocalAppInfo(result, componentName2ResolveInfo));
                    alreadySeen.add(appComponentName);
                }
            }
        }

        return Lists.newArrayList(appInfos);
    }

    private LocalAppInfo constructLocalAppInfo(AppInfoResult appInfoResult,
                                               Map<AppComponentName,
                                                       LauncherActivityInfoCompat> componentName2ResolveInfo) {

        // Called only for components that filterConvertResultsToLocalAppInfos found in the map, so
        // the lookup matches an installed activity.
        final LauncherActivityInfoCompat resolveInfo
                = componentName2ResolveInfo.get(appInfoResult.getAppComponentName());

        return new LocalAppInfo(resolveInfo, appInfoResult);
    }

    private Observable<List<AppInfoResult>> readLocallyStoredAppInfoResults() {

        // Each subscription reruns this body and reads the file again; a missing file or one that
        // fails to open yields an empty list rather than an error.
        return Single.create(new Single.OnSubscribe<List<AppInfoResult>>() {

            @Override
            public void call(final SingleSubscriber<? super List<AppInfoResult>> subscriber) {

                AvroFileUtils.AvroRecordIterator<AppInfoResult> iterator = null;

                try {
                    File file = new File(application.getFilesDir(), OFFLINE_FILE_NAME);
                    if (file.exists()) {
                        iterator = AvroFileUtils.readFromFile(file, AppInfoResult.class, false);
                    }
                } catch (IOException e) {
                    Timber.w(e, "Error reading locally cached appinfo avro file");
                }

                List<AppInfoResult> results = Lists.newArrayList();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        results.add(iterator.next());
                    }
                    iterator.close();
                }

                List<AppInfoResult> filteredResults = Lists.newArrayList();
                // Dropped entries are absent from the cached set, so their components are
                // requested from the server again on the next fetch.
                for (AppInfoResult result : results) {

                    // Filter out apps with no playstore category
                    if ("Miscellaneous".equals(result.getCategory())) continue;

                    // Remove playstore data older than two weeks.
                    if (result.getCreationTime() == null) continue;
                    // With a limit of 1209600000 milliseconds, an entry created 15 days ago is
                    // dropped and one created 13 days ago is kept; an entry with no creation time
                    // is always dropped.
                    if (System.currentTimeMillis() - result.getCreationTime() > 1209600000L)
                        continue;

                    filteredResults.add(result);
                }

                // The file has already been read in full; only the delivery is skipped for a
                // subscriber that has left.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onSuccess(filteredResults);
                }
            }
        }).toObservable().subscribeOn(Schedulers.io())
        .onErrorReturn(new Func1<Throwable, List<AppInfoResult>>() {
            @Override
            public List<AppInfoResult> call(Throwable throwable) {
                // An exception thrown while reading records ends up here and yields an empty list,
                // so downstream sees an empty cache instead of an error.
                Timber.w(throwable, "Error fetching locally cached app info data");
                return Lists.newArrayList();
            }
        });
    }

    /**
     * Returns a complete appInfo list corresponding to all the usual application components.
     * When required infos are missing, creates entries with the top-k category (or "Miscellaneous")
     * and empty fields.
     *
     * @param appInfos list filled with the app infos obtained so far
     * @param allComponentNames complete list of application components that we use in the application.
     */
    private List<AppInfoResult> attemptFillingMissingApps(List<AppInfoResult> appInfos,
                                                          List<AppComponentName> allComponentNames) {

        // Inputs are kept in order, duplicates included, and each installed component missing from
        // them gets one appended placeholder. For example, inputs [A] with installed [A, B] give
        // [A, placeholder for B].
        List<AppInfoResult> results = Lists.newArrayList();
        Set<AppComponentName> foundApps = Sets.newHashSet();

        //Add the registered appinfo to check later what is missing.
        for (AppInfoResult appInfo : appInfos) {
            foundApps.add(appInfo.getAppComponentName());
            results.add(appInfo);
        }

        //For missing entries, create new appInfos from top-k list.
        for (AppComponentName componentName : allComponentNames) {
            if (!foundApps.contains(componentName)) {
                // The category is looked up by package name, so all components of one package get
                // the same category.
                AppInfoResult appInfo = createAppInfoResult(componentName,
                        offlineTopkAppsService.getPlaystoreCategory(componentName.getPackageName()));
                results.add(appInfo);
            }
        }

        return results;
    }

    private AppInfoResult createAppInfoResult(AppComponentName componentName,
                                              String category) {

        // A null or empty category becomes "Miscellaneous", which the cache reader drops; title,
        // icon URL and importance are null, the token lists are new empty lists, and the creation
        // time is the current time.
        return AppInfoResult.newBuilder()
                .setAppComponentName(componentName)
                .setTitle(null)
                .setCategory(TextUtils.isEmpty(category) ? "Miscellaneous" : category)
                .setIconUrl(null)
                .setImportance(null)
                .setTitleTokens(new ArrayList<String>())
                .setCategoryTokens(new ArrayList<String>())
                .setDescTokens(new ArrayList<String>())
                .setDevTokens(new ArrayList<String>())
                .setCreationTime(System.currentTimeMillis())
                .build();
    }
}
