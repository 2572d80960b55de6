/*
 * Holds one seller's listing data: id, image path, name, coordinates, address, introduction,
 * region id and distance. It is Parcelable. The nine fields are written one after another in a
 * fixed order and read back in that order in the Parcel constructor, so the two methods must
 * always change together.
 */
package com.talvirio.hj.errands.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SellListBean implements Parcelable {

    /**
     * "sellId": 23,
     * "sellImgUrlOne": "/helpOthers/upload/image/2017/12/5bce7ea661a660287a767ce01461fe4c.png",
     * "sellName": "测试商家",
     * "sellIntroduction": "测试的商家，望有效！",
     * "regionId":"353001",
     * "distance": "2.3k"
     */

    private int sellId;
    private String sellImgUrlOne;
    private String sellName;
    /**
     * Plain doubles that default to 0.0, so a seller with no coordinates set reads as 0, 0.
     */
    private double lat;
    private double lng;
    private String sellAddress;
    private String sellIntroduction;
    /**
     * Kept as a String, e.g. 353001 in the sample, so leading zeros or non-digits pass through as
     * given.
     */
    private String regionId;
    private double distance;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public String getSellImgUrlOne() {
        return sellImgUrlOne;
    }

    public void setSellImgUrlOne(String sellImgUrlOne) {
        this.sellImgUrlOne = sellImgUrlOne;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getSellAddress() {
        return sellAddress;
    }

    public void setSellAddress(String sellAddress) {
        this.sellAddress = sellAddress;
    }

    public String getSellIntroduction() {
        return sellIntroduction;
    }

    public void setSellIntroduction(String sellIntroduction) {
        this.sellIntroduction = sellIntroduction;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is int, two strings, two doubles, three strings, one double, and it must
        // match the reads below exactly. Parcel stores no field names, so two swapped fields of
        // the same type would be restored into each other silently.
        dest.writeInt(this.sellId);
        // Null strings are written as null and read back as null.
        dest.writeString(this.sellImgUrlOne);
        dest.writeString(this.sellName);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.sellAddress);
        dest.writeString(this.sellIntroduction);
        dest.writeString(this.regionId);
        dest.writeDouble(this.distance);
    }

    public SellListBean() {
    }

    protected SellListBean(Parcel in) {
        this.sellId = in.readInt();
        this.sellImgUrlOne = in.readString();
        this.sellName = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.sellAddress = in.readString();
        this.sellIntroduction = in.readString();
        this.regionId = in.readString();
        this.distance = in.readDouble();
    }

    /**
     * Rebuilds a seller from a Parcel and sizes arrays of sellers; RecommendErrandsBean's
     * readParcelable finds this CREATOR through SellListBean's class loader.
     */
    public static final Parcelable.Creator<SellListBean> CREATOR = new Parcelable.Creator<SellListBean>() {
        @Override
        public SellListBean createFromParcel(Parcel source) {
            return new SellListBean(source);
        }

        @Override
        public SellListBean[] newArray(int size) {
            return new SellListBean[size];
        }
    };
}
