/*
 * Renders one app result as a title and an icon. populateView sets the title from the result and
 * the icon from the payload when that payload is a LauncherApp, and ButterKnife binds both fields
 * in onFinishInflate.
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
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.search.BentoSearchResult;

public class SearchLocalAppResultItemView extends LinearLayout implements ISearchResultItemView {
    @InjectView(R.id.title)
    TextView titleView;
    @InjectView(R.id.icon)
    ImageView iconView;

    public SearchLocalAppResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static View inflate(LayoutInflater inflator, ViewGroup parent) {
        return inflator.inflate(2130968701, parent, false);
    }

    @Override
    public void populateView(BentoSearchResult item, int cardPos, int itemPos, SearchScreen.Presenter mPresenter) {
        titleView.setText(item.title);
        // Only a LauncherApp payload sets the icon; with any other payload the icon view is left
        // as it was.
        if (item.payload instanceof LauncherApp) {
            iconView.setImageDrawable(((LauncherApp)item.payload).getIcon());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before populateView, which reads both fields.
        ButterKnife.inject(this);
    }


}
