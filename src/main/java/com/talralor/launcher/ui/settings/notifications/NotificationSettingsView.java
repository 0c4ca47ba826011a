/*
 * Notification settings view that shows a list of items and a badge switch, leaving every decision
 * to the presenter it receives through Mortar injection. The constructor injects the presenter.
 * Inflation completion binds the child views and wires the toolbar and switch. Window attach and
 * detach hand the view to and from the presenter. The list's adapter is taken from the presenter
 * on attach and can be replaced later through setItemAdapter.
 */
package com.talralor.launcher.ui.settings.notifications;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import javax.inject.Inject;

import mortar.Mortar;

public class NotificationSettingsView extends ScrimInsetsLinearLayout {

            @Inject NotificationSettingsScreen.Presenter mPresenter;

            @InjectView(R.id.toolbar) protected Toolbar toolbar;
            @InjectView(R.id.notification_settings_list) ListView notificationSettingsList;
            @InjectView(R.id.badge_switch) protected CompoundButton badgeSwitch;

            public NotificationSettingsView(Context context, AttributeSet attrs) {
                super(context, attrs);

                // Injection has to happen here, before onFinishInflate runs, because that callback
                // already calls the presenter to read the badge setting and to wire listeners.
                Mortar.inject(context, this);
            }

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();

                mPresenter.takeView(this);
                // The adapter is reinstalled on every attach, so a reattached view shows the
                // presenter's current adapter.
                notificationSettingsList.setAdapter(mPresenter.getItemAdapter());
            }

            @Override
            protected void onFinishInflate() {
                super.onFinishInflate();

                ButterKnife.inject(this);

                toolbar.setTitle(R.string.notification_shade_label);
                toolbar.setNavigationOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v){
                        mPresenter.onBackButtonClick();
                    }
                });

                // The switch is set from the stored value before its listener is attached, so this
                // initial setChecked does not call setBadgesEnabled.
                badgeSwitch.setChecked(mPresenter.areBadgesEnabled());
                badgeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                        mPresenter.setBadgesEnabled(isChecked);
                    }
                });
            }

            @Override
            protected void onDetachedFromWindow() {
                // The view is dropped before the superclass detaches, the reverse of the order
                // used on attach.
                mPresenter.dropView(this);
                super.onDetachedFromWindow();
            }

        void setItemAdapter(NotificationSettingsItemAdapter itemAdapter){
            notificationSettingsList.setAdapter(itemAdapter);
        }
        }
