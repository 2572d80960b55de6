/*
 * Process-wide holder of the current shop business state, to which every shop action is forwarded.
 * The singleton registers one state object per key, starts in the empty state, and switches when
 * setShopState reports open or closed or when setShopDeliveryState reports in or out of delivery
 * range. Both setters write the same field, so whichever ran last decides the behaviour. Each
 * public action method passes its arguments through unchanged to the current state.
 */
package com.talvirio.hj.ecommerce.statepattern.shopbusiness;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alvilia.library.data.SerializableMap;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.ecommerce.data.bean.EGoodsSpecItem;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.presenter.EShopTrolleyUpdate;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 总环境类
 */
public class EShopOpenContext {
    private static final String KEY_SHOP_OPEN = "KEY_SHOP_OPEN";//营业
    /**
     * Public because EShopCloseState compares its mark against this value to choose its message.
     */
    public static final String KEY_SHOP_CLOSE = "KEY_SHOP_CLOSE";//歇业
    private static final String KEY_SHOP_EMPTY = "KEY_SHOP_EMPTY";//空状态-在店铺数据请求之前处理
    private static final String KEY_SCOPE_DELIVERY = "KEY_SCOPE_DELIVERY";//可配送范围
    public static final String KEY_OUT_DELIVERY = "KEY_OUT_DELIVERY";//不可配送范围

    /**
     * Set in the constructor and replaced only by the setters, each of which assigns a state from
     * stateMap or a new one.
     */
    private EShopBusinessState shopBusinessState;
    /**
     * The open and in-range keys map to separate EShopOpenState instances, and the closed and
     * out-of-range keys map to EShopCloseState instances that differ only in their mark.
     */
    private Map<String, EShopBusinessState> stateMap;

    private EShopOpenContext() {
        // The map must be filled before setShopEmpty reads from it.
        initShopState();
        //当开始获取为空。
        setShopEmpty();
    }


    private void initShopState() {
        stateMap = new HashMap<>();
        stateMap.put(KEY_SHOP_OPEN, new EShopOpenState());
        stateMap.put(KEY_SHOP_CLOSE, new EShopCloseState(KEY_SHOP_CLOSE));
        stateMap.put(KEY_SHOP_EMPTY, new EShopEmptyState());
        stateMap.put(KEY_SCOPE_DELIVERY, new EShopOpenState());
        stateMap.put(KEY_OUT_DELIVERY, new EShopCloseState(KEY_OUT_DELIVERY));
    }

    private static class SingletonHolder {

        private final static EShopOpenContext mInstance = new EShopOpenContext();

    }


    public static EShopOpenContext getInstance() {
        // Class-holder idiom: the instance is built on first call, with JVM class initialization
        // making that happen once.
        return EShopOpenContext.SingletonHolder.mInstance;
    }

    public void turnFoodDetail(Context context, GoodsListBean goodsListBean, double sellSendPrice, String deliveryAddress, String sellName){
        shopBusinessState.turnFoodDetail(context,goodsListBean,sellSendPrice,deliveryAddress,sellName);
    }

    public void selectSpec(FragmentActivity fragmentActivity, GoodsListBean shopRepertoryBean, int[] carLocation, SerializableMap<List<EGoodsSpecItem>> foodSpecList){
        shopBusinessState.selectSpec(fragmentActivity,shopRepertoryBean,carLocation,foodSpecList);
    }

    public void showShopState(){

        shopBusinessState.showShopState();
    }

    /**
     * Example: setShopState(false) followed by setShopDeliveryState(true) leaves the open state
     * active, because the later call overwrites the field.
     */
    public void setShopState(boolean isShopOpen){
        if(isShopOpen){
            setShopOpen();
        }else {
            setShopClose();
        }
    }

    public void setShopDeliveryState(boolean inDelivery){
        if(inDelivery){
            setShopScopeOfDelivery();
        }else {
            setShopOutOfDelivery();
        }
    }

    /**
     * Public so callers can return to the inert state; if the map has no entry, a new
     * EShopEmptyState is used instead.
     */
    public void setShopEmpty(){
        EShopBusinessState state = stateMap.get(KEY_SHOP_EMPTY);
        if(EmptyUtils.isEmpty(state)){
            state = new EShopEmptyState();
            stateMap.put(KEY_SHOP_EMPTY, new EShopEmptyState());
        }
        shopBusinessState = state;
    }

    /**
     * The constructor registers all five keys, so this lookup finds the entry put there.
     */
    private void setShopOpen(){
        EShopBusinessState state = stateMap.get(KEY_SHOP_OPEN);
        if(EmptyUtils.isEmpty(state)){
            state = new EShopOpenState();
            stateMap.put(KEY_SHOP_OPEN, new EShopOpenState());
        }
        shopBusinessState = state;
    }

    private void setShopScopeOfDelivery(){
        EShopBusinessState state = stateMap.get(KEY_SCOPE_DELIVERY);
        if(EmptyUtils.isEmpty(state)){
            state = new EShopOpenState();
            stateMap.put(KEY_SCOPE_DELIVERY, new EShopOpenState());
        }
        shopBusinessState = state;
    }

    private void setShopOutOfDelivery(){
        EShopBusinessState state = stateMap.get(KEY_OUT_DELIVERY);
        if(EmptyUtils.isEmpty(state)){
            state = new EShopOpenState();
            stateMap.put(KEY_OUT_DELIVERY, new EShopCloseState(KEY_OUT_DELIVERY));
        }
        shopBusinessState = state;
    }

    private void setShopClose(){
        EShopBusinessState state = stateMap.get(KEY_SHOP_CLOSE);
        if(EmptyUtils.isEmpty(state)){
            state = new EShopCloseState(KEY_SHOP_CLOSE);
            stateMap.put(KEY_SHOP_CLOSE, new EShopCloseState(KEY_SHOP_CLOSE));
        }
        shopBusinessState = state;
    }

    public void confirmOrder(Context context, int shopId){
        shopBusinessState.confirmOrder(context, shopId);
    }

    public void cantConfirmOrder(String tip){
        shopBusinessState.cantConfirmOrder(tip);
    }

    public void clearCar(EShopTrolleyUpdate iShopShopTrolleyUpdate,int shopId){
        shopBusinessState.clearCar(iShopShopTrolleyUpdate, shopId);
    }

    /**
     * Overload for callers without a view; null is passed on as curView.
     */
    public void onAddClick(EShopTrolleyUpdate iShopShopTrolleyUpdate, AddSubWidget addSubWidget, GoodsListBean shopRepertoryBean, int shopId, int position){
        shopBusinessState.onAddClick(iShopShopTrolleyUpdate,addSubWidget, shopRepertoryBean, shopId, position, null);
    }

    public void onAddClick(EShopTrolleyUpdate iShopShopTrolleyUpdate, AddSubWidget addSubWidget, GoodsListBean shopRepertoryBean, int shopId, int position, View curView){
        shopBusinessState.onAddClick(iShopShopTrolleyUpdate,addSubWidget, shopRepertoryBean, shopId, position, curView);
    }

    public void onSubClick(EShopTrolleyUpdate iShopShopTrolleyUpdate, AddSubWidget addSubWidget, GoodsListBean shopRepertoryBean, int shopId){
        shopBusinessState.onSubClick(iShopShopTrolleyUpdate,addSubWidget, shopRepertoryBean, shopId);
    }

}
