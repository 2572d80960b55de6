/*
 * Holds the data of one order as returned for display: its state and id, the shop's name, image,
 * phone and id, the rider's phone, the prices and voucher, the dishes, the delivery method and
 * several times. The class only stores what it is given through plain getters and setters, and it
 * checks nothing. The one derived value is isMarketingOrderType, which turns the int
 * marketingOrderType into a flag. Callers must keep related fields consistent themselves, since no
 * price is computed from another.
 */
package com.talvirio.hj.serve.data.resp;

/**
 * Description : 订单返回bean
 */
public class OrderResp {

    //订单状态
    private String orderState;
    //订单ID
    private String orderId;
    //商家名
    private String sellInfoName;
    //商家图片
    private String sellInfoImg;

    //    订单享受的优惠券折扣价格
    private double voucherPrice;
    //    订单享受的优惠券ID
    private String userVoucherId;
    //    订单实际需要支付的价格
    private double realPrice;
    //    订单总价格
    private double totalPrice;

    //    优惠类型
    private String voucherPayType;
    // 菜品数量
    private int dishNum;
    //菜品类型
    private String dishType;
    //配送方式
    private String distributionMethod;

    //订单创建时间
    private long createTime;
    //商家手机号
    private String sellPhone;
    //骑手手机号
    private String riderPhone;
    //商家ID
    private int sellId;
    //    预计送达时间
    private String expectedDeliveryTime;
    /**
     * These three times and expectedDeliveryTime are kept as Strings, while createTime is a long;
     * nothing here converts one form into the other, so a caller that needs both must fill both.
     */
    private String systemTime;
    private String orderCreateTime;
    private String riderArrivedTime;
    private String dishName;
    //    营运订单
    private int marketingOrderType;

    public String getOrderState(){
        return orderState;
    }
    public void setOrderState(String orderState){
        this.orderState = orderState;
    }
    public String getOrderId(){
        return orderId;
    }
    public void setOrderId(String orderId){
        this.orderId = orderId;
    }
    public String getSellInfoName(){
        return sellInfoName;
    }
    public void setSellInfoName(String sellInfoName){
        this.sellInfoName = sellInfoName;
    }
    public String getSellInfoImg(){
        return sellInfoImg;
    }
    public void setSellInfoImg(String sellInfoImg){
        this.sellInfoImg = sellInfoImg;
    }

    /**
     * totalPrice, voucherPrice and realPrice are stored as given. A total of 30.0 with a 5.0
     * voucher yields a realPrice of 25.0 only if the caller sets it that way.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getDishNum(){
        return dishNum;
    }
    public void setDishNum(int dishNum){
        this.dishNum = dishNum;
    }
    public String getDishType(){
        return dishType;
    }
    public void setDishType(String dishType){
        this.dishType = dishType;
    }
    public String getDistributionMethod(){
        return distributionMethod;
    }
    public void setDistributionMethod(String distributionMethod){
        this.distributionMethod = distributionMethod;
    }
    /**
     * When never set, createTime reads as 0, not as a missing value.
     */
    public long getCreateTime(){
        return createTime;
    }
    public void setCreateTime(long createTime){
        this.createTime = createTime;
    }
    public String getSellPhone(){
        return sellPhone;
    }
    public void setSellPhone(String sellPhone){
        this.sellPhone = sellPhone;
    }
    public String getRiderPhone() {
        return riderPhone;
    }

    public void setRiderPhone(String riderPhone) {
        this.riderPhone = riderPhone;
    }

    /**
     * As an int, sellId defaults to 0 when unset, whereas the String ids such as orderId default
     * to null.
     */
    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public String getExpectedDeliveryTime() {
        return expectedDeliveryTime;
    }

    public void setExpectedDeliveryTime(String expectedDeliveryTime) {
        this.expectedDeliveryTime = expectedDeliveryTime;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getRiderArrivedTime() {
        return riderArrivedTime;
    }

    public void setRiderArrivedTime(String riderArrivedTime) {
        this.riderArrivedTime = riderArrivedTime;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public double getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(double voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public String getUserVoucherId() {
        return userVoucherId;
    }

    public void setUserVoucherId(String userVoucherId) {
        this.userVoucherId = userVoucherId;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public String getVoucherPayType() {
        return voucherPayType;
    }

    public void setVoucherPayType(String voucherPayType) {
        this.voucherPayType = voucherPayType;
    }

    public int getMarketingOrderType() {
        return marketingOrderType;
    }

    public void setMarketingOrderType(int marketingOrderType) {
        this.marketingOrderType = marketingOrderType;
    }

    /**
     * True only when marketingOrderType is exactly 1. The unset default 0, or a value such as 2,
     * gives false.
     */
    public boolean isMarketingOrderType(){
        return getMarketingOrderType() == 1;
    }
}
