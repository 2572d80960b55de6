/*
 * Marks a cart list row as a header or an item for a multi-type adapter through getItemType.
 */
package com.talvirio.hj.shop.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 用户购物车实体
 */

public class UserShopTrolleyEntity implements MultiItemEntity {
    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_ITEM = 2;

    /**
     * Starts at 0, which matches neither ITEM_TYPE_HEADER nor ITEM_TYPE_ITEM until setItemType is
     * called.
     */
    private int itemType;


    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
