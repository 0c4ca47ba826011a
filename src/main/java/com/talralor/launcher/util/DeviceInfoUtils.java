/*
 * Gathers device and process facts into tracking events. fetchDeviceInfo combines owner name,
 * phone number, push registration id, locale country and language, time zone and build details
 * into one device info event; fetchMemoryMetrics and fetchFrameData turn memory figures and frame
 * counts into float-valued metric events. getDeviceCountry returns null if reading the locale
 * throws, and getPhoneNumber turns an empty number into null.
 */
package com.talralor.launcher.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talralor.launcher.contacts.LocalContactsService;
import com.talralor.launcher.gcm.GcmRegistrationService;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.ui.smooth.SkippedFramesCounter;
import com.talralor.schemas.generic.DeviceBuild;
import com.talralor.schemas.messages.tracking.DeviceInfoEvent;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DeviceInfoUtils {

    private DeviceInfoUtils() {
        // Unsupported
    }

    public static String getDeviceCountry(Context context) {
        String result = null;
        try {
            // Any exception, such as a missing configuration or locale, leaves the result null.
            result = context.getResources().getConfiguration().locale.getCountry();
        } catch (Exception e) {
            // Ignored
        }
        return result;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneNumber(Context context) {
        TelephonyManager manager = (TelephonyManager) Utils.getSystemService(context, Context.TELEPHONY_SERVICE);
        String phoneNumber = manager.getLine1Number();
        // Both a null and an empty number from the telephony service come out as null.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = null;
        }
        return phoneNumber;
    }

    public static DeviceInfoEvent fetchDeviceInfo(Context context) {
        return TrackingUtils.newDeviceInfoEvent(LocalContactsService.getOwnerName(context),
                getPhoneNumber(context),
                GcmRegistrationService.getRegId(),
                getDeviceCountry(context),
                Locale.getDefault().getLanguage(),
                getCurrentTimeZoneId(),
                getDeviceBuild(),
                "a311");
    }

    public static String getCurrentTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    private static DeviceBuild getDeviceBuild() {
        return DeviceBuild.newBuilder()
                .setManufacturer(Build.MANUFACTURER)
                .setBrand(Build.BRAND)
                .setModel(Build.MODEL)
                .build();
    }

    /**
     * Fetches device memory information to be included in an analytics event.
     */
    public static TrackingEvent fetchMemoryMetrics(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        final Runtime rt = Runtime.getRuntime();
        // LinkedHashMap keeps the keys in insertion order for the event; all values are bytes
        // except memClass, which the platform reports in megabytes.
        Map<String, Float> attrs = new LinkedHashMap<>();
        attrs.put("miTotal", (float) mi.totalMem);
        attrs.put("miFree", (float) mi.availMem);
        attrs.put("rtMax", (float) rt.maxMemory());
        attrs.put("rtTotal", (float) rt.totalMemory());
        attrs.put("rtFree", (float) rt.freeMemory());
        attrs.put("natHeapAlloc", (float) Debug.getNativeHeapAllocatedSize());
        attrs.put("memClass", (float) activityManager.getMemoryClass());
        return TrackingUtils.newMetricEvent("periodicMemory", attrs);
    }

    /**
     * Returns a tracking event containing the number of frames rendered, skipped, and skipped
     * due to GC. This function will also reset the counts in the counter.
     */
    public static TrackingEvent fetchFrameData(SkippedFramesCounter skippedFramesCounter) {
        Map<String, Float> data = new HashMap<>();
        data.put("totalFrames", (float) skippedFramesCounter.getTotalFrames());
        data.put("gcSkipped", (float) skippedFramesCounter.getTotalGCSkippedFrames());
        data.put("totalSkipped", (float) skippedFramesCounter.getTotalSkippedFrames());

        // Counts are read before the reset, so each event holds the totals since the previous call
        // and each call reports one interval.
        skippedFramesCounter.resetCounts();
        return TrackingUtils.newMetricEvent("frameSkips", data);
    }

}
