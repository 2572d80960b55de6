/*
 * Performs each shop action normally while the shop is open and the address is in range. It opens
 * the confirm-order and food-detail pages, shows the spec dialog, and hands cart changes and
 * clearing to the IShopTrolleyUpdate presenter.
 */
package com.talvirio.hj.shop.statepattern.shopbusiness;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alvilia.library.data.SerializableMap;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.janalytics.countevent.JCountEventFactory;
import com.talvirio.hj.shop.activity.ConfirmOrderActivity;
import com.talvirio.hj.shop.activity.FoodDetailActivity;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.bean.CheckDishes;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.EntityTranslateUtils;
import com.talvirio.hj.shop.dialog.SpecDialogFragment;
import com.talvirio.hj.shop.presenter.IShopTrolleyUpdate;

import java.util.ArrayList;
import java.util.List;

public class ShopOpenState implements ShopBusinessState {
    @Override
    public void confirmOrder(Context context, int shopId) {
        // Converts the shop's current cart to CheckDishes first, so the confirm page receives the
        // items. It then logs the "sy009" analytics event and opens the page tagged "takeOut".
        ArrayList<CheckDishes> checkDishes = EntityTranslateUtils.transCheckDishes(shopId);
        JCountEventFactory.Companion.onEvent(context, "sy009");
        ConfirmOrderActivity.goToPage(context,shopId, checkDishes,"takeOut");
    }

    @Override
    public void cantConfirmOrder(String errMsg) {
        // Shows the caller's errMsg as given, unlike the closed state, which ignores it.
        ToastUtil.showToast(errMsg);
    }

    @Override
    public void clearCar(IShopTrolleyUpdate iShopTrolleyUpdate, int shopId) {
        iShopTrolleyUpdate.clearUserCar(shopId);
    }

    @Override
    public void turnFoodDetail(Context context, FoodDetailBean dishInfoBean, double freeBoxFeePrice) {
        FoodDetailActivity.goToPage(context, dishInfoBean, freeBoxFeePrice);
    }

    @Override
    public void selectSpec(FragmentActivity activity, FoodDetailBean dishInfoBean, int[] fristSelectId, SerializableMap<List<GoodsSpecItem>> serializableMap) {
        SpecDialogFragment.showSpecificationDialog(activity, dishInfoBean, fristSelectId, serializableMap);
    }

    /**
     * There is nothing to show while the shop is open; the closed state uses this hook for its
     * toast.
     */
    @Override
    public void showShopState() {

    }

    @Override
    public void onAddClick(IShopTrolleyUpdate iShopTrolleyUpdate, AddSubWidget widget, DishInfoBean dishInfoBean, int shopId, int position, View rootView) {
        // Adding forwards the caller's position and rootView, which is null when the shorter
        // ShopOpenContext overload was used.
        iShopTrolleyUpdate.updateShopShoppingCart(shopId,dishInfoBean,widget, UpdateType.ADD, position, rootView);
    }

    @Override
    public void onSubClick(IShopTrolleyUpdate iShopTrolleyUpdate, AddSubWidget widget, DishInfoBean dishInfoBean, int shopId) {
        // Subtraction always passes position 0 and a null rootView, whereas adding forwards the
        // caller's values.
        iShopTrolleyUpdate.updateShopShoppingCart(shopId,dishInfoBean,widget,UpdateType.SUBTRACT,0,null);
    }
}
