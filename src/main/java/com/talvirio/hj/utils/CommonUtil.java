package com.talvirio.hj.utils;

import com.baidu.mapapi.model.LatLng;

import java.math.BigDecimal;

/**
 * Share titles, counts, and the geometry that moves a marker along a track.
 */
public class CommonUtil {

    /**
     * Distance a marker moves per step along a track, in degrees.
     */
    private static final double DISTANCE = 0.00002;

    /**
     * Title of a shared review, e.g. "我给「面馆」打了4.5星".
     */
    public static String setForwardingTitle(double star, String sellName) {
        String starText = star == Math.floor(star) ? String.valueOf((long) star) : String.valueOf(star);
        return "我给「" + (sellName == null ? "" : sellName) + "」打了" + starText + "星";
    }

    /**
     * Counts from 1000 up as thousands with one decimal, e.g. "1234" as "1.2k"; others unchanged.
     */
    public static String num2thousand(String num) {
        try {
            long n = Long.parseLong(num.trim());
            if (n < 1000) {
                return String.valueOf(n);
            }
            return new BigDecimal(n / 1000.0).setScale(1, BigDecimal.ROUND_DOWN).toPlainString() + "k";
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * A point at 0,0 (or closer than 1e-6) is a missing position.
     */
    public static boolean isZeroPoint(double latitude, double longitude) {
        return Math.abs(latitude) < 0.000001 && Math.abs(longitude) < 0.000001;
    }

    /**
     * Slope of the line from fromPoint to toPoint (longitude as x), Double.MAX_VALUE when vertical.
     */
    public static double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return (toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude);
    }

    /**
     * Angle in degrees to rotate a north-pointing marker so it faces from fromPoint to toPoint.
     */
    public static double getAngle(LatLng fromPoint, LatLng toPoint) {
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            return toPoint.latitude > fromPoint.latitude ? 0 : 180;
        }
        float deltAngle = 0;
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        return 180 * (radio / Math.PI) + deltAngle - 90;
    }

    /**
     * Where the line with this slope through point crosses the latitude axis.
     */
    public static double getInterception(double slope, LatLng point) {
        return point.latitude - slope * point.longitude;
    }

    /**
     * Latitude step for one move of DISTANCE along a line with this slope (DISTANCE when the line
     * runs straight north-south or east-west).
     */
    public static double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE || slope == 0.0) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }
}
