/*
 * Data holder for one group-buy order's detail: order identity and status, the set's name, price,
 * validity window and usage rules, the seller's contact and location, payment and voucher fields,
 * and the dishes in the set. Every field is reached through a plain getter and setter. The only
 * logic is isMarketingOrderType, which turns the integer marketingOrderType into a boolean.
 * Primitive fields start at 0 or 0.0 and references at null until a setter runs.
 */
package com.talvirio.hj.serve.data.resp;

import com.talvirio.hj.assemble.data.resp.SellSetDishes;

import java.util.List;

public class GroupBuyDetailResp {

    /**
     * isComment and hasBox are plain ints with no range check, so any integer a setter receives is
     * kept as is.
     */
    private int isComment;
    private double star;
    private int hasBox;
    /**
     * lat and lng default to 0.0, so an object never given coordinates reads as 0.0, 0.0 rather
     * than as missing.
     */
    private double lat;
    private double lng;
    /**
     * id and orderId are separate ints, and nothing in this class links one to the other.
     */
    private int id;
    private int orderId;
    private int orderStatus;
    private String orderNo;
    /**
     * orderTime and the set's start and end times are primitive longs, so an unset value reads as
     * 0. Their unit is whatever the setter was given.
     */
    private long orderTime;
    private int sellSetId;
    private int sellId;
    private String sellSetName;
    private long sellSetStartTime;
    private long sellSetEndTime;
    /**
     * sellSetUseTime is free text, unlike the numeric start and end times beside it, so it cannot
     * be compared with them directly.
     */
    private String sellSetUseTime;
    private double sellSetPrice;
    /**
     * totalPrice, sellSetPrice and actualPrice are independent doubles, and no method here derives
     * one from the others.
     */
    private double totalPrice;
    private String remark;
    private String sellSetType;
    private int shareDiscount;
    private int holidayUseable;
    private String uselessDays;
    /**
     * createTime is a boxed Long, so unlike the primitive times it can be null. Unboxing a null
     * getCreateTime() into a long throws NullPointerException.
     */
    private Long createTime;
    private String textCode;
    private String sellName;
    private String sellAddress;
    private double sellGrade;
    private double perCapita;
    private String sellPhone;
    private String sellCall;
    private String payType;
    /**
     * voucherPrice is held as a String in this class, so any arithmetic on it needs parsing first.
     */
    private String voucherPrice;
    private String voucherPayType;
    private double actualPrice;
    /**
     * Read directly by getMarketingOrderType and interpreted as a flag by isMarketingOrderType
     * below.
     */
    private int marketingOrderType;

    /**
     * Elements are SellSetDishes from the assemble.data.resp package. The list is null until
     * setSellSetDishes runs, and the getter returns the stored reference, not a copy.
     */
    private List<SellSetDishes> sellSetDishes;

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public int getHasBox() {
        return hasBox;
    }

    public void setHasBox(int hasBox) {
        this.hasBox = hasBox;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getSellSetPrice() {
        return sellSetPrice;
    }

    public void setSellSetPrice(double sellSetPrice) {
        this.sellSetPrice = sellSetPrice;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public int getSellSetId() {
        return sellSetId;
    }

    public void setSellSetId(int sellSetId) {
        this.sellSetId = sellSetId;
    }

    public String getSellSetName() {
        return sellSetName;
    }

    public void setSellSetName(String sellSetName) {
        this.sellSetName = sellSetName;
    }

    public long getSellSetStartTime() {
        return sellSetStartTime;
    }

    public void setSellSetStartTime(long sellSetStartTime) {
        this.sellSetStartTime = sellSetStartTime;
    }

    public long getSellSetEndTime() {
        return sellSetEndTime;
    }

    public void setSellSetEndTime(long sellSetEndTime) {
        this.sellSetEndTime = sellSetEndTime;
    }

    public String getSellSetUseTime() {
        return sellSetUseTime;
    }

    public void setSellSetUseTime(String sellSetUseTime) {
        this.sellSetUseTime = sellSetUseTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSellSetType() {
        return sellSetType;
    }

    public void setSellSetType(String sellSetType) {
        this.sellSetType = sellSetType;
    }

    public int getShareDiscount() {
        return shareDiscount;
    }

    public void setShareDiscount(int shareDiscount) {
        this.shareDiscount = shareDiscount;
    }

    public int getHolidayUseable() {
        return holidayUseable;
    }

    public void setHolidayUseable(int holidayUseable) {
        this.holidayUseable = holidayUseable;
    }

    public String getUselessDays() {
        return uselessDays;
    }

    public void setUselessDays(String uselessDays) {
        this.uselessDays = uselessDays;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public String getSellAddress() {
        return sellAddress;
    }

    public void setSellAddress(String sellAddress) {
        this.sellAddress = sellAddress;
    }

    public double getSellGrade() {
        return sellGrade;
    }

    public void setSellGrade(double sellGrade) {
        this.sellGrade = sellGrade;
    }

    public double getPerCapita() {
        return perCapita;
    }

    public void setPerCapita(double perCapita) {
        this.perCapita = perCapita;
    }

    public String getSellPhone() {
        return sellPhone;
    }

    public void setSellPhone(String sellPhone) {
        this.sellPhone = sellPhone;
    }

    public String getSellCall() {
        return sellCall;
    }

    public void setSellCall(String sellCall) {
        this.sellCall = sellCall;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getTextCode() {
        return textCode;
    }

    public void setTextCode(String textCode) {
        this.textCode = textCode;
    }

    public List<SellSetDishes> getSellSetDishes() {
        return sellSetDishes;
    }

    public void setSellSetDishes(List<SellSetDishes> sellSetDishes) {
        this.sellSetDishes = sellSetDishes;
    }

    public String getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(String voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public String getVoucherPayType() {
        return voucherPayType;
    }

    public void setVoucherPayType(String voucherPayType) {
        this.voucherPayType = voucherPayType;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public int getMarketingOrderType() {
        return marketingOrderType;
    }

    public void setMarketingOrderType(int marketingOrderType) {
        this.marketingOrderType = marketingOrderType;
    }

    /**
     * True only when marketingOrderType is exactly 1. The default 0 gives false, and so do 2 or
     * -1. It reads through the getter rather than the field, so a subclass overriding
     * getMarketingOrderType would change this result.
     */
    public boolean isMarketingOrderType(){
        return getMarketingOrderType()==1;
    }
}
