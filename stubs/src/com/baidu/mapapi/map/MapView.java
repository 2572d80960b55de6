// Stand-in for the Baidu Map SDK (com.baidu.mapapi): a plain view for a BaiduMap. It draws the
// markers as dots and lines as lines on a blank ground, pans the map when dragged and passes taps
// on to the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean zoomControls = true;
    private float downX, downY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        map = new BaiduMap(this);
        setWillNotDraw(false);
        setBackgroundColor(0xfff2efe9);
    }

    public final BaiduMap getMap() {
        return map;
    }

    /**
     * Only stores the flag, and no zoom buttons are drawn here, unlike the SDK view.
     */
    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    /**
     * Does nothing here, unlike the SDK, which shows or hides the scale bar.
     */
    public void showScaleControl(boolean show) {
    }

    public void onCreate(Context context, Bundle bundle) {
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    /**
     * Empty here, unlike the SDK, where onResume and onPause resume and pause map drawing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.getMapStatus().target == null) {
            return;
        }
        Projection projection = map.getProjection();
        for (Overlay overlay : map.getOverlays()) {
            if (!overlay.visible) {
                continue;
            }
            if (overlay instanceof Polyline && ((Polyline) overlay).points != null) {
                paint.setColor(((Polyline) overlay).color);
                paint.setStrokeWidth(((Polyline) overlay).width);
                List<LatLng> points = ((Polyline) overlay).points;
                for (int i = 1; i < points.size(); i++) {
                    Point a = projection.toScreenLocation(points.get(i - 1));
                    Point b = projection.toScreenLocation(points.get(i));
                    canvas.drawLine(a.x, a.y, b.x, b.y, paint);
                }
            } else if (overlay instanceof Marker && ((Marker) overlay).position != null) {
                // Each marker is a fixed red dot, and its icon, anchor and rotation are not drawn,
                // unlike the SDK.
                Point p = projection.toScreenLocation(((Marker) overlay).position);
                paint.setColor(0xffe53935);
                canvas.drawCircle(p.x, p.y, 6 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && map.getMapStatus().target != null) {
                    Point center = new Point((int) (getWidth() / 2 - (event.getX() - downX)), (int) (getHeight() / 2 - (event.getY() - downY)));
                    map.changeStatus(MapStatusUpdateFactory.newLatLng(map.getProjection().fromScreenLocation(center)), 1);
                } else if (!dragging) {
                    performClick();
                    map.tap(event.getX(), event.getY(), 16 * density);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
