package com.talvirio.hj.ecommerce.data.resp;

import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;

import java.util.List;

/**
 * A mall shop found by a search, with its goods.
 */
public class SearchMallsResp {

    private String id;
    private String sellName;
    private List<GoodsListBean> goodsList;

    public String getId() {
        return id;
    }

    public String getSellName() {
        return sellName;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }
}
