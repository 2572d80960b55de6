/*
 * Binds a shop's side-menu sub-categories, one row per ShopSecondMenuBean, showing its thumbnail
 * and name in item_food_type_layout. Null thumbnails and names are passed through
 * EmptyUtils.checkStringNull before use.
 */
package com.talvirio.hj.shop.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.data.bean.ShopSecondMenuBean;

import java.util.List;

/**
 * 店铺侧拉子菜单
 */

public class ScrollChildMenuAdapter extends BaseQuickAdapter<ShopSecondMenuBean, BaseViewHolder> {

    public ScrollChildMenuAdapter(@Nullable List<ShopSecondMenuBean> data) {
        super(R.layout.item_food_type_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSecondMenuBean item) {
        bindChildMenu(helper, item);
    }

    protected void bindChildMenu(BaseViewHolder helper, ShopSecondMenuBean data) {
        String picName = EmptyUtils.checkStringNull(data.getThumbnail());
        String itemName = EmptyUtils.checkStringNull(data.getName());
        // With an empty thumbnail the name is set and the image is cleared.
        ImageView iv_icon = helper.getView(R.id.civ_avatar);
        // Loading null into the view still replaces any request Glide holds for that reused view,
        // so an earlier row's thumbnail does not show.
        if (EmptyUtils.isEmpty(picName)) {
            Glide.with(mContext)
                    .load((String) null)
                    .into(iv_icon);
            helper.setText(R.id.sort_item_name, itemName);
            return;
        }
        // A non-empty thumbnail is loaded directly as a URL string with Glide's default options.
        Glide.with(mContext)
                .load(picName)
                .into(iv_icon);
        helper.setText(R.id.sort_item_name, itemName);
    }
}
