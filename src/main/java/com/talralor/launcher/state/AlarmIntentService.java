/*
 * Runs the launcher's periodic work each time its intent arrives, such as from the repeating alarm
 * that BentoAlarmManager sets. Dependencies are field-injected in onCreate, and each intent queues
 * one background run that refreshes cards, tracks device state, records app usage and then emits a
 * heartbeat.
 */
package com.talralor.launcher.state;

import android.app.IntentService;
import android.content.Intent;

import com.talralor.launcher.LauncherApplication;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.data.HistoricalAppUsageService;
import com.talralor.launcher.messages.DeviceStateTrackingService;
import com.talralor.launcher.util.Threads;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

import timber.log.Timber;

public class AlarmIntentService extends IntentService {
    @Inject protected DeviceStateTrackingService deviceStateTrackingService;
    @Inject protected HistoricalAppUsageService historicalAppUsageService;
    @Inject protected StatefulCardService statefulCardService;
    @Inject @HeartbeatObservable protected PublishSubject<String> heartbeatSubject;

    public AlarmIntentService() {
        super(AlarmIntentService.class.getCanonicalName());
    }

    @Override
    public void onCreate()  {
        super.onCreate();
        // Injection has to happen here, before any onHandleIntent call, or the four @Inject fields
        // are still null when doPeriodicTasks runs.
        LauncherApplication.get(getApplicationContext()).inject(this);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
            Timber.i("AlarmIntentService called");
            // The work is handed to Threads.submitBackgroundTask instead of running on the
            // IntentService worker thread that called onHandleIntent.
            Threads.submitBackgroundTask(new Runnable() {
                @Override
                public void run() {
                    doPeriodicTasks();
                }
            });
    }

    private void doPeriodicTasks() {
        statefulCardService.refreshCards(null);
        deviceStateTrackingService.periodicTrackState();
        historicalAppUsageService.recordUsage();
        // Emitted last, so heartbeat subscribers get "alarm" only after the three calls above
        // return, and not at all if one of them throws.
        heartbeatSubject.onNext("alarm");
    }
}
