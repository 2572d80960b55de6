/*
 * Holds the three parts of a shop detail result: sell info, recent comments and the goods category
 * list. It has no logic; each getter returns the stored reference as it is, and each field stays
 * null until its setter is called.
 */
package com.talvirio.hj.ecommerce.data.resp;

import com.talvirio.hj.ecommerce.data.bean.GoodsCategoriesBean;
import com.talvirio.hj.ecommerce.data.bean.LatelyCommentsBean;
import com.talvirio.hj.ecommerce.data.bean.SellInfoBean;

import java.util.List;

public class EShopDetailResp {

    private SellInfoBean sellInfo;
    private LatelyCommentsBean latelyComments;
    /**
     * One entry per goods category, in the order the list was set.
     */
    private List<GoodsCategoriesBean> goodsCategories;

    public SellInfoBean getSellInfo() {
        return sellInfo;
    }

    public void setSellInfo(SellInfoBean sellInfo) {
        this.sellInfo = sellInfo;
    }

    public LatelyCommentsBean getLatelyComments() {
        return latelyComments;
    }

    public void setLatelyComments(LatelyCommentsBean latelyComments) {
        this.latelyComments = latelyComments;
    }

    public List<GoodsCategoriesBean> getGoodsCategories() {
        return goodsCategories;
    }

    public void setGoodsCategories(List<GoodsCategoriesBean> goodsCategories) {
        this.goodsCategories = goodsCategories;
    }
}
