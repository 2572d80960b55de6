/*
 * Pairs a GoodsSpec portion size with its price. The no-argument constructor leaves the size null
 * and the price at 0.
 */
package com.talvirio.hj.shop.data.entity;

import com.talvirio.hj.shop.data.constant.GoodsSpec;

public class SpecPriceEntity {
    private GoodsSpec goodsSpec;
    private double price;

    public SpecPriceEntity() {
    }

    public SpecPriceEntity(GoodsSpec goodsSpec, double price) {
        this.goodsSpec = goodsSpec;
        this.price = price;
    }

    /**
     * May be null when the entity was built with the no-argument constructor and no size was set.
     */
    public GoodsSpec getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(GoodsSpec goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
