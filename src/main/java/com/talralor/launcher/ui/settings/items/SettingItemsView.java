/*
 * Base view for settings screens that list SettingItem rows, with subclasses supplying the
 * presenter through getPresenter. The view injects itself through Mortar and binds its toolbar and
 * RecyclerView after inflation. It then wires back navigation and the presenter's adapter, and
 * registers with the presenter while attached. Setup that needs Mortar or the presenter is skipped
 * in the layout editor's edit mode.
 */
package com.talralor.launcher.ui.settings.items;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.DividerItemDecoration;
import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import mortar.Mortar;

public abstract class SettingItemsView extends ScrimInsetsLinearLayout {
    @InjectView(R.id.toolbar) protected Toolbar toolbar;
    @InjectView(R.id.recycler_view) protected RecyclerView recyclerView;

    public SettingItemsView(Context context) {
        this(context, null);
    }

    public SettingItemsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Edit mode has no Mortar scope to inject from.
        if (!isInEditMode()) {
            Mortar.inject(context, this);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SettingItemsView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            Mortar.inject(context, this);
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Registers this view with the presenter until onDetachedFromWindow drops it.
            getPresenter().takeView(this);
        }
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs before the edit-mode check, so the fields are bound in both modes.
        ButterKnife.inject(this);
        if (!isInEditMode()) {
            toolbar.setNavigationOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    getPresenter().onNavigationClicked();
                }
            });
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), null));
            recyclerView.setLayoutManager(new LinearLayoutManager(null));
            // The presenter must already be available here; the Mortar injection in the
            // constructor is what supplies it.
            recyclerView.setAdapter(getPresenter().getAdapter());
        }
    }

    @Override protected void onDetachedFromWindow() {
        getPresenter().dropView(this);
        // Clearing the adapter lets the RecyclerView let go of the adapter and its rows.
        recyclerView.setAdapter(null);
        super.onDetachedFromWindow();
    }

    protected abstract SettingItemsViewPresenter getPresenter();
}
