/*
 * Holds one entry of a search result list for a seller: its name and statuses, delivery prices and
 * hours, distance, ratings, per-capita spend, sales and order counts, activities, matching dishes
 * and sell sets. Each getter and setter shown reads or writes one field directly, with no
 * validation, conversion or derived value, so whatever a caller stores is returned unchanged.
 * Primitive fields fall back to Java defaults (0, 0.0) when never set, while the boxed Double and
 * Boolean fields start as null, so readers must handle the two kinds differently.
 */
package com.talvirio.hj.shop.data.bean;

import com.talvirio.hj.dining.data.resp.SellSetItem;

import java.util.List;

/**
 * 菜品搜索列表
 */
public class ShopSearchItemBean{
    /**
     * Any int is accepted; an entry whose type was never set reads as 0, which cannot be told
     * apart from an explicit 0.
     */
    private int type;
    private String id;
    private String sellName;
    private String sellStatus;
    private String sellUserStatus;
    /**
     * Both prices are primitive doubles, so an unset price reads as 0.0, the same as a price of
     * zero.
     */
    private double sellSendPrice;
    private double sellDistributionPrice;
    /**
     * The send window is kept as raw text; nothing in this class parses it or checks that the
     * begin time comes before the end time.
     */
    private String sellSendBeginTime;
    private String sellSendEndTime;
    private int sellWeekBegin;
    private int sellWeekEnd;
    /**
     * Distance is held as given; no unit conversion or rounding happens here, and it reads 0.0
     * until set.
     */
    private double meters;
    private String sellImgUrl;
    private int pcategoryId;
    private double perCapita;
    /**
     * Null until setLocation is called; getLocation hands back the same object that was stored.
     */
    private LocationBean location;
    /**
     * Boxed so a missing grade stays null: for example, double g = bean.getSellGrade(); throws
     * NullPointerException on unboxing when no grade was set.
     */
    private Double sellGrade;
    private Double sellHereGrade;
    private int sellSalesVolume;
    private int orderNumber;
    private long createTime;
    private int isVip;
    private Object vipTime;
    private List<ShopActivityBean> actives;
    /**
     * Unlike activeProportion further down, this is a primitive and cannot be null.
     */
    private double proportion;
    /**
     * Held as int, so a fractional minimum such as 15.5 cannot be stored through setArrivalAmount.
     */
    private int arrivalAmount;//最低起送

    private int dishOrderNumber;//销量
    private List<SearchDishesBean> dishes;
    private String dishType;
    private String joinActive;//优惠券
    private Double activeProportion;//优惠券比例

    /**
     * Boxed, so it has three states: true, false, and null when never set. Its accessors are
     * getActiveTime and setActiveTime, which are not named after the field.
     */
    private Boolean isActiveTime;
    private String areaName;

    private String hereLabel;
    private String categoryLabel;
    /**
     * Nullable, unlike the primitive perCapita field above.
     */
    private Double herePerCapita;
    private String showLabel;

    /**
     * Stored as a plain int flag; any value is accepted.
     */
    private int hasBox;

    private List<SellSetItem> sellSets;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public double getSellDistributionPrice() {
        return sellDistributionPrice;
    }

    public void setSellDistributionPrice(double sellDistributionPrice) {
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

    public double getMeters() {
        return meters;
    }

    public void setMeters(double meters) {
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

    public double getPerCapita() {
        return perCapita;
    }

    public void setPerCapita(double perCapita) {
        this.perCapita = perCapita;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public Double getSellGrade() {
        return sellGrade;
    }

    public void setSellGrade(Double sellGrade) {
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

    public List<ShopActivityBean> getActives() {
        return actives;
    }

    public void setActives(List<ShopActivityBean> actives) {
        this.actives = actives;
    }

    public double getProportion() {
        return proportion;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public int getArrivalAmount() {
        return arrivalAmount;
    }

    public void setArrivalAmount(int arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public int getDishOrderNumber() {
        return dishOrderNumber;
    }

    public void setDishOrderNumber(int dishOrderNumber) {
        this.dishOrderNumber = dishOrderNumber;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes dishes changes this entry's
     * list; it is null until setDishes runs.
     */
    public List<SearchDishesBean> getDishes() {
        return dishes;
    }

    public void setDishes(List<SearchDishesBean> dishes) {
        this.dishes = dishes;
    }

    public String getDishType() {
        return dishType;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public String getJoinActive() {
        return joinActive;
    }

    public void setJoinActive(String joinActive) {
        this.joinActive = joinActive;
    }

    public Double getActiveProportion() {
        return activeProportion;
    }

    public void setActiveProportion(Double activeProportion) {
        this.activeProportion = activeProportion;
    }

    /**
     * May return null, and a check written as if (bean.getActiveTime()) then throws
     * NullPointerException; compare with Boolean.TRUE.equals(...) when the value might be unset.
     */
    public Boolean getActiveTime() {
        return isActiveTime;
    }

    public void setActiveTime(Boolean activeTime) {
        isActiveTime = activeTime;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getHereLabel() {
        return hereLabel;
    }

    public void setHereLabel(String hereLabel) {
        this.hereLabel = hereLabel;
    }

    public int getHasBox() {
        return hasBox;
    }

    public void setHasBox(int hasBox) {
        this.hasBox = hasBox;
    }

    public List<SellSetItem> getSellSets() {
        return sellSets;
    }

    public void setSellSets(List<SellSetItem> sellSets) {
        this.sellSets = sellSets;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public Double getHerePerCapita() {
        return herePerCapita;
    }

    public void setHerePerCapita(Double herePerCapita) {
        this.herePerCapita = herePerCapita;
    }

    /**
     * Nullable like sellGrade, so the same unboxing rule applies.
     */
    public Double getSellHereGrade() {
        return sellHereGrade;
    }

    public void setSellHereGrade(Double sellHereGrade) {
        this.sellHereGrade = sellHereGrade;
    }

    public String getShowLabel() {
        return showLabel;
    }

    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }
}
