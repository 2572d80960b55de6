package com.talvirio.hj.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness of one window (a ticket's code is shown at full brightness).
 */
public class BrightnessTools {

    /**
     * The system brightness as a fraction 0..1.
     */
    public static double getScreenBrightness(Activity activity) {
        int value = 255;
        try {
            value = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return value / 255.0;
    }

    /**
     * Sets this window's brightness, a fraction 0..1.
     */
    public static void setBrightness(Activity activity, double brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = (float) brightness;
        activity.getWindow().setAttributes(lp);
    }
}
