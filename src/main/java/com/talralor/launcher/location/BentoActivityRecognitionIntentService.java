/*
 * Runs as an Android IntentService that receives activity recognition updates from Google Play
 * services and forwards each result to the shared BentoActivityRecognitionService. Its field is
 * filled in onCreate through the application's injector, before any intent is handled.
 */
package com.talralor.launcher.location;

import android.app.IntentService;
import android.content.Intent;

import com.talralor.launcher.LauncherApplication;
import com.google.android.gms.location.ActivityRecognitionResult;

import javax.inject.Inject;

public class BentoActivityRecognitionIntentService extends IntentService {


    private static final String TAG = BentoActivityRecognitionIntentService.class.getSimpleName();

    public BentoActivityRecognitionIntentService() {
        super(TAG);
    }

    @Inject
    protected BentoActivityRecognitionService bentoActivityRecognitionService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must follow super.onCreate and precede onHandleIntent; otherwise the
        // forwarding call would hit a null field.
        LauncherApplication.get(this).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (ActivityRecognitionResult.hasResult(intent)) {
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
            processUpdate(result);
        }
    }

    private void processUpdate(ActivityRecognitionResult result) {
        bentoActivityRecognitionService.onActivityEvent(result);
    }
}
