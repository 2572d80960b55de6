/*
 * Parcelable holder for three image URL strings, a full picture plus two thumbnail variants,
 * passed between Android components through a Parcel.
 */
package com.talvirio.hj.found.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PicUrlBean implements Parcelable{
    private String picUrl;
    private String thumbnailPicUrl;
    private String thumbnailOrgPicUrl;

    /**
     * Reads the strings in the exact order writeToParcel writes them; changing the order in one
     * method but not the other swaps the fields on arrival.
     */
    protected PicUrlBean(Parcel in) {
        picUrl = in.readString();
        thumbnailPicUrl = in.readString();
        thumbnailOrgPicUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(thumbnailPicUrl);
        dest.writeString(thumbnailOrgPicUrl);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getThumbnailPicUrl() {
        return thumbnailPicUrl;
    }

    public void setThumbnailPicUrl(String thumbnailPicUrl) {
        this.thumbnailPicUrl = thumbnailPicUrl;
    }

    public String getThumbnailOrgPicUrl() {
        return thumbnailOrgPicUrl;
    }

    public void setThumbnailOrgPicUrl(String thumbnailOrgPicUrl) {
        this.thumbnailOrgPicUrl = thumbnailOrgPicUrl;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<PicUrlBean> CREATOR = new Creator<PicUrlBean>() {
        @Override
        public PicUrlBean createFromParcel(Parcel in) {
            return new PicUrlBean(in);
        }

        @Override
        public PicUrlBean[] newArray(int size) {
            return new PicUrlBean[size];
        }
    };
}
