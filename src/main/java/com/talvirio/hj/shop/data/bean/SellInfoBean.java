/*
 * Carries one seller's details as a mutable record. Each private field is read and written only
 * through its own public getter and setter, and no method computes, validates or converts
 * anything. Related values are stored separately and never linked, such as lat and lng beside the
 * Object-typed coordinate and geo_code, or the begin and end strings of the bespeak windows.
 * Keeping those values consistent is left to whoever calls the setters. Unset reference fields
 * read as null, and unset numeric or boolean fields read as zero or false.
 */
package com.talvirio.hj.shop.data.bean;

public class SellInfoBean {
    /**
     * Fields typed as Object are stored and returned without any cast, so a reader must check the
     * runtime type before treating the value as text, a number or a map.
     */
    private Object activeFormMap;
    private Object activeName;
    /**
     * A double, so a proportion is held as binary floating point, and a value like 0.15 is only
     * approximated.
     */
    private double activeProportion;
    /**
     * Starts as false, and stays false unless setActiveTime stores true.
     */
    private boolean activeTime;
    /**
     * Kept as a String, so any arithmetic on it needs a parse by the caller, and a null or
     * non-numeric value fails there rather than in this class.
     */
    private String commissionRate;
    private String compensationRatio;
    private Object cookImgUrl;
    private Object cookName;
    private Object cookRemark;
    private Object coordinate;
    /**
     * A long that starts at 0 when unset, and no unit conversion is applied to it here.
     */
    private long createTime;
    private String dishType;
    private Object distance;
    private String distributionMethod;
    private long expectedDeliveryTime;
    /**
     * Like packageCost, it is held as a String while sellSendPrice is a double, so mixing them in
     * one sum needs an explicit parse.
     */
    private String freight;
    private Object geo_code;
    /**
     * An int that defaults to 0, so a record whose id was never set looks the same as one with id
     * 0.
     */
    private int id;
    /**
     * Held as an int rather than a boolean, so what zero and nonzero mean is left entirely to
     * callers.
     */
    private int isVip;
    private String joinActive;
    /**
     * lat and lng are plain doubles, and setting them does not change coordinate or geo_code,
     * which are stored independently.
     */
    private double lat;
    private double limitDistance;
    private double lng;
    private int merchantAccountId;
    private Object meter;
    /**
     * An int, so it defaults to 0 and overflows past 2,147,483,647.
     */
    private int orderNumber;
    private String packageCost;
    private int pcategoryId;
    private int perCapita;
    private int rank;
    private int regionId;
    private Object remake;
    private String sellAddress;
    /**
     * The three begin and end bespeak windows are independent strings. Nothing here checks that a
     * begin precedes its end, or that both halves of a pair are set.
     */
    private String sellBespeakBeginThird;
    private String sellBespeakBeginTimeFirst;
    private String sellBespeakBeginTimeSecond;
    private String sellBespeakEndThird;
    private String sellBespeakEndTimeFirst;
    private String sellBespeakEndTimeSecond;
    private String sellCall;
    private Object sellDistributionPrice;
    private double sellGrade;
    /**
     * Only the first image URL is typed String, while the second and third are Object, so code
     * that reads all three must handle them differently.
     */
    private String sellImgUrlOne;
    private Object sellImgUrlThree;
    private Object sellImgUrlTwo;
    private String sellInTroduction;
    private Object sellInfoUrls;
    private String sellName;
    private String sellPhone;
    private double sellPraiseRate;
    private int sellSalesVolume;
    /**
     * The send begin and end times are ints, while the bespeak times are Strings, so comparing the
     * two kinds needs a conversion outside this class.
     */
    private int sellSendBeginTime;
    private int sellSendEndTime;
    /**
     * A double, while sellDistributionPrice next to it is an Object, so only this one can be used
     * in arithmetic directly.
     */
    private double sellSendPrice;
    private String sellServicesId;
    private String sellStatus;
    private String sellType;
    private String sellWeekBegin;
    private String sellWeekEnd;
    private int sellord;
    private String takeInvoice;
    private Object time;
    private int tradingAreaId;
    private Object type;
    private long updateTime;
    private Object userAccountId;
    private String yuyueStatus;

