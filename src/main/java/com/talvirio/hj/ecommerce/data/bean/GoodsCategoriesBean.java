package com.talvirio.hj.ecommerce.data.bean;

import java.util.List;

/**
 * One goods category of a mall shop with its goods.
 */
public class GoodsCategoriesBean {

    private String categoryName;
    private List<GoodsListBean> goodsList;

    public String getCategoryName() {
        return categoryName;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }
}
