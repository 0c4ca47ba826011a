/*
 * Supplies the UI-scope objects of the launcher's graph: Mortar presenters, each also handed out
 * as its matching registrar, plus an activity owner, a wallpaper scroller, a touch dispatcher and
 * several Rx streams. Those streams carry the quick-tip and system-card flags, the wallpaper
 * loading status and wallpaper-change broadcasts. Every factory is marked Singleton, so each
 * presenter and its registrar share one instance.
 */
package com.talralor.launcher.ui;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.swipe.WallpaperScroller;
import com.talralor.launcher.ui.touch.OutsideTouchEventDispatcher;

import java.util.Arrays;
import java.util.Collection;

import javax.inject.Singleton;

import mortar.ActivityResultPresenter;
import mortar.ActivityResultRegistrar;
import mortar.HomeClickPresenter;
import mortar.HomeClickRegistrar;
import mortar.NewIntentPresenter;
import mortar.NewIntentRegistrar;
import mortar.PauseAndResumePresenter;
import mortar.PauseAndResumeRegistrar;

import rx.Observable;
import rx.android.content.ContentObservable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class UIModule {

    /**
     * Lists ten of the singleton types. The NewIntent types and the Rx streams are not among them.
     * Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or remove
     * entries.
     */
    public static Collection<Class> getSingletonServiceClasses() {
        return Arrays.asList(new Class[]{ActivityOwner.class,
                PauseAndResumePresenter.class,
                PauseAndResumeRegistrar.class,
                ActivityResultPresenter.class,
                ActivityResultRegistrar.class,
                AppContainer.class,
                HomeClickPresenter.class,
                HomeClickRegistrar.class,
                OutsideTouchEventDispatcher.class,
                WallpaperScroller.class});
    }

    @Singleton
    ActivityOwner provideActivityOwner() {
        return new ActivityOwner();
    }

    @Singleton
    PauseAndResumePresenter providePauseAndResumePresenter() {
        return new PauseAndResumePresenter();
    }

    @Singleton
    PauseAndResumeRegistrar providePauseAndResumeRegistrar(PauseAndResumePresenter presenter) {
        // Returns the presenter itself, typed as its registrar, so the two bindings are the same
        // object.
        return presenter;
    }

    @Singleton
    NewIntentPresenter provideNewIntentPresenter() {
        return new NewIntentPresenter();
    }

    @Singleton
    NewIntentRegistrar provideNewIntentRegistrar(NewIntentPresenter newIntentPresenter) {
        return newIntentPresenter;
    }

    @Singleton
    ActivityResultPresenter provideActivityResultPresenter() {
        return new ActivityResultPresenter();
    }

    @Singleton
    ActivityResultRegistrar provideActivityResultRegistrar(ActivityResultPresenter presenter) {
        return presenter;
    }

    @Singleton
    AppContainer provideAppContainer() {
        // Returns the shared DEFAULT constant instead of creating a new object.
        return AppContainer.DEFAULT;
    }

    @Singleton
    HomeClickPresenter provideHomeClickPresenter() {
        return new HomeClickPresenter();
    }

    @Singleton
    HomeClickRegistrar provideHomeRegistrar(HomeClickPresenter presenter) {
        return presenter;
    }

    @Singleton
    OutsideTouchEventDispatcher provideOutsideTouchEventDispatcher() {
        return new OutsideTouchEventDispatcher();
    }

    @Singleton
    WallpaperScroller provideWallpaperScroller(ActivityOwner activityOwner, Application application) {
        return new WallpaperScroller(activityOwner, application);
    }

    @Singleton
    Observable<Boolean> provideForceQuickTip() {
        // A BehaviorSubject seeded with false replays that value to each new subscriber, and
        // distinctUntilChanged drops consecutive repeats. Only the wrapped Observable is returned,
        // so callers cannot push values into it.
        return BehaviorSubject.create(false).distinctUntilChanged();
    }

    @Singleton
    Observable<Boolean> provideForceSystemCards() {
        return BehaviorSubject.create(false).distinctUntilChanged();
    }

    @Singleton
    BehaviorSubject<Boolean> provideWallpaperLoadingStatusSubject() {
        // Created with no initial value, so a subscriber receives nothing until the first onNext
        // and afterwards gets the latest value.
        return BehaviorSubject.create();
    }

    @Singleton
    Observable<Boolean> provideWallpaperLoadingStatus(BehaviorSubject<Boolean> subject) {
        return subject;
    }

    @Singleton
    Observable<Void> provideWallpaperChangeObservable(Application application) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // The map turns each broadcast Intent into null, so subscribers learn only that a change
        // happened. startWith emits one null first, so a subscriber reacts at once, before any
        // broadcast arrives.
        return ContentObservable.fromBroadcast(application, intentFilter)
                .map(new Func1<Intent, Void>() {
                    @Override
                    public Void call(Intent intent) {
                        return null;
                    }
                })
                .startWith((Void)null);
    }

}
