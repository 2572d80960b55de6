/*
 * A serializable data holder for one seller record: twenty-eight private fields, each read and
 * written only through its own plain getter and setter pair, plus a nested LocationBeanX holding a
 * latitude and longitude pair. No method checks, converts or derives anything, so every value
 * comes back exactly as it was set, and callers own all validation. Because it implements
 * Serializable, Java serialization writes the whole object graph, and that works only when every
 * non-null field value, including whatever sits in the Object-typed fields, is itself
 * serializable.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class VipSellEntity implements Serializable {

    private String id;
    private String sellName;
    /**
     * Status values are kept as free Strings; nothing here limits them to a set of allowed values.
     */
    private String sellStatus;
    private String sellUserStatus;
    /**
     * Primitive numeric fields default to zero when never set, so a stored 0 cannot be told apart
     * from a value that was never supplied.
     */
    private double sellSendPrice;
    /**
     * Typed as Object, so any value is accepted and callers must cast on read; a non-serializable
     * value here makes serializing the whole entity fail.
     */
    private Object sellDistributionPrice;
    /**
     * Begin and end times are stored as raw Strings with no parsing, so their format is whatever
     * the setter received.
     */
    private String sellSendBeginTime;
    private String sellSendEndTime;
    private int sellWeekBegin;
    private int sellWeekEnd;
    private Object meters;
    private String sellImgUrl;
    private int pcategoryId;
    private int perCapita;
    /**
     * Stays null until setLocation is called, and getLocation then returns null.
     */
    private LocationBeanX location;
    private double sellGrade;
    private int sellSalesVolume;
    private int orderNumber;
    private long createTime;
    /**
     * An int rather than a boolean, and nothing here restricts it to 0 or 1, so callers decide how
     * other values are read.
     */
    private int isVip;
    /**
     * This group of Object-typed fields carries no type information at all; each holds whatever
     * was last assigned.
     */
    private Object dishes;
    private Object actives;
    private Object proportion;
    private Object arrivalAmount;
    private Object dishOrderNumber;
    private Object vipTime;
    private Object type;
    private Object dishType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public String getSellStatus() {
        return sellStatus;
    }

    public void setSellStatus(String sellStatus) {
        this.sellStatus = sellStatus;
    }

    public String getSellUserStatus() {
        return sellUserStatus;
    }

    public void setSellUserStatus(String sellUserStatus) {
        this.sellUserStatus = sellUserStatus;
    }

    public double getSellSendPrice() {
        return sellSendPrice;
    }

    public void setSellSendPrice(double sellSendPrice) {
        this.sellSendPrice = sellSendPrice;
    }

    public Object getSellDistributionPrice() {
        return sellDistributionPrice;
    }

    public void setSellDistributionPrice(Object sellDistributionPrice) {
        this.sellDistributionPrice = sellDistributionPrice;
    }

    public String getSellSendBeginTime() {
        return sellSendBeginTime;
    }

    public void setSellSendBeginTime(String sellSendBeginTime) {
        this.sellSendBeginTime = sellSendBeginTime;
    }

    public String getSellSendEndTime() {
        return sellSendEndTime;
    }

    public void setSellSendEndTime(String sellSendEndTime) {
        this.sellSendEndTime = sellSendEndTime;
    }

    public int getSellWeekBegin() {
        return sellWeekBegin;
    }

    public void setSellWeekBegin(int sellWeekBegin) {
        this.sellWeekBegin = sellWeekBegin;
    }

    public int getSellWeekEnd() {
        return sellWeekEnd;
    }

    public void setSellWeekEnd(int sellWeekEnd) {
        this.sellWeekEnd = sellWeekEnd;
    }

    public Object getMeters() {
        return meters;
    }

    public void setMeters(Object meters) {
        this.meters = meters;
    }

    public String getSellImgUrl() {
        return sellImgUrl;
    }

    public void setSellImgUrl(String sellImgUrl) {
        this.sellImgUrl = sellImgUrl;
    }

    public int getPcategoryId() {
        return pcategoryId;
    }

    public void setPcategoryId(int pcategoryId) {
        this.pcategoryId = pcategoryId;
    }

    public int getPerCapita() {
        return perCapita;
    }

    public void setPerCapita(int perCapita) {
        this.perCapita = perCapita;
    }

    /**
     * Returns the held instance itself, so changing its lat or lon through this reference also
     * changes this entity.
     */
    public LocationBeanX getLocation() {
        return location;
    }

    public void setLocation(LocationBeanX location) {
        this.location = location;
    }

    public double getSellGrade() {
        return sellGrade;
    }

    public void setSellGrade(double sellGrade) {
        this.sellGrade = sellGrade;
    }

    public int getSellSalesVolume() {
        return sellSalesVolume;
    }

    public void setSellSalesVolume(int sellSalesVolume) {
        this.sellSalesVolume = sellSalesVolume;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public Object getDishes() {
        return dishes;
    }

    public void setDishes(Object dishes) {
        this.dishes = dishes;
    }

    public Object getActives() {
        return actives;
    }

    public void setActives(Object actives) {
        this.actives = actives;
    }

    public Object getProportion() {
        return proportion;
    }

    public void setProportion(Object proportion) {
        this.proportion = proportion;
    }

    public Object getArrivalAmount() {
        return arrivalAmount;
    }

    public void setArrivalAmount(Object arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public Object getDishOrderNumber() {
        return dishOrderNumber;
    }

    public void setDishOrderNumber(Object dishOrderNumber) {
        this.dishOrderNumber = dishOrderNumber;
    }

    public Object getVipTime() {
        return vipTime;
    }

    public void setVipTime(Object vipTime) {
        this.vipTime = vipTime;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getDishType() {
        return dishType;
    }

    public void setDishType(Object dishType) {
        this.dishType = dishType;
    }

    /**
     * Static nested, so it keeps no hidden reference to an outer instance; it must be Serializable
     * because serializing the outer entity also writes a non-null location. Both coordinates
     * default to 0.0 until set.
     */
    public static class LocationBeanX implements Serializable {

        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
