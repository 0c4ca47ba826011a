package com.talralor.launcher.data.launcher;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.ranking.RankingService;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.schemas.messages.tracking.LocalAppOpenType;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import timber.log.Timber;

/**
 * Starts apps with a scale-up animation from the tapped view, records each open for ranking and
 * publishes it to the opened-apps stream.
 */
public class AppLauncher {

    private final Application application;
    private final RankingService rankingService;
    /**
     * Serialized so that concurrent launchApp calls deliver onNext one at a time. A PublishSubject
     * gives subscribers only launches made after they subscribe, with no replay.
     */
    private final Subject<HasIntent, HasIntent> appLaunches =
            new SerializedSubject<>(PublishSubject.<HasIntent>create());

    public AppLauncher(Application application, RankingService rankingService) {
        this.application = application;
        this.rankingService = rankingService;
    }

    /**
     * Returns false when the item has no intent or no activity handles it.
     */
    public boolean launchApp(HasIntent app, LocalAppOpenType source, View view) {
        Intent intent = app == null ? null : app.getIntent();
        if (intent == null) {
            return false;
        }
        // Copies the intent so that these flags, and FLAG_ACTIVITY_NEW_TASK added by
        // launchWithAnim, never change the item's own intent.
        Intent launchIntent = new Intent(intent).addFlags(LauncherUtils.getAppOpenIntentFlags());
        Context context = view != null ? view.getContext() : application;
        if (!launchWithAnim(context, launchIntent, view)) {
            return false;
        }
        // Only launches with an explicit component are ranked, but every successful launch is
        // published.
        if (intent.getComponent() != null) {
            rankingService.recordAppOpen(intent.getComponent(), source);
        }
        appLaunches.onNext(app);
        return true;
    }

    /**
     * The apps opened through launchApp, in order.
     */
    public Observable<HasIntent> provideAppLaunches() {
        return appLaunches.asObservable();
    }

    /**
     * Starts the intent, scaled up from the view when there is one. From a context that is not an
     * activity the intent is started in a new task.
     */
    public static boolean launchWithAnim(Context context, Intent intent, View view) {
        // Android rejects starting an activity from a non-activity context without NEW_TASK. This
        // changes the given intent in place.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle options = null;
        // A view with zero size, such as one not yet laid out, gets no scale-up. Null options
        // means the default transition.
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        }
        try {
            context.startActivity(intent, options);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Timber.e(e, "Unable to launch %s", intent);
            return false;
        }
    }
}
