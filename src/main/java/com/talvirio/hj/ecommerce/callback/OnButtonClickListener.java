/*
 * Receives add and subtract taps from an AddSubWidget, passing only the widget itself.
 */
package com.talvirio.hj.ecommerce.callback;

import com.talvirio.hj.ecommerce.widgets.AddSubWidget;

/**
 * 菜单商品数量操作回调(加减)
 */

public interface OnButtonClickListener {

    void add(AddSubWidget addSubWidget);

    void sub(AddSubWidget addSubWidget);

}
