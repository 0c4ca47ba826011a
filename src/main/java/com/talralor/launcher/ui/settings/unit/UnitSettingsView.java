/*
 * Shows the unit settings list as a SettingItemsView. The presenter field is set by injection and
 * handed back through getPresenter, and the toolbar title is set once inflation finishes.
 */
package com.talralor.launcher.ui.settings.unit;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.talralor.launcher.ui.settings.items.SettingItemsView;
import com.talralor.launcher.ui.settings.items.SettingItemsViewPresenter;

import javax.inject.Inject;

public class UnitSettingsView extends SettingItemsView {

    @Inject UnitSettingsScreen.Presenter presenter;

    @SuppressWarnings("UnusedDeclaration")
    public UnitSettingsView(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, passing
        // null attributes and a zero default style.
        this(context, null /* attrs */);
    }

    @SuppressWarnings("UnusedDeclaration")
    public UnitSettingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
    public UnitSettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UnitSettingsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected SettingItemsViewPresenter getPresenter() {
        // This is null until member injection has run, because the field is set only by
        // UnitSettingsView$$InjectAdapter.
        return presenter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        toolbar.setTitle(2131296588);
    }
}
