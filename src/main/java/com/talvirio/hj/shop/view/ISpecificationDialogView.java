package com.talvirio.hj.shop.view;

import android.view.View;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

public interface ISpecificationDialogView extends BaseView {


    /**
     * Also passes the position and the skuLayout View along with the cart result.
     */
    void updateShoppingCartSuccess(DishInfoBean data, AddSubWidget addSubWidget, UpdateType addToCart, int position, View skuLayout);
}
