/*
 * Converts BD-09 coordinates to GCJ-02, returning a new Gps.
 */
package com.talvirio.hj.shop.utils;

import com.talvirio.hj.shop.data.bean.Gps;

/**
 * Map coordinate conversion.
 */
public class PositionUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * BD-09 (Baidu) to GCJ-02 (Gaode/Tencent).
     */
    public static Gps bd09_To_Gcj02(double bdLat, double bdLon) {
        double x = bdLon - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // The sine gives latitude and the cosine gives longitude; e.g. input (0.006, 0.0065)
        // shifts to x = y = 0, so z = 0 and the result is (0, 0).
        return new Gps(z * Math.sin(theta), z * Math.cos(theta));
    }
}
