/*
 * Plain provider methods for Android system services, a widget manager wrapper and the hidden-apps
 * stream, all marked @Singleton. The hidden-apps Subject is the shared piece:
 * provideHiddenAppsService writes through it and provideHiddenApps exposes it read-only as an
 * Observable.
 */
package com.talralor.launcher.data.services;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import com.talralor.launcher.data.launcher.compat.AppWidgetManagerCompat;
import com.talralor.launcher.state.BentoAppsStateService;
import com.talralor.launcher.ui.settings.hide.HiddenAppsService;
import com.talralor.launcher.util.Utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class ServiceModule {
    /**
     * Lists four types. The Subject and Observable hidden-apps types are not among them.
     */
    public static Collection<Class> getSingletonServiceClasses() {
        return Arrays.asList(
            ActivityManager.class,
            AccountManager.class,
            AppWidgetManagerCompat.class,
            HiddenAppsService.class
        );
    }

    @Singleton
    ActivityManager provideActivityManager(Application application) {
        // The cast assumes the lookup returns an ActivityManager for ACTIVITY_SERVICE.
        return (ActivityManager)Utils.getSystemService(application, Context.ACTIVITY_SERVICE);
    }

    @Singleton
    AccountManager provideAccountManager(Application application) {
        return AccountManager.get(application);
    }

    @Singleton
    AppWidgetManagerCompat appWidgetManagerCompat(Application application) {
        return AppWidgetManagerCompat.getInstance(application);
    }

    @Singleton
    HiddenAppsService provideHiddenAppsService(BentoAppsStateService bentoAppsStateService,
                                               Subject<List<ComponentName>, List<ComponentName>> hiddenAppsSubject) {
        return new HiddenAppsService(bentoAppsStateService, hiddenAppsSubject);
    }

    @Singleton
    Subject<List<ComponentName>, List<ComponentName>> provideHiddenAppsSubject() {
        // A PublishSubject replays nothing, so a subscriber sees only lists emitted after it
        // subscribes.
        return PublishSubject.create();
    }

    @Singleton
    Observable<List<ComponentName>> provideHiddenApps(
        Subject<List<ComponentName>, List<ComponentName>> hiddenAppsSubject) {
        // Returns the same object upcast. Consumers get read access without the Subject type in
        // their signature.
        return hiddenAppsSubject;
    }
}
