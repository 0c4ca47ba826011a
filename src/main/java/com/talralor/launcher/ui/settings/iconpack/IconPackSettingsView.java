/*
 * Shows the icon pack choices as a single-choice list under a toolbar and forwards user actions to
 * the injected presenter. Mortar injects the presenter during construction, and ButterKnife binds
 * the child views after inflation. On attach, the view registers with the presenter and loads the
 * adapter and current selection. The presenter calls back into it to show and clear the progress
 * dialog.
 */
package com.talralor.launcher.ui.settings.iconpack;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import javax.inject.Inject;

import mortar.Mortar;

public class IconPackSettingsView extends ScrimInsetsLinearLayout {
    @Inject IconPackSettingsScreen.Presenter presenter;
    @InjectView(R.id.toolbar) protected Toolbar toolbar;
    @InjectView(R.id.list_view) protected ListView listView;
    ProgressDialog progress;

    public IconPackSettingsView(Context context) {
        this(context, null);
    }

    public IconPackSettingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconPackSettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Injection runs here so presenter is set before onFinishInflate installs listeners that
        // call it.
        Mortar.inject(context, this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IconPackSettingsView(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Mortar.inject(context, this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // toolbar and listView stay null until this call binds them.
        ButterKnife.inject(this);
        toolbar.setTitle(2131296445);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onNavigationClicked();
            }
        });
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The raw row position is passed on, and the presenter reads 0 as no pack.
                presenter.onSelected(position);
            }
        });
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.takeView(this);
        if (presenter != null) {
            listView.setAdapter(presenter.getAdapter(getContext()));
            // Checks the row of the stored pack, or row 0 when none is stored or it is no longer
            // installed.
            listView.setItemChecked(presenter.getSelected(), true);
        }
    }

    protected void showProgressDialog() {
        // The dialog is indeterminate, and the reference is kept so clearProgressDialog can
        // dismiss it.
        progress = ProgressDialog.show(getContext(),
                "Preparing icon pack", "Please wait", true);
    }

    protected void clearProgressDialog() {
        // Does nothing if no dialog has been shown yet.
        if (progress != null) {
            progress.dismiss();
        }
    }
}
