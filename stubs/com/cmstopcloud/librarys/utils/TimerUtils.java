/*
 * Stand-in for the shared library's time formatting helper (the library cannot be had here).
 */
package com.cmstopcloud.librarys.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimerUtils {

    /** The time of a refresh, as the pull-down header shows it. */
    public static String formatFreshDateTime(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
