// A stand-in for Google Play services' ActivityRecognitionResult: the activities detected at a time,
// carried in an Intent under EXTRA_RESULT by whoever hands it to the app.
package com.google.android.gms.location;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike Play services' class, this stub lacks getProbableActivities, getTime,
 * getElapsedRealtimeMillis and getActivityConfidence.
 */
public class ActivityRecognitionResult implements Parcelable {
    public static final String EXTRA_RESULT = "com.google.android.gms.location.ActivityRecognitionResult";

    private final List<DetectedActivity> probableActivities;
    private final long time;
    private final long elapsedRealtimeMillis;

    public ActivityRecognitionResult(List<DetectedActivity> probableActivities, long time, long elapsedRealtimeMillis) {
        if (probableActivities == null || probableActivities.isEmpty()) {
            throw new IllegalArgumentException("Must have at least 1 detected activity");
        }
        this.probableActivities = Collections.unmodifiableList(new ArrayList<>(probableActivities));
        this.time = time;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_RESULT);
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        return hasResult(intent) ? (ActivityRecognitionResult) intent.getParcelableExtra(EXTRA_RESULT) : null;
    }

    /** The activity with the highest confidence. */
    public DetectedActivity getMostProbableActivity() {
        DetectedActivity best = probableActivities.get(0);
        for (DetectedActivity activity : probableActivities) {
            if (activity.getConfidence() > best.getConfidence()) {
                best = activity;
            }
        }
        return best;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(probableActivities);
        dest.writeLong(time);
        dest.writeLong(elapsedRealtimeMillis);
    }

    public static final Creator<ActivityRecognitionResult> CREATOR = new Creator<ActivityRecognitionResult>() {
        @Override public ActivityRecognitionResult createFromParcel(Parcel in) {
            List<DetectedActivity> activities = in.createTypedArrayList(DetectedActivity.CREATOR);
            return new ActivityRecognitionResult(activities, in.readLong(), in.readLong());
        }

        @Override public ActivityRecognitionResult[] newArray(int size) {
            return new ActivityRecognitionResult[size];
        }
    };
}
