/*
 * Logs each page load error at info level with its code, description and failing URL, then hands
 * it to the default WebViewClient handling.
 */
package com.talralor.launcher.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import timber.log.Timber;

public class BentoWebViewClient extends WebViewClient {

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Timber.i("onReceivedError=" + errorCode + ": " + description + " on url " + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
