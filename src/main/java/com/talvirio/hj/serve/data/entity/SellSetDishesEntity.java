/*
 * Wraps either a section header or a set-dish row for a multi-type list built with the
 * BaseRecyclerViewAdapterHelper library, which calls getItemType to pick each row's layout.
 */
package com.talvirio.hj.serve.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talvirio.hj.assemble.data.resp.SellSetDishes;

public class SellSetDishesEntity implements MultiItemEntity {
    private int itemType;
    /**
     * The two-argument constructors set either headerName or the dish bean and leave the other
     * null, so pair TYPE_HEADER with the String form and TYPE_ITEM with the bean form.
     */
    public static final int TYPE_HEADER = 101;
    public static final int TYPE_ITEM = 102;

    private SellSetDishes mDishesBean;
    private String headerName;

    /**
     * Leaves itemType at 0, which matches neither constant, until setItemType is called.
     */
    public SellSetDishesEntity() {


    }

    public SellSetDishesEntity(int itemType, String headerName) {
        this.itemType = itemType;
        this.headerName = headerName;
    }

    public SellSetDishesEntity(int itemType, SellSetDishes mDishesBean) {
        this.itemType = itemType;
        this.mDishesBean = mDishesBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public SellSetDishes getDishesBean() {
        return mDishesBean;
    }

    public void setDishesBean(SellSetDishes mDishesBean) {
        this.mDishesBean = mDishesBean;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }
}
