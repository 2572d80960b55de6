/*
 * Strategy contract for recomputing one shop's cart badge and amounts and pushing them into the
 * given cart view and adapter.
 */
package com.talvirio.hj.ecommerce.statepattern.boxfeecaculate;

import android.app.Activity;
import android.widget.TextView;

import com.talvirio.hj.ecommerce.adapter.EShopShoppingCartAdapter;
import com.talvirio.hj.ecommerce.widgets.EShopCarView;

public interface EShopGoodTypeState {

    void refreshShopTrolleyView(int shopId, double shopBoxFee, TextView tvSelectHint, Activity activity, EShopCarView eShopCartFrame, EShopShoppingCartAdapter mAdapter);
}
