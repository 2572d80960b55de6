/*
 * Read-only holder for a mall goods item's detail page: prices, discount, sales and stock counts,
 * up to five gallery pictures and a list of description pictures. It has no setters, so it is
 * filled reflectively, and omitted fields keep null or 0.
 */
package com.talvirio.hj.ecommerce.data.resp;

import java.util.List;

/**
 * A mall goods item's details.
 */
public class GoodDetailResp {

    private String goodsName;
    private double goodsSellPrice;
    private double goodsMarketPrice;
    /**
     * Boxed Double, unlike the two primitive prices, so it can be null when the item has no
     * discount. Callers must check for null before unboxing, or an exception is thrown.
     */
    private Double goodsDiscount;
    /**
     * Two counts: monthGoodsAmount for monthly sales and goodsNowNumber for current stock.
     */
    private int monthGoodsAmount;
    private int goodsNowNumber;
    /**
     * Five fixed gallery slots. Unused slots stay null, so callers should skip null or empty
     * entries.
     */
    private String goodsImgUrlOne;
    private String goodsImgUrlTwo;
    private String goodsImgUrlThree;
    private String goodsImgUrlFour;
    private String goodsImgUrlFive;
    /**
     * Pictures for the description area, as a list of URL strings that may be null.
     */
    private List<String> goodsDescriptionUrls;

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public double getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public Double getGoodsDiscount() {
        return goodsDiscount;
    }

    public int getMonthGoodsAmount() {
        return monthGoodsAmount;
    }

    public int getGoodsNowNumber() {
        return goodsNowNumber;
    }

    public String getGoodsImgUrlOne() {
        return goodsImgUrlOne;
    }

    public String getGoodsImgUrlTwo() {
        return goodsImgUrlTwo;
    }

    public String getGoodsImgUrlThree() {
        return goodsImgUrlThree;
    }

    public String getGoodsImgUrlFour() {
        return goodsImgUrlFour;
    }

    public String getGoodsImgUrlFive() {
        return goodsImgUrlFive;
    }

    public List<String> getGoodsDescriptionUrls() {
        return goodsDescriptionUrls;
    }
}
