/*
 * Sends cart quantity changes from the specification dialog and reports them to
 * ISpecificationDialogView, passing the position and target view through unchanged to the dialog's
 * callback. It keeps its own isUpdating flag, so only one of its updates is in flight at a time.
 * shopSource is set in onViewAttached, so no request can be sent before the view attaches.
 */
package com.talvirio.hj.shop.presenter;

import android.view.View;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.net.ShopSource;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.constant.ShoppingCartUpdateStatus;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.req.UpdateShoppingCartReq;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.ShoppingCartUpdateResp;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.shop.view.ISpecificationDialogView;

public class SpecificationDialogPresenter extends BasePresenter<ISpecificationDialogView> implements IShopTrolleyUpdate {

    private ShopSource shopSource;
    /**
     * Guards against overlapping updates; it is set when a request starts and cleared on its
     * response or error.
     */
    private boolean isUpdating = false;

    @Override
    protected void onViewAttached() {
        shopSource = ShopRepository.getInstance(getContext());
    }

    @Override
    public void updateShopShoppingCart(final int cansellinfoid, final DishInfoBean dishInfoBean, final AddSubWidget item, final UpdateType type, final int position, final View targetView) {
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
                        // Becomes UPDATE when the server caps the count, because the value shown
                        // is then the limit rather than one step.
                        UpdateType realUpdate = type;
                        if (isAttach()) {
                            // status 2: the server capped the quantity at its current limit
                            if (!EmptyUtils.isEmpty(actionResultResp) && actionResultResp.getStatus() == ShoppingCartUpdateStatus.STATUS_ERROR_LIMIT) {
                                realUpdate = UpdateType.UPDATE;
                                dishInfoBean.setDishNumber(actionResultResp.getDishNowLimit());
                            } else {
                                // Without a cap the bean keeps the count that was requested.
                                dishInfoBean.setDishNumber(shoppingCartReq.getTypeNumber());
                            }
                            getView().updateShoppingCartSuccess(dishInfoBean, item, realUpdate, position, targetView);
                        }
                        // Cleared whether or not the view is attached, so the next tap is not
                        // ignored.
                        isUpdating = false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors go only to the base observer, so the dialog gets no failure
                        // callback; the flag is then freed.
                        super.onError(throwable);
                        isUpdating = false;
                    }
                });
    }

    @Override
    public void clearUserCar(int cansellinfoid) {

    }
}
