/*
 * Holds one goods record as plain fields, with a getter and setter for each and a toString for
 * logging. Nothing is computed or checked: each setter stores its argument as given. Numbers start
 * at 0 and strings at null until they are set. It implements Serializable, and
 * EShoppingCartChangedEvent carries it, so one instance can pass from the code that builds a cart
 * update to the code that receives it.
 */
package com.talvirio.hj.ecommerce.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the shape of the class.
 * Adding, removing or retyping a field changes that value. The class also keeps Object's equals
 * and hashCode, so two beans with the same goodsId are still distinct entries in sets and maps.
 */
public class GoodsListBean implements Serializable {

    /**
     * This field and specPrice sit beside goodsMarketPrice and goodsSellPrice as a second pair of
     * prices. Nothing here copies values between the pairs, so whoever fills the bean decides
     * which of them hold values.
     */
    private double goodsSpecMarketPrice;
    /**
     * Stored independently of goodsCategory; setting one never updates the other.
     */
    private String goodsCategoryName;
    private double specPrice;
    /**
     * A plain double with no range check. The bean never applies it to either price, so any
     * discounted amount has to be worked out by the caller.
     */
    private double goodsDiscount;//商品折扣
    /**
     * Separate from id and from parentId. Each is set on its own, and toString prints all three.
     */
    private int goodsId;
    private int parentId;
    private int monthGoodsAmount;//当前商品每月销售额
    private String conditionInfo;//筛选条件
    private String specIds;//商品规格
    private int goodsCount;//总数
    /**
     * Stored as given, with no scale enforced, so 0.1 and 10 are both accepted and read back
     * unchanged.
     */
    private double proportion;//佣金比例
    private int id;
    private String goodsName;
    private String goodsCategory;
    private int sellId;//卖家ID
    private double goodsSellPrice;//售价
    private double goodsMarketPrice;//原价
    private String goodsDescription;//描述
    /**
     * Five fixed image slots rather than a list. An unset slot stays null, and toString prints it
     * as 'null' inside quotes.
     */
    private String goodsImgUrlOne;
    private String goodsImgUrlTwo;
    private String goodsImgUrlThree;
    private String goodsImgUrlFour;
    private String goodsImgUrlFive;
    private int salesCount;//已售数量
    private double goodsGrade;//商品评分
    /**
     * goodsStatus is an int while examineStatus is a String. Neither has values defined here, so
     * comparisons must match whatever the source supplies.
     */
    private int goodsStatus;//商品状态
    private String examineStatus;//审核状态
    /**
     * Raw long values with no unit conversion. toString prints the number as it is, for example 0
     * when the field was never set.
     */
    private long createTime;
    private long updateTime;
    private int goodsNowNumber;//商品现有数量
    /**
     * These flags are held as int rather than boolean. The bean gives no meaning to 0 or 1, and it
     * accepts any other int as well.
     */
    private int isDelete;
    private int hasSpec;
    /**
     * The bean applies no ordering itself; sorting by this value is left to callers.
     */
    private int homeSequence;
    /**
     * Kept separate from salesCount, and the bean never adds the two. A combined figure has to be
     * summed by the caller: for example, 12 sold plus 30 virtual gives 42.
     */
    private int virtualSalesCount;//虚拟销量
    /**
     * Nothing caps this at goodsNowNumber or goodsCount, so a selected count above the stock is
     * stored unchanged.
     */
    private int selectCount;//选中的数量

    public double getGoodsSpecMarketPrice() {
        return goodsSpecMarketPrice;
    }

    public void setGoodsSpecMarketPrice(double goodsSpecMarketPrice) {
        this.goodsSpecMarketPrice = goodsSpecMarketPrice;
    }

    public String getGoodsCategoryName() {
        return goodsCategoryName;
    }

    public void setGoodsCategoryName(String goodsCategoryName) {
        this.goodsCategoryName = goodsCategoryName;
    }

    public double getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(double specPrice) {
        this.specPrice = specPrice;
    }

    public double getGoodsDiscount() {
        return goodsDiscount;
    }

