/*
 * Draws an off-screen bitmap coat over whatever lies beneath and erases it along the finger's
 * path. The mask and its canvas are made in onSizeChanged; touch moves stroke the path onto the
 * mask with a clearing paint. On finger up the fully transparent pixels are counted and the share
 * reported, and at COMPLETE_PERCENT the rest of the coat is cleared and completion reported once.
 */
package com.talvirio.hj.shop.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grey coat the finger scratches off; reports the share erased and, past the threshold, completion.
 */
public class ScratchView extends View {

    public interface EraseStatusListener {
        void onProgress(int percent);

        void onCompleted(View view);
    }

    /**
     * Percent of fully transparent pixels at which the scratch counts as done.
     */
    private static final int COMPLETE_PERCENT = 70;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap mask;
    private Canvas maskCanvas;
    private EraseStatusListener listener;
    private boolean completed;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR mode makes each stroke set pixels to alpha 0 instead of painting a colour, which
        // is exactly what the progress count looks for.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // Width in raw pixels, not scaled by density.
        erasePaint.setStrokeWidth(60);
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // createBitmap rejects zero sizes, so the mask is only built for a real size; each size
        // change makes a new, fully grey coat and drops earlier scratches.
        if (w > 0 && h > 0) {
            mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(mask);
            reset();
        }
    }

    /** Covers the view again. */
    public void reset() {
        completed = false;
        // Before the first sizing maskCanvas is null, so reset then only clears the flag.
        if (maskCanvas != null) maskCanvas.drawColor(Color.GRAY);
        invalidate();
    }

    /** Removes the whole coat at once. */
    public void clear() {
        completed = true;
        if (maskCanvas != null) maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask != null) canvas.drawBitmap(mask, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a mask the touch is not consumed and passes on to views beneath.
        if (maskCanvas == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a fresh path; every move draws the whole path so far, clearing
                // the earlier pixels again plus the new segment.
                path.reset();
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                maskCanvas.drawPath(path, erasePaint);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                reportProgress();
                break;
        }
        // Once the mask exists every action is consumed, so the view keeps getting the rest of the
        // gesture.
        return true;
    }

    private void reportProgress() {
        // After completion, or with no listener, the pixel count is skipped entirely.
        if (completed || listener == null) return;
        int w = mask.getWidth(), h = mask.getHeight();
        int[] pixels = new int[w * h];
        mask.getPixels(pixels, 0, w, 0, 0, w, h);
        int erased = 0;
        for (int p : pixels) {
            if (Color.alpha(p) == 0) erased++;
        }
        // Integer division floors: 699,999 erased of 1,000,000 pixels gives 69, just short of 70.
        int percent = erased * 100 / pixels.length;
        listener.onProgress(percent);
        if (percent >= COMPLETE_PERCENT) {
            // Sets completed before notifying, so later finger-ups return early and onCompleted
            // fires once per coat.
            completed = true;
            clear();
            listener.onCompleted(this);
        }
    }
}
