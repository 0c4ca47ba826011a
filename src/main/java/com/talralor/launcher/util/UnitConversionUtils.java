/*
 * Converts Fahrenheit temperatures and mile or meter distances into the user's chosen units. Each
 * public conversion calls the matching should method on every call, which prefers a stored
 * BooleanPreference and falls back to a boolean resource default when the preference is unset. A
 * changed preference therefore applies on the next conversion.
 */
package com.talralor.launcher.util;

import android.app.Application;

import com.talralor.launcher.R;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule.UseCelsius;
import com.talralor.launcher.data.prefs.UserPreferenceModule.UseKilometers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UnitConversionUtils {

    private final BooleanPreference useCelsiusPref;
    private final BooleanPreference useKilometersPref;

    private final Application application;

    @Inject
    public UnitConversionUtils(@UseCelsius BooleanPreference useCelsiusPref,
                        @UseKilometers BooleanPreference useKilometersPref,
                        Application application) {
        this.useCelsiusPref = useCelsiusPref;
        this.useKilometersPref = useKilometersPref;
        this.application = application;
    }

    private static double mileToKm(double mile) {
        // Uses 1.60934 km per mile, so 10 miles gives 16.0934 km.
        return 1.60934 * mile;
    }

    private static float meterToMile(float meter) {
        // Converts meters to km, then km to miles, so 1609.34 m gives 1.0.
        return meter / 1000.0f / 1.60934f;
    }

    private static double fahrenheitToCelsius(double fahrenheit) {
        // The 5.0 / 9.0 factor is double division, whereas 5 / 9 would be 0. For example, 212
        // gives (212 - 32) * 5/9 = 100.
        return (fahrenheit - 32) * (5.0 / 9.0);
    }

    public boolean shouldUseCelsius() {
        // isSet separates an explicit choice, including false, from no choice; only the unset case
        // reads the resource default.
        if (useCelsiusPref.isSet()) {
            return useCelsiusPref.get();
        } else {
            return application.getResources().getBoolean(R.bool.use_celsius_default);
        }
    }

    public boolean shouldUseKilometers() {
        if (useKilometersPref.isSet()) {
            return useKilometersPref.get();
        } else {
            return application.getResources().getBoolean(R.bool.use_kilometers_default);
        }
    }

    public double convertTemperatureIfNeeded(double tempFahr) {
        return shouldUseCelsius() ? fahrenheitToCelsius(tempFahr) : tempFahr;
    }

    public float convertDistanceMetersIfNeeded(float distanceMeters) {
        // Both branches change the unit: with kilometers on, 5000 m gives 5.0 km, and otherwise
        // 5000 m gives about 3.107 miles.
        return shouldUseKilometers() ? distanceMeters / 1000.0f : meterToMile(distanceMeters);
    }

    public double convertDistanceIfNeeded(double distanceMile) {
        // The input is already in miles, so only the kilometers case converts.
        return shouldUseKilometers() ? mileToKm(distanceMile) : distanceMile;
    }
}
