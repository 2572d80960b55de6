/*
 * Holds one goods line of a mall order and flattens it into a Parcel and back. The constructor and
 * writeToParcel must handle the same eight fields in the same order with the same types, because a
 * Parcel is read back by position. CREATOR is the hook Android uses to rebuild instances on the
 * receiving side.
 */
package com.talvirio.hj.serve.data.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods line of a mall order. Parcelable so the list can travel to the comment screen.
 */
public class Goods implements Parcelable {
    private int goodsId;
    private String goodsName;
    private String goodsImgUrlOne;
    private String orderId;
    private String goodsWeight;
    private String conditions;
    private double unitPrice;
    private int goodsNumber;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a new field must be added at the
     * same position in both places.
     */
    protected Goods(Parcel in) {
        goodsId = in.readInt();
        goodsName = in.readString();
        goodsImgUrlOne = in.readString();
        orderId = in.readString();
        goodsWeight = in.readString();
        conditions = in.readString();
        // unitPrice goes through readDouble and writeDouble; a type mismatch between writer and
        // reader would shift every later field.
        unitPrice = in.readDouble();
        goodsNumber = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeString(goodsName);
        dest.writeString(goodsImgUrlOne);
        dest.writeString(orderId);
        dest.writeString(goodsWeight);
        dest.writeString(conditions);
        dest.writeDouble(unitPrice);
        dest.writeInt(goodsNumber);
    }

    @Override
    public int describeContents() {
        // 0 means no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires this public static field; Android looks it up by name when unparceling.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            return new Goods(in);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImgUrlOne() {
        return goodsImgUrlOne;
    }

    /**
     * Only the image URL and order id have setters; the other fields come in only through the
     * parcel constructor.
     */
    public void setGoodsImgUrlOne(String goodsImgUrlOne) {
        this.goodsImgUrlOne = goodsImgUrlOne;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getConditions() {
        return conditions;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }
}
