/*
 * Shows the names of a shop's sub-categories, one ShopSecondMenuBean per row. Each name goes
 * through EmptyUtils.checkStringNull before being set, so the text view is not handed a raw null
 * from the bean.
 */
package com.talvirio.hj.shop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.data.bean.ShopSecondMenuBean;

import java.util.List;

/**
 * 商家子菜单适配器
 */

public class ShopChildTypeAdapter extends BaseQuickAdapter<ShopSecondMenuBean, BaseViewHolder> {

    public ShopChildTypeAdapter(@Nullable List<ShopSecondMenuBean> data) {
        super(R.layout.item_layout_shop_parent_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSecondMenuBean item) {
        bindChildType(helper, item);
    }

    protected void bindChildType(BaseViewHolder helper, ShopSecondMenuBean data) {
        String name = EmptyUtils.checkStringNull(data.getName());
        helper.setText(R.id.tv_item_name, name);
    }
}
