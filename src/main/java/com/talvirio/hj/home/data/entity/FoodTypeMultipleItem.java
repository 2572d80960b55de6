/*
 * Multi-type section item for the food-type list. A header carries a title, a more flag and a
 * flag. A content item carries one of the type constants and a FootTypeEntity. getItemType returns
 * the stored constant, which a multi-type adapter uses to pick the row layout for each item.
 */
package com.talvirio.hj.home.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alvilia.library.base.adapter.entity.SectionMultiEntity;

public class FoodTypeMultipleItem extends SectionMultiEntity<FootTypeEntity> implements MultiItemEntity {

    /**
     * Item type values 1 to 5; each content item should carry one of them.
     */
    public final static int DISH_INFO = 1;
    public final static int VIP_SELL = 2;
    public final static int LUNCH_TYPE = 3;
    public final static int NEAR_SHOP_TYPE = 4;
    public final static int SELL = 5;


    private int itemType;
    private boolean isMore;
    private FootTypeEntity footTypeEntity;
    private boolean flag;


    /**
     * Header items keep itemType 0, which matches none of the constants, and footTypeEntity stays
     * null.
     */
    public FoodTypeMultipleItem(boolean isHeader, String header, boolean isMore, boolean flag) {
        super(isHeader, header);
        this.isMore = isMore;
        this.flag = flag;
    }


    /**
     * The type passed should match which slot of footTypeEntity is filled.
     */
    public FoodTypeMultipleItem(int itemType, FootTypeEntity footTypeEntity) {
        super(footTypeEntity);
        this.itemType = itemType;
        this.footTypeEntity = footTypeEntity;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }


    public FootTypeEntity getFootTypeEntity() {
        return footTypeEntity;
    }

    public void setFootTypeEntity(FootTypeEntity footTypeEntity) {
        this.footTypeEntity = footTypeEntity;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
