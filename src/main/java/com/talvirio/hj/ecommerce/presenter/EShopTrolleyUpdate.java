package com.talvirio.hj.ecommerce.presenter;

import android.view.View;

import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.shop.data.constant.UpdateType;

/**
 * Implemented by EShopPresenter, ESpecificationDialogPresenter, EGoodDetailPresenter and
 * EShopGoodSearchPresenter. The first uses the last int as noTipsSize and the second as
 * shopPosition; the other two ignore it.
 */
public interface EShopTrolleyUpdate {

    void updateShopShoppingCart(final int sellId,
                                final GoodsListBean goodsListBean,
                                final AddSubWidget widget,
                                final UpdateType updateType,
                                final int noTipsSize, final View view);

    void clearUserCar(int sellId);
}
