/*
 * Tags a list row with one of three view types for a multi-type list adapter. The no-argument
 * constructor makes it an item row.
 */
package com.talvirio.hj.shop.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderPriceEntity implements MultiItemEntity {
    /**
     * The codes 101 to 103 are what getItemType returns to choose the row layout.
     */
    public static final int type_title = 101;
    public static final int type_food = 102;
    public static final int type_item = 103;
    private int type;

    public OrderPriceEntity(){
        type = type_item;
    }

    public OrderPriceEntity(int type){
        this.type = type;
    }


    @Override
    public int getItemType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
