// Stand-in for the Baidu Map SDK (com.baidu.mapapi): map points to screen points of the MapView
// (Web Mercator at the map's zoom, centred on its target).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private static double worldX(double lng, double scale) {
        return (lng + 180) / 360 * scale;
    }

    private static double worldY(double lat, double scale) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
    }

    /**
     * Positions come from plain Web Mercator at 256 × 2^zoom pixels, not the SDK's own projection,
     * so they need not match the real map.
     */
    public Point toScreenLocation(LatLng point) {
        MapStatus status = map.getMapStatus();
        double scale = 256 * Math.pow(2, status.zoom);
        LatLng center = status.target != null ? status.target : point;
        int x = (int) Math.round(worldX(point.longitude, scale) - worldX(center.longitude, scale) + map.width() / 2.0);
        int y = (int) Math.round(worldY(point.latitude, scale) - worldY(center.latitude, scale) + map.height() / 2.0);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double scale = 256 * Math.pow(2, status.zoom);
        LatLng center = status.target != null ? status.target : new LatLng(0, 0);
        double wx = worldX(center.longitude, scale) + point.x - map.width() / 2.0;
        double wy = worldY(center.latitude, scale) + point.y - map.height() / 2.0;
        double lng = wx / scale * 360 - 180;
        double n = Math.PI - 2 * Math.PI * wy / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
