package com.talvirio.hj.shop.callback;

import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

/**
 * add passes the tapped widget, its dish and its list position; sub has no position.
 */
public interface OnButtonClickCallback {
    void add(AddSubWidget addSubWidget, DishInfoBean dishInfoBean, int position);

    void sub(AddSubWidget addSubWidget, DishInfoBean dishInfoBean);
}
