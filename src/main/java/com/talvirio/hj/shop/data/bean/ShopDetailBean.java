/*
 * Holds one shop's detail record as a flat set of private fields, each exposed through a plain
 * getter and setter with no validation, conversion or derived value. Callers fill it through the
 * setters and read it back through the getters. No method reads another field, so the order of
 * calls has no effect and instances share no state. Because the class is Serializable, instances
 * can go through Java serialization, which only succeeds if every non-null Object-typed field also
 * holds a serializable value.
 */
package com.talvirio.hj.shop.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding,
 * removing or retyping a field changes it, and a form serialized before such a change will then
 * fail to deserialize.
 */
public class ShopDetailBean implements Serializable {

    /**
     * Primitive fields such as this one start at 0 (or 0.0) and can never be null, so a record
     * whose value was never set reads the same as one explicitly set to zero.
     */
    private int id;
    private String sellName;
    private String sellAddress;
    private int regionId;
    private int tradingAreaId;
    private String sellCall;
    private String sellPhone;
    private String sellStatus;
    /**
     * Object-typed fields like this accept any value, including null, and the getter hands back
     * exactly the reference stored, so callers must check its runtime type before casting.
     */
    private Object remake;
    /**
     * Amounts are held as double, so sums or comparisons callers do with them are subject to
     * binary floating-point rounding; for example 0.1 + 0.2 yields 0.30000000000000004.
     */
    private double sellSendPrice;
    private double sellDistributionPrice;
    /**
     * The send window is a pair of long values with no check that begin comes before end; both are
     * 0 when unset.
     */
    private long sellSendBeginTime;
    private long sellSendEndTime;
    /**
     * Unlike the send window, the week range is kept as text, so any parsing or ordering is left
     * to the caller.
     */
    private String sellWeekBegin;
    private String sellWeekEnd;
    private int merchantAccountId;
    private int sellord;
    private String sellType;
    private String yuyueStatus;
    /**
     * Grade and praise rate are plain doubles with no range check, so the setters accept any
     * value, including negatives or NaN.
     */
    private double sellGrade;
    private int sellSalesVolume;
    private double sellPraiseRate;
    /**
     * Three begin/end pairs are kept as separate String fields rather than a list; the third
     * pair's field and accessor names leave out the word Time, so code touching it must use
     * getSellBespeakBeginThird and getSellBespeakEndThird as written.
     */
    private String sellBespeakBeginTimeFirst;
    private String sellBespeakEndTimeFirst;
    private String sellBespeakBeginTimeSecond;
    private String sellBespeakEndTimeSecond;
    private String sellBespeakBeginThird;
    private String sellBespeakEndThird;
    /**
     * Up to three image URLs sit in three independent fields; nothing keeps them filled in order,
     * so a caller may find the second set while the first is null.
     */
    private String sellImgUrlOne;
    private String sellImgUrlTwo;
    private String sellImgUrlThree;
    private Object sellInfoUrls;
    private int pcategoryId;
    private Object coordinate;
    /**
     * Rates such as this one and compensationRatio are stored as strings, not numbers, so a caller
     * doing arithmetic must parse them and handle null or malformed text itself.
     */
    private String commissionRate;
    private String distributionMethod;
    private String sellServicesId;
    private String compensationRatio;
    private String cookRemark;
    private String cookName;
    private Object cookImgUrl;
    private int perCapita;
    /**
     * A flag held as an int rather than a boolean; the class attaches no meaning to any particular
     * value.
     */
    private int isVip;
    private int rank;
    private String dishType;
    private String takeInvoice;
    /**
     * limitDistance is stored as given; the class never compares it with lat, lng or distance.
     */
    private double limitDistance;
    /**
     * Latitude and longitude are primitive doubles, so an unset position reads as 0.0, 0.0 rather
     * than null.
     */
    private double lat;
    private double lng;
    private Object geo_code;
    private String sellInTroduction;
    /**
     * createTime and updateTime are raw long values; the class performs no conversion and does not
     * check that the update time follows creation.
     */
    private long createTime;
    private long updateTime;
    private Object activeName;
    private int orderNumber;
    private Object userAccountId;
    private Object type;
    private Object distance;
    private Object time;
    private double packageCost;
    /**
     * The only boxed numeric field: it can be null, and assigning its getter's result to a
     * primitive double unboxes it and throws NullPointerException when it is null.
     */
    private Double activeProportion;
    private String joinActive;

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
     * Unlike activeProportion, packageCost is primitive, so it reads 0.0 when never set.
     */
    public double getPackageCost() {
        return packageCost;
    }

