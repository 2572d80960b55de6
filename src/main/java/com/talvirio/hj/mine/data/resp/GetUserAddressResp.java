/*
 * Holds one saved address and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the twelve fields in one fixed order, and CREATOR
 * rebuilds an instance from that stream. If the writer and the reader disagree on the order, every
 * field after the mismatch is misread. The coordinates are strings, and isDefault travels as the
 * int 1 or 0.
 */
package com.talvirio.hj.mine.data.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserAddressResp implements Parcelable {
    private int id;
    private int userID;
    private String descAddress;
    private String streetAddress;
    private String consigneeName;
    private String consigneePhone;
    /**
     * The coordinates arrive as strings, so a caller that needs numbers must parse them and allow
     * for null.
     */
    private String lat;
    private String lng;
    private boolean isDefault;
    private int overDistance;
    private String regionId;
    private String titleAddress;

    public GetUserAddressResp() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added to one of the
     * two methods must be added at the same place in the other.
     */
    protected GetUserAddressResp(Parcel in) {
        id = in.readInt();
        userID = in.readInt();
        descAddress = in.readString();
        streetAddress = in.readString();
        consigneeName = in.readString();
        consigneePhone = in.readString();
        lat = in.readString();
        lng = in.readString();
        // Only 1 reads as true, which matches the 1 or 0 that writeToParcel writes.
        isDefault = in.readInt() == 1;
        overDistance = in.readInt();
        regionId = in.readString();
        titleAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userID);
        dest.writeString(descAddress);
        dest.writeString(streetAddress);
        dest.writeString(consigneeName);
        dest.writeString(consigneePhone);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeInt(isDefault ? 1 : 0);
        dest.writeInt(overDistance);
        dest.writeString(regionId);
        dest.writeString(titleAddress);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public static final Creator<GetUserAddressResp> CREATOR = new Creator<GetUserAddressResp>() {
        @Override
        public GetUserAddressResp createFromParcel(Parcel in) {
            return new GetUserAddressResp(in);
        }

        @Override
        public GetUserAddressResp[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the Parcel machinery to fill.
            return new GetUserAddressResp[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getDescAddress() {
        return descAddress;
    }

    public void setDescAddress(String descAddress) {
        this.descAddress = descAddress;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public int getOverDistance() {
        return overDistance;
    }

    public void setOverDistance(int overDistance) {
        this.overDistance = overDistance;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getTitleAddress() {
        return titleAddress;
    }

    public void setTitleAddress(String titleAddress) {
        this.titleAddress = titleAddress;
    }
}
