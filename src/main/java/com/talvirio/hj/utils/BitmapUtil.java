package com.talvirio.hj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.talvirio.hj.R;

/**
 * Bitmaps: the start and end markers of a track, drawables as bitmaps, and the zoom that shows a
 * long picture at screen width.
 */
public class BitmapUtil {

    public static BitmapDescriptor bmStart = BitmapDescriptorFactory.fromResource(R.drawable.icon_track_start);
    public static BitmapDescriptor bmEnd = BitmapDescriptorFactory.fromResource(R.drawable.icon_track_end);

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scale at which the picture at imagePath fills the screen's width (1 when it can't be read).
     */
    public static float getImageScale(Context context, String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth <= 0) {
            return 1.0f;
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return screenWidth * 1.0f / options.outWidth;
    }
}
