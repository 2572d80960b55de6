/*
 * Decodes, downsamples, recompresses and Base64-converts Android bitmaps. The sampling loaders
 * first decode bounds only and let getSampleSize turn the real and requested sizes into an integer
 * ratio. They then decode pixels at that ratio and send the result through an in-memory JPEG round
 * trip. The quality helpers also encode to JPEG and decode back, so they return a new bitmap that
 * carries JPEG losses.
 */
package com.alvilia.library.utils;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片工具类
 *
 */
public class BitmapUtils {


    /**
     * decode file缩放
     * @param filePath
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap compressBySample(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, and
        // getSampleSize reads those two values.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options); // 读取图片长款
        options.inSampleSize = getSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false; // 读取图片内容
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encoding as JPEG at quality 100 and decoding again yields an opaque bitmap, because
        // JPEG stores no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * decode resource缩放
     * @param res
     * @param resId
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap compressBySample(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize根据设置的值，计算bitmap的压缩尺寸比例
        options.inJustDecodeBounds = true; // 读取图片长款
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = getSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false; // 读取图片内容
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        return compressByQuality(bitmap, 100);
    }

    // 根据宽和高，来计算压缩的比例
    private static int getSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        float width = options.outWidth;
        float height = options.outHeight;
        Log.i("BitmapUtils", "图片的真实高度：" + height + ",真实宽度：" + width);
        int inSampleSize = 1;
        // The ratio is computed only when the image exceeds the request on either side. The
        // smaller of the two rounded ratios wins: for example, 4000x3000 against a 1000x1000
        // request gives round(3000/1000)=3 and round(4000/1000)=4, so the ratio is 3. The decoder
        // may round that down to a power of two.
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.round(height / reqHeight);
            int widthSampleSize = Math.round(width / reqWidth);
            inSampleSize = inSampleSize < widthSampleSize ? inSampleSize : widthSampleSize;
        }
        // Only a negative ratio is replaced by 1. A zero from rounding is returned unchanged:
        // height 1400 and width 300 against 1000x1000 give 1 and 0, so 0. The decoder treats any
        // value at or below 1 as 1.
        return (inSampleSize < 0) ? 1 : inSampleSize;
    }

    /**
     * compress质量
     * @param bitmap
     * @param quality
     * @return
     *
     */
    public static Bitmap compressByQuality(Bitmap bitmap, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 压缩到指定大小
     * @param bitmap  :bitmap to compress
     * @param quality ：0-100
     * @param maxSize ：
     * @return
     */
    public static Bitmap compressByQuality(Bitmap bitmap, int quality, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int tempQuality = quality;
        bitmap.compress(Bitmap.CompressFormat.JPEG, tempQuality, baos);
        // Quality drops by 10 per pass until the size in whole kilobytes is at most maxSize, or
        // quality falls below 10. Starting at 100, the last attempt is quality 0. Because of
        // integer division, maxSize 100 still accepts up to 103423 bytes.
        while (baos.toByteArray().length / 1024 > maxSize && tempQuality >= 10) {
            baos.reset();
            tempQuality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, tempQuality, baos);
        }
        // Decodes the final JPEG bytes at full size with default options.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * 将bitmap转换成string
     * @param bitmap
     * @return
     */
    public static String convertIcon2String(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so alpha is kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);// 参数100表示不压缩
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    // 将字符串转换成Bitmap类型
    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Malformed Base64 throws IllegalArgumentException, which is caught here so the method
            // returns null. Valid Base64 that is not an image makes decodeByteArray return null
            // itself.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将bitmap转为base64
     * @param bitmap
     * @return
     */
    public String bitmapToString(Bitmap bitmap) {
        // Produces the same output as convertIcon2String but needs an instance.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //设置压缩率100
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] buffer = baos.toByteArray();
        //将扁平化对象进行base64加密成为字符串
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * 保存图片的存储路径，默认存在SD卡的bizchat目录下
     */
    @SuppressLint("SdCardPath")
    public static File getAlbumDir() {
        File imageStorageDir = new File("/mnt/sdcard/bizchat/");

        // Creates the directory and any missing parents when absent, and returns the same path
        // either way.
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        return imageStorageDir;
    }
}
