/*
 * Shows an HTML card: a header with a title, a two-list Selector and a WebView that loads either
 * inline HTML or a URL from HtmlTemplateData. loadCardData configures the WebView and marks the
 * view loaded; onDetachedFromWindow blanks the page and clears that mark, which is what makes the
 * presenter's refreshView load again. Selector clicks go to the presenter's left and right
 * category handlers, and pages can call into the presenter through the bentoApp JavaScript object.
 */
package com.talralor.launcher.cards.html;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.util.UnitUtils;
import com.talralor.launcher.widget.BentoWebChromeClient;
import com.talralor.launcher.widget.BentoWebViewClient;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.launcher.widget.Selector;
import com.talralor.schemas.cards.CardHeading;
import com.talralor.schemas.cards.Color;
import com.talralor.schemas.cards.HtmlTemplateData;

public class HtmlCardView extends CardWithContextualMenuView<HtmlCardPresenter> {
    @InjectView(R.id.header) LinearLayout header;
    @InjectView(R.id.title) TextView titlePrimaryTextView;
    @InjectView(R.id.selector) Selector selector;
    @InjectView(R.id.webview) WebView webView;

    /**
     * Read through the synchronized isLoaded; true from the end of loadCardData until the view is
     * detached.
     */
    private boolean isLoaded;

    public HtmlCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isLoaded = false;
        // Replaces the card's page with an empty one while the view is detached.
        webView.loadUrl("about:blank");
    }

    public static View inflate(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_html, parent, false);
    }

    @Override
    public void resetView() {
        // Passes false, where toggleSelector passes true, and unlike toggleSelector does not call
        // the presenter's onCollapsed.
        selector.close(false);
    }

    public void populateLists(String[] left, String[] right, int leftCategoryPosition, int rightCategoryPosition) {
        // New adapters are built on every call, so each repopulation replaces the previous lists
        // and click listeners.
        ArrayAdapter<String> leftListAdapter = new ArrayAdapter<String>(getContext(), R.layout.selector_list_item, left);
        ArrayAdapter<String> rightListAdapater = new ArrayAdapter<String>(getContext(), R.layout.selector_list_item, right);
        selector.setListAdapters(leftListAdapter, rightListAdapater);
        setSelectedCatgories(leftCategoryPosition, rightCategoryPosition);
        selector.setOnItemClickListeners(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                getPresenter().onLeftCategoryChange(position);
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                getPresenter().onRightCategoryChange(position);
            }
        });
    }

    public void setSelectedCatgories(int leftCategoryPosition, int rightCategoryPosition) {
        selector.setSelecteds(leftCategoryPosition, rightCategoryPosition);
    }

    public void toggleSelector() {
        // A tap during an open or close transition is ignored; otherwise it opens a closed
        // selector, or closes an open one and tells the presenter onCollapsed.
        if (selector.isTransitioning()) {
            // ignore
        } else if (!selector.isOpen()) {
            selector.open(getPresenter());
        } else {
            selector.close(true);
            getPresenter().onCollapsed();
        }
    }

    public synchronized boolean isLoaded() {
        return isLoaded;
    }

    public void refreshView() {
        // Setting the same LayoutParams again makes the WebView request a new layout without
        // changing its size.
        webView.setLayoutParams(webView.getLayoutParams());
    }

    private synchronized void setupWebView(HtmlTemplateData data) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webView.setWebViewClient(new BentoWebViewClient());
        webView.setWebChromeClient(new BentoWebChromeClient());
        // Page scripts reach the presenter's JsInterface as window.bentoApp.
        webView.addJavascriptInterface(getPresenter().getJsInterface(), "bentoApp");
        webView.setFocusable(false);

        ViewGroup.LayoutParams lp = webView.getLayoutParams();

        // heightDp fixes the height, converted to pixels via UnitUtils; without it the WebView
        // fills its parent.
        if (data.getHeightDp() != null) {
            lp.height = UnitUtils.convertDpToPx(data.getHeightDp().intValue());
            webView.setLayoutParams(lp);
        } else {
            //expand to max
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            webView.setLayoutParams(lp);
        }

        // Swipe-controlled cards keep touches inside the WebView so the parent cannot take over
        // the gesture.
        if (data.getSwipeControlled()) {
            webView.setOnTouchListener(new TouchListener());
        } else {
            webView.setOnTouchListener(null);
        }

        CardHeading heading = data.getHeading();
        // The header shows for swipe-controlled cards or cards with a heading; its color is
        // changed only when the heading has a background color, otherwise it keeps its earlier
        // color.
        Boolean showHeader = data.getSwipeControlled() || heading != null;
        if (showHeader) {
            Color color = heading != null ? heading.getBackgroundColor() : null;
            if (color != null) {
                header.setBackgroundColor(android.graphics.Color.argb(color.getAlpha().intValue(), color.getR().intValue(),
                        color.getG().intValue(), color.getB().intValue()));
            }
            header.setVisibility(VISIBLE);
        } else {
            webView.setOnTouchListener(null);
            header.setVisibility(GONE);
        }

        // Without a heading the title is set to empty text.
        String primary = heading != null ? heading.getHeading() : "";
        titlePrimaryTextView.setText(primary);
    }

    synchronized void loadCardData(HtmlTemplateData data) {
        setupWebView(data);
        if (data.getHtml() != null) {
            // Inline HTML loads against baseUrl so relative links in it resolve; only when html is
            // null is url loaded instead.
            webView.loadDataWithBaseURL(data.getBaseUrl(), data.getHtml(), "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(data.getUrl());
        }
        isLoaded = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    /**
     * Holds the parent's touch interception off from ACTION_DOWN until ACTION_UP, and returns
     * false so the WebView still handles every event itself.
     */
    private static final class TouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Disallow the parent to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                    // Allow the parent to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }

            return false;
        }
    }
}
