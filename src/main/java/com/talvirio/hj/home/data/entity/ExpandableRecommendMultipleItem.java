/*
 * Row model for a sectioned, multi-type list. Each instance is either a header or a content row
 * wrapping one HomeEntity. A header carries a title plus the isMore and isStretch flags. A content
 * row carries a HomeEntity and one of the TYPE_ constants, which getItemType reports so rows of
 * different kinds can be told apart. Which constructor is used decides which fields are filled.
 */
package com.talvirio.hj.home.data.entity;

import com.alvilia.library.base.adapter.entity.SectionMultiEntity;

import java.io.Serializable;

/**
 * 可展开的多个item，list
 */

public class ExpandableRecommendMultipleItem extends SectionMultiEntity<HomeEntity> implements Serializable {
    /**
     * Row-type ids reported by getItemType. The eight values run from 1 to 8 and must stay
     * distinct for rows to be told apart.
     */
    public static final int TYPE_NEW_SELL = 1;
    public static final int TYPE_DAY_SELL = 2;
    public static final int TYPE_GOOD_PRICE_DISHES = 3;
    public static final int TYPE_RECOMMEND_SELLS = 4;
    public static final int TYPE_EAT_SELLS = 5;
    public static final int TYPE_BRAND_SELLS = 6;
    public static final int TYPE_HOT_SELLS = 7;
    public static final int TYPE_NEARBY_MERCHANT = 8;

    private int itemType;
    private HomeEntity homeEntity;
    private boolean isMore;
    private boolean isStretch;

    /**
     * Header row: homeEntity stays null, so getHomeEntity returns null for headers. The caller
     * supplies the type and both flags.
     */
    public ExpandableRecommendMultipleItem(int itemType, boolean isHeader, String header, boolean isMore, boolean isStretch) {
        super(isHeader, header);
        this.isMore = isMore;
        this.itemType = itemType;
        this.isStretch = isStretch;
    }

    /**
     * Content row: the entity goes both to the superclass and to homeEntity, while isMore and
     * isStretch keep their default false.
     */
    public ExpandableRecommendMultipleItem(int itemType, HomeEntity homeEntity) {
        super(homeEntity);
        this.itemType = itemType;
        this.homeEntity = homeEntity;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    /**
     * Changes what getItemType reports from then on, so a row can switch type after construction.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public HomeEntity getHomeEntity() {
        return homeEntity;
    }

    public void setHomeEntity(HomeEntity homeEntity) {
        this.homeEntity = homeEntity;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isStretch() {
        return isStretch;
    }

    public void setStretch(boolean stretch) {
        isStretch = stretch;
    }
}
