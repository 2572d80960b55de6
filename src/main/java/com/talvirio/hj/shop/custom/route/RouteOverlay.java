/*
 * Turns a route line from the Baidu map SDK into map overlays: start and end markers when a
 * subclass supplies icons, and one polyline through every step's way points. setData stores the
 * route; addToMap removes earlier overlays, builds the options and keeps what the map returns so
 * removeFromMap can take them off; zoomToSpan fits the view to the same points.
 */
package com.talvirio.hj.shop.custom.route;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.RouteLine;
import com.baidu.mapapi.search.route.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route on the map: a start and an end marker and one line through the steps' way points.
 */
public abstract class RouteOverlay<L extends RouteLine<? extends RouteStep>> implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    /**
     * Overlays this object put on the map; removeFromMap touches only these.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    private L route;

    public RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(L route) {
        this.route = route;
    }

    /**
     * null here means no start marker is drawn; a subclass returns an icon to get one.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * Same rule as the start marker: null means no end marker.
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public void addToMap() {
        // Clearing first means calling addToMap twice never leaves a duplicate route on the map.
        removeFromMap();
        if (route == null) return;
        List<OverlayOptions> options = new ArrayList<>();
        if (route.getStarting() != null && getStartMarker() != null) {
            options.add(new MarkerOptions().position(route.getStarting().getLocation()).icon(getStartMarker()));
        }
        if (route.getTerminal() != null && getTerminalMarker() != null) {
            options.add(new MarkerOptions().position(route.getTerminal().getLocation()).icon(getTerminalMarker()));
        }
        List<LatLng> points = points();
        // A polyline needs at least two points, so a route with zero or one way point gets markers
        // only.
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(10).color(Color.argb(178, 0, 78, 255)));
        }
        overlays.addAll(baiduMap.addOverlays(options));
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    public void zoomToSpan() {
        List<LatLng> points = points();
        if (points.isEmpty()) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // The bounds cover the way points only; marker positions are not added separately.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        // A null route or step list yields an empty list, so addToMap draws no line and zoomToSpan
        // does nothing.
        if (route == null || route.getAllStep() == null) return points;
        for (RouteStep step : route.getAllStep()) {
            // Points are joined in step order; steps without way points are skipped.
            if (step.getWayPoints() != null) points.addAll(step.getWayPoints());
        }
        return points;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks to the map's default handling.
        return false;
    }
}
