/*
 * Holds a cart summary: postage, goods total, overall total, mall sell info and the goods list. No
 * total is computed or checked against the others here; each setter stores its value as given and
 * each getter returns it unchanged.
 */
package com.talvirio.hj.ecommerce.data.resp;

import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.bean.MallSellInfoBean;

import java.util.List;

public class EcommerceTrolleyResp {

    /**
     * The three amounts are plain doubles with no rounding applied here, so any BigDecimal-style
     * rounding has to happen before setting or when displaying.
     */
    private double postage;
    private double totalGoodsPrice;
    private double totalPrice;
    private MallSellInfoBean mallSellInfo;
    private List<GoodsListBean> goodsList;

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public double getTotalGoodsPrice() {
        return totalGoodsPrice;
    }

    public void setTotalGoodsPrice(double totalGoodsPrice) {
        this.totalGoodsPrice = totalGoodsPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public MallSellInfoBean getMallSellInfo() {
        return mallSellInfo;
    }

    public void setMallSellInfo(MallSellInfoBean mallSellInfo) {
        this.mallSellInfo = mallSellInfo;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }
}
