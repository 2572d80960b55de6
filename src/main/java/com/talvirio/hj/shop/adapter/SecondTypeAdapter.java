/*
 * Adapts a list of ShopSecondMenuBean for a flow-layout tag view; it is abstract, so subclasses
 * must build each tag's view.
 */
package com.talvirio.hj.shop.adapter;

import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.talvirio.hj.shop.data.bean.ShopSecondMenuBean;

import java.util.List;

@Deprecated
public abstract class  SecondTypeAdapter extends TagAdapter<ShopSecondMenuBean> {
    public SecondTypeAdapter(List<ShopSecondMenuBean> data) {
        super(data);
    }
}
