package com.talvirio.hj.serve.entity;

/**
 * Description : 当前定位
 */
public class CurrentLocation {

    //定位时间
    public  static long locTime;
    //纬度
    public static double latitude;
    //经度
    public static  double longitude;
}
