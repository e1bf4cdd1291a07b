/*
 * Formats a millisecond timestamp as hours and minutes, following the device's 24-hour setting.
 */
package com.dorrotro.wall.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** The clock time of millis, in 24-hour or 12-hour form as the device is set. */
    public static String formatTime(Context context, long millis) {
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm";
        // Uses the default time zone and locale. 13:05 prints as 13:05 in 24-hour form and as 1:05
        // otherwise.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
