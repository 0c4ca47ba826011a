/*
 * A SettingItemsView subclass. Its presenter is the field-injected MiscSettingsScreen.Presenter,
 * and it sets its own toolbar title once inflated.
 */
package com.talralor.launcher.ui.settings.misc;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.talralor.launcher.ui.settings.items.SettingItemsView;
import com.talralor.launcher.ui.settings.items.SettingItemsViewPresenter;

import javax.inject.Inject;

public class MiscSettingsView extends SettingItemsView {

    @Inject
    MiscSettingsScreen.Presenter presenter;

    public MiscSettingsView(Context context) {
        this(context, null);
    }

    public MiscSettingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiscSettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument View constructor exists only from API 21, which is why this annotation is
     * needed.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MiscSettingsView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected SettingItemsViewPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onFinishInflate() {
        // The superclass's inflate handling runs first. The title is then set on the toolbar field
        // inherited from SettingItemsView.
        super.onFinishInflate();
        toolbar.setTitle(2131296460);
    }

}
