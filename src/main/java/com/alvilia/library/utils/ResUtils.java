/*
 * Thin wrappers that read colors, strings, drawables, dimensions and asset fonts through the given
 * context.
 */
package com.alvilia.library.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ResUtils {

    public static int getColor(Context context, int colorId) {
        // ContextCompat applies the context's theme where the platform supports it.
        return ContextCompat.getColor(context, colorId);
    }

    public static String getString(Context context, int stringId, Object... formatArgs) {
        return context.getString(stringId, formatArgs);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static int getDimens(Context context, int dimenId) {
        // The dimension is converted to whole pixels; a non-zero size gives at least one pixel.
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * A font from the assets, e.g. "fonts/x.otf".
     */
    public static Typeface getTypeface(Context context, String assetPath) {
        // A new Typeface is created from the asset on each call.
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }
}
