/*
 * List row that is either a section header with a more flag or a content row wrapping one
 * GoodCommentEntity. It is built on the adapter library's SectionEntity.
 */
package com.talvirio.hj.home.data.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class GoodCommentMultipleItem extends SectionEntity<GoodCommentEntity> {
    private GoodCommentEntity goodCommentEntity;
    private boolean isMore;

    /**
     * Content row: isMore keeps its default false.
     */
    public GoodCommentMultipleItem(GoodCommentEntity goodCommentEntity) {
        super(goodCommentEntity);
        this.goodCommentEntity = goodCommentEntity;
    }

    /**
     * Header row: goodCommentEntity stays null, so getGoodCommentEntity returns null for headers.
     */
    public GoodCommentMultipleItem(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public GoodCommentEntity getGoodCommentEntity() {
        return goodCommentEntity;
    }

    public void setGoodCommentEntity(GoodCommentEntity goodCommentEntity) {
        this.goodCommentEntity = goodCommentEntity;
    }
}
