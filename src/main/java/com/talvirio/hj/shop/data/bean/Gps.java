/*
 * Holds one latitude and longitude pair as doubles, set in the constructor and changeable through
 * setters.
 */
package com.talvirio.hj.shop.data.bean;

public class Gps {

    private double wgLat;
    private double wgLon;

    /**
     * Latitude comes first, then longitude; PositionUtil fills these with its converted result.
     */
    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public void setWgLat(double wgLat) {
        this.wgLat = wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }

    public void setWgLon(double wgLon) {
        this.wgLon = wgLon;
    }
}
