/*
 * Backs dish search within one shop. It searches dishes by name, fetches a dish's specifications,
 * steps a dish's cart quantity up or down and clears the shop's cart, reporting each result to
 * IShopFoodSearchView. shopSource is set in onViewAttached, and every request goes through
 * RxUtil.applySchedulers and an HttpResultObserver bound to the view. Quantity updates share the
 * isUpdating flag, so only one is in flight at a time, and a failed update is reported to the
 * view.
 */
package com.talvirio.hj.shop.presenter;

import android.view.View;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.net.ShopSource;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.constant.ShoppingCartUpdateStatus;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.req.DishSearchReq;
import com.talvirio.hj.shop.data.req.ShopShoppingCartClearReq;
import com.talvirio.hj.shop.data.req.UpdateShoppingCartReq;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.ShoppingCartUpdateResp;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.shop.view.IShopFoodSearchView;

import java.util.List;
import java.util.Map;

public class ShopFoodSearchPresenter extends BasePresenter<IShopFoodSearchView> implements IShopTrolleyUpdate {

    private boolean isUpdateTrolley = false;
    /**
     * Set while a cart update is in flight; further updateShopShoppingCart calls are dropped until
     * the response or error clears it.
     */
    private boolean isUpdating = false;

    private ShopSource shopSource;

    @Override
    protected void onViewAttached() {
        shopSource = ShopRepository.getInstance(getContext());
    }

    /**
     * Sends the dish name and sell id; the returned food list is handed to the view as is.
     */
    public void dishSearch(int sellId, String dishName) {
        DishSearchReq dishSearchReq = new DishSearchReq();
        dishSearchReq.setDishName(dishName);
        dishSearchReq.setSellId(sellId);
        shopSource.dishSearch(dishSearchReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<FoodDetailBean>>(getView()) {
                    @Override
                    public void onNext(List<FoodDetailBean> foods) {
                        LogUtil.e("dishSearch onNext ");
                        getView().dishSearchSuccess(foods);
                    }
                });
    }

    /**
     * Steps one dish's quantity: ADD adds one, any other type removes one, and a negative result
     * becomes zero, so 2 becomes 3 or 1 and 0 stays 0. The new absolute count is sent, and this
     * view's callback receives only the bean, widget and type.
     */
    @Override
    public void updateShopShoppingCart(final int cansellinfoid, final DishInfoBean dishInfoBean, final AddSubWidget item, final UpdateType type, int position, View target) {
        if (UserInfoUtils.userIdIsNull()) return;
        if (isUpdating) {
            return;
        }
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

        // Dish id, condition info and spec ids identify the exact cart entry being changed.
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
                        // Becomes UPDATE when the server caps the count, so the view shows the
                        // value that was set rather than a single step.
                        UpdateType realUpdate = type;
                        if (isAttach()) {
                            // status 2: the server capped the quantity at its current limit
                            if (!EmptyUtils.isEmpty(actionResultResp) && actionResultResp.getStatus() == ShoppingCartUpdateStatus.STATUS_ERROR_LIMIT) {
                                realUpdate = UpdateType.UPDATE;
                                // The limit replaces the requested count in the bean: asking for 6
                                // against a limit of 4 stores 4.
                                dishInfoBean.setDishNumber(actionResultResp.getDishNowLimit());
                            } else {
                                // Without a cap the bean takes the count that was sent.
                                dishInfoBean.setDishNumber(shoppingCartReq.getTypeNumber());
                            }
                            getView().updateShoppingCartSuccess(dishInfoBean, item, realUpdate);
                        }
                        // Cleared even when the view has detached so later updates are not
                        // blocked.
                        isUpdating = false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer handles the error first; an attached view is then told
                        // the update failed, and the flag is freed.
                        super.onError(throwable);
                        if (isAttach()) {
                            getView().updateShoppingCartFailed();
                        }
                        isUpdating = false;
                    }
                });
    }

    /**
     * Deletes the user's cart for this shop behind a loading indicator, which is hidden only when
     * the delete succeeds and the view is attached.
     */
    @Override
    public void clearUserCar(int cansellinfoid) {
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
                            getView().clearShoppingCartSuccess();
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * Fetches a dish's specification groups; foodBean is not sent and is only returned with the
     * map so the view can tie the specs to that dish.
     */
    public void searchDishSpec(Integer dishId, final FoodDetailBean foodBean) {
        shopSource.searchDishSpec(dishId)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Map<String, List<GoodsSpecItem>>>(getView()) {
                    @Override
                    public void onNext(Map<String, List<GoodsSpecItem>> ss) {
                        if (isAttach()) {
                            getView().getDishSpecSuccess(ss, foodBean);
                        }
                    }
                });
    }
}
