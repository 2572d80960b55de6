// Stand-in for the Baidu Map SDK (com.baidu.mapapi): no map tiles here. The map keeps its overlays,
// info window, status (centre, zoom), type and my-location data, and tells its listeners of status
// changes, taps on markers and taps on the map; its MapView shows the info window view.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    private final FrameLayout view;
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status;
    private InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private int mapType = MAP_TYPE_NORMAL;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** The map starts centred on the stand-in position (LocationClient settings). */
    BaiduMap(FrameLayout view) {
        this.view = view;
        BDLocation here = LocationClient.currentLocation(null);
        this.status = new MapStatus(new LatLng(here.getLatitude(), here.getLongitude()), 12f, 0, 0);
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlay.zIndex = options.zIndex;
        overlay.visible = options.visible;
        overlay.extraInfo = options.extraInfo;
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public final List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            added.add(addOverlay(o));
        }
        return added;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
        view.invalidate();
    }

    /** What is on the map now (markers, lines), in the order added. */
    public final List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public final void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) {
            removeOverlay(overlay);
        }
        hideInfoWindow();
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        changeStatus(update, 1);
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update, 1);
    }

    /**
     * The duration is ignored: the status jumps at once, and listeners get start and change now
     * and finish on the next main-thread turn, with no frames in between.
     */
    public final void animateMapStatus(MapStatusUpdate update, int durationMs) {
        changeStatus(update, 1);
    }

    void changeStatus(MapStatusUpdate update, int reason) {
        final MapStatus next = update.applyTo(status);
        final OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChangeStart(status, reason);
        }
        status = next;
        placeInfoWindow();
        view.invalidate();
        if (listener != null) {
            listener.onMapStatusChange(next);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapStatusChangeFinish(next);
                }
            });
        }
    }

    public final Projection getProjection() {
        return new Projection(this);
    }

    public final void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view != null) {
            if (window.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.view.getParent()).removeView(window.view);
            }
            view.addView(window.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            placeInfoWindow();
        }
    }

    public final void hideInfoWindow() {
        if (infoWindow != null && infoWindow.view != null) {
            view.removeView(infoWindow.view);
        }
        infoWindow = null;
    }

    public final InfoWindow getInfoWindow() {
        return infoWindow;
    }

    private void placeInfoWindow() {
        if (infoWindow == null || infoWindow.view == null || infoWindow.position == null || status.target == null) {
            return;
        }
        Point p = getProjection().toScreenLocation(infoWindow.position);
        View v = infoWindow.view;
        v.setTranslationX(p.x - v.getMeasuredWidth() / 2f);
        v.setTranslationY(p.y + infoWindow.yOffset - v.getMeasuredHeight());
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public final void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** A tap at a screen point: the topmost marker near it, else the map itself. */
    void tap(float x, float y, float slop) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && overlay.visible && ((Marker) overlay).position != null && status.target != null) {
                Point p = getProjection().toScreenLocation(((Marker) overlay).position);
                if (Math.abs(p.x - x) <= slop && Math.abs(p.y - y) <= slop) {
                    for (OnMarkerClickListener l : new ArrayList<>(markerClickListeners)) {
                        if (l.onMarkerClick((Marker) overlay)) {
                            break;
                        }
                    }
                    return;
                }
            }
        }
        // onMapPoiClick is never called by this stub: every tap away from a marker goes to
        // onMapClick, whereas the real map reports taps on its named places as POI clicks.
        if (mapClickListener != null) {
            mapClickListener.onMapClick(status.target == null ? null : getProjection().fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public final MyLocationData getLocationData() {
        return myLocationData;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final int getMapType() {
        return mapType;
    }
}
