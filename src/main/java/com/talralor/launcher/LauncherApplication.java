/*
 * Boots the process-wide application: onCreate sets up time zone data, leak watching, crash
 * reporting and logging, then builds the Dagger graph that fills the injected fields and wraps it
 * in a root Mortar scope. After that, plus and inject let other code extend or use the same graph,
 * and getSystemService hands the root scope to Mortar lookups. onTrimMemory frees caches as the
 * system reports memory pressure, and the static helpers reach the instance through any Context.
 */
package com.talralor.launcher;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.os.SystemClock;

import com.talralor.launcher.core.Leaks;
import com.talralor.launcher.core.Modules;
import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.util.Utils;
import com.talralor.launcher.util.logging.CrashlyticsExceptionTree;
import com.talralor.launcher.util.logging.CrashlyticsLogTree;
import com.talralor.launcher.util.logging.SumoLogTree;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.crashlytics.android.Crashlytics;
import com.google.common.collect.ImmutableMap;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoUtils;

import dagger.ObjectGraph;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import javax.inject.Inject;

import mortar.Mortar;
import mortar.MortarScope;

import net.danlew.android.joda.JodaTimeAndroid;

import rx.subjects.PublishSubject;

import timber.log.Timber;

public class LauncherApplication extends Application {
    protected MortarScope applicationScope;

    private RefWatcher refWatcher;

    @Inject protected BentoServiceContainer bentoServiceContainer;
    @Inject protected AuthenticationHelper authenticationHelper;
    @Inject protected SumoLogTree sumoLogTree;
    @Inject @TrackingObservable protected PublishSubject<TrackingEvent> trackingSubject;

    @Override public void onCreate() {
        long startTime = System.currentTimeMillis();
        super.onCreate();

        JodaTimeAndroid.init(this);
        refWatcher = Leaks.install(this);

        Fabric.with(this, new Crashlytics());
        Crashlytics.setString("locale", Locale.getDefault().toString());
        ActivityManager activityManager = Utils.getSystemService(this, Context.ACTIVITY_SERVICE);
        Crashlytics.setInt("memory class", activityManager.getMemoryClass());

        // These trees are planted before the graph is built, so the timing line logged in
        // buildObjectGraphAndInject already reaches them.
        Timber.plant(new CrashlyticsExceptionTree());
        Timber.plant(new CrashlyticsLogTree());
        if (Utils.isStaging()) {
            Timber.plant(new Timber.DebugTree());
        }

        buildObjectGraphAndInject();

        // sumoLogTree is an injected field, so it can only be planted after
        // buildObjectGraphAndInject has filled it; before that it is still null.
        Timber.plant(sumoLogTree);

        Crashlytics.setUserEmail(authenticationHelper.getCurrentUsername());

        bentoServiceContainer.initServices(this);

        // With no auth provider set, an anonymous login is requested.
        if (authenticationHelper.getAuthProvider() == null) {
            authenticationHelper.loginAnonymous(this);
        }

        long endTime = System.currentTimeMillis();
        Timber.w("AppInit took " + (endTime - startTime) + " ms, pid=" + Process.myPid());
        // The wall-clock span logged above is also published as an AppInit metric with a float
        // duration, so 350 ms becomes 350.0f.
        trackingSubject.onNext(TrackingUtils.newMetricEvent("AppInit", ImmutableMap.of("duration", (float) (endTime - startTime))));
    }

    protected void buildObjectGraphAndInject() {
        // currentThreadTimeMillis counts only this thread's CPU time, so this figure can be lower
        // than the wall-clock AppInit span that contains it.
        long start = SystemClock.currentThreadTimeMillis();

        ObjectGraph objectGraph = ObjectGraph.create(Modules.list(this));
        objectGraph.inject(this);
        // plus, inject and getSystemService all read applicationScope, so they work only after
        // this line has run during onCreate.
        applicationScope = Mortar.createRootScope(false, objectGraph);

        long diff = SystemClock.currentThreadTimeMillis() - start;
        Timber.i("Global object graph creation took %sms", diff);
    }

    /**
     * Create a sub-graph
     * @see dagger.ObjectGraph#plus
     */
    public ObjectGraph plus(Object... modules) {
        return applicationScope.getObjectGraph().plus(modules);
    }

    /**
     * @see dagger.ObjectGraph#inject
     */
    public void inject(Object o) {
        applicationScope.getObjectGraph().inject(o);
    }

    @Override public Object getSystemService(String name) {
        // Mortar finds its scope through the application context's system services, so that name
        // returns the root scope and every other name falls back to the platform.
        return Mortar.isScopeSystemService(name) ? applicationScope : super.getSystemService(name);
    }

    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Timber.i("trim memory called with level %d", level);
        // Trim levels rise with pressure, so the checks cascade: TRIM_MEMORY_UI_HIDDEN (20) frees
        // only SQLite memory, while TRIM_MEMORY_MODERATE (60) or above, such as
        // TRIM_MEMORY_COMPLETE (80), also clears the Picasso cache.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            // attempt to free page cache
            SQLiteDatabase.releaseMemory();
        }
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            // free Picasso's in-memory image cache
            PicassoUtils.clearMemoryCache(Picasso.with(null));
        }
    }

    public static LauncherApplication get(Context context) {
        // Throws ClassCastException if the application object is not a LauncherApplication.
        return (LauncherApplication) context.getApplicationContext();
    }

    public static RefWatcher getRefWatcher(Context context) {
        LauncherApplication application = (LauncherApplication) context.getApplicationContext();
        return application.refWatcher;
    }
}
