/*
 * View contract that SearchShopPresenter drives. It receives hot labels, name suggestions and
 * merchant pages, and it supplies getTabPos, which the presenter reads to choose order type 0 or
 * 10.
 */
package com.talvirio.hj.home.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.home.data.entity.SearchHotTableBean;
import com.talvirio.hj.home.data.entity.SearchShopEntity;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;

import java.util.List;

public interface SearchShopsView extends BaseView {
    void getSearchShops(List<SearchShopEntity> result);

    /**
     * newType is an Integer because the response can leave it null.
     */
    void getNearbyShopsList(int page, List<ShopSearchItemBean> result, boolean isClear, Integer newType);

    void getNearClosedShopList(int page, List<ShopSearchItemBean> result, boolean isClear, Integer newType);

    /**
     * The selected tab: 0 take-out shops, 1 dining shops.
     */
    int getTabPos();

    void getHotTable(SearchHotTableBean bean);
}
