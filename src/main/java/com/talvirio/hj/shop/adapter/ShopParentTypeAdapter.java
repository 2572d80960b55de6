/*
 * Lists shop menu entries as parent categories. convert delegates to the protected bindParentType,
 * so a subclass can change the binding, which here only sets R.id.tv_item_name to the entry's
 * name.
 */
package com.talvirio.hj.shop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.data.bean.ShopMenuBean;

import java.util.List;

public class ShopParentTypeAdapter extends BaseQuickAdapter<ShopMenuBean, BaseViewHolder> {

    public ShopParentTypeAdapter(@Nullable List<ShopMenuBean> data) {
        super(R.layout.item_layout_shop_parent_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopMenuBean item) {
        bindParentType(helper, item);
    }

    protected void bindParentType(BaseViewHolder helper, ShopMenuBean item) {
        helper.setText(R.id.tv_item_name, EmptyUtils.checkStringNull(item.getName()));
    }
}
