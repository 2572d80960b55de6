package com.alvilia.library.utils;

public class DistanceUtils {
    public static double M_PI = 3.14159265358979323846;

    /**
     * 根据经纬度计算直线距离
     * @param latSrc1 第一组数据的纬度
     * @param lotSrc1 第一组数据的经度
     * @param latSrc2 第二组数据的纬度
     * @param lotSrc2 第二组数据的经度
     * @return 距离（千米）
     */
    public static double calculateDistance(double latSrc1, double lotSrc1, double latSrc2, double lotSrc2) {
        double R = 6378137.0;
        double radian = M_PI / 180.0;
        latSrc1 = latSrc1 * radian;
        latSrc2 = latSrc2 * radian;
        return 2 * R * Math.asin(Math.sqrt(Math.max(0.0, 2.0 - Math.cos(latSrc1) * 2.0 * Math.cos(latSrc2) * Math.cos(lotSrc1 * radian - lotSrc2 * radian)
                - Math.sin(latSrc1) * 2.0 * Math.sin(latSrc2))) / 2.0) / 1000.0;
    }
}