    public void setGoodsDiscount(double goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getMonthGoodsAmount() {
        return monthGoodsAmount;
    }

    public void setMonthGoodsAmount(int monthGoodsAmount) {
        this.monthGoodsAmount = monthGoodsAmount;
    }

    public String getConditionInfo() {
        return conditionInfo;
    }

    public void setConditionInfo(String conditionInfo) {
        this.conditionInfo = conditionInfo;
    }

    public String getSpecIds() {
        return specIds;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public double getProportion() {
        return proportion;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public double getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public void setGoodsSellPrice(double goodsSellPrice) {
        this.goodsSellPrice = goodsSellPrice;
    }

    public double getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public void setGoodsMarketPrice(double goodsMarketPrice) {
        this.goodsMarketPrice = goodsMarketPrice;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public String getGoodsImgUrlOne() {
        return goodsImgUrlOne;
    }

    public void setGoodsImgUrlOne(String goodsImgUrlOne) {
        this.goodsImgUrlOne = goodsImgUrlOne;
    }

    public String getGoodsImgUrlTwo() {
        return goodsImgUrlTwo;
    }

    public void setGoodsImgUrlTwo(String goodsImgUrlTwo) {
        this.goodsImgUrlTwo = goodsImgUrlTwo;
    }

    public String getGoodsImgUrlThree() {
        return goodsImgUrlThree;
    }

    public void setGoodsImgUrlThree(String goodsImgUrlThree) {
        this.goodsImgUrlThree = goodsImgUrlThree;
    }

    public String getGoodsImgUrlFour() {
        return goodsImgUrlFour;
    }

    public void setGoodsImgUrlFour(String goodsImgUrlFour) {
        this.goodsImgUrlFour = goodsImgUrlFour;
    }

    public String getGoodsImgUrlFive() {
        return goodsImgUrlFive;
    }

    public void setGoodsImgUrlFive(String goodsImgUrlFive) {
        this.goodsImgUrlFive = goodsImgUrlFive;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public double getGoodsGrade() {
        return goodsGrade;
    }

    public void setGoodsGrade(double goodsGrade) {
        this.goodsGrade = goodsGrade;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(String examineStatus) {
        this.examineStatus = examineStatus;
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

    public int getGoodsNowNumber() {
        return goodsNowNumber;
    }

    public void setGoodsNowNumber(int goodsNowNumber) {
        this.goodsNowNumber = goodsNowNumber;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getHasSpec() {
        return hasSpec;
    }

    public void setHasSpec(int hasSpec) {
        this.hasSpec = hasSpec;
    }

    public int getHomeSequence() {
        return homeSequence;
    }

    public void setHomeSequence(int homeSequence) {
        this.homeSequence = homeSequence;
    }

    public int getVirtualSalesCount() {
        return virtualSalesCount;
    }

    public void setVirtualSalesCount(int virtualSalesCount) {
        this.virtualSalesCount = virtualSalesCount;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    /**
     * Builds the text by string concatenation, so null strings appear as 'null' and doubles go
     * through Double.toString. For example, a goodsSellPrice of 10 prints as goodsSellPrice=10.0.
     * goodsSpecMarketPrice, goodsCategoryName, specPrice and goodsDiscount are left out, so log
     * lines from this method never show the spec prices or the discount.
     */
    @Override
    public String toString() {
        return "GoodsListBean{" +
                "id=" + id +
                ", goodsName='" + goodsName + '\'' +
                ", goodsCategory='" + goodsCategory + '\'' +
                ", sellId=" + sellId +
                ", goodsSellPrice=" + goodsSellPrice +
                ", goodsMarketPrice=" + goodsMarketPrice +
                ", goodsDescription='" + goodsDescription + '\'' +
                ", goodsImgUrlOne='" + goodsImgUrlOne + '\'' +
                ", goodsImgUrlTwo='" + goodsImgUrlTwo + '\'' +
                ", goodsImgUrlThree='" + goodsImgUrlThree + '\'' +
                ", goodsImgUrlFour='" + goodsImgUrlFour + '\'' +
                ", goodsImgUrlFive='" + goodsImgUrlFive + '\'' +
                ", salesCount=" + salesCount +
                ", goodsGrade=" + goodsGrade +
                ", goodsStatus=" + goodsStatus +
                ", examineStatus='" + examineStatus + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", goodsNowNumber=" + goodsNowNumber +
                ", isDelete=" + isDelete +
                ", hasSpec=" + hasSpec +
                ", homeSequence=" + homeSequence +
                ", virtualSalesCount=" + virtualSalesCount +
                ", selectCount=" + selectCount +
                ", proportion=" + proportion +
                ", specIds='" + specIds + '\'' +
                ", goodsCount=" + goodsCount +
                ", conditionInfo='" + conditionInfo + '\'' +
                ", monthGoodsAmount=" + monthGoodsAmount +
                ", parentId=" + parentId +
                ", goodsId=" + goodsId +
                '}';
    }
}
