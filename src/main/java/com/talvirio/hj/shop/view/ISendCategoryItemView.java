/*
 * Callbacks receiving lists of open and closed shops for a category, each with an isRefresh flag.
 */
package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;

import java.util.List;

public interface ISendCategoryItemView extends BaseView{
    void fetchShopList(List<ShopSearchItemBean> shopList, boolean isRefresh);
    void fetchClosedShopList(List<ShopSearchItemBean> shopList, boolean isRefresh);
}
