/*
 * Parcelable holder for one dish id and its spec id string, so the pair can be passed through an
 * Android Parcel.
 */
package com.talvirio.hj.shop.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckDishes implements Parcelable {

    /**
     * dishId : 1
     * specIds : 1,13
     */
    public CheckDishes() {

    }

    private int dishId;
    private String specIds;

    /**
     * Reads the fields in the same order that writeToParcel writes them, int first and then
     * String. Changing one order without the other mixes up the values.
     */
    protected CheckDishes(Parcel in) {
        dishId = in.readInt();
        specIds = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<CheckDishes> CREATOR = new Creator<CheckDishes>() {
        @Override
        public CheckDishes createFromParcel(Parcel in) {
            return new CheckDishes(in);
        }

        @Override
        public CheckDishes[] newArray(int size) {
            return new CheckDishes[size];
        }
    };

    public int getDishId() {
        return dishId;
    }

    public void setDishId(int dishId) {
        this.dishId = dishId;
    }

    public String getSpecIds() {
        return specIds;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dishId);
        dest.writeString(specIds);
    }
}
