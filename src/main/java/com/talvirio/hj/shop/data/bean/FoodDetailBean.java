/*
 * Serializable data holder for one dish's details: prices, counts, limits, status strings, image
 * and description text, and timestamps, each with a getter and a setter. Its only logic is
 * isHasSpec, which turns the int hasSpec flag into a boolean. Because it implements Serializable,
 * instances can be written with Java serialization, so renaming or retyping fields affects copies
 * that were already serialized.
 */
package com.talvirio.hj.shop.data.bean;

import java.io.Serializable;

public class FoodDetailBean implements Serializable{

    /**
     * id : 645
     * dishName : 泡椒芹菜
     * sellId : 1
     * specialPrice : 100
     * dishCategory : 暂无分类
     * dishInfo : 好吃好吃好吃
     * normsSmallPrice : 10
     * normsMediumPrice : 11
     * normsBigPrice : 12
     * conditionsOne :
     * conditionsTwo :
     * dishBespeak : 这是备注信息
     * dishStatus : 0
     * examineStatus : 0
     * num : 0
     * createTime : 1533443341000
     * updateTime : 1533443341000
     */
    private double boxFee;
    /**
     * A primitive double, so it reads 0.0 when unset.
     */
    private double dishPraiseRate;
    private String conditionsOne;
    private String conditionsTwo;
    /**
     * dishNormId and dishConditionId are plain int ids that default to 0.
     */
    private int dishNormId;
    /**
     * Prices such as dishSellPrice, seckillPrice, dishMarketPrice, specialPrice and the small,
     * medium and big norm prices are primitive doubles that default to 0.0.
     */
    private double dishSellPrice;
    private int sellId;
    /**
     * createTime and updateTime are longs; the sample value 1533443341000 is outside the int
     * range.
     */
    private long createTime;
    private double seckillPrice;
    private String dishName;
    private int dishConditionId;
    private double dishMarketPrice;
    /**
     * Plain int counter that defaults to 0.
     */
    private int selectCount;
    /**
     * dishLimitCount, dishLimit and dishOverLimit are plain ints with no range checks in their
     * setters.
     */
    private int dishLimitCount;
    private int dishLimit;
    private int dishNumber;//在某店铺的购物车中该商品的数量
    private int dishNowNumber;
    private int id;
    private double specialPrice;
    private String dishBespeak;
    private String dishCategory;
    private double normsSmallPrice;
    private long updateTime;
    private int sharePreferential;//是否享受优惠,1是享受,0是不享受
    private int dishGrade;//好评度
    private int salesCount;//商品售出数
    private String dishImgUrl;
    private String dishInfo;
    private double dishWeight;
    /**
     * A boxed Double, so unlike the primitive doubles it starts as null. Unboxing it into a double
     * while it is null throws NullPointerException.
     */
    private Double proportion;
    /**
     * Stored as an int and read as a boolean through isHasSpec.
     */
    private int hasSpec;
    /**
     * examineStatus and dishStatus are Strings even though the sample shows 0, so they have to be
     * compared as text, for example with "0".equals, not as numbers.
     */
    private String examineStatus;
    private String dishStatus;

    private double normsMediumPrice;
    /**
     * The sample value is 0; it is a plain int with no logic attached.
     */
    private int num;
    private double normsBigPrice;

    public double getDishWeight() {
        return dishWeight;
    }

    public void setDishWeight(double dishWeight) {
        this.dishWeight = dishWeight;
    }

    /**
     * Reads the field declared further down; the order of field declarations does not matter in
     * Java.
     */
    public int getDishOverLimit() {
        return dishOverLimit;
    }

    public void setDishOverLimit(int dishOverLimit) {
        this.dishOverLimit = dishOverLimit;
    }

    /**
     * Declared after its accessors, and a primitive int, so it is 0 until it is set.
     */
    private int dishOverLimit;

    /**
     * Returns the raw int; unlike hasSpec, it has no boolean accessor.
     */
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

    public double getDishPraiseRate() {
        return dishPraiseRate;
    }

