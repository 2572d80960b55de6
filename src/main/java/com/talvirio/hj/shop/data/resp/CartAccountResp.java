/*
 * Holds the values of a cart settlement result behind plain getters and setters: money and weight
 * figures, shop order and dish lists, seller, voucher, price calculation, activity, distance,
 * address and tableware data. No method computes or checks anything, and every getter returns the
 * stored field as it is. A list read from here is therefore the same list object the caller set,
 * and changes made through either reference show up in both. Fields that are not set keep Java
 * defaults: zero for the int and double fields, null for the rest, so callers that read lists or
 * beans must handle null.
 */
package com.talvirio.hj.shop.data.resp;

import com.talvirio.hj.shop.data.bean.ActiveInfoBean;
import com.talvirio.hj.shop.data.bean.AddressInfoBean;
import com.talvirio.hj.shop.data.bean.DistanceInfoBean;
import com.talvirio.hj.shop.data.bean.PriceCalculationBean;
import com.talvirio.hj.shop.data.bean.SellInfoBean;
import com.talvirio.hj.shop.data.bean.ShopOrderListBean;
import com.talvirio.hj.shop.data.bean.TablewaresBean;
import com.talvirio.hj.shop.data.bean.UserVoucherBean;

import java.util.ArrayList;
import java.util.List;

public class CartAccountResp {

    /**
     * An int flag rather than a boolean, and the class places no limit on its value, so any int
     * set here comes back unchanged.
     */
    private int ifOverWeight;
    private double dishFee;
    private double dishWeight;
    private double maxDistance;
    private List<ShopOrderListBean> shopOrderList;
    /**
     * Shares the element type of shopOrderList, but the class offers only a getter for it, so code
     * that needs to fill it cannot do so through this type's methods.
     */
    private List<ShopOrderListBean> dishInfos;
    private SellInfoBean sellInfo;
    private int isNewComer;
    private UserVoucherBean userVoucher;
    private String endcodeValue;
    private int userVoucherCount;
    private PriceCalculationBean priceCalculation;
    private List<ActiveInfoBean> activeInfo;
    private DistanceInfoBean distanceInfo;
    /**
     * Unlike the other fields this one is public, so it can be read or replaced directly as well
     * as through getAddressInfoBean and setAddressInfoBean.
     */
    public AddressInfoBean addressInfo;
    private ArrayList<TablewaresBean> tablewares;

    /**
     * Returns the ArrayList type itself, and setTablewares accepts only an ArrayList, so a List of
     * another kind must be copied into an ArrayList before it can be stored.
     */
    public ArrayList<TablewaresBean> getTablewares() {
        return tablewares;
    }

    public void setTablewares(ArrayList<TablewaresBean> tablewares) {
        this.tablewares = tablewares;
    }

    public int getIfOverWeight() {
        return ifOverWeight;
    }

    public void setIfOverWeight(int ifOverWeight) {
        this.ifOverWeight = ifOverWeight;
    }

    public double getDishFee() {
        return dishFee;
    }

    public void setDishFee(double dishFee) {
        this.dishFee = dishFee;
    }

    public double getDishWeight() {
        return dishWeight;
    }

    public void setDishWeight(double dishWeight) {
        this.dishWeight = dishWeight;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }

    public List<ShopOrderListBean> getShopOrderList() {
        return shopOrderList;
    }

    public void setShopOrderList(List<ShopOrderListBean> shopOrderList) {
        this.shopOrderList = shopOrderList;
    }

    public List<ShopOrderListBean> getDishInfos() {
        return dishInfos;
    }

    public SellInfoBean getSellInfo() {
        return sellInfo;
    }

    public void setSellInfo(SellInfoBean sellInfo) {
        this.sellInfo = sellInfo;
    }

    public int getIsNewComer() {
        return isNewComer;
    }

    public void setIsNewComer(int isNewComer) {
        this.isNewComer = isNewComer;
    }

    public UserVoucherBean getUserVoucher() {
        return userVoucher;
    }

    public void setUserVoucher(UserVoucherBean userVoucher) {
        this.userVoucher = userVoucher;
    }

    public String getEndcodeValue() {
        return endcodeValue;
    }

    public void setEndcodeValue(String endcodeValue) {
        this.endcodeValue = endcodeValue;
    }

    public int getUserVoucherCount() {
        return userVoucherCount;
    }

    public void setUserVoucherCount(int userVoucherCount) {
        this.userVoucherCount = userVoucherCount;
    }

    public PriceCalculationBean getPriceCalculation() {
        return priceCalculation;
    }

    public void setPriceCalculation(PriceCalculationBean priceCalculation) {
        this.priceCalculation = priceCalculation;
    }

    public List<ActiveInfoBean> getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(List<ActiveInfoBean> activeInfo) {
        this.activeInfo = activeInfo;
    }

    public DistanceInfoBean getDistanceInfo() {
        return distanceInfo;
    }

    public void setDistanceInfo(DistanceInfoBean distanceInfo) {
        this.distanceInfo = distanceInfo;
    }

    /**
     * The accessor names end in Bean while the field is addressInfo; both accessors read and write
     * that one public field.
     */
    public AddressInfoBean getAddressInfoBean() {
        return addressInfo;
    }

    public void setAddressInfoBean(AddressInfoBean addressInfoBean) {
        this.addressInfo = addressInfoBean;
    }


}
