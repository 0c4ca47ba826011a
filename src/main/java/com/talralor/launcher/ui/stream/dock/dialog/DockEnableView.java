/*
 * Inflated view whose Next button forwards to the injected dock-enable presenter. The view binds
 * to that presenter only while attached: takeView on attach and dropView on detach, so the
 * presenter never holds a view that left the window.
 */
package com.talralor.launcher.ui.stream.dock.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.talralor.launcher.R;

import javax.inject.Inject;

import mortar.Mortar;

/**
 * Overlay that asks the user to grant usage access so the dock can show recent apps.
 */
public class DockEnableView extends FrameLayout {

    @Inject DockEnableScreen.Presenter presenter;

    public DockEnableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injected in the constructor, so the presenter is set before onFinishInflate wires the
        // button that calls it.
        Mortar.inject(context, this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.dock_enable_next).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onNextClicked();
            }
        });
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.takeView(this);
    }

    @Override protected void onDetachedFromWindow() {
        presenter.dropView(this);
        super.onDetachedFromWindow();
    }
}
