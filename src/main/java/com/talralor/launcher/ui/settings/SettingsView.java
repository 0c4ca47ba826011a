/*
 * A settings view that shows a toolbar and a list of general settings, and hands every list click
 * to the shared SettingsScreen.Presenter. Setup happens in two stages: the constructor fills
 * mPresenter from the Mortar scope of the context, and onFinishInflate binds the child views and
 * fills the list. The presenter holds the view only between onAttachedToWindow and
 * onDetachedFromWindow. Outside production builds, a button starts Utils.captureHprof through the
 * presenter and shows a loading view until completeCaptureHprof swaps the two back.
 */
package com.talralor.launcher.ui.settings;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;
import butterknife.Optional;

import com.talralor.launcher.R;
import com.talralor.launcher.util.Utils;
import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import javax.inject.Inject;

import mortar.Mortar;

public class SettingsView extends ScrimInsetsLinearLayout {

    @Inject
    SettingsScreen.Presenter mPresenter;

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.settings_list_view) ListView settingsListView;
    @InjectView(R.id.hprof) @Optional Button captureHprofButton;
    @InjectView(R.id.loadingHprof) @Optional View loadingHprof;

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mPresenter is set here, before inflation finishes or the view is attached, so the later
        // callbacks can rely on it.
        Mortar.inject(context, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super runs first, so the view is fully attached before the presenter takes it.
        mPresenter.takeView(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child-view fields stay null until this call, so the toolbar and list setup must come
        // after it.
        ButterKnife.inject(this);

        toolbar.setTitle(R.string.title_activity_settings);

        // Each entry of the string array becomes one row, and that row's index is the position
        // later passed to onSettingsItemSelected.
        final ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(getContext(), R.array.general_settings,
                R.layout.simple_list_item);
        settingsListView.setAdapter(arrayAdapter);

        if (!Utils.isProd()) {
            captureHprofButton.setVisibility(View.VISIBLE);
            captureHprofButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replacing the button with the loading view stops repeat clicks until the
                    // capture finishes.
                    captureHprofButton.setVisibility(View.GONE);
                    loadingHprof.setVisibility(View.VISIBLE);
                    mPresenter.onCaptureHprofClicked();
                }
            });
        } else {
            // Production builds hide both the button and the loading view, and
            // completeCaptureHprof changes nothing there.
            captureHprofButton.setVisibility(View.GONE);
            loadingHprof.setVisibility(View.GONE);
        }
    }

    protected void completeCaptureHprof() {
        // This uses the same build check as onFinishInflate, so production builds never show the
        // button again here.
        if (!Utils.isProd()) {
            captureHprofButton.setVisibility(View.VISIBLE);
            loadingHprof.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter drops the view before super detaches it.
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }

    /**
     * Reached through the item-click listener that ButterKnife installs on the list.
     */
    @OnItemClick(R.id.settings_list_view) void onItemClick(int position) {
        mPresenter.onSettingsItemSelected(position);
    }
}
