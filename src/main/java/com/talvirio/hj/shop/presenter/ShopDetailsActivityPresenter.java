/*
 * Drives the shop details screen: it loads the shop and its food list, the user's cart for that
 * shop, dish specifications and the favourite status, and sends cart quantity changes and cart
 * clears through ShopSource. Each result goes to the attached IShopDetailsView. shopSource is only
 * set in onViewAttached, so the view must be attached before any request method runs. Every
 * request passes through RxUtil.applySchedulers and an HttpResultObserver bound to the view, and
 * most success callbacks check isAttach before touching the view. Quantity changes are serialised
 * by the isUpdating flag, so only one is in flight at a time.
 */
package com.talvirio.hj.shop.presenter;

import android.view.View;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.net.ShopSource;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.constant.ShoppingCartUpdateStatus;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.req.ClearCarReq;
import com.talvirio.hj.shop.data.req.ShopDetailReq;
import com.talvirio.hj.shop.data.req.ShopShoppingCartClearReq;
import com.talvirio.hj.shop.data.req.ShopShoppingCartInfoReq;
import com.talvirio.hj.shop.data.req.UpdateShoppingCartReq;
import com.talvirio.hj.shop.data.resp.ShopDetailResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.ShoppingCartUpdateResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.UserShoppingCartResp;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.shop.view.IShopDetailsView;

import java.util.List;
import java.util.Map;

public class ShopDetailsActivityPresenter extends BasePresenter<IShopDetailsView> implements IShopTrolleyUpdate {

    /**
     * Repository handle assigned in onViewAttached; every request method dereferences it, so it is
     * null until the view attaches.
     */
    private ShopSource shopSource;
    /**
     * True from the moment a cart update is sent until its response or error arrives;
     * updateShopShoppingCart drops any call made while it is set.
     */
    private boolean isUpdating = false;

    @Override
    protected void onViewAttached() {
        shopSource = ShopRepository.getInstance(getContext());
    }

    /**
     * Requests the shop details with the user's location, region and id. Loading is shown before
     * the call and hidden on both success and error, and the view gets either the response or a
     * failure callback.
     */
    public void fetchShopDetail(int cansellinfoid) {
        ShopDetailReq req = new ShopDetailReq();
        req.setOlat(UserInfoUtils.getLat());
        req.setOlng(UserInfoUtils.getLng());
        req.setRegionId(UserInfoUtils.regionId());
        // Checked before showLoading, so with no logged-in user nothing is shown and no request is
        // sent, even though the location fields were already filled.
        if (EmptyUtils.isEmpty(LifePlusApplication.getInstance().user)) {
            return;
        }
        int userId = LifePlusApplication.getInstance().user.getId();
        getView().showLoading();
        req.setUserId(userId);
        req.setSellInfoId(cansellinfoid);
        shopSource.getShopperDetail(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ShopDetailResp>(getView()) {
                    @Override
                    public void onNext(ShopDetailResp resp) {
                        getView().fetchFoodListSuccess(resp);
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides loading before reporting the failure; this override does not call
                        // the base observer's onError.
                        getView().hideLoading();
                        getView().fetchFoodListFail();
                    }
                });

    }

    /**
     * Cart-clear entry point from IShopTrolleyUpdate; it delegates to clearShopShoppingCart, which
     * shows loading and reports clearCarSuccess.
     */
    @Override
    public void clearUserCar(int cansellinfoid) {
        clearShopShoppingCart(cansellinfoid);
    }