    /**
     * Returns the stored boolean, which is false for a freshly built instance.
     */
    public boolean getActiveTime() {
        return this.activeTime;
    }

    public void setActiveTime(boolean activeTime) {
        this.activeTime = activeTime;
    }

    public String getJoinActive() {
        return this.joinActive;
    }

    public void setJoinActive(String joinActive) {
        this.joinActive = joinActive;
    }

    public double getActiveProportion() {
        return this.activeProportion;
    }

    public void setActiveProportion(double activeProportion) {
        this.activeProportion = activeProportion;
    }

    /**
     * Returns the int id, which is 0 until setId is called.
     */
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSellName() {
        return this.sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public String getSellAddress() {
        return this.sellAddress;
    }

    public void setSellAddress(String sellAddress) {
        this.sellAddress = sellAddress;
    }

    public int getRegionId() {
        return this.regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getTradingAreaId() {
        return this.tradingAreaId;
    }

    public void setTradingAreaId(int tradingAreaId) {
        this.tradingAreaId = tradingAreaId;
    }

    public String getSellCall() {
        return this.sellCall;
    }

    public void setSellCall(String sellCall) {
        this.sellCall = sellCall;
    }

    public String getSellPhone() {
        return this.sellPhone;
    }

    public void setSellPhone(String sellPhone) {
        this.sellPhone = sellPhone;
    }

    public String getSellStatus() {
        return this.sellStatus;
    }

    public void setSellStatus(String sellStatus) {
        this.sellStatus = sellStatus;
    }

    public Object getRemake() {
        return this.remake;
    }

    public void setRemake(Object remake) {
        this.remake = remake;
    }

    public double getSellSendPrice() {
        return this.sellSendPrice;
    }

    public void setSellSendPrice(double sellSendPrice) {
        this.sellSendPrice = sellSendPrice;
    }

    /**
     * Returns the stored Object unchanged, so a caller expecting a number must check its type
     * first.
     */
    public Object getSellDistributionPrice() {
        return this.sellDistributionPrice;
    }

    public void setSellDistributionPrice(Object sellDistributionPrice) {
        this.sellDistributionPrice = sellDistributionPrice;
    }

    public int getSellSendBeginTime() {
        return this.sellSendBeginTime;
    }

    public void setSellSendBeginTime(int sellSendBeginTime) {
        this.sellSendBeginTime = sellSendBeginTime;
    }

    public int getSellSendEndTime() {
        return this.sellSendEndTime;
    }

    public void setSellSendEndTime(int sellSendEndTime) {
        this.sellSendEndTime = sellSendEndTime;
    }

    public String getSellWeekBegin() {
        return this.sellWeekBegin;
    }

    public void setSellWeekBegin(String sellWeekBegin) {
        this.sellWeekBegin = sellWeekBegin;
    }

    public String getSellWeekEnd() {
        return this.sellWeekEnd;
    }

    public void setSellWeekEnd(String sellWeekEnd) {
        this.sellWeekEnd = sellWeekEnd;
    }

    public int getMerchantAccountId() {
        return this.merchantAccountId;
    }

    public void setMerchantAccountId(int merchantAccountId) {
        this.merchantAccountId = merchantAccountId;
    }

    public int getSellord() {
        return this.sellord;
    }

    public void setSellord(int sellord) {
        this.sellord = sellord;
    }

    public String getSellType() {
        return this.sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    /**
     * Returns the String as set, or null when it was never set.
     */
    public String getYuyueStatus() {
        return this.yuyueStatus;
    }

    public void setYuyueStatus(String yuyueStatus) {
        this.yuyueStatus = yuyueStatus;
    }

    public double getSellGrade() {
        return this.sellGrade;
    }

    public void setSellGrade(double sellGrade) {
        this.sellGrade = sellGrade;
    }

    public int getSellSalesVolume() {
        return this.sellSalesVolume;
    }

    public void setSellSalesVolume(int sellSalesVolume) {
        this.sellSalesVolume = sellSalesVolume;
    }

    public double getSellPraiseRate() {
        return this.sellPraiseRate;
    }

    public void setSellPraiseRate(double sellPraiseRate) {
        this.sellPraiseRate = sellPraiseRate;
    }

    /**
     * Each bespeak accessor reads or writes only its own field, so changing the first window
     * leaves the second and third untouched.
     */
    public String getSellBespeakBeginTimeFirst() {
        return this.sellBespeakBeginTimeFirst;
    }

    public void setSellBespeakBeginTimeFirst(String sellBespeakBeginTimeFirst) {
        this.sellBespeakBeginTimeFirst = sellBespeakBeginTimeFirst;
    }

    public String getSellBespeakEndTimeFirst() {
        return this.sellBespeakEndTimeFirst;
    }

    public void setSellBespeakEndTimeFirst(String sellBespeakEndTimeFirst) {
        this.sellBespeakEndTimeFirst = sellBespeakEndTimeFirst;
    }

    public String getSellBespeakBeginTimeSecond() {
        return this.sellBespeakBeginTimeSecond;
    }

    public void setSellBespeakBeginTimeSecond(String sellBespeakBeginTimeSecond) {
        this.sellBespeakBeginTimeSecond = sellBespeakBeginTimeSecond;
    }

    public String getSellBespeakEndTimeSecond() {
        return this.sellBespeakEndTimeSecond;
    }

    public void setSellBespeakEndTimeSecond(String sellBespeakEndTimeSecond) {
        this.sellBespeakEndTimeSecond = sellBespeakEndTimeSecond;
    }

    public String getSellBespeakBeginThird() {
        return this.sellBespeakBeginThird;
    }

    public void setSellBespeakBeginThird(String sellBespeakBeginThird) {
        this.sellBespeakBeginThird = sellBespeakBeginThird;
    }

    public String getSellBespeakEndThird() {
        return this.sellBespeakEndThird;
    }

    public void setSellBespeakEndThird(String sellBespeakEndThird) {
        this.sellBespeakEndThird = sellBespeakEndThird;
    }

    public String getSellImgUrlOne() {
        return this.sellImgUrlOne;
    }

    public void setSellImgUrlOne(String sellImgUrlOne) {
        this.sellImgUrlOne = sellImgUrlOne;
    }

    /**
     * Returns an Object, unlike getSellImgUrlOne, which returns a String.
     */
    public Object getSellImgUrlTwo() {
        return this.sellImgUrlTwo;
    }

    public void setSellImgUrlTwo(Object sellImgUrlTwo) {
        this.sellImgUrlTwo = sellImgUrlTwo;
    }

    public Object getSellImgUrlThree() {
        return this.sellImgUrlThree;
    }

    public void setSellImgUrlThree(Object sellImgUrlThree) {
        this.sellImgUrlThree = sellImgUrlThree;
    }

    public Object getSellInfoUrls() {
        return this.sellInfoUrls;
    }

    public void setSellInfoUrls(Object sellInfoUrls) {
        this.sellInfoUrls = sellInfoUrls;
    }

    public int getPcategoryId() {
        return this.pcategoryId;
    }

    public void setPcategoryId(int pcategoryId) {
        this.pcategoryId = pcategoryId;
    }

    public Object getCoordinate() {
        return this.coordinate;
    }

    public void setCoordinate(Object coordinate) {
        this.coordinate = coordinate;
    }

    public String getCommissionRate() {
        return this.commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getDistributionMethod() {
        return this.distributionMethod;
    }

    public void setDistributionMethod(String distributionMethod) {
        this.distributionMethod = distributionMethod;
    }

    public String getSellServicesId() {
        return this.sellServicesId;
    }

    public void setSellServicesId(String sellServicesId) {
        this.sellServicesId = sellServicesId;
    }

    public String getCompensationRatio() {
        return this.compensationRatio;
    }

    public void setCompensationRatio(String compensationRatio) {
        this.compensationRatio = compensationRatio;
    }

    public Object getCookRemark() {
        return this.cookRemark;
    }

    public void setCookRemark(Object cookRemark) {
        this.cookRemark = cookRemark;
    }

    public Object getCookName() {
        return this.cookName;
    }

    public void setCookName(Object cookName) {
        this.cookName = cookName;
    }

    public Object getCookImgUrl() {
        return this.cookImgUrl;
    }

    public void setCookImgUrl(Object cookImgUrl) {
        this.cookImgUrl = cookImgUrl;
    }

    public int getPerCapita() {
        return this.perCapita;
    }

    public void setPerCapita(int perCapita) {
        this.perCapita = perCapita;
    }

    public int getIsVip() {
        return this.isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getRank() {
        return this.rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getDishType() {
        return this.dishType;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public String getTakeInvoice() {
        return this.takeInvoice;
    }

    public void setTakeInvoice(String takeInvoice) {
        this.takeInvoice = takeInvoice;
    }

    /**
     * A double returned as stored, with no unit applied or checked here.
     */
    public double getLimitDistance() {
        return this.limitDistance;
    }

    public void setLimitDistance(double limitDistance) {
        this.limitDistance = limitDistance;
    }

    public double getLat() {
        return this.lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return this.lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * The underscore in the field name is carried into both accessor names, so the derived bean
     * property is geo_code.
     */
    public Object getGeo_code() {
        return this.geo_code;
    }

    public void setGeo_code(Object geo_code) {
        this.geo_code = geo_code;
    }

    /**
     * The unusual capitalisation of the field name is repeated in both accessors and must match
     * wherever the property is referenced by name.
     */
    public String getSellInTroduction() {
        return this.sellInTroduction;
    }

    public void setSellInTroduction(String sellInTroduction) {
        this.sellInTroduction = sellInTroduction;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 until setUpdateTime is called, and nothing here keeps it at or after createTime.
     */
    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Object getActiveName() {
        return this.activeName;
    }

    public void setActiveName(Object activeName) {
        this.activeName = activeName;
    }

    public int getOrderNumber() {
        return this.orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Object getUserAccountId() {
        return this.userAccountId;
    }

    public void setUserAccountId(Object userAccountId) {
        this.userAccountId = userAccountId;
    }

    public Object getType() {
        return this.type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getDistance() {
        return this.distance;
    }

    public void setDistance(Object distance) {
        this.distance = distance;
    }

    public Object getTime() {
        return this.time;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    /**
     * A long that defaults to 0, and it is not compared or tied to createTime or updateTime in
     * this class.
     */
    public long getExpectedDeliveryTime() {
        return this.expectedDeliveryTime;
    }

    public void setExpectedDeliveryTime(long expectedDeliveryTime) {
        this.expectedDeliveryTime = expectedDeliveryTime;
    }

    public Object getMeter() {
        return this.meter;
    }

    public void setMeter(Object meter) {
        this.meter = meter;
    }

    /**
     * Returns a String, so callers needing a number must parse it, and null is returned when it
     * was never set.
     */
    public String getFreight() {
        return this.freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * Returns the stored Object as is, and a caller that needs a map must check and cast it.
     */
    public Object getActiveFormMap() {
        return this.activeFormMap;
    }

    public void setActiveFormMap(Object activeFormMap) {
        this.activeFormMap = activeFormMap;
    }

    /**
     * Returns the stored String, or null when it was never set.
     */
    public String getPackageCost() {
        return this.packageCost;
    }

    public void setPackageCost(String packageCost) {
        this.packageCost = packageCost;
    }
}
