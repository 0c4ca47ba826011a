/*
 * Lists the installed apps in a RecyclerView whose adapter comes from a HideAppScreen presenter.
 * The toolbar's navigation button asks the presenter to go back. The view registers with the
 * presenter while attached and hands the adapter back when it detaches.
 */
package com.talralor.launcher.ui.settings.hide;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talralor.launcher.R;

import javax.inject.Inject;

import mortar.Mortar;

/**
 * The installed apps, each with a switch that hides it from the launcher.
 */
public class HideAppView extends LinearLayout {
    @Inject HideAppScreen.Presenter presenter;
    private Toolbar toolbar;
    private RecyclerView recyclerView;

    public HideAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection in the constructor sets the presenter before onFinishInflate asks it for the
        // adapter.
        Mortar.inject(context, this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                presenter.goBack();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter belongs to the presenter, not the view, so it can outlive this view.
        recyclerView.setAdapter(presenter.getAdapter());
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.takeView(this);
    }

    @Override protected void onDetachedFromWindow() {
        presenter.dropView(this);
        // Clearing the adapter makes the RecyclerView unregister from it, so the presenter's
        // adapter keeps no link to this detached view.
        recyclerView.setAdapter(null);
        super.onDetachedFromWindow();
    }
}
