/*
 * Section list item for breakfast rows, either a header with a title and a more flag, or a content
 * row carrying a BreakfastEntity.
 */
package com.talvirio.hj.home.data.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BreckfastMultipleItem extends SectionEntity<BreakfastEntity> {
    private BreakfastEntity breakfastEntity;
    private boolean isMore;


    /**
     * The content constructor stores the entity both in SectionEntity and in its own field. isMore
     * stays false.
     */
    public BreckfastMultipleItem(BreakfastEntity t) {
        super(t);
        breakfastEntity = t;
    }


    /**
     * The header constructor leaves breakfastEntity null.
     */
    public BreckfastMultipleItem(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }


    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }


    public BreakfastEntity getBreakfastEntity() {
        return breakfastEntity;
    }

    public void setBreakfastEntity(BreakfastEntity breakfastEntity) {
        this.breakfastEntity = breakfastEntity;
    }
}
