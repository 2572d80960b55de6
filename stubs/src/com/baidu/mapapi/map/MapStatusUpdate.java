// Stand-in for the Baidu Map SDK (com.baidu.mapapi): a change of MapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final MapStatus status;
    final LatLng target;
    final Float zoom;
    final float zoomBy;
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLng target, Float zoom, float zoomBy, LatLngBounds bounds) {
        this.status = status;
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return new MapStatus(status.target != null ? status.target : current.target, status.zoom, status.rotate, status.overlook);
        }
        // A bounds update only moves the centre and keeps the zoom, unlike the SDK, which also
        // zooms so the bounds fit.
        LatLng newTarget = target != null ? target : bounds != null ? bounds.getCenter() : current.target;
        float newZoom = zoom != null ? zoom : current.zoom + zoomBy;
        return new MapStatus(newTarget, Math.max(3f, Math.min(21f, newZoom)), current.rotate, current.overlook);
    }
}
