/*
 * Renders one app-store search result row with a title, install count, five-star rating and icon.
 * The static inflate builds the row from a layout, and onFinishInflate binds the fields.
 * populateView then fills them from a BentoSearchResult whose payload is cast to AppSearchResult.
 * When the install count or the rating is missing, that view is hidden instead of being left
 * alone. A reused row therefore never shows values from a previous item.
 */
package com.talralor.launcher.ui.search;

import android.content.Context;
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
import com.talralor.schemas.apps.AppSearchResult;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoUtils;

public class SearchPlaystoreResultItemView extends LinearLayout implements ISearchResultItemView {
    @InjectView(R.id.item_title) TextView titleView;
    @InjectView(R.id.stream_cover_drawable) ImageView iconView;
    @InjectView(R.id.item_downloads_count) TextView downloadsCountView;
    @InjectView(R.id.item_ratings_1) ImageView ratings1View;
    @InjectView(R.id.item_ratings_2) ImageView ratings2View;
    @InjectView(R.id.item_ratings_3) ImageView ratings3View;
    @InjectView(R.id.item_ratings_4) ImageView ratings4View;
    @InjectView(R.id.item_ratings_5) ImageView ratings5View;

    public SearchPlaystoreResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static View inflate(LayoutInflater inflator, ViewGroup parent) {
        // The parent supplies layout parameters only; attachToRoot is false, so the caller is
        // responsible for adding the returned row.
        return inflator.inflate(2130968702, parent, false);
    }

    @Override public void populateView(BentoSearchResult item, int cardPos, int itemPos,
        SearchScreen.Presenter mPresenter) {
        // A payload of any other type makes this cast throw ClassCastException.
        final AppSearchResult appSearchResult = (AppSearchResult) item.payload;
        titleView.setText(item.title);

        // The null check must come first, because makeInstallCountText unboxes its argument.
        if (appSearchResult.getNumInstalls() != null) {
            downloadsCountView.setText(makeInstallCountText(appSearchResult.getNumInstalls()));
            downloadsCountView.setVisibility(View.VISIBLE);
        } else {
            downloadsCountView.setVisibility(View.GONE);
        }
        // All five stars are set and shown together, or hidden together, so a partial rating row
        // never appears.
        if (appSearchResult.getRating() != null) {
            setRatingsResource(appSearchResult, 1, ratings1View);
            setRatingsResource(appSearchResult, 2, ratings2View);
            setRatingsResource(appSearchResult, 3, ratings3View);
            setRatingsResource(appSearchResult, 4, ratings4View);
            setRatingsResource(appSearchResult, 5, ratings5View);

            ratings1View.setVisibility(View.VISIBLE);
            ratings2View.setVisibility(View.VISIBLE);
            ratings3View.setVisibility(View.VISIBLE);
            ratings4View.setVisibility(View.VISIBLE);
            ratings5View.setVisibility(View.VISIBLE);
        } else {
            ratings1View.setVisibility(View.GONE);
            ratings2View.setVisibility(View.GONE);
            ratings3View.setVisibility(View.GONE);
            ratings4View.setVisibility(View.GONE);
            ratings5View.setVisibility(View.GONE);
        }

        // getIcon() must be non-null here. The same drawable serves as placeholder and as error
        // image. The icon is resized to one dimension on both sides before the centre crop.
        PicassoUtils.load(appSearchResult.getIcon().getUrl())
            .centerCrop()
            .resizeDimen(2131492978, 2131492978)
            .placeholder(2130837800)
            .error(2130837800)
            .into(iconView);
    }

    /**
     * Formats the install count. Examples: 999 gives "999", 1500 gives "1K+", 2500000 gives
     * "2M+". A value of one billion or more gives null. The argument is unboxed, so the caller must
     * rule out null first.
     */
    private String makeInstallCountText(Long installCount) {
        // Each branch bound keeps the quotient below 1000, so the int casts cannot overflow.
        String result;
        if (installCount < 1000)
            result = String.valueOf(installCount);
        else if (installCount < 1000000)
            result = String.valueOf((int) (installCount / 1000)) + "K+";
        else if (installCount < 1000000000)
            result = String.valueOf((int) (installCount / 1000000)) + "M+";
        else
            result = null;
        return result;
    }

    /**
     * Example: a rating of 70 leaves stars 1 to 3 (thresholds 20, 40 and 60) full and dims stars 4
     * and 5 (80 and 100). The rating is truncated by longValue first, so 79.9 behaves like 79.
     */
    private void setRatingsResource(AppSearchResult item, int starIndex, ImageView view) {
        // Each star stands for 20 rating points; stars above the rating get the dimmed resource
        int resId = item.getRating().longValue() < (starIndex * 20) ? 2130837723 : 2130837722;
        Picasso.with(null).load(resId).into(view);
        // A dimmed star is marked twice, by its resource and by half alpha. A full star resets
        // alpha to 1, which matters when a reused row goes from dimmed to full.
        if (resId == 2130837722) {
            view.setAlpha((float) 1);
        } else {
            view.setAlpha((float) 0.5);
        }
    }

    /**
     * The injected fields stay null until this runs, so populateView must not be called before
     * inflation finishes.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }
}
