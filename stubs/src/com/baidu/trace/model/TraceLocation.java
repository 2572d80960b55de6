// Stand-in for the Baidu trace SDK (com.baidu.trace): a located track point.
package com.baidu.trace.model;

public class TraceLocation {
    private double latitude;
    private double longitude;
    private CoordType coordType = CoordType.bd09ll;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public CoordType getCoordType() {
        return coordType;
    }

    public void setCoordType(CoordType coordType) {
        this.coordType = coordType;
    }
}
