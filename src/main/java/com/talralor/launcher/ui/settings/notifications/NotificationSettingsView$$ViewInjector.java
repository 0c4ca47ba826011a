/*
 * ButterKnife injector that binds NotificationSettingsView's list, toolbar and badge switch to the
 * views with matching ids under the given source, and clears those fields again in reset.
 */
package com.talralor.launcher.ui.settings.notifications;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talralor.launcher.R;

public class NotificationSettingsView$$ViewInjector<T extends NotificationSettingsView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids makes inject fail; the quoted
    // text names the affected field in that failure.
    view = finder.findRequiredView(source, R.id.notification_settings_list, "field 'notificationSettingsList'");
    target.notificationSettingsList = finder.castView(view, R.id.notification_settings_list, "field 'notificationSettingsList'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.badge_switch, "field 'badgeSwitch'");
    target.badgeSwitch = finder.castView(view, R.id.badge_switch, "field 'badgeSwitch'");
  }

  @Override public void reset(T target) {
    target.notificationSettingsList = null;
    target.toolbar = null;
    target.badgeSwitch = null;
  }
}
