/*
 * List row for hot labels. Each instance is either a header with a more flag or a content row
 * wrapping one HotLabelEntity and tagged with one of two layout types. getItemType reports the
 * tag, and the chosen constructor decides which fields are set.
 */
package com.talvirio.hj.home.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alvilia.library.base.adapter.entity.SectionMultiEntity;

/**
 * Implements MultiItemEntity so getItemType can be overridden to report the per-row type.
 */
public class HotSortMultipleItem extends SectionMultiEntity<HotLabelEntity> implements MultiItemEntity {
    private int itemType;
    /**
     * Content-row type values; 0 is neither of them.
     */
    public static final int IMAGE_TEXT_ONE = 1;
    public static final int IMAGE_TEXT_TWO = 2;

    private HotLabelEntity hotLabelEntity;
    private boolean isMore;

    /**
     * Header row: itemType stays 0 and hotLabelEntity stays null.
     */
    public HotSortMultipleItem(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * Content row: the entity goes both to the superclass and to hotLabelEntity, and isMore keeps
     * its default false.
     */
    public HotSortMultipleItem(int itemType, HotLabelEntity hotLabelEntity) {
        super(hotLabelEntity);
        this.itemType = itemType;
        this.hotLabelEntity = hotLabelEntity;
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

    public HotLabelEntity getHotLabelEntity() {
        return hotLabelEntity;
    }

    public void setHotLabelEntity(HotLabelEntity hotLabelEntity) {
        this.hotLabelEntity = hotLabelEntity;
    }
}
