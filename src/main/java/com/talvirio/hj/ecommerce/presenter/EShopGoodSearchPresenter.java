/*
 * Backs a search screen for one seller's products: it searches goods by name and keeps the cart in
 * step, using the same ECommerceSource calls and cart logic as EGoodDetailPresenter. The source is
 * set in onViewAttached, so every call needs an attached view. Cart changes run one at a time
 * through isUpdating. Unlike the detail presenter, a failed change is also reported to the view
 * through updateShoppingCartFailed.
 */
package com.talvirio.hj.ecommerce.presenter;

import android.view.View;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.req.ClearEcommerceCarReq;
import com.talvirio.hj.ecommerce.data.req.EShoppingTrolleyReq;
import com.talvirio.hj.ecommerce.data.req.GoodSearchReq;
import com.talvirio.hj.ecommerce.data.req.UpdateEShoppingCartReq;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.ecommerce.data.resp.SpecResultResp;
import com.talvirio.hj.ecommerce.view.EShopGoodSearchView;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.net.ECommerceRepository;
import com.talvirio.hj.net.ECommerceSource;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import java.util.List;

public class EShopGoodSearchPresenter extends BasePresenter<EShopGoodSearchView> implements EShopTrolleyUpdate {
    /**
     * Assigned in onViewAttached and null before then, so any request made earlier fails with a
     * NullPointerException.
     */
    private ECommerceSource eCommerceSource;

    private boolean isUpdateTrolley = false;
    private boolean isUpdating = false;

    @Override
    protected void onViewAttached() {
        eCommerceSource = ECommerceRepository.getInstance(getContext());
    }

    /**
     * Searches goods by name within one seller id; the returned list is passed to the view as it
     * comes.
     */
    public void dishSearch(int sellersId, String searchValue) {
        GoodSearchReq request = new GoodSearchReq();
        request.setGoodsName(searchValue);
        request.setSellId(sellersId);
        eCommerceSource.dishSearch(request)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<GoodsListBean>>(getView()) {
                    @Override
                    public void onNext(List<GoodsListBean> dishesListBeans) {
                        LogUtil.e("dishSearch onNext ");
                        getView().dishSearchSuccess(dishesListBeans);
                    }
                });
    }

    /**
     * Computes the new count as the current count plus or minus one, never below 0, and sends it
     * with the goods id, spec ids and condition info. Example: a count of 3 with ADD sends 4; on
     * success the bean takes 4 and the view refreshes the widget. With no user id, or while an
     * update is pending, the call does nothing.
     */
    @Override
    public void updateShopShoppingCart(final int shopId, final GoodsListBean dishesBean, final AddSubWidget widget, final UpdateType updateType, int trolleyCount, View view) {
        if (UserInfoUtils.userIdIsNull()) {
            return;
        }
        if (isUpdating) {
            return;
        }
        // Set before the request, so a second tap during the round trip returns early; it is
        // cleared on both success and error.
        isUpdating = true;

        int curChoseCount = dishesBean.getGoodsCount();
        // Any update type other than ADD counts as a decrement.
        if (updateType == UpdateType.ADD) curChoseCount++;
        else curChoseCount--;
        if (curChoseCount < 0) curChoseCount = 0;
        final UpdateEShoppingCartReq request = new UpdateEShoppingCartReq();
        request.setUserId(UserInfoUtils.userId());
        request.setSellId(shopId);
        request.setGoodsId(dishesBean.getGoodsId());
        request.setGoodsCount(curChoseCount);
        request.setSpecIds(dishesBean.getSpecIds());
        request.setConditionInfo(dishesBean.getConditionInfo());
        eCommerceSource.updateEShopCartInfo(request).compose(RxUtil.<Object>applySchedulers()).subscribe(new HttpResultObserver<Object>(getView()) {
            @Override
            public void onNext(Object updateShoppingCartResp) {
                if (isAttach()) {
                    // The bean takes the request's count only after the server accepts it, so on
                    // failure it keeps the count it had.
                    dishesBean.setGoodsCount(request.getGoodsCount());
                    getView().updateShoppingCartSuccess(dishesBean, widget, updateType);
                }
                isUpdating = false;
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Tells the view the change failed, but only while it is attached; the flag is
                // cleared either way so later updates can run.
                if (isAttach()) getView().updateShoppingCartFailed();
                isUpdating = false;
            }
        });
    }

    @Override
    public void clearUserCar(int shopId) {
        if (UserInfoUtils.userIdIsNull()) {
            return;
        }
        // showLoading runs before the request, and hideLoading is called only on success while the
        // view is attached.
        getView().showLoading();
        ClearEcommerceCarReq clearReq = new ClearEcommerceCarReq();
        clearReq.setSellId(shopId);
        clearReq.setUserId(UserInfoUtils.userId());
        eCommerceSource.deleteShoppingCartInfo(clearReq)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object result) {
                        if (isAttach()) {
                            getView().clearShoppingCartSuccess();
                            getView().hideLoading();
                        }
                    }
                });
    }

    public void searchDishSpec(Integer dishesId, final GoodsListBean data) {
        eCommerceSource.searchDishSpec(dishesId)
                .compose(RxUtil.<SpecResultResp>applySchedulers())
                .subscribe(new HttpResultObserver<SpecResultResp>(getView()) {
                    @Override
                    public void onNext(SpecResultResp specResultResp) {
                        if (isAttach()) {
                            // data is passed back unchanged so the view can match the specs to the
                            // product the user tapped.
                            getView().getDishSpecSuccess(specResultResp.getSpecResult(), data);
                        }
                    }
                });
    }

    /**
     * Does nothing without a user id, so no cart request is made for a user who is not logged in.
     */
    public void fetchShopShoppingCart(final int shopId) {
        if (UserInfoUtils.userIdIsNull()) {
            return;
        }
        EShoppingTrolleyReq request = new EShoppingTrolleyReq();
        request.setSellId(shopId);
        request.setUserId(UserInfoUtils.userId());
        eCommerceSource.getShopShoppingCartInfo(request).compose(RxUtil.<EcommerceTrolleyResp>applySchedulers()).subscribe(new HttpResultObserver<EcommerceTrolleyResp>(getView()) {
            @Override
            public void onNext(EcommerceTrolleyResp myShoppingCartResp) {
                if (isAttach()) {
                    // shopId is captured so the view gets it back together with the cart response.
                    getView().fetchShopShoppingCartSuccess(myShoppingCartResp, shopId);
                }
            }
        });
    }

}
