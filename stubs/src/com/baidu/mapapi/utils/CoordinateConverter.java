// Stand-in for the Baidu Map SDK (com.baidu.mapapi): coordinate conversion. The stand-in map uses
// one coordinate system, so convert() hands the point back unchanged.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType {
        GPS, COMMON
    }

    private LatLng source;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.source = point;
        return this;
    }

    public LatLng convert() {
        return source;
    }
}
