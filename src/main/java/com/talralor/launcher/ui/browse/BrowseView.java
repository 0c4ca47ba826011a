/*
 * Shows a web page with a toolbar and a progress bar, and routes user actions to the browse
 * presenter. Construction injects the presenter and prepares the open transition from its centre
 * coordinates. Inflation binds the child views and installs the web clients and toolbar handlers.
 * Attaching hands the view to the presenter, which then loads the URL, and detaching drops it. The
 * web clients keep the toolbar text and the progress bar in step with the page.
 */
package com.talralor.launcher.ui.browse;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.authorization.WebProgressListener;
import com.talralor.launcher.core.util.HandlesBack;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.launcher.util.Transition;
import com.talralor.launcher.widget.BentoWebChromeClient;
import com.talralor.launcher.widget.BentoWebView;
import com.talralor.launcher.widget.BentoWebViewClient;
import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import javax.inject.Inject;

import mortar.Mortar;

public class BrowseView extends ScrimInsetsLinearLayout implements WebProgressListener, HandlesBack {
    @Inject
    protected BrowseScreen.Presenter mPresenter;

    @InjectView(R.id.browse_webview)
    BentoWebView webView;

    @InjectView(R.id.browse_progress)
    ProgressBar progressBar;

    @InjectView(R.id.browse_toolbar)
    Toolbar toolbar;

    public BrowseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor nothing is injected and mPresenter stays null; otherwise
        // Mortar.inject fills mPresenter from the context's scope before the next line uses it.
        if (!isInEditMode()) {
            Mortar.inject(context, this);
            Transition.setupOpen(this, mPresenter.getCenterXY());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // takeView must come after onFinishInflate, because the presenter's onLoad calls loadUrl,
        // which needs webView to be bound.
        mPresenter.takeView(this);
        Transition.open(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            // Binds webView, progressBar and toolbar; every use of them below comes after this
            // call.
            ButterKnife.inject(this);
            // Matches the 0 to 100 scale that WebChromeClient reports and that setProgress tests
            // against.
            progressBar.setMax(100);

            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.4.4; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");
            webView.setWebViewClient(buildWebViewClient());
            webView.setWebChromeClient(buildWebChromeClient());

            toolbar.setNavigationOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.dismiss();
                }
            });
            toolbar.inflateMenu(2131886080);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean handled = true;
                    switch (item.getItemId()) {
                        case R.id.menu_open_external:
                            // Opens the current page outside the app, then dismisses this overlay
                            // after a delay.
                            mPresenter.loadExternally(webView.getUrl(), true);
                            break;

                        case R.id.menu_reload:
                            webView.reload();
                            break;

                        default:
                            handled = false;
                            break;
                    }
                    // Any other item returns false, so it is not treated as consumed.
                    return handled;
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.dropView(this);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    void onPause() {
        if (webView != null) {
            webView.stopLoading();
            webView.onPause();
        }
    }

    void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    void onDestroy() {
        // Children are removed before the web view is destroyed; the presenter calls this when its
        // scope exits.
        removeAllViews();
        if (webView != null) {
            webView.safeDestroy();
        }
    }

    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The bar shows only while progress is below 100: for example, 40 shows it, and the 100
        // sent by onPageFinished hides it.
        progressBar.setVisibility(progress < 100 ? VISIBLE : GONE);
    }

    private WebViewClient buildWebViewClient() {
        return new BentoWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from loading the URL, and the presenter opens
                // it outside instead, without dismissing. Returning false lets the web view load
                // it.
                if (!LauncherUtils.isServicedOnlyByBrowser(url, mPresenter.getActivityOwner().getActivity())) {
                    mPresenter.loadExternally(url, false);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resetting to 0 makes the bar visible again for each new page; the title comes
                // from a resource until the page's own title is known.
                setProgress(0);
                toolbar.setTitle(2131296333);
                toolbar.setSubtitle(formatUrl(url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setProgress(100);
                // The page's title replaces the resource title set in onPageStarted.
                toolbar.setTitle(view.getTitle());
                toolbar.setSubtitle(formatUrl(url));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        };
    }

    private WebChromeClient buildWebChromeClient() {
        return new BentoWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setProgress(newProgress);
            }
        };
    }

    private static String formatUrl(final String url) {
        return url == null ? "" : url.replaceFirst("https?://", "");
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when the web view is gone or cannot go back, so the caller handles the
        // back press.
        return webView != null && webView.onBackPressed();
    }
}
