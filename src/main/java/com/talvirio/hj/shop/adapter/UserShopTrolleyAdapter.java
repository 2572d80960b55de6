/*
 * Lists the user's chosen shop goods as a mixed list of header rows and item rows, each with its
 * own registered layout. The base adapter picks the layout from each entity's item type, and
 * convert passes every row to the matching binder. Both binders have empty bodies, so rows display
 * their layouts exactly as inflated.
 */
package com.talvirio.hj.shop.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.data.entity.UserShopTrolleyEntity;

import java.util.List;

/**
 * 描    述：用户所有选购物品的适配器
 */

public class UserShopTrolleyAdapter extends BaseMultiItemQuickAdapter<UserShopTrolleyEntity, BaseViewHolder> {

    public UserShopTrolleyAdapter(List<UserShopTrolleyEntity> data) {
        // The entity list is handed to the base adapter as is; item types must be registered below
        // before the rows are created.
        super(data);
        //初始化item类型
        addItemType(UserShopTrolleyEntity.ITEM_TYPE_HEADER, R.layout.item_shop_user_trolley_header);
        addItemType(UserShopTrolleyEntity.ITEM_TYPE_ITEM, R.layout.item_shop_user_trolley_item);

    }

    @Override
    protected void convert(BaseViewHolder holder, UserShopTrolleyEntity item) {
        convertByType(holder, item);
    }

    /**
     * Protected so that subclasses can override the dispatch.
     */
    protected void convertByType(BaseViewHolder holder, UserShopTrolleyEntity item) {
        // Any other type is left unbound.
        switch (item.getItemType()) {
            case UserShopTrolleyEntity.ITEM_TYPE_HEADER:
                convertHeader(holder, item);
                break;
            case UserShopTrolleyEntity.ITEM_TYPE_ITEM:
                convertItem(holder, item);
                break;
        }
    }

    private void convertHeader(BaseViewHolder holder, UserShopTrolleyEntity item) {
    }


    private void convertItem(BaseViewHolder holder, final UserShopTrolleyEntity item) {
    }
}
