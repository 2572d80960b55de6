package com.talvirio.hj.ecommerce.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.ecommerce.data.bean.EGoodsSpecItem;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.shop.data.constant.UpdateType;

import java.util.List;
import java.util.Map;

/**
 * Description:查询商品回调
 */
public interface EShopGoodSearchView extends BaseView {

    /**
     * 获取到搜索商品
     * */
    void dishSearchSuccess(List<GoodsListBean> dishBeans);

    /**
     * 清空购物车成功
     * */
    void clearShoppingCartSuccess();

    /**
     * 获取数据失败
     * */
    void updateShoppingCartFailed();

    /**
     * 添加购物车成功
     * */
    void updateShoppingCartSuccess(GoodsListBean bean, AddSubWidget addSubButton, UpdateType type);

    /**
     * 同步购物车成功回调
     * */
    void fetchShopShoppingCartSuccess(EcommerceTrolleyResp resp, int sellId);

    /**
     * 获取到多规格数据
     * */
    void getDishSpecSuccess(Map<String, List<EGoodsSpecItem>> itemList, GoodsListBean bean);
}
