/*
 * A WebView that gets its configuration and authentication helper by injection, turns on
 * JavaScript, zoom and DOM storage, and loads pages with an Authorization header. Construction
 * runs injection and then the settings, and both steps are skipped in layout editor previews. When
 * no token is cached, loadAuthenticatedUrl fetches one on an IO thread and loads the page on the
 * main thread. Back presses step through page history before being passed on.
 */
package com.talralor.launcher.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talralor.launcher.core.util.HandlesBack;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.data.api.bento.AuthenticatedApiHeaders;
import com.talralor.launcher.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import mortar.Mortar;

import rx.Observable;
import rx.android.internal.Assertions;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BentoWebView extends WebView implements HandlesBack {


    @Inject protected BentoConfiguration configuration;
    @Inject protected AuthenticationHelper helper;

    public BentoWebView(Context context) {
        this(context, null);
    }

    public BentoWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BentoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor chains here, so each instance is injected and configured; in edit mode
        // configuration and helper stay null.
        init(context);
    }

    protected void init(Context context) {
        inject(context);
        useDefaultSettings();
    }

    protected void inject(Context context) {
        if (!isInEditMode()) {
            Mortar.inject(context, this);
        }
    }

    /**
     * Builds the absolute URL for the provided relative URL.
     * @param path the relative URL - a leading "/" is removed
     * @return the full URL
     */
    public String buildFullAuthenticatedUrl(String path) {
        // Example: for the path "/cards/1" the result is the endpoint followed by "cards/1". No
        // separator is inserted, so the endpoint's own trailing slash decides the join.
        final String clearedPath = path.startsWith("/") ? path.substring(1) : path;
        return configuration.getAPIEndpointURL() + clearedPath;
    }

    public void safeDestroy() {
        // Loading is stopped and the page blanked before scripts are turned off and the view is
        // paused; destroy comes last, and the view must not be used after it.
        stopLoading();
        loadUrl("about:blank");
        getSettings().setJavaScriptEnabled(false);
        onPause();
        removeAllViews();
        destroy();
    }

    public void loadAuthenticatedUrl(String url) {
        // A non-null cached token loads at once; otherwise the token is fetched asynchronously and
        // the page loads later.
        final String accessToken = helper.peekAccessToken();

        if (accessToken != null) {
            loadUrl(url, buildAuthHeaders(accessToken));
        } else {
            // If getAccessToken throws, the error is only logged and no page is loaded.
            Observable.just(url)
                    .observeOn(Schedulers.io())
                    .map(new Func1<String, Pair<String, String>>() {
                        @Override
                        public Pair<String, String> call(String url) {
                            Utils.assertBackgroundThread();
                            return Pair.create(url, helper.getAccessToken());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Pair<String, String>>() {
                        @Override
                        public void call(Pair<String, String> params) {
                            // loadUrl must run on the UI thread, so the result is moved back to
                            // the main thread before this callback.
                            Assertions.assertUiThread();
                            loadUrl(params.first, buildAuthHeaders(params.second));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable error) {
                            Timber.w(error, "Could not obtain access token");
                        }
                    });
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    protected void useDefaultSettings() {
        if (!isInEditMode()) {
            final WebSettings s = getSettings();
            s.setJavaScriptEnabled(true);
            s.setUseWideViewPort(true);
            s.setLoadWithOverviewMode(true);
            s.setSupportZoom(true);
            s.setBuiltInZoomControls(true);
            s.setDisplayZoomControls(false);
            s.setDomStorageEnabled(true);

            setWebViewClient(new BentoWebViewClient());
            setWebChromeClient(new BentoWebChromeClient());

            // An initial scale of 1 percent asks for the smallest zoom, which together with wide
            // viewport and overview mode opens the page zoomed out.
            setInitialScale(1);
        }
    }

    private Map<String, String> buildAuthHeaders(String accessToken) {
        // Capacity 1 because the Authorization header is the only entry.
        final Map<String, String> headers = new HashMap<>(1);
        final String authorizationHeader = AuthenticatedApiHeaders.buildAuthorizationHeader(accessToken);
        headers.put("Authorization", authorizationHeader);
        return headers;
    }

    @Override
    public boolean onBackPressed() {
        // True means history was used and the back press is consumed; false lets the caller handle
        // it.
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

}
