/*
 * Turns the launcher app list into rows for the notification settings screen: a leading message
 * row, then one row per app. Each app row shows the icon, the name and a switch that is on when
 * the app's package is not blocked. Reads and changes of blocked state go through the parent
 * presenter, which keeps the blocked-package set. Rows for blocked packages are dimmed to alpha
 * 0.4.
 */
package com.talralor.launcher.ui.settings.notifications;

import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talralor.launcher.R;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.util.Views;
import com.talralor.launcher.widget.BindableAdapter;

import java.util.List;

import timber.log.Timber;

class NotificationSettingsItemAdapter extends BindableAdapter<LauncherApp> {
    private final List<LauncherApp> launcherApps;
    private final NotificationSettingsScreen.Presenter parentPresenter;

    NotificationSettingsItemAdapter(List<LauncherApp> launcherApps,
            NotificationSettingsScreen.Presenter parentPresenter)
    {
        this.launcherApps = launcherApps;
        this.parentPresenter = parentPresenter;
    }

    @Override
    public int getCount() {
        // Adds one row for the message at position 0. Three apps give a count of 4, and an empty
        // list still gives 1.
        return launcherApps.size() + 1;
    }

    @Override
    public LauncherApp getItem(int position) {
        // Positions past the message row shift down by one: position 2 maps to
        // launcherApps.get(1), and position 0 yields null.
        return position == 0 ? null : launcherApps.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(2130968657, container, false);
    }

    @Override
    public void bindView(final LauncherApp item, int position, final View view) {
        final ImageView iconView = ButterKnife.findById(view, R.id.item_icon);
        final TextView appName = ButterKnife.findById(view, R.id.item_name);
        final SwitchCompat switchCompat = ButterKnife.findById(view, R.id.item_switch);
        final TextView message = ButterKnife.findById(view, R.id.item_settings_kitkat_message);

        // The message row hides the app widgets and shows only the message. Visibility and alpha
        // are set in both branches because a reused view may have last shown the other kind of
        // row.
        if (item == null && position == 0) {
            iconView.setVisibility(View.GONE);
            switchCompat.setVisibility(View.GONE);
            appName.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
            view.setAlpha(1);
        } else {
            message.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            appName.setVisibility(View.VISIBLE);
            switchCompat.setVisibility(View.VISIBLE);

            // Clearing the listener first means the checked state set below cannot reach a
            // listener left from an earlier binding of this view. Such a listener would block or
            // unblock that earlier row's package.
            switchCompat.setOnCheckedChangeListener(null);
            if (parentPresenter.isNotificationBlocked(item.getIntent().getComponent().getPackageName())) {
                Views.setCheckedNoAnimate(switchCompat, false);
                view.setAlpha(0.4f);
            } else {
                Views.setCheckedNoAnimate(switchCompat, true);
                view.setAlpha(1);
            }

            final String packageName = item.getIntent().getComponent().getPackageName();
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener acts only when the switch and the stored state disagree. On
                    // means notifications are allowed, so checking a blocked package unblocks it
                    // and unchecking an allowed one blocks it. Any other change does nothing.
                    boolean isBlocked = parentPresenter.isNotificationBlocked(packageName);
                    if (isChecked && isBlocked) {
                        Timber.i("Unblocking notification for package=%s", packageName);
                        parentPresenter.unblockNotificationFromPackage(packageName);
                        view.setAlpha(1);
                    } else if (!isChecked && !isBlocked) {
                        Timber.i("Blocking notification for package=%s", packageName);
                        parentPresenter.blockNotificationFromPackage(packageName);
                        view.setAlpha(0.4f);
                    }
                }
            });
            iconView.setImageDrawable(item.getIcon());
            appName.setText(item.getTitle());
        }
    }
}
