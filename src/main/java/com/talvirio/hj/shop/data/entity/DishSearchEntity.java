/*
 * Holds one dish as listed in search results: name, sales, market and sell prices, per-portion
 * prices, stock, purchase limit and how many portions are picked. It is a mutable bean with no
 * logic; each field goes in through a setter and comes back unchanged through its getter. The
 * price and discount fields are boxed Double values that stay null until set. The int fields
 * default to 0, so an unfilled dish reads as zero stock, limit off and nothing selected.
 */
package com.talvirio.hj.shop.data.entity;

public class DishSearchEntity {
    /**
     * Dish identifier; it is 0 until setId is called.
     */
    private int id;
    /**
     * 商品名
     */
    private String dishName;
    /**
     * 月售
     */
    private int salesCount;
    /**
     * 商品市场价格
     */
    private Double dishMarketPrice;
    /**
     * 商品优惠价格
     */
    private Double dishSellPrice;
    /**
     * 商品图片URL
     */
    private String dishImgUrl;
    /**
     * 商品类别
     */
    private String dishCategory;
    /**
     * 折扣力
     */
    private Double proportion;
    /**
     * 当前库存
     */
    private int dishNowNumber;
    /**
     * 限购开关：0-关闭，1-开启
     */
    private int dishLimit;
    /**
     * 单次限购数量
     */
    private int dishLimitCount;
    /**
     * 规格大的原价
     */
    private Double normsBigPrice;
    /**
     * 规格中份的原价
     */
    private Double normsMediumPrice;
    /**
     * 规格小份的原价
     */
    private Double normsSmallPrice;
    /**
     * Stored and returned exactly as given; nothing in this class reads or checks these two
     * strings.
     */
    private String conditionsOne;
    private String conditionsTwo;
    /**
     * 商品的父id
     */
    private int parentId;
    /**
     * 商品已选择的份数
     */
    private int selectCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    /**
     * Returns a boxed Double that is null until set. Assigning it to a double without a null check
     * throws NullPointerException; the same holds for every Double getter here.
     */
    public Double getDishMarketPrice() {
        return dishMarketPrice;
    }

    public void setDishMarketPrice(Double dishMarketPrice) {
        this.dishMarketPrice = dishMarketPrice;
    }

    public Double getDishSellPrice() {
        return dishSellPrice;
    }

    public void setDishSellPrice(Double dishSellPrice) {
        this.dishSellPrice = dishSellPrice;
    }

    public String getDishImgUrl() {
        return dishImgUrl;
    }

    public void setDishImgUrl(String dishImgUrl) {
        this.dishImgUrl = dishImgUrl;
    }

    public String getDishCategory() {
        return dishCategory;
    }

    public void setDishCategory(String dishCategory) {
        this.dishCategory = dishCategory;
    }

    public Double getProportion() {
        return proportion;
    }

    public void setProportion(Double proportion) {
        this.proportion = proportion;
    }

    public int getDishNowNumber() {
        return dishNowNumber;
    }

    public void setDishNowNumber(int dishNowNumber) {
        this.dishNowNumber = dishNowNumber;
    }

    /**
     * Any int is stored here, and values other than 0 and 1 are not rejected.
     */
    public int getDishLimit() {
        return dishLimit;
    }

    public void setDishLimit(int dishLimit) {
        this.dishLimit = dishLimit;
    }

    public int getDishLimitCount() {
        return dishLimitCount;
    }

    public void setDishLimitCount(int dishLimitCount) {
        this.dishLimitCount = dishLimitCount;
    }

    /**
     * The three portion prices are independent boxed values, so any one of them can be null while
     * the others are set.
     */
    public Double getNormsBigPrice() {
        return normsBigPrice;
    }

    public void setNormsBigPrice(Double normsBigPrice) {
        this.normsBigPrice = normsBigPrice;
    }

    public Double getNormsMediumPrice() {
        return normsMediumPrice;
    }

    public void setNormsMediumPrice(Double normsMediumPrice) {
        this.normsMediumPrice = normsMediumPrice;
    }

    public Double getNormsSmallPrice() {
        return normsSmallPrice;
    }

    public void setNormsSmallPrice(Double normsSmallPrice) {
        this.normsSmallPrice = normsSmallPrice;
    }

    public String getConditionsOne() {
        return conditionsOne;
    }

    public void setConditionsOne(String conditionsOne) {
        this.conditionsOne = conditionsOne;
    }

    public String getConditionsTwo() {
        return conditionsTwo;
    }

    public void setConditionsTwo(String conditionsTwo) {
        this.conditionsTwo = conditionsTwo;
    }

    /**
     * Parent dish id; it reads 0 until setParentId is called.
     */
    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Starts at 0. Any count is stored, including negatives, without comparing it to dishNowNumber
     * or dishLimitCount.
     */
    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
