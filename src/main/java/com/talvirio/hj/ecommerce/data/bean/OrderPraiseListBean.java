package com.talvirio.hj.ecommerce.data.bean;

/**
 * A goods item a comment praises.
 */
public class OrderPraiseListBean {

    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }
}