    public void setDishPraiseRate(double dishPraiseRate) {
        this.dishPraiseRate = dishPraiseRate;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public int getDishGrade() {
        return dishGrade;
    }

    public void setDishGrade(int dishGrade) {
        this.dishGrade = dishGrade;
    }

    public double getNormsMediumPrice() {
        return normsMediumPrice;
    }

    public void setNormsMediumPrice(double normsMediumPrice) {
        this.normsMediumPrice = normsMediumPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getNormsBigPrice() {
        return normsBigPrice;
    }

    public void setNormsBigPrice(double normsBigPrice) {
        this.normsBigPrice = normsBigPrice;
    }

    /**
     * Returns the status text as stored, with no parsing.
     */
    public String getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(String examineStatus) {
        this.examineStatus = examineStatus;
    }

    public String getDishStatus() {
        return dishStatus;
    }

    public void setDishStatus(String dishStatus) {
        this.dishStatus = dishStatus;
    }

    public String getConditionsOne() {
        return conditionsOne;
    }

    public void setConditionsOne(String conditionsOne) {
        this.conditionsOne = conditionsOne;
    }

    public String getDishImgUrl() {
        return dishImgUrl;
    }

    public void setDishImgUrl(String dishImgUrl) {
        this.dishImgUrl = dishImgUrl;
    }

    public String getDishInfo() {
        return dishInfo;
    }

    public void setDishInfo(String dishInfo) {
        this.dishInfo = dishInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getDishBespeak() {
        return dishBespeak;
    }

    public void setDishBespeak(String dishBespeak) {
        this.dishBespeak = dishBespeak;
    }

    public String getDishCategory() {
        return dishCategory;
    }

    public void setDishCategory(String dishCategory) {
        this.dishCategory = dishCategory;
    }

    public double getNormsSmallPrice() {
        return normsSmallPrice;
    }

    public void setNormsSmallPrice(double normsSmallPrice) {
        this.normsSmallPrice = normsSmallPrice;
    }

    public String getConditionsTwo() {
        return conditionsTwo;
    }

    public void setConditionsTwo(String conditionsTwo) {
        this.conditionsTwo = conditionsTwo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getDishNormId() {
        return dishNormId;
    }

    public void setDishNormId(int dishNormId) {
        this.dishNormId = dishNormId;
    }

    public double getDishSellPrice() {
        return dishSellPrice;
    }

    public void setDishSellPrice(double dishSellPrice) {
        this.dishSellPrice = dishSellPrice;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(double seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public int getDishConditionId() {
        return dishConditionId;
    }

    public void setDishConditionId(int dishConditionId) {
        this.dishConditionId = dishConditionId;
    }

    public double getDishMarketPrice() {
        return dishMarketPrice;
    }

    public void setDishMarketPrice(double dishMarketPrice) {
        this.dishMarketPrice = dishMarketPrice;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public int getDishLimitCount() {
        return dishLimitCount;
    }

    public void setDishLimitCount(int dishLimitCount) {
        this.dishLimitCount = dishLimitCount;
    }

    public int getDishLimit() {
        return dishLimit;
    }

    public void setDishLimit(int dishLimit) {
        this.dishLimit = dishLimit;
    }

    /**
     * Returns the stored count as it is, with no clamping at 0.
     */
    public int getDishNumber() {
        return dishNumber;
    }

    public void setDishNumber(int dishNumber) {
        this.dishNumber = dishNumber;
    }

    public int getDishNowNumber() {
        return dishNowNumber;
    }

    public void setDishNowNumber(int dishNowNumber) {
        this.dishNowNumber = dishNowNumber;
    }

    /**
     * Can return null, because proportion is a boxed Double.
     */
    public Double getProportion() {
        return proportion;
    }

    public void setProportion(Double proportion) {
        this.proportion = proportion;
    }

    /**
     * True only when hasSpec is exactly 1. For example, 1 gives true, while 0 or any other value
     * such as 2 gives false.
     */
    public boolean isHasSpec() {
        return hasSpec == 1;
    }

    /**
     * Gives the raw stored int, for callers that need the value itself rather than the boolean.
     */
    public int getHasSpec() {
        return hasSpec;
    }

    /**
     * Accepts any int, but only 1 later reads as true through isHasSpec.
     */
    public void setHasSpec(int hasSpec) {
        this.hasSpec = hasSpec;
    }
}
