/*
 * Presenter for a spec dialog that changes one goods item's cart count by one step, through the
 * e-commerce source set in onViewAttached. An isUpdating flag lets only one update run at a time.
 * The new count is written to the goods bean only after the server accepts it. The last int
 * parameter is treated as shopPosition and is passed back to the view together with the clicked
 * View. Clearing the cart through this presenter does nothing.
 */
package com.talvirio.hj.ecommerce.presenter;

import android.view.View;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.req.UpdateEShoppingCartReq;
import com.talvirio.hj.ecommerce.view.ESpecificationDialogView;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.net.ECommerceRepository;
import com.talvirio.hj.net.ECommerceSource;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

public class ESpecificationDialogPresenter extends BasePresenter<ESpecificationDialogView> implements EShopTrolleyUpdate {

    private ECommerceSource shopSource;
    /**
     * Set before the request and reset in both onNext and onError. Calls made while it is true
     * return with nothing sent.
     */
    private boolean isUpdating = false;

    @Override
    protected void onViewAttached() {
        shopSource = ECommerceRepository.getInstance(getContext());
    }

    /**
     * 规格弹框，更新购物车商品数量
     *
     * @param sellId 商家Id
     * @param goods  商品数据实体类
     * @param widget 更新的数量控件
     * @param type   ADD 添加，否则减少
     */
    @Override
    public void updateShopShoppingCart(final int sellId, final GoodsListBean goods, final AddSubWidget widget, final UpdateType type, final int shopPosition,final View view) {
        if (UserInfoUtils.userIdIsNull()) {
            return;
        }
        if(isUpdating){
            return;
        }
        isUpdating = true;
        int count = goods.getGoodsCount();
        // Example: a count of 1 sends 2 for ADD and 0 for any other type. A count of 0 with a
        // non-ADD type gives -1, which the next line clamps to 0.
        count = type == UpdateType.ADD ? count + 1 : count - 1;
        count = count < 0 ? 0 : count;
        final UpdateEShoppingCartReq req = new UpdateEShoppingCartReq();
        req.setUserId(UserInfoUtils.userId());
        req.setSellId(sellId);
        req.setGoodsId(goods.getGoodsId());
        req.setGoodsCount(count);
        req.setSpecIds(goods.getSpecIds());
        req.setConditionInfo(goods.getConditionInfo());
        shopSource.updateEShopCartInfo(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (isAttach()) {
                            // The local count changes only once the server has accepted the new
                            // value.
                            goods.setGoodsCount(req.getGoodsCount());
                            // shopPosition and view are returned unchanged so the dialog's view
                            // can refresh the right entry.
                            getView().updateShoppingCartSuccess(goods, widget, type, shopPosition,view);
                        }
                        isUpdating = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The message is shown only while the view is attached, but the flag below
                        // is reset regardless.
                        if (isAttach()) {
                            getView().showError(e.getMessage());
                        }
                        isUpdating = false;
                    }
                });
    }

    @Override
    public void clearUserCar(int sellId) {

    }
}
