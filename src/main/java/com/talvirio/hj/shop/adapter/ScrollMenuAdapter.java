/*
 * Binds rows of a shop's side menu, one ShopMenuBean each, into the same item layout the
 * sub-category menu uses. The name is set before the image is chosen, so both branches show it.
 * The class is marked deprecated.
 */
package com.talvirio.hj.shop.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.data.bean.ShopMenuBean;

import java.util.List;

/**
 * 店铺侧拉菜单
 */
@Deprecated
public class ScrollMenuAdapter extends BaseQuickAdapter<ShopMenuBean, BaseViewHolder> {

    public ScrollMenuAdapter(@Nullable List<ShopMenuBean> data) {
        super(R.layout.item_food_type_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopMenuBean item) {
        bindMenu(helper, item);
    }

    protected void bindMenu(BaseViewHolder helper, ShopMenuBean data) {
        String picName = EmptyUtils.checkStringNull(data.getPicName());
        String itemName = EmptyUtils.checkStringNull(data.getName());
        ImageView iv_icon = helper.getView(R.id.civ_avatar);
        helper.setText(R.id.sort_item_name, itemName);
        // With an empty picture name the image is cleared; the name is still set.
        if (EmptyUtils.isEmpty(picName)) {
            // Passing null to Glide swaps out a request left on the reused view by an earlier row.
            Glide.with(mContext).load((String) null).into(iv_icon);
            return;
        }
        Glide.with(mContext)
                .load(picName)
                .into(iv_icon);
    }
}
