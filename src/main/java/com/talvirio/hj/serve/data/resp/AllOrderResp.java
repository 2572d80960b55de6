/*
 * Holds two order lists, each with its own count: one of ShopOrderModalsBean and one of
 * UnderLineOrderModalsBean. All access goes through plain getters and setters.
 */
package com.talvirio.hj.serve.data.resp;

import com.talvirio.hj.serve.data.bean.ShopOrderModalsBean;
import com.talvirio.hj.serve.data.bean.UnderLineOrderModalsBean;

import java.util.List;

public class AllOrderResp {

    /**
     * Each count is stored apart from its list, and nothing here ties it to the list's size. Both
     * counts stay 0 until set.
     */
    private int shopOrderCount;
    private int underLineOrderCount;
    private List<ShopOrderModalsBean> shopOrderResults;
    private List<UnderLineOrderModalsBean> underLineOrderResults;

    public int getShopOrderCount() {
        return shopOrderCount;
    }

    public void setShopOrderCount(int shopOrderCount) {
        this.shopOrderCount = shopOrderCount;
    }

    public int getUnderLineOrderCount() {
        return underLineOrderCount;
    }

    public void setUnderLineOrderCount(int underLineOrderCount) {
        this.underLineOrderCount = underLineOrderCount;
    }

    /**
     * The accessor names differ from the field name, so getter/setter access sees the property
     * shopOrderModals while field reflection sees shopOrderResults. The underline list below has
     * the same split.
     */
    public List<ShopOrderModalsBean> getShopOrderModals() {
        return shopOrderResults;
    }

    public void setShopOrderModals(List<ShopOrderModalsBean> shopOrderModals) {
        this.shopOrderResults = shopOrderModals;
    }

    public List<UnderLineOrderModalsBean> getUnderLineOrderModals() {
        return underLineOrderResults;
    }

    public void setUnderLineOrderModals(List<UnderLineOrderModalsBean> underLineOrderModals) {
        this.underLineOrderResults = underLineOrderModals;
    }

}
