/*
 * Defines the settings screen for choosing hidden apps, with its layout and transitions given by
 * annotations and a Dagger module that makes HideAppView injectable. While its Mortar scope is
 * active, the presenter loads each app list from the injected observable into HideAppAdapter on
 * the main thread and turns row taps into toggles in HiddenAppsService. Leaving the scope
 * unsubscribes, clears the click listener and calls save, so the toggles reach the service's
 * subject only at that point.
 */
package com.talralor.launcher.ui.settings.hide;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppListManagerCompat;
import com.talralor.launcher.widget.OnItemClickListener;

import flow.Flow;
import flow.Layout;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Layout(2130968734) @ScreenTransition({ 2131034135, 2131034127,
        2131034122, 2131034140 }) public class HideAppScreen extends TransitionScreen {

    // Each call returns a new, empty module instance.
    @Override public Object getDaggerModule() {
        return new Module();
    }

    @Singleton static class Presenter extends LeakCheckPresenter<HideAppView> {

        private final Flow flow;
        private final HideAppAdapter hideAppAdapter;
        private final Observable<List<LauncherApp>> launcherAppObservable;
        private final HiddenAppsService hiddenAppsService;
        private final AppListManagerCompat appListManagerCompat;
        private Subscription subscription;

        @Inject public Presenter(Flow flow, HideAppAdapter hideAppAdapter, Observable<List<LauncherApp>> launcherAppObservable, HiddenAppsService hiddenAppsService, AppListManagerCompat appListManagerCompat) {
            this.flow = flow;
            this.launcherAppObservable = launcherAppObservable;
            this.hideAppAdapter = hideAppAdapter;
            this.hiddenAppsService = hiddenAppsService;
            this.appListManagerCompat = appListManagerCompat;
        }

        @Override protected void onEnterScope(MortarScope scope) {
            super.onEnterScope(scope);
            // Results are moved to the main thread because setAppList notifies the RecyclerView,
            // which has to happen on the UI thread.
            subscription = launcherAppObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Action1<List<LauncherApp>>() {
                        @Override public void call(List<LauncherApp> launcherApps) {
                            hideAppAdapter.setAppList(launcherApps);
                        }
                    });
            hideAppAdapter.setLauncherAppOnItemClickListener(new OnItemClickListener<LauncherApp>() {
                @Override public void onItemClick(LauncherApp item, View v) {
                    // Toggle: a hidden app becomes enabled, a visible one becomes hidden
                    hiddenAppsService.setAppEnabled(item, hiddenAppsService.isIntentHidden(item));
                    // Notifying after the toggle makes the row rebind its switch from the updated
                    // hidden set.
                    hideAppAdapter.notifyAppChanged(item);
                }
            });
        }

        @Override protected void onExitScope() {
            super.onExitScope();
            // Guards the case where onEnterScope never assigned a subscription.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            // The adapter is a singleton, so clearing the listener stops it from holding this
            // presenter after the scope ends.
            hideAppAdapter.setLauncherAppOnItemClickListener(null);
            // Publishes the final hidden set once per exit, after updates from the app list have
            // stopped.
            hiddenAppsService.save();
        }

        public void goBack() {
            flow.goBack();
        }

        /**
         * Returns the singleton adapter for the view to attach to its RecyclerView.
         */
        public RecyclerView.Adapter getAdapter() {
            return hideAppAdapter;
        }
    }

    // The module is empty: its annotation only declares HideAppView as an injection target for
    // this screen.
    @dagger.Module(injects = HideAppView.class)
    static class Module {
    }
}
