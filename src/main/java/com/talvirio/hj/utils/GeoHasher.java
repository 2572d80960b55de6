/*
 * Computes great-circle distance with the haversine formula, turning degrees into radians through
 * rad and scaling the central angle by an equatorial radius of 6378.137 km.
 */
package com.talvirio.hj.utils;

/**
 * Distances between coordinates.
 */
public class GeoHasher {

    private static final double EARTH_RADIUS = 6378.137;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Great-circle distance in kilometres between (lat1, lng1) and (lat2, lng2).
     */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // s is the central angle in radians; e.g. two equator points one degree of longitude apart
        // give s of about 0.01745, about 111.3 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
