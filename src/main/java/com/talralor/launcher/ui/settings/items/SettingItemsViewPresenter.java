/*
 * Shared presenter base for SettingItemsView screens: it sends back navigation to Flow and leaves
 * each subclass to supply its adapter of setting rows.
 */
package com.talralor.launcher.ui.settings.items;

import flow.Flow;

import mortar.LeakCheckPresenter;

public abstract class SettingItemsViewPresenter<V extends SettingItemsView> extends LeakCheckPresenter<V> {
    private final Flow flow;

    protected SettingItemsViewPresenter(Flow flow) {
        this.flow = flow;
    }

    public void onNavigationClicked() {
        flow.goBack();
    }

    public abstract SettingItemsAdapter getAdapter();
}
