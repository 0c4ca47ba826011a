/*
 * Schedules the repeating alarm that starts AlarmIntentService and picks its period from two
 * Boolean streams. Each emission from either stream stores its flag and calls updateInterval,
 * which chooses the period and replaces the current alarm through setAlarm. Low fidelity mode wins
 * over sleep mode when both are on.
 */
package com.talralor.launcher.state;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talralor.launcher.data.annotations.IsDeviceFidelityLow;
import com.talralor.launcher.util.Utils;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

// Responsible for scheduling Bento's periodic system tasks
@Singleton
public class BentoAlarmManager {
    private final Context context;
    private PendingIntent pendingIntent;
    private boolean isLowFidelityMode = false;
    private boolean isUserSleepMode = false;

    @Inject
    public BentoAlarmManager(Application application, @IsDeviceFidelityLow Observable<Boolean> isDeviceFidelityLow, @UserSleepObservable Observable<Boolean> userSleepSubject) {
        this.context = application;
        // The subscriptions are not stored or unsubscribed here; until a stream emits, its flag
        // keeps the false default.
        isDeviceFidelityLow.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isLowFidelity) {
                isLowFidelityMode = isLowFidelity;
                updateInterval();
            }
        });
        userSleepSubject.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isUserSleep) {
                isUserSleepMode = isUserSleep;
                updateInterval();
            }
        });
    }

    private void updateInterval() {
        long interval;
        // Low fidelity is checked first, so it overrides sleep: low fidelity gives 3,600,000 ms,
        // sleep alone 1,800,000 ms, and neither 300,000 ms.
        if (isLowFidelityMode) {
            interval = 3600 * 1000;  // 1/hr
        } else {
            if (isUserSleepMode) {
                interval = 30 * 60 * 1000;  // 1/30min
            } else {
                interval = 5 * 60 * 1000;  // 1/5min
            }
        }

        setAlarm(interval);
    }

    private void setAlarm(long intervalMillis) {
        Timber.i("setAlarm interval=" + intervalMillis);
        try {
            AlarmManager alarmManager = (AlarmManager) Utils.getSystemService(context, Context.ALARM_SERVICE);

            // Cancels the alarm set by the previous call before the new one is set, so an interval
            // change replaces the old schedule.
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
                pendingIntent = null;
            }

            // Create a PendingIntent to be triggered when the alarm goes off
            final Intent intent = new Intent(context, AlarmIntentService.class);
            pendingIntent = PendingIntent.getService(context, 0, intent, 0);

            // Elapsed-realtime alarm that does not wake the device; the first trigger time equals the interval
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, intervalMillis, intervalMillis, pendingIntent);
        } catch (Exception e) {
            // Failures are logged and swallowed, so an error here does not reach the Observable
            // whose emission triggered the update.
            Timber.e(e, "Error setting alarm");
        }
    }
}
