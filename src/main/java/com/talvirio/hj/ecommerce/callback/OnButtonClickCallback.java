/*
 * Receives the add and subtract taps of an AddSubWidget for a goods item; only add also gets the
 * item's position.
 */
package com.talvirio.hj.ecommerce.callback;

import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;

/**
 * 菜单商品数量操作回调(加减)
 */

public interface OnButtonClickCallback {

    void add(AddSubWidget addSubWidget, GoodsListBean goodsList, int position);

    void sub(AddSubWidget addSubWidget, GoodsListBean goodsList);

}
