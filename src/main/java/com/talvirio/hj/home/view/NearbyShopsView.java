/*
 * View contract with two callbacks. Each takes a list of ShopSearchItemBean and a refresh flag:
 * one for nearby shops and one for closed nearby shops.
 */
package com.talvirio.hj.home.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;

import java.util.List;

public interface NearbyShopsView extends BaseView {
    void getNearbyShopsList(List<ShopSearchItemBean> results, boolean isRefresh);

    void getNearClosedShopList(List<ShopSearchItemBean> results, boolean isRefresh);
}
