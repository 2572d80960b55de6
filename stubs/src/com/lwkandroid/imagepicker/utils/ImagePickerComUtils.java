// Replacement for ImagePicker (com.lwkandroid.imagepicker): screen helpers.
package com.lwkandroid.imagepicker.utils;

import android.content.Context;

public class ImagePickerComUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
