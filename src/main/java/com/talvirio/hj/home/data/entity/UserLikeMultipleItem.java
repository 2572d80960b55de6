/*
 * Section item for the liked-shop list that UserLikeAdapter binds. Header items supply the header
 * text and isMore to bindHeader. Content items supply getUserLikeSellEntity to bindSellItem.
 */
package com.talvirio.hj.home.data.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class UserLikeMultipleItem extends SectionEntity<UserLikeSellEntity> {

    private UserLikeSellEntity userLikeSellEntity;
    private boolean isMore;


    /**
     * A content item; isMore stays false and header is not set.
     */
    public UserLikeMultipleItem(UserLikeSellEntity userLikeSellEntity) {
        super(userLikeSellEntity);
        this.userLikeSellEntity = userLikeSellEntity;
    }

    /**
     * A header item; userLikeSellEntity stays null, so it must never reach bindSellItem.
     */
    public UserLikeMultipleItem(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }



    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }


    public UserLikeSellEntity getUserLikeSellEntity() {
        return userLikeSellEntity;
    }

    public void setUserLikeSellEntity(UserLikeSellEntity userLikeSellEntity) {
        this.userLikeSellEntity = userLikeSellEntity;
    }
}