    /**
     * Requests a favourite-status change for sellId on behalf of the logged-in user; returns
     * without a request when there is none, and the view hears back only on success.
     */
    public void updateCollectStatus(int sellId) {
        ClearCarReq clearCarReq = new ClearCarReq();
        clearCarReq.setSellInfoId(sellId);
        if (EmptyUtils.isEmpty(LifePlusApplication.getInstance().user)) {
            return;
        }
        clearCarReq.setUserId(LifePlusApplication.getInstance().user.getId());
        shopSource.updateCollectStatus(clearCarReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (isAttach()) {
                            getView().updateCollectSuccess();
                        }
                    }
                });
    }

    /**
     * Fetches a dish's specification groups as a map of key to item list; foodDetailBean is not
     * sent, only handed back with the map so the view can tie the specs to that dish.
     */
    public void searchDishSpec(Integer dishId, final FoodDetailBean foodDetailBean) {
        shopSource.searchDishSpec(dishId)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Map<String, List<GoodsSpecItem>>>(getView()) {
                    @Override
                    public void onNext(Map<String, List<GoodsSpecItem>> ss) {
                        if (isAttach()) {
                            getView().getDishSpecSuccess(ss, foodDetailBean);
                        }
                    }
                });
    }

    /**
     * Loads the user's cart for one shop; cansellinfoid is passed back with the result so the view
     * can match the cart to the shop.
     */
    public void fetchShopShoppingCart(final int cansellinfoid) {
        if (UserInfoUtils.userIdIsNull()) return;
        ShopShoppingCartInfoReq shopShoppingCartInfoReq = new ShopShoppingCartInfoReq();
        shopShoppingCartInfoReq.setSellInfoId(cansellinfoid);
        shopShoppingCartInfoReq.setUserId(UserInfoUtils.userId());
        shopShoppingCartInfoReq.setLat(UserInfoUtils.getLat());
        shopShoppingCartInfoReq.setLng(UserInfoUtils.getLng());
        shopShoppingCartInfoReq.setRegionId(UserInfoUtils.regionId());
        shopSource.getShopShoppingCartInfo(shopShoppingCartInfoReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<UserShoppingCartResp>(getView()) {
                    @Override
                    public void onNext(UserShoppingCartResp userShoppingCartResp) {
                        if (isAttach()) {
                            getView().fetchShopShoppingCartSuccess(userShoppingCartResp, cansellinfoid);
                        }
                    }
                });
    }

    /**
     * Steps one dish's cart quantity: ADD adds one, any other type removes one, and a negative
     * result becomes zero, so 3 with ADD sends 4 and 0 with any other type sends 0. The request
     * carries the new absolute count, not a delta.
     */
    @Override
    public void updateShopShoppingCart(final int cansellinfoid, final DishInfoBean dishInfoBean, final AddSubWidget item, final UpdateType type, final int position, View targetView) {
        if (UserInfoUtils.userIdIsNull()) return;
        if (isUpdating) {
            return;
        }
        // Set before the request is built so repeated taps during the round trip are ignored.
        isUpdating = true;
        int updateNum = dishInfoBean.getDishNumber();
        if (type == UpdateType.ADD) {
            updateNum += 1;
        } else {
            updateNum -= 1;
        }
        if (updateNum < 0) {
            updateNum = 0;
        }

        // Dish id, condition info and spec ids together identify the cart entry being changed.
        final UpdateShoppingCartReq shoppingCartReq = new UpdateShoppingCartReq();
        shoppingCartReq.setUserId(UserInfoUtils.userId());
        shoppingCartReq.setSellInfoId(cansellinfoid);
        shoppingCartReq.setDishesId(dishInfoBean.getDishId());
        shoppingCartReq.setTypeNumber(updateNum);
        shoppingCartReq.setConditionsInfo(dishInfoBean.getConditionInfo());
        shoppingCartReq.setSpecIds(dishInfoBean.getSpecIds());

        shopSource.updateShopShoppingCartInfo(shoppingCartReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ShoppingCartUpdateResp>(getView()) {
                    @Override
                    public void onNext(ShoppingCartUpdateResp actionResultResp) {
                        // Starts as the requested type and becomes UPDATE when the server caps the
                        // count, so the view shows a replaced value rather than a single step.
                        UpdateType realUpdate = type;
                        if (isAttach()) {
                            // status 2: the server capped the quantity at its current limit
                            if (!EmptyUtils.isEmpty(actionResultResp) && actionResultResp.getStatus() == ShoppingCartUpdateStatus.STATUS_ERROR_LIMIT) {
                                realUpdate = UpdateType.UPDATE;
                                // The bean is changed in place, so everyone holding it sees the
                                // limit; asking for 5 against a limit of 3 leaves 3.
                                dishInfoBean.setDishNumber(actionResultResp.getDishNowLimit());
                            } else {
                                dishInfoBean.setDishNumber(shoppingCartReq.getTypeNumber());
                            }
                            getView().updateShoppingCartSuccess(dishInfoBean, item, realUpdate, position);
                        }
                        // Cleared outside the isAttach check so a detached view does not leave
                        // later updates blocked.
                        isUpdating = false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The base observer handles the error first, then the flag is freed so the
                        // next tap can send.
                        isUpdating = false;
                    }
                });

    }

    /**
     * Clears the user's cart for this shop behind a loading indicator, which is hidden only when
     * the delete succeeds and the view is still attached.
     */
    public void clearShopShoppingCart(final int cansellinfoid) {
        if (UserInfoUtils.userIdIsNull()) return;
        getView().showLoading();
        ShopShoppingCartClearReq shopShoppingCartClearReq = new ShopShoppingCartClearReq();
        shopShoppingCartClearReq.setSellInfoId(cansellinfoid);
        shopShoppingCartClearReq.setUserId(UserInfoUtils.userId());
        shopSource.deleteShoppingCartInfo(shopShoppingCartClearReq)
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

    /**
     * Sends the same delete request as clearShopShoppingCart, but shows no loading and gives the
     * view no callback.
     */
    public void clearAllShopShoppingCart(final int cansellinfoid) {
        if (UserInfoUtils.userIdIsNull()) return;
        ShopShoppingCartClearReq shopShoppingCartClearReq = new ShopShoppingCartClearReq();
        shopShoppingCartClearReq.setSellInfoId(cansellinfoid);
        shopShoppingCartClearReq.setUserId(UserInfoUtils.userId());
        shopSource.deleteShoppingCartInfo(shopShoppingCartClearReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
