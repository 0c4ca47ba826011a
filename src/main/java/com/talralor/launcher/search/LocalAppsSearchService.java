/*
 * Keeps search indexes of the installed apps and rebuilds them on a computation thread each time
 * the app-info observable emits a list. A rebuild fills a fresh AppIndex and then publishes it
 * with one volatile write. Each search reads that single snapshot without locking and maps index
 * hits back to LauncherApp objects. The hidden-apps check runs at query time rather than at
 * indexing time, so hiding or unhiding an app takes effect without a rebuild.
 */
package com.talralor.launcher.search;

import android.content.ComponentName;
import android.text.TextUtils;

import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.search.ReverseIndexTermInfo.TermTier;
import com.talralor.launcher.ui.settings.hide.HiddenAppsService;
import com.talralor.schemas.apps.AppInfoResult;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.javatuples.Pair;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Searches the installed apps. Prefix queries match the start of a word of the app's label; term
 * queries match the app's Play Store tokens, tiered title, category, developer, description.
 * Hidden apps are left out. Both answer empty lists until the first app list has been indexed.
 */
public class LocalAppsSearchService {

    private final BentoAppCache bentoAppCache;
    private final HiddenAppsService hiddenAppsService;

    /**
     * Replaced as a whole on every new app list, so a search sees one consistent index.
     */
    private volatile AppIndex appIndex = new AppIndex();

    public LocalAppsSearchService(Observable<List<LocalAppInfo>> appInfos, BentoAppCache bentoAppCache,
                                  HiddenAppsService hiddenAppsService) {
        this.bentoAppCache = bentoAppCache;
        this.hiddenAppsService = hiddenAppsService;
        // Errors go to the second action, and under Rx an error ends the subscription, so from
        // then on searches keep using the last index built.
        appInfos.observeOn(Schedulers.computation())
                .subscribe(new Action1<List<LocalAppInfo>>() {
                    @Override
                    public void call(List<LocalAppInfo> localAppInfos) {
                        reindex(localAppInfos);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable, "Error indexing apps for search");
                    }
                });
    }

    /**
     * The new index is built completely before it is swapped in. Apps are indexed in the order of
     * the list, which is also the order prefixSearch reports values that share a term.
     */
    private void reindex(List<LocalAppInfo> localAppInfos) {
        long start = System.currentTimeMillis();
        AppIndex newIndex = new AppIndex();
        for (LocalAppInfo info : localAppInfos) {
            LauncherApp app = bentoAppCache.getLauncherAppForActivityInfo(info.getLauncherActivityInfo());
            // Skipped apps go into neither index. As a result, every component either index can
            // return has an entry in apps of the same snapshot.
            if (app == null || app.getTitle() == null) {
                continue;
            }
            ComponentName componentName = info.getComponentName();
            newIndex.apps.put(componentName, app);
            // The label is the prefix key, so an app labelled "Google Maps" is found by "goo",
            // "ma" or "google m".
            newIndex.prefixIndex.addPrefixSearchTermsAndValue(app.getTitle().toString(), componentName);

            AppInfoResult result = info.getAppInfoResult();
            // An app without an AppInfoResult can be found only by prefix queries.
            if (result != null) {
                // When a word appears in several token lists, addToIndex keeps whichever tier
                // compares lower, so a word in both title and description ranks as a title match.
                addTokens(newIndex, result.getTitleTokens(), TermTier.TIER1, componentName);
                addTokens(newIndex, result.getCategoryTokens(), TermTier.TIER2, componentName);
                addTokens(newIndex, result.getDevTokens(), TermTier.TIER3, componentName);
                addTokens(newIndex, result.getDescTokens(), TermTier.TIER4, componentName);
            }
        }
        // Searches already running keep the old snapshot they read; new searches see the full new
        // one.
        appIndex = newIndex;
        Timber.i("Indexing %d apps for search took %d ms", newIndex.apps.size(),
                System.currentTimeMillis() - start);
    }

    /**
     * The tokens are joined and then re-tokenized, so a token containing punctuation becomes
     * several indexed words.
     */
    private static void addTokens(AppIndex index, List<String> tokens, TermTier tier, ComponentName componentName) {
        if (tokens != null && !tokens.isEmpty()) {
            index.termIndex.addToIndex(TextUtils.join(" ", tokens), tier, componentName);
        }
    }

    public List<LauncherApp> fetchAppsForPrefixQuery(String query) {
        // The snapshot is read once, so the apps lookups below use the same index the hits came
        // from and never return null for a hit.
        AppIndex index = appIndex;
        List<LauncherApp> results = Lists.newArrayList();
        // A blank query needs no check here because prefixSearch returns an empty list for it.
        for (ComponentName componentName : index.prefixIndex.prefixSearch(query)) {
            if (!hiddenAppsService.isComponentHidden(componentName)) {
                results.add(index.apps.get(componentName));
            }
        }
        return results;
    }

    /**
     * Sorted by score, best first; the whole part of a score is the tier of the match.
     */
    public List<Pair<LauncherApp, Double>> fetchAppsForTermQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            return Collections.emptyList();
        }
        AppIndex index = appIndex;
        List<Pair<LauncherApp, Double>> results = Lists.newArrayList();
        // A single-word query whose match is tier score 2 with half the word typed scores 2.5, so
        // it sorts after any tier-1 match.
        for (Pair<ComponentName, Double> match : index.termIndex.search(query)) {
            if (!hiddenAppsService.isComponentHidden(match.getValue0())) {
                results.add(Pair.with(index.apps.get(match.getValue0()), match.getValue1()));
            }
        }
        return results;
    }

    /**
     * Holds one consistent index: the component-to-app map plus the two indexes keyed by the same
     * ComponentName.
     */
    private static class AppIndex {
        final Map<ComponentName, LauncherApp> apps = Maps.newHashMap();
        final InMemoryFTSDB<ComponentName> prefixIndex = new InMemoryFTSDB<>();
        final InMemoryReverseIndex<ComponentName> termIndex = new InMemoryReverseIndex<>();
    }
}
