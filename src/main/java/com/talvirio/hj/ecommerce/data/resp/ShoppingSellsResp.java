package com.talvirio.hj.ecommerce.data.resp;

import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;

import java.util.List;

/**
 * A mall shop of a category, with some of its goods.
 */
public class ShoppingSellsResp {

    private int id;
    private String sellName;
    private List<GoodsListBean> goodsList;

    public int getId() {
        return id;
    }

    public String getSellName() {
        return sellName;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }
}
