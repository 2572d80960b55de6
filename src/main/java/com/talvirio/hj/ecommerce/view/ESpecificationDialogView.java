package com.talvirio.hj.ecommerce.view;

import android.view.View;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.shop.data.constant.UpdateType;

/**
 * Description：多规格弹出框视图回调
 */
public interface ESpecificationDialogView extends BaseView {
    /**
     * 修改购物车成功
     * */
    void updateShoppingCartSuccess(GoodsListBean bean, AddSubWidget addSubButton, UpdateType type, int id, View locatView);

    /**
     * 修改购物车失败
     * */
    void updateShoppingCartFail();
}
