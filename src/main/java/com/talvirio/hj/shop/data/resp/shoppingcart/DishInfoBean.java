/*
 * Describes one dish line in a shopping cart and lets it pass between Android components as a
 * Parcelable. EntityTranslateUtils fills new instances through setters, GoodsPriceUtils reads
 * price, dishMarketPrice, dishOverLimit, dishNumber and boxFee to total a line, and
 * transCheckDishes keeps only lines whose status is 0. writeToParcel and the Parcel constructor
 * must walk the fields in the same order, because the parcel carries bare values with no names.
 */
package com.talvirio.hj.shop.data.resp.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public class DishInfoBean implements Parcelable {

    private int dishId;
    private String dishName;
    private String conditionInfo;
    /**
     * Unit price charged for the first dishOverLimit items, or for every item when dishOverLimit
     * is 0 or less, as GoodsPriceUtils totals it.
     */
    private double price;
    private double dishMarketPrice;// 市场价
    private String dishImgUrl;
    private String dishCategory;
    /**
     * Selected quantity; GoodsPriceUtils multiplies it by the price and by boxFee.
     */
    private int dishNumber;
    private String specIds;
    /**
     * Boxed so it may be null; the parcel code writes it with writeValue so a null survives the
     * round trip.
     */
    private Double discount;
    private int isDelete;
    private int dishStatus;

    private boolean isUnChecked;///是否未勾选该商品

    public int getDishLimit() {
        return dishLimit;
    }

    public void setDishLimit(int dishLimit) {
        this.dishLimit = dishLimit;
    }

    private int status;//0-可以下单
    private int dishLimit;//菜品限购数量
    private int dishOverLimit;// 按优惠价计算的数量，超出部分按市场价计算
    private int sharePreferential;// 是否参与优惠
    private double boxFee;// 餐盒费

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isUnChecked() {
        return isUnChecked;
    }

    public void setUnChecked(boolean unChecked) {
        isUnChecked = unChecked;
    }

    public int getDishId() {
        return dishId;
    }

    public void setDishId(int dishId) {
        this.dishId = dishId;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getConditionInfo() {
        return conditionInfo;
    }

    public void setConditionInfo(String conditionInfo) {
        this.conditionInfo = conditionInfo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDishMarketPrice() {
        return dishMarketPrice;
    }

    public void setDishMarketPrice(double dishMarketPrice) {
        this.dishMarketPrice = dishMarketPrice;
    }

    public String getDishImgUrl() {
        return dishImgUrl;
    }

    public void setDishImgUrl(String dishImgUrl) {
        this.dishImgUrl = dishImgUrl;
    }

    public String getDishCategory() {
        return dishCategory;
    }

    public void setDishCategory(String dishCategory) {
        this.dishCategory = dishCategory;
    }

    public int getDishNumber() {
        return dishNumber;
    }

    public void setDishNumber(int dishNumber) {
        this.dishNumber = dishNumber;
    }

    public String getSpecIds() {
        return specIds;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getDishStatus() {
        return dishStatus;
    }

    public void setDishStatus(int dishStatus) {
        this.dishStatus = dishStatus;
    }

    public int getDishOverLimit() {
        return dishOverLimit;
    }

    public void setDishOverLimit(int dishOverLimit) {
        this.dishOverLimit = dishOverLimit;
    }

    public int getSharePreferential() {
        return sharePreferential;
    }

    public void setSharePreferential(int sharePreferential) {
        this.sharePreferential = sharePreferential;
    }

    public double getBoxFee() {
        return boxFee;
    }

    public void setBoxFee(double boxFee) {
        this.boxFee = boxFee;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order; a field added here must be read at the same position in
        // the Parcel constructor, or every later value is read from the wrong slot.
        dest.writeInt(this.dishId);
        dest.writeString(this.dishName);
        dest.writeString(this.conditionInfo);
        dest.writeDouble(this.price);
        dest.writeDouble(this.dishMarketPrice);
        dest.writeString(this.dishImgUrl);
        dest.writeString(this.dishCategory);
        dest.writeInt(this.dishNumber);
        dest.writeString(this.specIds);
        dest.writeValue(this.discount);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.dishStatus);
        // The flag is stored as one byte, 1 for true and 0 for false, and the constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.isUnChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeInt(this.dishLimit);
        dest.writeInt(this.dishOverLimit);
        dest.writeInt(this.sharePreferential);
        dest.writeDouble(this.boxFee);
    }

    /**
     * Used by EntityTranslateUtils, which then fills the fields through setters.
     */
    public DishInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected DishInfoBean(Parcel in) {
        this.dishId = in.readInt();
        this.dishName = in.readString();
        this.conditionInfo = in.readString();
        this.price = in.readDouble();
        this.dishMarketPrice = in.readDouble();
        this.dishImgUrl = in.readString();
        this.dishCategory = in.readString();
        this.dishNumber = in.readInt();
        this.specIds = in.readString();
        // readValue returns the boxed Double or null, matching the writeValue call in
        // writeToParcel.
        this.discount = (Double) in.readValue(Double.class.getClassLoader());
        this.isDelete = in.readInt();
        this.dishStatus = in.readInt();
        this.isUnChecked = in.readByte() != 0;
        this.status = in.readInt();
        this.dishLimit = in.readInt();
        this.dishOverLimit = in.readInt();
        this.sharePreferential = in.readInt();
        this.boxFee = in.readDouble();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are among the written values.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR; createFromParcel delegates to the Parcel
     * constructor and newArray allocates a typed array of the given size.
     */
    public static final Parcelable.Creator<DishInfoBean> CREATOR = new Parcelable.Creator<DishInfoBean>() {
        @Override
        public DishInfoBean createFromParcel(Parcel source) {
            return new DishInfoBean(source);
        }

        @Override
        public DishInfoBean[] newArray(int size) {
            return new DishInfoBean[size];
        }
    };
}
