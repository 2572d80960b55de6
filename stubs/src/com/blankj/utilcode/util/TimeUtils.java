// Replacement for AndroidUtilCode (com.blankj.utilcode): whether a time falls on today.
package com.blankj.utilcode.util;

import java.util.Calendar;

public final class TimeUtils {
    public static boolean isToday(long millis) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        return millis >= start && millis < start + 24L * 60 * 60 * 1000;
    }
}
