/*
 * A Parcelable dish entry that can travel in Intents or Bundles; the parcel constructor reads the
 * four fields back in the same order that writeToParcel writes them.
 */
package com.talvirio.hj.dining.data.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dish of a set meal: its category, name, count and unit price.
 */
public class DiningSetDishItem implements Parcelable {
    /**
     * The strings default to empty for objects built with the no-argument constructor; a parcel
     * that carried null restores null.
     */
    private String dishCategory = "";
    private String dishName = "";
    private int dishNumber;
    private double dishPrice;

    public DiningSetDishItem() {
    }

    /**
     * The order here must match writeToParcel exactly (category, name, count, price); swapping two
     * reads would shift every value after them.
     */
    protected DiningSetDishItem(Parcel in) {
        dishCategory = in.readString();
        dishName = in.readString();
        dishNumber = in.readInt();
        dishPrice = in.readDouble();
    }

    /**
     * CREATOR is the static field the Parcelable machinery looks up to rebuild single objects and
     * arrays.
     */
    public static final Creator<DiningSetDishItem> CREATOR = new Creator<DiningSetDishItem>() {
        @Override
        public DiningSetDishItem createFromParcel(Parcel in) {
            return new DiningSetDishItem(in);
        }

        @Override
        public DiningSetDishItem[] newArray(int size) {
            return new DiningSetDishItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dishCategory);
        dest.writeString(dishName);
        dest.writeInt(dishNumber);
        dest.writeDouble(dishPrice);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    public String getDishCategory() {
        return dishCategory;
    }

    public void setDishCategory(String dishCategory) {
        this.dishCategory = dishCategory;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public int getDishNumber() {
        return dishNumber;
    }

    public void setDishNumber(int dishNumber) {
        this.dishNumber = dishNumber;
    }

    public double getDishPrice() {
        return dishPrice;
    }

    public void setDishPrice(double dishPrice) {
        this.dishPrice = dishPrice;
    }
}
