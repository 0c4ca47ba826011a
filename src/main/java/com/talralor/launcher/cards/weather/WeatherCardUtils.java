/*
 * Maps a weather condition code and a day/night flag to drawable resources for the card's small
 * icon and its background illustration. shouldUseDay settles day or night by comparing the current
 * clock with sunrise and sunset. The card passes that one result as useDay to both lookups, so the
 * icon and the illustration agree.
 */
package com.talralor.launcher.cards.weather;

import com.talralor.launcher.R;
import com.talralor.launcher.util.Utils;

public class WeatherCardUtils {
  private WeatherCardUtils() {
  }

  /**
   * All times are epoch milliseconds. The day range includes sunrise and excludes sunset: with
   * sunrise 1000 and sunset 5000, now 1000 gives true and now 5000 gives false. If sunset is not
   * after sunrise, the result is false.
   */
  static boolean shouldUseDay(long sunrise, long sunset) {
    long currentTime = System.currentTimeMillis();

    return currentTime >= sunrise && currentTime < sunset;
  }

  /**
   * The -day/-night suffix in the code is ignored, and only useDay picks between the two variants,
   * so clear-night with useDay true gives the day icon. A null code throws NullPointerException at
   * the String switch.
   */
  static int getWeatherIconForCode(String code, boolean useDay) {
    int resource;
    switch (code) {
      case "clear-day":
      case "clear-night":
        if (useDay) {
          resource = R.drawable.ic_01d;
        } else {
          resource = R.drawable.ic_01n;
        }
        break;
      case "rain":
        resource = R.drawable.ic_09d;
        break;
      case "snow":
        resource = R.drawable.ic_13d;
        break;
      case "sleet":
        resource = R.drawable.ic_sleet;
        break;
      case "wind":
        resource = R.drawable.ic_wind;
        break;
      case "fog":
        resource = R.drawable.ic_50d;
        break;
      case "cloudy":
        resource = R.drawable.ic_03d;
        break;
      case "partly-cloudy-day":
      case "partly-cloudy-night":
        if (useDay) {
          resource = R.drawable.ic_02d;
        } else {
          resource = R.drawable.ic_02n;
        }
        break;
      case "thunderstorm":
        resource = R.drawable.ic_11d;
        break;
      default:
        // Unknown codes fall back to the clear-day icon
        resource = R.drawable.ic_01d;
        // The clear-day fallback is returned whenever throwIfNotProd returns normally.
        Utils.throwIfNotProd(new IllegalStateException("could not find icon for " + code));
        break;
    }
    return resource;
  }

  /**
   * Several codes share a background: sleet and cloudy use the rain image, thunderstorm uses the
   * snow image, and wind uses the sun image whatever useDay is.
   */
  static int getWeatherIllustrationForCode(String code, boolean useDay) {
    int resource;
    switch (code) {
      case "clear-day":
      case "clear-night":
        if (useDay) {
          resource = R.drawable.weathersun_bg;
        } else {
          resource = R.drawable.weathermoon_bg;
        }
        break;
      case "rain":
        resource = R.drawable.weatherrain_bg;
        break;
      case "snow":
        resource = R.drawable.weathersnow_bg;
        break;
      case "sleet":
        resource = R.drawable.weatherrain_bg;
        break;
      case "wind":
        // Base case, return weathersun
        resource = R.drawable.weathersun_bg;
        break;
      case "fog":
        resource = R.drawable.weatherfog_bg;
        break;
      case "cloudy":
        resource = R.drawable.weatherrain_bg;
        break;
      case "partly-cloudy-day":
      case "partly-cloudy-night":
        if (useDay) {
          resource = R.drawable.weatherpartly_day_bg;
        } else {
          resource = R.drawable.weatherpartly_night_bg;
        }
        break;
      case "thunderstorm":
        resource = R.drawable.weathersnow_bg;
        break;
      default:
        resource = R.drawable.weathersun_bg;
        Utils.throwIfNotProd(new IllegalStateException("could not find icon for " + code));
        break;
    }
    return resource;
  }
}