    public void setPackageCost(double packageCost) {
        this.packageCost = packageCost;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getTradingAreaId() {
        return tradingAreaId;
    }

    public void setTradingAreaId(int tradingAreaId) {
        this.tradingAreaId = tradingAreaId;
    }

    public String getSellCall() {
        return sellCall;
    }

    public void setSellCall(String sellCall) {
        this.sellCall = sellCall;
    }

    public String getSellPhone() {
        return sellPhone;
    }

    public void setSellPhone(String sellPhone) {
        this.sellPhone = sellPhone;
    }

    public String getSellStatus() {
        return sellStatus;
    }

    public void setSellStatus(String sellStatus) {
        this.sellStatus = sellStatus;
    }

    /**
     * Returns the Object as stored with no copy, so a mutable value returned here is shared with
     * this bean.
     */
    public Object getRemake() {
        return remake;
    }

    public void setRemake(Object remake) {
        this.remake = remake;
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

    public long getSellSendBeginTime() {
        return sellSendBeginTime;
    }

    public void setSellSendBeginTime(long sellSendBeginTime) {
        this.sellSendBeginTime = sellSendBeginTime;
    }

    public long getSellSendEndTime() {
        return sellSendEndTime;
    }

    public void setSellSendEndTime(long sellSendEndTime) {
        this.sellSendEndTime = sellSendEndTime;
    }

    public String getSellWeekBegin() {
        return sellWeekBegin;
    }

    public void setSellWeekBegin(String sellWeekBegin) {
        this.sellWeekBegin = sellWeekBegin;
    }

    public String getSellWeekEnd() {
        return sellWeekEnd;
    }

    public void setSellWeekEnd(String sellWeekEnd) {
        this.sellWeekEnd = sellWeekEnd;
    }

    public int getMerchantAccountId() {
        return merchantAccountId;
    }

    public void setMerchantAccountId(int merchantAccountId) {
        this.merchantAccountId = merchantAccountId;
    }

    public int getSellord() {
        return sellord;
    }

    public void setSellord(int sellord) {
        this.sellord = sellord;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public String getYuyueStatus() {
        return yuyueStatus;
    }

    public void setYuyueStatus(String yuyueStatus) {
        this.yuyueStatus = yuyueStatus;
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

    public double getSellPraiseRate() {
        return sellPraiseRate;
    }

    public void setSellPraiseRate(double sellPraiseRate) {
        this.sellPraiseRate = sellPraiseRate;
    }

    public String getSellBespeakBeginTimeFirst() {
        return sellBespeakBeginTimeFirst;
    }

    public void setSellBespeakBeginTimeFirst(String sellBespeakBeginTimeFirst) {
        this.sellBespeakBeginTimeFirst = sellBespeakBeginTimeFirst;
    }

    public String getSellBespeakEndTimeFirst() {
        return sellBespeakEndTimeFirst;
    }

    public void setSellBespeakEndTimeFirst(String sellBespeakEndTimeFirst) {
        this.sellBespeakEndTimeFirst = sellBespeakEndTimeFirst;
    }

    public String getSellBespeakBeginTimeSecond() {
        return sellBespeakBeginTimeSecond;
    }

    public void setSellBespeakBeginTimeSecond(String sellBespeakBeginTimeSecond) {
        this.sellBespeakBeginTimeSecond = sellBespeakBeginTimeSecond;
    }

    public String getSellBespeakEndTimeSecond() {
        return sellBespeakEndTimeSecond;
    }

    public void setSellBespeakEndTimeSecond(String sellBespeakEndTimeSecond) {
        this.sellBespeakEndTimeSecond = sellBespeakEndTimeSecond;
    }

    public String getSellBespeakBeginThird() {
        return sellBespeakBeginThird;
    }

    public void setSellBespeakBeginThird(String sellBespeakBeginThird) {
        this.sellBespeakBeginThird = sellBespeakBeginThird;
    }

    public String getSellBespeakEndThird() {
        return sellBespeakEndThird;
    }

    public void setSellBespeakEndThird(String sellBespeakEndThird) {
        this.sellBespeakEndThird = sellBespeakEndThird;
    }

    public String getSellImgUrlOne() {
        return sellImgUrlOne;
    }

    public void setSellImgUrlOne(String sellImgUrlOne) {
        this.sellImgUrlOne = sellImgUrlOne;
    }

    public String getSellImgUrlTwo() {
        return sellImgUrlTwo;
    }

    public void setSellImgUrlTwo(String sellImgUrlTwo) {
        this.sellImgUrlTwo = sellImgUrlTwo;
    }

    public String getSellImgUrlThree() {
        return sellImgUrlThree;
    }

    public void setSellImgUrlThree(String sellImgUrlThree) {
        this.sellImgUrlThree = sellImgUrlThree;
    }

    public Object getSellInfoUrls() {
        return sellInfoUrls;
    }

    public void setSellInfoUrls(Object sellInfoUrls) {
        this.sellInfoUrls = sellInfoUrls;
    }

    public int getPcategoryId() {
        return pcategoryId;
    }

    public void setPcategoryId(int pcategoryId) {
        this.pcategoryId = pcategoryId;
    }

    public Object getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Object coordinate) {
        this.coordinate = coordinate;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getDistributionMethod() {
        return distributionMethod;
    }

    public void setDistributionMethod(String distributionMethod) {
        this.distributionMethod = distributionMethod;
    }

    public String getSellServicesId() {
        return sellServicesId;
    }

    public void setSellServicesId(String sellServicesId) {
        this.sellServicesId = sellServicesId;
    }

    public String getCompensationRatio() {
        return compensationRatio;
    }

    public void setCompensationRatio(String compensationRatio) {
        this.compensationRatio = compensationRatio;
    }

    public String getCookRemark() {
        return cookRemark;
    }

    public void setCookRemark(String cookRemark) {
        this.cookRemark = cookRemark;
    }

    public String getCookName() {
        return cookName;
    }

    public void setCookName(String cookName) {
        this.cookName = cookName;
    }

    public Object getCookImgUrl() {
        return cookImgUrl;
    }

    public void setCookImgUrl(Object cookImgUrl) {
        this.cookImgUrl = cookImgUrl;
    }

    public int getPerCapita() {
        return perCapita;
    }

    public void setPerCapita(int perCapita) {
        this.perCapita = perCapita;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getDishType() {
        return dishType;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public String getTakeInvoice() {
        return takeInvoice;
    }

    public void setTakeInvoice(String takeInvoice) {
        this.takeInvoice = takeInvoice;
    }

    public double getLimitDistance() {
        return limitDistance;
    }

    public void setLimitDistance(double limitDistance) {
        this.limitDistance = limitDistance;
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

    public Object getGeo_code() {
        return geo_code;
    }

    public void setGeo_code(Object geo_code) {
        this.geo_code = geo_code;
    }

    public String getSellInTroduction() {
        return sellInTroduction;
    }

    public void setSellInTroduction(String sellInTroduction) {
        this.sellInTroduction = sellInTroduction;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Object getActiveName() {
        return activeName;
    }

    public void setActiveName(Object activeName) {
        this.activeName = activeName;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Object getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(Object userAccountId) {
        this.userAccountId = userAccountId;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    /**
     * distance is an Object, unlike limitDistance, so comparing the two requires the caller to
     * convert it first.
     */
    public Object getDistance() {
        return distance;
    }

    public void setDistance(Object distance) {
        this.distance = distance;
    }

    public Object getTime() {
        return time;
    }

    /**
     * Like the other Object setters, this stores any reference, including null, without checking
     * its type.
     */
    public void setTime(Object time) {
        this.time = time;
    }
}
