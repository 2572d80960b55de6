/*
 * Renders this layout into bitmaps and saves them as shareable image files. createShareFile and
 * createQRCodeShareFile both draw the full measured layout through createQRCodeBitmap, insert the
 * result into the MediaStore image collection, recycle the bitmap, and turn the returned content
 * URI into a file path with getRealPathFromURI. createBitmap and imageCrop produce centered square
 * crops instead. All drawing needs the view to have been measured first.
 */
package com.talvirio.hj.welfare.widgets;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShareLayout extends RelativeLayout {

    public ShareLayout(@NonNull Context context) {
        super(context);
    }

    public ShareLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the saved file's path, or "" when the insert gives back no URI or the query returns
     * no cursor. The bitmap is recycled right after the insert because its pixels are not used
     * again here.
     */
    public String createShareFile() {
        Bitmap bitmap = createQRCodeBitmap();
        String qrCodeName = MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                bitmap, null,null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // isEmpty handles both an empty string and a null return from insertImage.
        if (TextUtils.isEmpty(qrCodeName)) return "";
        return getRealPathFromURI(getContext(), Uri.parse(qrCodeName));
    }

    /**
     * Follows the same steps as createShareFile: a full-size snapshot, a MediaStore insert,
     * recycling, then a path lookup.
     */
    public String createQRCodeShareFile() {
        Bitmap bitmap = createQRCodeBitmap();
        String qrCodeName = MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                bitmap, null,null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        if (TextUtils.isEmpty(qrCodeName)) return "";
        return getRealPathFromURI(getContext(), Uri.parse(qrCodeName));
    }

    /**
     * Captures the largest centered square of the layout. For a 1080x720 view, shortWidth is 720,
     * startX is 180 and startY is 0. Translating the canvas by -180 makes draw paint the middle
     * 720 pixels into the 720x720 bitmap.
     */
    public Bitmap createBitmap() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int shortWidth;
        if (width > height) {
            shortWidth = height;
        } else {
            shortWidth = width;
        }
        int startX = (width - shortWidth) / 2;
        int startY = (height - shortWidth) / 2;

        Bitmap bitmap = Bitmap.createBitmap(shortWidth, shortWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-startX, -startY);
        draw(canvas);
        return bitmap;
    }

    public Bitmap createQRCodeBitmap() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int shortWidth;
        if (width > height) {
            shortWidth = height;
        } else {
            shortWidth = width;
        }
        int startX = (width - shortWidth) / 2;
        int startY = (height - shortWidth) / 2;

        // The bitmap uses the full measured width and height and the canvas is not translated, so
        // the whole layout is drawn uncropped.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        draw(canvas);
        return bitmap;
    }

    /**
     * Cuts the centered square out of an existing bitmap; a 400x300 input gives a 300x300 square
     * that starts at x 50, y 0.
     */
    public static Bitmap imageCrop(Bitmap bitmap) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int wh = w > h ? h : w;// 裁切后所取的正方形区域边长

        int retX = (w - wh) / 2;
        int retY = (h - wh) / 2;
        return Bitmap.createBitmap(bitmap, retX, retY, wh, wh, null, false);
    }

    /**
     * Reads the DATA column of the first row for the content URI, which for MediaStore images
     * holds the file path. The finally block closes the cursor on every exit.
     */
    private static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            if (cursor == null) return "";
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
