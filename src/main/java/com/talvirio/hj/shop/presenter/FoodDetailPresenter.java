/*
 * Drives a dish detail screen. It loads the dish's praise ratio, first comment page, detail record
 * and spec options, and it changes or clears the user's cart for one shop. Every request goes
 * through shopSource with RxUtil.applySchedulers(). Each success handler except the cart update's
 * flag reset reaches the IFoodDetailView only while isAttach() holds. shopSource is set in
 * onViewAttached, so every method here needs the view attached first. Cart updates share the
 * isUpdating flag, which lets only one count change be in flight at a time.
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
import com.talvirio.hj.shop.data.bean.DishPraiseRatioBean;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.constant.PageSize;
import com.talvirio.hj.shop.data.constant.ShoppingCartUpdateStatus;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.entity.FoodEvaluateEntity;
import com.talvirio.hj.shop.data.req.DishCommentReq;
import com.talvirio.hj.shop.data.req.DishIdReq;
import com.talvirio.hj.shop.data.req.FoodDetailReq;
import com.talvirio.hj.shop.data.req.ShopShoppingCartClearReq;
import com.talvirio.hj.shop.data.req.UpdateShoppingCartReq;
import com.talvirio.hj.shop.data.resp.FoodDetailResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.ShoppingCartUpdateResp;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.shop.view.IFoodDetailView;

import java.util.List;
import java.util.Map;

public class FoodDetailPresenter extends BasePresenter<IFoodDetailView> implements IShopTrolleyUpdate {


    @Override
    protected void onViewAttached() {
        // Every method below dereferences this field, so a call made before the view is attached
        // hits a null shopSource.
        shopSource = ShopRepository.getInstance(getContext());
    }

    /**
     * Nothing in this class changes pageNow, so fetchDishComments always asks for page 1.
     */
    private int pageNow = 1;

    /**
     * The dish id is wrapped in a DishIdReq, and the result goes to fetchPraiseRatioSuccess.
     */
    public void fetchPraiseRatio(int dishId){
        shopSource.findPraiseRatioByDishId(new DishIdReq(dishId))
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<DishPraiseRatioBean>(getView()) {
                    @Override
                    public void onNext(DishPraiseRatioBean praiseRatioBean) {
                        if (isAttach()){
                            getView().fetchPraiseRatioSuccess(praiseRatioBean);
                        }
                    }
                });
    }

    public void fetchDishComments(int dishId){
        DishCommentReq dishCommentReq = new DishCommentReq();
        dishCommentReq.setDishId(dishId);
        // The comment filter is sent as the string "0" on every call.
        dishCommentReq.setIsGood("0");
        dishCommentReq.setPageNow(pageNow);
        dishCommentReq.setPageSize(PageSize.COMMON_PAGESIZE);
        shopSource.findCommentByDishId(dishCommentReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<FoodEvaluateEntity>>(getView()) {
                    @Override
                    public void onNext(List<FoodEvaluateEntity> entities) {
                        if (isAttach()){
                            getView().fetchCommentListSuccess(entities);
                        }
                    }
                });
    }

    public void fetchDishDetail(int sellInfoId,int dishesId){
        FoodDetailReq foodDetailReq = new FoodDetailReq();
        foodDetailReq.setDishesId(dishesId);
        foodDetailReq.setSellInfoId(sellInfoId);
        foodDetailReq.setRegionId(UserInfoUtils.regionId());
        // A missing user is sent as user id 0, so the detail can still be fetched while logged
        // out.
        foodDetailReq.setUserId(EmptyUtils.isEmpty(LifePlusApplication.getInstance().user) ? 0 : LifePlusApplication.getInstance().user.getId());
        // The coordinates are read from the application's lat and log fields at call time, not
        // cached in the presenter.
        foodDetailReq.setOlat(LifePlusApplication.getInstance().lat);
        foodDetailReq.setOlng(LifePlusApplication.getInstance().log);
        shopSource.findShopDishesByDishesId(foodDetailReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<FoodDetailResp>(getView()) {
                    @Override
                    public void onNext(FoodDetailResp foodDetailResp) {
                        if (isAttach()){
                            getView().fetchDishSuccess(foodDetailResp);
                        }
                    }
                });
    }

    private boolean isUpdateTrolley = false;

    @Override
    public void updateShopShoppingCart(int sellInfoId, DishInfoBean bean, AddSubWidget addSubWidget, UpdateType updateType, int position, View mainView) {
        // With no user id the method returns before touching isUpdating, so a logged-out tap
        // doesn't block later updates.
        if (UserInfoUtils.userIdIsNull()) return;
        // A tap that arrives while an earlier update is still waiting is dropped, not queued.
        // onNext and onError both clear the flag again.
        if (isUpdating) return;
        isUpdating = true;

        // The new count is the bean's count plus one for ADD, or minus one for any other
        // UpdateType. It is clamped at zero, so a count of 0 with a subtract becomes -1 and then
        // 0.
        int currentCount = bean.getDishNumber();
        if (updateType == UpdateType.ADD){
            currentCount++;
        }else{
            currentCount--;
        }
        if (currentCount < 0) currentCount = 0;

        UpdateShoppingCartReq reqEntity = new UpdateShoppingCartReq();
        reqEntity.setUserId(UserInfoUtils.userId());
        reqEntity.setSellInfoId(sellInfoId);
        reqEntity.setDishesId(bean.getDishId());
        // The request carries the absolute target count, not a delta, so the bean is updated only
        // after the server replies.
        reqEntity.setTypeNumber(currentCount);
        reqEntity.setConditionsInfo(bean.getConditionInfo());
        reqEntity.setSpecIds(bean.getSpecIds());
        shopSource.updateShopShoppingCartInfo(reqEntity)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ShoppingCartUpdateResp>(getView()) {
                    @Override
                    public void onNext(ShoppingCartUpdateResp response) {
                        UpdateType localType = updateType;
                        if (isAttach()){
                            // A limit-error status replaces the requested count with the server's
                            // dishNowLimit, and the view gets UPDATE instead of the original type.
                            // For example, a bean at 5 with ADD sends 6, and a limit reply with
                            // dishNowLimit 5 sets the bean back to 5.
                            if (!EmptyUtils.isEmpty(response) && response.getStatus() == ShoppingCartUpdateStatus.STATUS_ERROR_LIMIT){
                                localType = UpdateType.UPDATE;
                                bean.setDishNumber(response.getDishNowLimit());
                            }else{
                                // Otherwise the count that was sent becomes the bean's count.
                                bean.setDishNumber(reqEntity.getTypeNumber());
                            }
                            getView().updateShoppingCartSuccess(bean,addSubWidget,localType);
                        }
                        // The flag is reset even when the view has detached, so the presenter
                        // can't stay locked.
                        isUpdating = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the bean keeps its old count and only the lock is released.
                        isUpdating = false;
                    }
                });
    }

    @Override
    public void clearUserCar(int sellInfoId) {
        if (UserInfoUtils.userIdIsNull())return;
        // The loading state is hidden again in onNext, and only when the view is still attached.
        getView().showLoading();
        ShopShoppingCartClearReq req = new ShopShoppingCartClearReq();
        req.setSellInfoId(sellInfoId);
        req.setUserId(UserInfoUtils.userId());
        shopSource.deleteShoppingCartInfo(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (isAttach()){
                            getView().clearShoppingCartSuccess();
                            getView().hideLoading();
                        }
                    }
                });
    }
    /**
     * This flag is shared by updateShopShoppingCart and its observer, and it is true while one
     * request is pending.
     */
    private boolean isUpdating = false;

    private ShopSource shopSource;

    /**
     * The bean is passed through unchanged, so the view gets the spec map (string key to spec
     * items) together with the dish it asked about.
     */
    public void searchDishSpec(Integer dishId, FoodDetailBean bean) {
        shopSource.searchDishSpec(dishId)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Map<String,List<GoodsSpecItem>>>(getView()) {
                    @Override
                    public void onNext(Map<String,List<GoodsSpecItem>> o) {
                        if (isAttach()){
                            getView().getDishSpecSuccess(o, bean);
                        }
                    }
                });
    }
}
