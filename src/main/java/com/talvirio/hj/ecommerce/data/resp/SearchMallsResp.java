package com.talvirio.hj.ecommerce.data.resp;

import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;

import java.util.List;

/**
 * A mall shop found by a search, with its goods.
 */
public class SearchMallsResp {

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
