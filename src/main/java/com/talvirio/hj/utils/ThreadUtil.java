package com.talvirio.hj.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadUtil {

    private static final long DELAY_MILLIS = 500;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    /**
     * Runs on the main thread after a short delay, once the current work has settled.
     */
    public static void runOnUIThreadDelayd(Runnable runnable) {
        sHandler.postDelayed(runnable, DELAY_MILLIS);
    }
}
