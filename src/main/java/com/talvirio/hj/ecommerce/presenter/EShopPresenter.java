/*
 * Presenter for a shop screen. It loads the shop detail, a goods item's spec options and the
 * current user's cart for that shop, changes one item's cart count by one step, and clears the
 * cart. Each request goes through the e-commerce source set in onViewAttached, is composed with
 * RxUtil.applySchedulers() and delivers its result through an HttpResultObserver bound to the
 * view. Most callbacks check isAttach() before touching the view. The cart methods return silently
 * when no user ID is stored, and the isUpdating flag lets only one count update run at a time.
 */
package com.talvirio.hj.ecommerce.presenter;

import android.view.View;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.req.ClearEcommerceCarReq;
import com.talvirio.hj.ecommerce.data.req.EShopDetailReq;
import com.talvirio.hj.ecommerce.data.req.EShoppingTrolleyReq;
import com.talvirio.hj.ecommerce.data.req.UpdateEShoppingCartReq;
import com.talvirio.hj.ecommerce.data.resp.EShopDetailResp;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.ecommerce.data.resp.SpecResultResp;
import com.talvirio.hj.ecommerce.view.EShopView;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.net.ECommerceRepository;
import com.talvirio.hj.net.ECommerceSource;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

public class EShopPresenter extends BasePresenter<EShopView> implements EShopTrolleyUpdate {

    /**
     * Assigned only in onViewAttached, and every request method dereferences it, so a call made
     * before the view attaches would throw NullPointerException.
     */
    private ECommerceSource eCommerceRepository;
    /**
     * Set before an update request and reset in both onNext and onError. Any
     * updateShopShoppingCart call made while it is true returns with nothing sent, so a quick
     * second tap is dropped rather than queued.
     */
    private boolean isUpdating = false;

    @Override
    protected void onViewAttached() {
        eCommerceRepository = ECommerceRepository.getInstance(getContext());
    }

    public void fetchShopDetail(int sellId) {
        EShopDetailReq req = new EShopDetailReq();
        getView().showLoading();
        req.setSellId(sellId);
        eCommerceRepository.getShopperDetail(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<EShopDetailResp>(getView()) {
                    @Override
                    public void onNext(EShopDetailResp eShopDetailResp) {
                        // Loading is shown before the request and hidden here only after the view
                        // has received the detail.
                        getView().fetchFoodListSuccess(eShopDetailResp);
                        getView().hideLoading();
                    }
                });
    }

    @Override
    public void clearUserCar(int sellId) {
        // Delegates so that the interface call gets the same user-ID check and loading indicator
        // as a direct clear.
        clearShopShoppingCart(sellId);
    }


    /**
     * goodsBean is not part of the request; it is handed back with the specs so the view knows
     * which item they belong to.
     */
    public void searchDishSpec(Integer goods_id, GoodsListBean goodsBean) {
        eCommerceRepository.searchDishSpec(goods_id)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<SpecResultResp>(getView()) {
                    @Override
                    public void onNext(final SpecResultResp specResultResp) {
                        // Skips the callback when the view detached while the request was running.
                        if (isAttach())
                            getView().getDishSpecSuccess(specResultResp.getSpecResult(), goodsBean);
                    }
                });
    }

    public void fetchShopShoppingCart(final int sellId) {
        // With no stored user ID there is no cart to read, and the view is not told.
        if (UserInfoUtils.userIdIsNull()) {
            return;
        }
        EShoppingTrolleyReq req = new EShoppingTrolleyReq();
        req.setSellId(sellId);
        req.setUserId(UserInfoUtils.userId());
        eCommerceRepository.getShopShoppingCartInfo(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<EcommerceTrolleyResp>(getView()) {
                    @Override
                    public void onNext(EcommerceTrolleyResp trolleyResp) {
                        if (isAttach())
                            getView().fetchShopShoppingCartSuccess(trolleyResp, sellId);
                    }
                });
    }

    @Override
    public void updateShopShoppingCart(final int sellId, final GoodsListBean goods,
                                       final AddSubWidget widget, final UpdateType updateType, final int noTipsSize,final View view) {
        if (UserInfoUtils.userIdIsNull()) {
            return;
        }
        if(isUpdating){
            return;
        }
        isUpdating = true;
        int count = goods.getGoodsCount();
        // The absolute new count is sent, not a delta. Example: a stored count of 3 sends 4 for
        // ADD and 2 for any other type.
        count = updateType == UpdateType.ADD ? count + 1 : count - 1;
        // Clamps the case of a count of 0 with a non-ADD type, which gives -1, so a negative count
        // is never sent.
        count = count < 0 ? 0 : count;
        final UpdateEShoppingCartReq req = new UpdateEShoppingCartReq();
        req.setUserId(UserInfoUtils.userId());
        req.setSellId(sellId);
        req.setGoodsId(goods.getGoodsId());
        req.setGoodsCount(count);
        req.setSpecIds(goods.getSpecIds());
        req.setConditionInfo(goods.getConditionInfo());
        eCommerceRepository.updateEShopCartInfo(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (isAttach()) {
                            // The bean takes the request's count only after the server accepts it,
                            // so a failed request leaves the old count in place.
                            goods.setGoodsCount(req.getGoodsCount());
                            getView().updateShoppingCartSuccess(goods, widget, updateType, noTipsSize);
                        }
                        // Reset even when the view has detached; otherwise every later update on
                        // this presenter would be refused.
                        isUpdating = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Without this reset, a failed request would leave isUpdating true and
                        // block all later updates.
                        isUpdating = false;
                    }
                });
    }

    /**
     * Deletes the whole cart of this user for this shop. The loading indicator is hidden only on
     * success while the view is attached.
     */
    public void clearShopShoppingCart(final int sellId) {
        if (UserInfoUtils.userIdIsNull()) {
            return;
        }
        getView().showLoading();
        ClearEcommerceCarReq req = new ClearEcommerceCarReq();
        req.setSellId(sellId);
        req.setUserId(UserInfoUtils.userId());
        eCommerceRepository.deleteShoppingCartInfo(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (isAttach()) {
                            getView().clearCarSuccess();
                            getView().hideLoading();
                        }

                    }
                });
    }
}
