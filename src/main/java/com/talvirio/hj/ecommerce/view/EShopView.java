package com.talvirio.hj.ecommerce.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.ecommerce.data.bean.EGoodsSpecItem;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.resp.EShopDetailResp;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.shop.data.constant.UpdateType;

import java.util.List;
import java.util.Map;

/**
 * Description:商店界面
 */
public interface EShopView extends BaseView{
    /**
     * 获取商品列表成功
     * */
    void fetchFoodListSuccess(EShopDetailResp detailResp);

    /**
     * 清空购物车成功回调
     * */
    void clearCarSuccess();

    /**
     * 修改购物车成功回调
     * */
    void updateShoppingCartSuccess(GoodsListBean bean, AddSubWidget addSubButton, UpdateType updateType, int position);

    /**
     * 同步购物车回调
     * */
    void fetchShopShoppingCartSuccess(EcommerceTrolleyResp resp, int sellId);

    /**
     * 获取多规格回调
     * */
    void getDishSpecSuccess(Map<String, List<EGoodsSpecItem>> itemList, GoodsListBean bean);
}
