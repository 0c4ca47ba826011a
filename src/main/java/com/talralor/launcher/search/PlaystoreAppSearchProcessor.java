/*
 * Turns each search text into an Observable that emits one list of Play Store results, each paired
 * with its top-tier flag. Blank text gets an empty list at once, without a backend call. Any other
 * text is sent as one AppSearchRequest through BentoApi. The response is converted by toResults,
 * and an error becomes an empty list. toResults checks the query against each app's title on its
 * own, so the flag of one app never depends on another.
 */
package com.talralor.launcher.search;

import android.text.TextUtils;

import com.talralor.launcher.data.api.bento.BentoApi;
import com.talralor.launcher.search.BentoSearchResult.SearchResultType;
import com.talralor.schemas.apps.AppSearchRequest;
import com.talralor.schemas.apps.AppSearchResponse;
import com.talralor.schemas.apps.AppSearchResult;
import com.google.common.collect.Lists;

import java.util.List;

import javax.inject.Inject;

import org.javatuples.Pair;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Looks a query up in the Play Store through the backend's app search. An app whose title has a
 * word starting with the query is a top-tier result. A failed look-up gives no results, so the
 * next query is still looked up.
 */
public class PlaystoreAppSearchProcessor implements Func1<String, Observable<List<Pair<BentoSearchResult, Boolean>>>> {
    private final BentoApi bentoApi;

    @Inject
    public PlaystoreAppSearchProcessor(BentoApi bentoApi) {
        this.bentoApi = bentoApi;
    }

    @Override
    public Observable<List<Pair<BentoSearchResult, Boolean>>> call(final String query) {
        // TextUtils.isEmpty covers null and "". The trim check also drops whitespace-only input
        // such as "   ", which would otherwise reach the backend.
        if (TextUtils.isEmpty(query) || query.trim().isEmpty()) {
            // The explicit type arguments let just emit an empty list typed as the declared result
            // list.
            return Observable.<List<Pair<BentoSearchResult, Boolean>>>just(
                    Lists.<Pair<BentoSearchResult, Boolean>>newArrayList());
        }
        // The query is sent untrimmed, and the same untrimmed string is later used for the title
        // prefix test.
        AppSearchRequest request = AppSearchRequest.newBuilder().setQuery(query).build();
        return bentoApi.doAppSearch(request)
                .map(new Func1<AppSearchResponse, List<Pair<BentoSearchResult, Boolean>>>() {
                    @Override
                    public List<Pair<BentoSearchResult, Boolean>> call(AppSearchResponse response) {
                        return toResults(query, response);
                    }
                })
                .onErrorReturn(new Func1<Throwable, List<Pair<BentoSearchResult, Boolean>>>() {
                    @Override
                    public List<Pair<BentoSearchResult, Boolean>> call(Throwable throwable) {
                        // onErrorReturn emits this list and then completes, so the subscriber sees
                        // an ordinary empty result rather than onError.
                        Timber.w(throwable, "Play Store search failed");
                        return Lists.newArrayList();
                    }
                });
    }

    private static List<Pair<BentoSearchResult, Boolean>> toResults(String query, AppSearchResponse response) {
        List<Pair<BentoSearchResult, Boolean>> results = Lists.newArrayList();
        // A null response or a null result list yields an empty list instead of a
        // NullPointerException.
        if (response == null || response.getResults() == null) {
            return results;
        }
        for (AppSearchResult app : response.getResults()) {
            // A fresh index holding only this app means a non-empty prefixSearch can only mean
            // that this title matched the query.
            InMemoryFTSDB<AppSearchResult> title = new InMemoryFTSDB<>();
            title.addPrefixSearchTermsAndValue(app.getTitle(), app);
            // Results keep the response's order. Each carries the title as its text, a null second
            // field, the PLAYSTOREAPP type and the raw AppSearchResult.
            results.add(Pair.with(new BentoSearchResult(app.getTitle(), null, SearchResultType.PLAYSTOREAPP, app),
                    !title.prefixSearch(query).isEmpty()));
        }
        return results;
    }
}
