/*
 * Shows one search suggestion row, choosing between a one-line title and a two-line title with
 * description from the result type, and picking an icon for that type. The child views are
 * injected in onFinishInflate, so populateView may only be called after inflation has finished; it
 * sets text and visibility first, then the icon. PLACES and BROWSE_HISTORY results get the
 * two-line form with their description, and every other type gets a single line. Icons come either
 * from local drawables or from the presenter passed in.
 */
package com.talralor.launcher.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.search.BentoSearchResult;

import timber.log.Timber;

public class SearchSuggestionItemView extends LinearLayout implements ISearchResultItemView {

    @InjectView(R.id.search_suggestion_title_text)
    TextView oneLineTitleView;

    @InjectView(R.id.search_suggestion_two_line_section)
    LinearLayout twoLineSetupView;

    @InjectView(R.id.search_suggestion_two_line_title_text)
    TextView twoLineTitleView;

    @InjectView(R.id.search_suggestion_description_text)
    TextView descView;

    @InjectView(R.id.search_suggestion_icon)
    ImageView iconView;

    public SearchSuggestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates with attachToRoot false, so the returned row is not yet added to parent; parent is
     * used only to build its layout parameters.
     */
    public static View inflate(LayoutInflater inflator, ViewGroup parent) {
        return inflator.inflate(R.layout.search_suggestion_item, parent, false);
    }

    @Override
    public void populateView(BentoSearchResult item, int cardPos, int itemPos, SearchScreen.Presenter delegate) {
        setTitleAndDescription(item);
        setIcon(item, delegate);
    }

    private void setTitleAndDescription(BentoSearchResult item) {
        String title = getResultTitle(item);

        // Both branches set the visibility of both sections, so a row reused for a different item
        // never keeps the layout of the item it showed before.
        if (isSingleLineType(item)) {
            oneLineTitleView.setVisibility(View.VISIBLE);
            twoLineSetupView.setVisibility(View.GONE);
            oneLineTitleView.setText(title);
        } else {
            oneLineTitleView.setVisibility(View.GONE);
            twoLineSetupView.setVisibility(View.VISIBLE);

            String description = getResultDescription(item);
            twoLineTitleView.setText(title);
            // A null or empty description hides descView instead of leaving older text visible;
            // for example a BROWSE_HISTORY item with description "" shows only its title.
            if (!TextUtils.isEmpty(description)) {
                descView.setText(description);
                descView.setVisibility(View.VISIBLE);
            } else {
                descView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only PLACES and BROWSE_HISTORY are two-line, so any other type falls to the one-line layout,
     * including one not listed in the switches below.
     */
    private boolean isSingleLineType(BentoSearchResult item) {
        return item.type != BentoSearchResult.SearchResultType.PLACES
                && item.type != BentoSearchResult.SearchResultType.BROWSE_HISTORY;
    }

    private void setIcon(BentoSearchResult item, SearchScreen.Presenter delegate) {
        // Lets the ImageView resize its bounds to keep the drawable's aspect ratio.
        iconView.setAdjustViewBounds(true);
        switch (item.type) {
            case PAST_BENTO_QUERY:
                iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.previous_search_icon));
                break;
            case GLOBAL_WEBSEARCH_SUGGESTION:
                iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.global_search_icon));
                break;
            case SEARCH_HISTORY:
            // Search history and query suggestions share the presenter's default web search icon.
            case QUERY_TO_SEARCH_SUGGESTION:
                iconView.setImageDrawable(delegate.fetchDefaultWebSearchIcon());
                break;
            case PLACES:
                iconView.setImageDrawable(delegate.fetchDefaultMapsIcon());
                break;
            case BROWSE_HISTORY:
                iconView.setImageDrawable(delegate.fetchDefaultBrowserIcon());
                break;
            // An unknown type is logged and still gets a placeholder drawable, so the row never
            // keeps the icon of an earlier item.
            default:
                Timber.e("Unknown title type: " + item.type);
                iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.app_drawable_placeholder));
                break;
        }
    }

    public String getResultTitle(BentoSearchResult item) {
        // Starts empty, so an unknown type yields "" rather than null and setText still receives a
        // string.
        String title = "";

        switch (item.type) {
            case PAST_BENTO_QUERY:
            case GLOBAL_WEBSEARCH_SUGGESTION:
            case SEARCH_HISTORY:
            case QUERY_TO_SEARCH_SUGGESTION:
            case PLACES:
            case BROWSE_HISTORY:
                title = item.title;
                break;
            default:
                Timber.e("Unknown search suggestion type: " + item.type);
                break;
        }
        return title;
    }

    public static String getResultDescription(BentoSearchResult item) {
        // Only PLACES and BROWSE_HISTORY return item.description, which matches the two types
        // isSingleLineType sends to the two-line layout; query-style and unknown types return
        // null.
        String desc = null;
        switch (item.type) {
            case PAST_BENTO_QUERY:
            case GLOBAL_WEBSEARCH_SUGGESTION:
            case SEARCH_HISTORY:
            case QUERY_TO_SEARCH_SUGGESTION:
                break;
            case PLACES:
            case BROWSE_HISTORY:
                desc = item.description;
                break;
            default:
                Timber.e("Unknown search result type: " + item.type);
                break;
        }
        return desc;
    }

    /**
     * Injection has to wait until inflation finishes, because the child views only exist then;
     * before this call every injected field is null.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }
}
