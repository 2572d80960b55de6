/*
 * Crops the source around its centre to the output's aspect ratio, then paints it through a bitmap
 * shader as a rounded rectangle whose radius is converted into source pixels. setNeedCorner picks
 * the corners that stay round, and transform reads those flags. The radius and the four flags
 * together build both the disk cache key and hashCode, so any change to them gives a distinct
 * cache identity.
 */
package com.talvirio.hj.welfare.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transform: the bitmap centre-cropped to the view with the chosen corners rounded. */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * Radius in output pixels; transform divides it by the scale to get source pixels.
     */
    private final float radius;
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public RoundedCornersTransform(Context context, int radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // Cover scale: the larger ratio makes the crop fill both output sides. Example: source
        // 1000x500 and output 200x200 give max(0.2, 0.4) = 0.4.
        float scale = Math.max((float) outWidth / source.getWidth(), (float) outHeight / source.getHeight());
        // Crop size in source pixels with the output's aspect ratio: 200 / 0.4 = 500, so a 500x500
        // region, and the result bitmap keeps that size.
        int width = Math.round(outWidth / scale), height = Math.round(outHeight / scale);
        // These offsets centre the crop: (1000 - 500) / 2 = 250 on x and 0 on y.
        Bitmap crop = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps crop pixels one to one onto result coordinates, so the square corner
        // rects below paint image pixels, not a flat colour.
        paint.setShader(new BitmapShader(crop, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // A radius of 10 at scale 0.4 becomes 25 source pixels, keeping its proportion to the
        // output size.
        float r = radius / scale;
        canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
        // Corners left square are painted over with plain rectangles.
        if (!leftTop) canvas.drawRect(0, 0, r, r, paint);
        if (!rightTop) canvas.drawRect(width - r, 0, width, r, paint);
        if (!leftBottom) canvas.drawRect(0, height - r, r, height, paint);
        if (!rightBottom) canvas.drawRect(width - r, height - r, width, height, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundedCornersTransform" + radius + leftTop + rightTop + leftBottom + rightBottom).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && o.hashCode() == hashCode();
    }

    @Override
    public int hashCode() {
        return ("RoundedCornersTransform" + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }
}
