/*
 * Holds one process-wide box-fee strategy and forwards cart-refresh requests to it. The lazily
 * created singleton builds a map of strategies keyed by string, selects the entry under
 * KEY_TYPE_NORMAL, and refreshShopTrolleyView hands all of its work to that selected
 * EShopGoodTypeState. Only EShopNormalState is registered, so refreshes shown here go through it.
 */
package com.talvirio.hj.ecommerce.statepattern.boxfeecaculate;

import android.app.Activity;
import android.widget.TextView;

import com.talvirio.hj.ecommerce.adapter.EShopShoppingCartAdapter;
import com.talvirio.hj.ecommerce.widgets.EShopCarView;

import java.util.HashMap;
import java.util.Map;

public class EShopGoodTypeContext {

    private EShopGoodTypeState shopDishTypeState;
    public static final String KEY_TYPE_NORMAL = "key_type_normal";
    /**
     * Strategies keyed by type string, filled in the constructor before any state is selected.
     */
    private Map<String, EShopGoodTypeState> stateMap;

    private EShopGoodTypeContext() {
        initShopState();
        initState(EShopStateConstant.SHOP_NORMAL);
    }

    private void initShopState() {
        stateMap = new HashMap<>();
        stateMap.put(KEY_TYPE_NORMAL, new EShopNormalState());
    }

    public void initState(String shopType) {
        shopDishTypeState = stateMap.get(KEY_TYPE_NORMAL);
    }

    private static class SingletonHolder {

        /**
         * Built on first access to the holder class, which the JVM's class initialization runs
         * once.
         */
        private final static EShopGoodTypeContext mInstance = new EShopGoodTypeContext();

    }


    public static EShopGoodTypeContext getInstance() {
        return SingletonHolder.mInstance;
    }


    public void refreshShopTrolleyView(int shopId, double shopBoxFee, TextView tvSelectHint, Activity activity, EShopCarView eShopCartFrame, EShopShoppingCartAdapter mAdapter){
        shopDishTypeState.refreshShopTrolleyView(shopId, shopBoxFee, tvSelectHint, activity, eShopCartFrame, mAdapter);
    }

}
