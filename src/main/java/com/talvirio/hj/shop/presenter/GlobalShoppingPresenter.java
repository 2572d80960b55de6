/*
 * Drives a cross-shop cart screen. It loads every cart, deletes one dish entry, or clears all of a
 * user's carts. Each call shows loading before its request and hides it after a successful
 * response. The request objects are built here from plain ids, except getGlobalCarts, which takes
 * a ready request.
 */
package com.talvirio.hj.shop.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.shop.data.req.ClearCartReq;
import com.talvirio.hj.shop.data.req.DeleteDishReq;
import com.talvirio.hj.shop.data.req.GlobalShoppingReq;
import com.talvirio.hj.shop.data.resp.GlobalShopingResp;
import com.talvirio.hj.shop.view.IGlobalShoppingView;

import java.util.List;

public class GlobalShoppingPresenter extends BasePresenter<IGlobalShoppingView> {
    /**
     * Declared as ShopRepository, not ShopSource, and assigned once the view attaches.
     */
    private ShopRepository shopSource;

    @Override
    protected void onViewAttached() {
        shopSource = ShopRepository.getInstance(getContext());
    }

    public void getGlobalCarts(GlobalShoppingReq req){
        getView().showLoading();
        shopSource.getGlobalCarts(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<GlobalShopingResp>>(getView()) {
                    @Override
                    public void onNext(List<GlobalShopingResp> resps) {
                        if (isAttach()){
                            getView().onGlobalCartsDataSuccess(resps);

                        }
                        // hideLoading sits outside the isAttach check, so it runs on every
                        // successful response.
                        getView().hideLoading();
                    }
                });
    }

    public void deleteDish(int sellInfoId, int dishesId, int userId, String specIds) {
        DeleteDishReq req = new DeleteDishReq();
        req.setDishesId(dishesId);
        req.setSellInfoId(sellInfoId);
        req.setUserId(userId);
        // A null specIds leaves the request's field unset. The same value, even null, is echoed to
        // onDeleteDishesSuccess with sellInfoId and dishesId to name the removed entry.
        if (specIds!=null) req.setSpecIds(specIds);
        getView().showLoading();
        shopSource.deleteDish(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (isAttach()){
                            getView().onDeleteDishesSuccess(sellInfoId,dishesId,specIds);
                        }
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Takes only a user id, so the request isn't tied to a single shop, unlike clearUserCar's
     * sellInfoId.
     */
    public void deleteUserCart(int userId){
        ClearCartReq req = new ClearCartReq();
        req.setUserId(userId);
        getView().showLoading();
        shopSource.deleteUserCart(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (isAttach()){
                            getView().clearCarSuccess();
                        }
                        getView().hideLoading();
                    }
                });

    }

}
