/*
 * Wraps a LabelEntity as an item for the adapter library's SectionEntity. An item is either a
 * content row carrying the label or a header row with text and an isMore flag.
 */
package com.talvirio.hj.home.data.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class StoreEatMultipleItem extends SectionEntity<LabelEntity> {
    private LabelEntity labelEntity;
    private boolean isMore;

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public LabelEntity getLabelEntity() {
        return labelEntity;
    }

    public void setLabelEntity(LabelEntity labelEntity) {
        this.labelEntity = labelEntity;
    }

    /**
     * Content row: the label goes to the base class and is also kept in labelEntity, while isMore
     * stays false.
     */
    public StoreEatMultipleItem(LabelEntity t) {
        super(t);
        labelEntity=t;
    }


    /**
     * Header row: labelEntity stays null here, so callers must check isHeader before reading it.
     */
    public StoreEatMultipleItem(boolean isHeader, String header, boolean isMore){
        super(isHeader, header);
        this.isMore=isMore;
    }


}
