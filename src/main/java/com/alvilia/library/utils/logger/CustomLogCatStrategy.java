/*
 * Writes each log line via Log.println with the tag prefixed by a digit 0–9 that differs from the
 * previous call's digit.
 */
package com.alvilia.library.utils.logger;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.orhanobut.logger.LogStrategy;

public class CustomLogCatStrategy implements LogStrategy {

    private int last;

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        Log.println(priority, randomKey() + tag, message);
    }

    private String randomKey() {
        int random = (int) (10 * Math.random());
        // A repeated draw moves up one with wrap-around, so a last digit of 9 and a draw of 9
        // gives 0.
        if(random==last) {
            random=(random+1)%10;
        }
        last = random;
        return String.valueOf(last);
    }
}
