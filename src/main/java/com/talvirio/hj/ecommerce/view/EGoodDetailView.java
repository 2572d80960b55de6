package com.talvirio.hj.ecommerce.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.ecommerce.data.bean.EGoodsSpecItem;
import com.talvirio.hj.ecommerce.data.bean.GoodEvaluateBean;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.ecommerce.data.resp.GoodDetailResp;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.shop.data.bean.DishPraiseRatioBean;
import com.talvirio.hj.shop.data.constant.UpdateType;

import java.util.List;
import java.util.Map;

/**
 * Description:商品详情视图
 */
public interface EGoodDetailView extends BaseView {

    /**
     * 请求商品详情成功
     * */
    void fetchDishSuccess(GoodDetailResp detailResp);

    /**
     * 请求商品评论成功
     * */
    void fetchCommentListSuccess(List<GoodEvaluateBean> commentListSuccess);

    /**
     * 清空购物车成功
     * */
    void clearShoppingCartSuccess();

    /**
     * 修改购物车成功回调
     * */
    void updateShoppingCartSuccess(GoodsListBean bean, AddSubWidget addSubButton, UpdateType type);

    /**
     * 请求同步购物车成功
     * */
    void fetchShopShoppingCartSuccess(EcommerceTrolleyResp resp, int id);

    /**
     * 请求商品规格列表数据成功
     * */
    void getDishSpecSuccess(Map<String, List<EGoodsSpecItem>> itemList, GoodsListBean bean);

    /**
     * 请求商品好评率信息成功
     * */
    void fetchPraiseRatioSuccess(DishPraiseRatioBean praiseRatioBean);
}
