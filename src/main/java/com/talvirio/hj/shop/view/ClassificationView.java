/*
 * Callbacks a classification screen implements to receive shop category menus in two shapes, lists
 * of open and closed shops, and a global shopping count.
 */
package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.shop.data.bean.ShopMenuBean;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.shop.data.bean.ShopSecondMenuBean;

import java.util.List;

/**
 * 分类view
 */
public interface ClassificationView extends BaseView {

    void shopTypesSuccess(List<ShopMenuBean> shopTypes);

    void shopTypesSuccessV2(List<ShopSecondMenuBean> shopTypes);

    /**
     * Both list callbacks carry an isRefresh flag passed through from the caller.
     */
    void fetchShopList(List<ShopSearchItemBean> shopList, boolean isRefresh);

    void fetchClosedShopList(List<ShopSearchItemBean> shopList, boolean isRefresh);

    void setGlobalShoppingNum(Integer num);
}
