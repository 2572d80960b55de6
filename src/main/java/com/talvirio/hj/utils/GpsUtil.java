package com.talvirio.hj.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Location switch and permission checks of a screen, and the prompt to switch location on. A
 * screen that can go on without location (the home page) sets a CancelLocation, told when the
 * user declines.
 */
public class GpsUtil {

    private CancelLocation cancelLocation;

    public boolean isOPen(Context context) {
        return com.alvilia.library.utils.GpsUtil.isOPen(context);
    }

    public boolean isLocation(Context context) {
        return com.alvilia.library.utils.GpsUtil.isLocation(context);
    }

    public void setCancelLocation(CancelLocation cancelLocation) {
        this.cancelLocation = cancelLocation;
    }

    /**
     * Asks the user to switch location on: "设置" opens the system's location settings, "取消"
     * tells the CancelLocation.
     */
    public void openGPS(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("定位服务未开启")
                .setMessage("请在设置中开启定位服务，以便为您推荐附近的商家")
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (cancelLocation != null) {
                        cancelLocation.getCancelLocation();
                    }
                })
                .show();
    }

    public interface CancelLocation {
        void getCancelLocation();
    }
}
