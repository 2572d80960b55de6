/*
 * Checks the camera and storage runtime permissions together and, when either is missing, requests
 * both in one system prompt.
 */
package com.talvirio.hj.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions.
 */
public class PermissionUtil {

    /**
     * The activity's onRequestPermissionsResult receives this code; hasCameraPermission itself
     * returns false at once without waiting for the answer.
     */
    private static final int REQUEST_CODE_CAMERA = 10;

    /**
     * True when camera and storage may be used; otherwise asks for them and returns false.
     */
    public static boolean hasCameraPermission(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            // Stops at the first missing permission but requests the whole array, so one prompt
            // covers both.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_CAMERA);
                return false;
            }
        }
        return true;
    }
}
