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
        super(data);
        //初始化item类型
        addItemType(1, R.layout.item_shop_user_trolley_header);
        // Item types 1 and 2 here must match what UserShopTrolleyEntity.getItemType returns.
        addItemType(2, R.layout.item_shop_user_trolley_item);

    }

    @Override
    protected void convert(BaseViewHolder holder, UserShopTrolleyEntity item) {
        convertByType(holder, item);
    }

    protected void convertByType(BaseViewHolder holder, UserShopTrolleyEntity item) {
        // Any type other than 1 or 2 is left unbound.
        switch (item.getItemType()) {
            case 1:
                convertHeader(holder, item);
                break;
            case 2:
                convertItem(holder, item);
                break;
        }
    }

    private void convertHeader(BaseViewHolder holder, UserShopTrolleyEntity item) {
    }


    private void convertItem(BaseViewHolder holder, final UserShopTrolleyEntity item) {
    }
}
