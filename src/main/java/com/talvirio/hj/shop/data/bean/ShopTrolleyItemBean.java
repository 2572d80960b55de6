/*
 * Holds one shopping-cart line: unit price, product and sell ids, chosen spec marker and name,
 * quantity, name, category and image, plus the id of the user current when the object was built.
 * Apart from the userId initializer, every member is a plain getter or setter over one field.
 */
package com.talvirio.hj.shop.data.bean;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.LifePlusApplication;

public class ShopTrolleyItemBean {
    private int sellInfoId;
    private String onlyMarkId;  // 商品唯一标识
    private double price;   // 商品价格
    private int dishesId; // 商品id
    private String conditionsInfo;  // 规格标记
    private String normsInfo;   // 规格名称
    /**
     * Quantity is not checked; zero or negative values are stored as given.
     */
    private int dishNumber; // 商品数量
    private String dishName;    // 商品名称
    /**
     * A cart-wide count kept on each line; nothing here updates it when other lines change, so
     * each object holds whatever was last set.
     */
    private int typeNumber; // 购物车收录了多少种商品

    // 创建时的当前用户id，未登录时为0
    private int userId = EmptyUtils.isEmpty(LifePlusApplication.getInstance().user) ? 0:LifePlusApplication.getInstance().user.getId();

    private String dishCategory;
    private String dishImgUrl;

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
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

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public int getTypeNumber() {
        return typeNumber;
    }

    public void setTypeNumber(int typeNumber) {
        this.typeNumber = typeNumber;
    }

    /**
     * Returns the id captured when this object was constructed, or a later setUserId value; a
     * login after construction does not change it.
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Overwrites the construction-time id. Construction itself calls
     * LifePlusApplication.getInstance() and reads its user field, so building an object needs that
     * instance to be non-null, or a NullPointerException is thrown.
     */
    public void setUserId(int userId) {
        this.userId = userId;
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
}
