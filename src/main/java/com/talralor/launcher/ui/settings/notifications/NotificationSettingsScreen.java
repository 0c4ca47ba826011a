/*
 * Defines the notification settings screen and its presenter. On entering its Mortar scope, the
 * presenter subscribes to the launcher app list. Each list that arrives while a view is attached
 * is extended with entries for blocked packages missing from it, then handed to the view in a new
 * NotificationSettingsItemAdapter. The adapter's switches call back into the presenter, which
 * forwards block and unblock requests to BentoNotificationsService and then reloads its copy of
 * the blocked-package set. The presenter also reads and writes the NotifCounts preference.
 */
package com.talralor.launcher.ui.settings.notifications;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talralor.launcher.cards.core.CardNameService;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.BentoAppIconsCache;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule.NotifCounts;
import com.talralor.launcher.notifications.BentoNotificationsService;
import com.talralor.launcher.util.IntentUtils;

import flow.Flow;
import flow.Layout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.MortarScope;
import mortar.ViewPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

@Layout(2130968675)
@ScreenTransition({
        2131034135,
        2131034127,
        2131034122,
        2131034140
})
public class NotificationSettingsScreen extends TransitionScreen {

    @Override
    public Object getDaggerModule() {
        // Each call returns a new stateless module whose only role is to let the graph inject
        // NotificationSettingsView.
        return new Module();
    }

    @dagger.Module(injects = NotificationSettingsView.class)
    static class Module { }

    @Singleton
    static class Presenter extends ViewPresenter<NotificationSettingsView> {
        private final Observable<List<LauncherApp>> launcherApps;
        private final Flow flow;
        private final BentoNotificationsService notificationsService;
        private final BentoAppIconsCache appIconsCache;
        private final BooleanPreference notifCounts;
        /**
         * A copy of the blocked packages. It is loaded in the constructor and reloaded after each
         * block or unblock, and isNotificationBlocked answers from it.
         */
        private Set<String> blockedNotificationPackages;

        /**
         * Set in onEnterScope and released in onExitScope, so onExitScope relies on onEnterScope
         * having run first.
         */
        private Subscription subscription;
        /**
         * Replaced by a new adapter for every app list handled. It is null until the first list
         * arrives.
         */
        private NotificationSettingsItemAdapter itemAdapter;

        @Inject
        Presenter(
                Observable<List<LauncherApp>> launcherApps,
                Flow flow,
                BentoNotificationsService notificationsService,
                BentoAppIconsCache appIconsCache,
                @NotifCounts BooleanPreference notifCounts)
        {
            this.flow = flow;
            this.launcherApps = launcherApps;
            this.notificationsService = notificationsService;
            this.notifCounts = notifCounts;
            blockedNotificationPackages = this.notificationsService.getBlockedNotificationPackages();
            this.appIconsCache = appIconsCache;
        }

        @Override
        protected void onEnterScope(MortarScope scope) {
            super.onEnterScope(scope);
            // Lists are delivered on the main thread because the callback works with the view and
            // its context.
            subscription = launcherApps.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<LauncherApp>>() {
                        @Override
                        public void call(List<LauncherApp> launcherApps) {
                            // Blocked system packages are looked up through the view's context,
                            // so a list that arrives while no view is attached is skipped.
                            if (getView() == null) return;
                            List<LauncherApp> blockedSystemApps = buildLauncherAppsForSystemPackages(launcherApps);
                            // The extra entries go in at index 0 of the received list itself,
                            // ahead of the regular apps. With two regular apps and one extra
                            // entry, the extra entry sits at adapter position 1, right after the
                            // message row.
                            launcherApps.addAll(0, blockedSystemApps);
                            itemAdapter = new NotificationSettingsItemAdapter(launcherApps, Presenter.this);
                            if (getView() != null) {
                                getView().setItemAdapter(itemAdapter);
                            }
                        }
                    });
        }

        @Override
        protected void onExitScope() {
            // Unsubscribing stops later lists from rebuilding the adapter once the scope is gone.
            subscription.unsubscribe();
            super.onExitScope();
        }

        /**
         * Creates an item for every blocked package that is not among the given apps, using the
         * package's launch intent if there is one, or a synthetic launcher intent otherwise.
         * @param launcherAppList LauncherApps that we already have information for, used to dedupe
         */
        private List<LauncherApp> buildLauncherAppsForSystemPackages(List<LauncherApp> launcherAppList) {
            final Set<String> packages = new HashSet<>();
            final List<LauncherApp> systemApps = new ArrayList<>();
            // Needs an attached view for its context; the caller checks getView before calling.
            final PackageManager pm = getView().getContext().getPackageManager();

            // Apps without an intent, a component or a package name add nothing to the set, so
            // they never prevent an extra entry from being created.
            for (LauncherApp launcherApp : launcherAppList) {
                if (launcherApp.getIntent() != null && launcherApp.getIntent().getComponent() != null && launcherApp.getIntent().getComponent().getPackageName() != null) {
                    packages.add(launcherApp.getIntent().getComponent().getPackageName());
                }
            }

            // Example: regular apps for packages A and B, with a blocked set of B and C, produce
            // one extra entry, for C.
            for (String blockedPackage : blockedNotificationPackages) {
                if (!packages.contains(blockedPackage)) {
                    Timber.i("Package %s should be a system app/package", blockedPackage);
                    Intent intent;
                    if (pm.getLaunchIntentForPackage(blockedPackage) != null) {
                        intent = pm.getLaunchIntentForPackage(blockedPackage);
                        Timber.i("Found launch intent from package manager %s", intent);
                    } else {
                        // Without a launch intent, a launcher intent is built whose component uses
                        // the package name as both package and class. The adapter's
                        // getComponent().getPackageName() call then works for it just as for
                        // regular entries.
                        intent = IntentUtils.getNewLauncherIntent().setComponent(new ComponentName(blockedPackage, blockedPackage));
                        Timber.i("Created fake intent %s", intent);
                    }

                    // The icon comes from the icon cache for the intent's component, and the title
                    // comes from CardNameService for the package.
                    final LauncherApp app = new LauncherApp(
                            intent,
                            appIconsCache.fetchFullResIcon(intent.getComponent()),
                            CardNameService.getApplicationName(getView().getContext(), blockedPackage),
                            null);
                    systemApps.add(app);
                }
            }

            return systemApps;
        }

        protected NotificationSettingsItemAdapter getItemAdapter() {
            return itemAdapter;
        }

        protected void onBackButtonClick() {
            flow.goBack();
        }

        protected boolean isNotificationBlocked(String packageName) {
            // Reads the local copy, so the answer reflects the last reload, not the service's
            // current state.
            return blockedNotificationPackages.contains(packageName);
        }

        protected void blockNotificationFromPackage(String packageName) {
            notificationsService.blockNotificationsFromPackage(packageName);
            // Reloading right after the change keeps the next toggle's isNotificationBlocked check
            // in step with what the switch just did.
            blockedNotificationPackages = this.notificationsService.getBlockedNotificationPackages();
        }

        protected void unblockNotificationFromPackage(String packageName) {
            notificationsService.unblockNotificationFromPackage(packageName);
            blockedNotificationPackages = this.notificationsService.getBlockedNotificationPackages();
        }

        public boolean areBadgesEnabled() {
            // Badges are controlled directly by the NotifCounts preference, both when reading and
            // when writing.
            return notifCounts.get();
        }

        public void setBadgesEnabled(boolean enabled) {
            notifCounts.set(enabled);
        }
    }
}
