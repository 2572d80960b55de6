/*
 * Draws a filled, fully rounded background in a resource color with a white plus sign on top. The
 * plus sign is a Path built from the view height. It is rebuilt on every size change because the
 * height is still zero when the constructor first builds it. onDraw paints the background first
 * and the plus second, so the sign stays visible above the fill.
 */
package com.talvirio.hj.shop.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.alvilia.library.utils.DensityUtil;
import com.talvirio.hj.R;

public class AddSubButton extends View {

    private Paint paint;
    private RectF rectf = new RectF();
    private Paint addPaint;
    private Path addPath = new Path();
    private Paint textPaint;

    public AddSubButton(Context context) {
        this(context,null);
    }

    public AddSubButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_ffff4a73));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.sp2px(12,getContext()));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        initAdd();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initAdd();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        canvas.drawPath(addPath,addPaint);
    }

    private void drawBackground(Canvas canvas) {
        rectf.left = 0;
        rectf.top = 0;
        rectf.right = getWidth();
        rectf.bottom = getHeight();
        // A 180 px corner radius rounds each short end into a half circle when the view is wider
        // than tall and at most 360 px tall.
        canvas.drawRoundRect(rectf,180,180,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The plus sits in the left square whose side equals the height, inset by a quarter of that
     * height: for a height of 40, the bar runs from x 10 to 30 at y 20 and the stem runs from y 10
     * to 30 at x 20.
     */
    private void initAdd() {
        addPaint = new Paint();
        addPaint.setStrokeWidth(3);
        addPaint.setStyle(Paint.Style.STROKE);
        addPaint.setAntiAlias(true);
        addPaint.setColor(Color.WHITE);
        int height = getHeight();
        int part = getHeight() / 4;
        // reset clears the strokes built for the previous size so they are not drawn again.
        addPath.reset();
        addPath.moveTo(part,height / 2);
        addPath.lineTo(height -part,height / 2);
        addPath.moveTo(height / 2,part);
        addPath.lineTo(height /2,height - part);
    }
}
