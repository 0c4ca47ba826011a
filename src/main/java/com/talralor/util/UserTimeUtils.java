/*
 * Reports whether a Joda DateTime falls in a weekday commute window, using day-of-week 1–5
 * (Monday–Friday) and whole-hour bounds.
 */
package com.talralor.util;

import org.joda.time.DateTime;

public class UserTimeUtils {

    public static boolean isTimeToCommuteToWork(DateTime dt) {
        // Both hour bounds are inclusive, so any time from 06:00 through 10:59 counts.
        return (dt.getDayOfWeek() <= 5 && (dt.getHourOfDay() >= 6  && dt.getHourOfDay() <= 10));
    }

    public static boolean isTimeToCommuteToHome(DateTime dt) {
        // Likewise, any time from 15:00 through 19:59 on Monday to Friday counts.
        return (dt.getDayOfWeek() <= 5 && (dt.getHourOfDay() >= 15 && dt.getHourOfDay() <= 19));
    }

}
