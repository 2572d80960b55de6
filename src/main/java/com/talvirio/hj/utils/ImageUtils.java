/*
 * Converts bitmaps to and from Base64 text and writes a bitmap as a JPEG file in a folder on
 * external storage. The two Base64 helpers work independently and return null instead of throwing
 * when encoding or decoding fails. saveImageToGallery asks the media scanner to index the new file
 * and reports the outcome as a boolean. The methods share no state.
 */
package com.talvirio.hj.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.alvilia.library.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * A null bitmap yields null. Otherwise the bitmap is compressed at JPEG quality 100 and
     * encoded with Base64.DEFAULT, which puts line breaks into long output.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // below still returns the compressed bytes, and the second close in finally does
                // not fail.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        Bitmap bitmap = null;
        try {
            // Only the text between the first and second comma is decoded, as in a data URI. Input
            // with no comma throws ArrayIndexOutOfBoundsException and null input throws
            // NullPointerException; both are caught below, so the method returns null.
            String[] base64 = base64Data.split(",");//移除"data:image/png;base64"
            byte[] bitmapArray= Base64.decode(base64[1],Base64.DEFAULT);
            LogUtil.e("bitmapArray=="+bitmapArray);
            // decodeByteArray returns null for bytes that are not a supported image, and that null
            // becomes the result.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * new出一个临时文件，命名用当前的毫秒数
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lifePlus";

        File sdCardDir = new File(dirPath);
        if (!sdCardDir.exists()) {
            // mkdir creates only the last directory level and its result is ignored. If the folder
            // is missing, opening the stream below throws an IOException and the method returns
            // false.
            sdCardDir.mkdir();
        }

        //每次存一个名字不同的图片（用毫秒命名）
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(sdCardDir, name);

        try {
            //声明一个输出的流
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess;
            try {
                //把bitmap里面的东西吸进来并且压缩图片的质量。
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                //输出
                fos.flush();
            } finally {
                fos.close();
            }
            //设置Uri路径上下文
            Uri uri = Uri.fromFile(file);
            // The scan request is sent even when compress returned false; only the return value
            // below reports whether the JPEG was written.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return false;
    }
}
