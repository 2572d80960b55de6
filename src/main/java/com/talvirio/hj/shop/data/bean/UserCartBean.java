/*
 * Represents one row in a grouped cart list, tagged by an int type that getItemType reports
 * through the MultiItemEntity interface of the multi-type adapter library, so the adapter can
 * choose a layout per row. Rows are built with one of two constructors: a two-argument form that
 * fills type and shopName, and a four-argument form that fills type, dishcategory, dishName and
 * price. Every other field is filled by its setter afterwards. Because both constructors take
 * arguments, the class has no no-argument constructor.
 */
package com.talvirio.hj.shop.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserCartBean implements MultiItemEntity {
    /**
     * These three codes are the intended values for type, but nothing in the class restricts type
     * to them; any int passed to a constructor or to setType is reported as is.
     */
    public final static int type_title = 101;
    public final static int type_food = 102;
    public final static int type_item = 103;

    /**
     * type starts at 103, the same value as type_item. Both constructors and setType set it, so an
     * object built by either constructor reports the type it was given.
     */
    private int type=103;

    private String shopName;

    /**
     * The lowercase dishcategory here and dishCategory further down are two separate fields. The
     * four-argument constructor fills this one, which is read via getDishcategory, while
     * getDishCategory returns the other, which stays null unless setDishCategory is called.
     */
    private String dishtag;
    private String dishcategory;

    private int sellInfoId;
    private String onlyMarkId;  // 商品唯一标识
    /**
     * Price is kept as a String, unlike the double dishMarketPrice; nothing here parses or formats
     * it.
     */
    private String price;   // 商品价格
    private int dishesId; // 商品id
    private String conditionsInfo;  // 规格标记
    private String normsInfo;   // 规格名称
    private int dishNumber; // 商品数量

    private String dishName;    // 商品名称


    private String dishCategory;
    private String dishImgUrl;
    private double dishMarketPrice;    // 市场价

    public String getDishcategory() {
        return dishcategory;
    }

    public void setDishcategory(String dishcategory) {
        this.dishcategory = dishcategory;
    }

    public String getDishtag() {
        return dishtag;
    }

    public void setDishtag(String dishtag) {
        this.dishtag = dishtag;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public UserCartBean(int type, String shopName){
        this.type = type;
        this.shopName = shopName;
    }

    public UserCartBean(int type, String dishcategory, String dishName, String price){
        this.type = type;
        this.dishcategory = dishcategory;
        this.dishName = dishName;
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDishCategory() {
        return dishCategory;
    }

    public void setDishCategory(String dishCategory) {
        this.dishCategory = dishCategory;
    }

    public String getDishImgUrl() {
        return dishImgUrl;
    }

    public void setDishImgUrl(String dishImgUrl) {
        this.dishImgUrl = dishImgUrl;
    }

    public int getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(int sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public String getOnlyMarkId() {
        return onlyMarkId;
    }

    public void setOnlyMarkId(String onlyMarkId) {
        this.onlyMarkId = onlyMarkId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getDishesId() {
        return dishesId;
    }

    public void setDishesId(int dishesId) {
        this.dishesId = dishesId;
    }

    public String getConditionsInfo() {
        return conditionsInfo;
    }

    public void setConditionsInfo(String conditionsInfo) {
        this.conditionsInfo = conditionsInfo;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getNormsInfo() {
        return normsInfo;
    }

    public void setNormsInfo(String normsInfo) {
        this.normsInfo = normsInfo;
    }

    public int getDishNumber() {
        return dishNumber;
    }

    public void setDishNumber(int dishNumber) {
        this.dishNumber = dishNumber;
    }

    public double getDishMarketPrice() {
        return dishMarketPrice;
    }

    public void setDishMarketPrice(double dishMarketPrice) {
        this.dishMarketPrice = dishMarketPrice;
    }

    /**
     * Returns the type given at construction or by the latest setType call.
     */
    @Override
    public int getItemType() {
        return type;
    }

}
