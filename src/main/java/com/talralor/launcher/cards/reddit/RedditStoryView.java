/*
 * Shows a Reddit story's detail: a title that toggles between two lines and full length, a comment
 * bar that doubles as a load-progress indicator, and a web view that loads the story URL.
 * onFinishInflate injects the views and installs the web view clients, so populateItem only works
 * after inflation. Page start sets progress to 0, the chrome client forwards each progress value,
 * and page finish sets it to 100 and marks the first load done. Once that load is done and five
 * seconds have passed since populateItem, followed links go to the presenter to open in a browser
 * instead of loading in place.
 */
package com.talralor.launcher.cards.reddit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.support.design.R;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.util.BrowseUrlTransformer;
import com.talralor.launcher.widget.BentoWebChromeClient;
import com.talralor.launcher.widget.BentoWebView;
import com.talralor.launcher.widget.BentoWebViewClient;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.NewsItem;

import java.util.Map;

import timber.log.Timber;

public class RedditStoryView extends LinearLayout {
    @InjectView(R.id.web_view)
    BentoWebView webView;

    @InjectView(R.id.title)
    TextView titleView;

    @InjectView(R.id.comment_bar)
    RedditCommentBar commentBar;

    private String postLoadingJS;
    private int postLoadingJSAfterProgress;

    /**
     * Elapsed-realtime deadline set by populateItem; it stays 0 until then, and the redirect check
     * treats 0 as not yet armed.
     */
    private long shouldOpenLinksExternallyAfter;
    private RedditDetailScreen.Presenter presenter;
    /**
     * Set by the first onPageFinished and never cleared here, so it stays true for every later
     * page load.
     */
    private boolean initialPageLoadingFinished;

    /**
     * Lets pause and resume ignore repeated calls, so each state change forwards only one onPause
     * or onResume to the web view.
     */
    private boolean paused;

    public RedditStoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        setupWebView();
    }

    public void pause() {
        if (!paused) {
            paused = true;
            if (webView != null)
                webView.onPause();
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            if (webView != null)
                webView.onResume();
        }
    }

    public void setPresenter(RedditDetailScreen.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.title)
    public void onTitleClick() {
        // Exactly 2 lines counts as collapsed and expands to unlimited; any other value collapses
        // to 2.
        if (titleView.getMaxLines() == 2) {
            titleView.setMaxLines(Integer.MAX_VALUE);
        } else {
            titleView.setMaxLines(2);
        }
    }

    void populateItem(Item item, Map<String, String> reducedFields) {
        NewsItem newsItem = (NewsItem)item.getSpecificItem();

        titleView.setText(newsItem.getTitle());
        commentBar.populate(newsItem);

        // BrowseUrlTransformer may rewrite the story URL before loading; this load starts the page
        // callbacks that drive the comment bar.
        webView.loadUrl(BrowseUrlTransformer.maybeTransformUrl(newsItem.getStoryUrl()));

        // The initial page opens in our webview; links followed after this point go to the
        // external browser.
        shouldOpenLinksExternallyAfter = SystemClock.elapsedRealtime() + 5000;
    }

    void onDestroy() {
        if (webView != null) {
            webView.safeDestroy();
        }
    }

    private void runPostLoadingJS() {
        if (postLoadingJS != null) {
            webView.loadUrl("javascript:" + postLoadingJS);
        }
    }

    /**
     * Called from onPageFinished; it sets the bar to full whatever progress value was last
     * reported.
     */
    private void onLoadingFinished() {
        initialPageLoadingFinished = true;
        commentBar.setProgress(100);
    }

    private void setupWebView() {
        // Mixed-content mode exists only from Lollipop on; NEVER_ALLOW stops http resources from
        // loading inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new BentoWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String source = webView.getUrl();
                if (source != null) {
                    Timber.i("Redirecting %s -> %s", source, url);
                }

                // All five conditions must hold to leave the web view. For example, a link
                // followed six seconds after populateItem on a finished page with a presenter set
                // goes to the browser, while a redirect within the first five seconds stays in
                // place. Returning true stops the web view from loading the URL itself.
                if (source != null && presenter != null &&
                        initialPageLoadingFinished && shouldOpenLinksExternallyAfter != 0 &&
                        SystemClock.elapsedRealtime() > shouldOpenLinksExternallyAfter) {
                    presenter.openInBrowser(url, view);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The comment bar shows progress for every page load, not just the first.
                commentBar.setProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onLoadingFinished();
            }
        });

        webView.setWebChromeClient(new BentoWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (newProgress >= postLoadingJSAfterProgress) {
                    runPostLoadingJS();
                }

                commentBar.setProgress(newProgress);
            }
        });
    }
}
