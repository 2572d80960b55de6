/*
 * Crops each decoded bitmap to the aspect ratio of the requested output size and paints it with
 * rounded corners, keeping any chosen corners square, as a Glide bitmap transformation. The
 * constructor fixes the radius and takes Glide's shared bitmap pool. setExceptCorner picks the
 * square corners and must be called before a load, because transform reads the four flags on every
 * run. transform picks a centred crop of the source, draws it through a shader into a bitmap from
 * the pool, and returns it wrapped so Glide can give it back to that pool.
 */
package com.talvirio.hj.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class CustomGlideRoundTransform implements Transformation<Bitmap> {
    private BitmapPool mBitmapPool;
    private float radius;
    /**
     * All four flags start false, so every corner is rounded until setExceptCorner is called.
     */
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    /**
     * Arguments run left-top, right-top, left-bottom, right-bottom, and true means that corner
     * stays square. The flags live on the instance, so changing them affects every later transform
     * that uses it.
     */
    public void setExceptCorner(boolean rectSideLeftTop, boolean rectSideRightTop, boolean rectSideLeftBottom, boolean rectSideRightBottom) {
        this.exceptLeftTop = rectSideLeftTop;
        this.exceptRightTop = rectSideRightTop;
        this.exceptLeftBottom = rectSideLeftBottom;
        this.exceptRightBottom = rectSideRightBottom;
    }

    /**
     * rectf is the corner radius in output pixels, not a rectangle.
     */
    public CustomGlideRoundTransform(Context context, float rectf) {
        this.mBitmapPool = Glide.get(context).getBitmapPool();
        this.radius = rectf;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {

        Bitmap bitmap = resource.get();
        int targetWidth;
        int targetHeight;
        // The ratios need both output sides to be positive. For a wide output the crop keeps the
        // source's full width and shrinks the height to match: a 200x100 output on a 300x300
        // bitmap gives ratio 0.5 and a 300x150 crop.
        if (outWidth > outHeight) {
            //横向的长图
            float imageRatio = outHeight / (float) outWidth;
            targetWidth = bitmap.getWidth();
            targetHeight = (int) (bitmap.getWidth() * imageRatio);

            // This runs when the source is wider than the output ratio. A 400x100 bitmap for a
            // 200x100 output first gets height 200, so the height is held at 100 and the width
            // becomes 100*2=200.
            if (targetHeight > bitmap.getHeight()) {
                // ratio did not update height correctly, use height as is
                targetHeight = bitmap.getHeight();
                targetWidth = (int) (bitmap.getHeight() * (outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            //纵向的长图
            float aspectRatio = outWidth / (float) outHeight;
            targetHeight = bitmap.getHeight();
            targetWidth = (int) (bitmap.getHeight() * aspectRatio);

            if (targetWidth > bitmap.getWidth()) {
                // ratio did not update width correctly, use width as is
                targetWidth = bitmap.getWidth();
                targetHeight = (int) (bitmap.getWidth() * (outHeight / (float) outWidth));
            }
        } else {
            // Equal output sides: both crop sides are taken from the bitmap's shorter side.
            targetWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
            targetHeight = targetWidth;
        }

        // Converts the radius from output pixels to crop pixels. A radius of 10 with an output
        // height of 100 and a crop height of 200 gives 20. The stored field keeps the output
        // radius, as the same transform serves every image it is applied to.
        float radius = this.radius * targetHeight / outHeight;
        Bitmap result = mBitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);

        if (result == null) {
            result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half the unused margin on each axis centres the crop. For the 300x150 crop of a 300x300
        // bitmap, dy is 75, so the shader shifts the bitmap up by 75 and its middle band fills the
        // result.
        int dx = (bitmap.getWidth() - targetWidth) / 2;
        int dy = (bitmap.getHeight() - targetHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectf = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectf, radius, radius, paint);
        // 为true 表示该角不显示圆角
        if (exceptLeftTop) {
            // Each excepted corner is refilled with a radius-sized square painted by the same
            // shader, so the square shows the matching bitmap pixels and covers the curve.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // The wrapper returns the result bitmap to the pool when Glide releases the resource.
        return BitmapResource.obtain(result, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
