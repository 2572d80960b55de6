/*
 * Holds seller detail, distance, an activity list, food categories, a comment summary, close and
 * collect status strings, voucher and newcomer int flags and a boxed activity-time flag.
 * ShopDetailBean, DistanceInfoBean, the ShopActivityBean list, isNewComer and isActiveTime are
 * shared with FoodDetailResp under the same accessor names. A caller can therefore read these
 * values the same way from either response.
 */
package com.talvirio.hj.shop.data.resp;

import com.talvirio.hj.shop.data.bean.CommentDetailBean;
import com.talvirio.hj.shop.data.bean.DistanceInfoBean;
import com.talvirio.hj.shop.data.bean.FoodCategoryBean;
import com.talvirio.hj.shop.data.bean.ShopActivityBean;
import com.talvirio.hj.shop.data.bean.ShopDetailBean;

import java.util.List;

public class ShopDetailResp {

    private ShopDetailBean sellInfo;
    private DistanceInfoBean distanceInfo;
    private List<ShopActivityBean> activeInfo;
    /**
     * Lists are stored and returned by reference, so changes through a returned list are seen by
     * later getters.
     */
    private List<FoodCategoryBean> categoryList;
    private CommentDetailBean comment;
    /**
     * closeStatus and collecteStatus are Strings, so callers compare text; both are null when not
     * set.
     */
    private String closeStatus;
    private String collecteStatus;
    /**
     * isVoucher and isNewComer are ints, not booleans, and default to zero; their getters keep the
     * Is prefix, as in getIsVoucher.
     */
    private int isVoucher;
    private int isNewComer;
    /**
     * Boxed Boolean that can be null; unboxing getActiveTime into a boolean throws
     * NullPointerException when nothing was set.
     */
    private Boolean isActiveTime;

    public int getIsVoucher() {
        return isVoucher;
    }

    public void setIsVoucher(int isVoucher) {
        this.isVoucher = isVoucher;
    }

    public String getCollecteStatus() {
        return collecteStatus;
    }

    public void setCollecteStatus(String collecteStatus) {
        this.collecteStatus = collecteStatus;
    }

    public String getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(String closeStatus) {
        this.closeStatus = closeStatus;
    }

    public List<FoodCategoryBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<FoodCategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<ShopActivityBean> getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(List<ShopActivityBean> activeInfo) {
        this.activeInfo = activeInfo;
    }



    public CommentDetailBean getComment() {
        return comment;
    }

    public void setComment(CommentDetailBean comment) {
        this.comment = comment;
    }

    public ShopDetailBean getSellInfo() {
        return sellInfo;
    }

    public void setSellInfo(ShopDetailBean sellInfo) {
        this.sellInfo = sellInfo;
    }

    public DistanceInfoBean getDistanceInfo() {
        return distanceInfo;
    }

    public void setDistanceInfo(DistanceInfoBean distanceInfo) {
        this.distanceInfo = distanceInfo;
    }

    public int getIsNewComer() {
        return isNewComer;
    }

    public void setIsNewComer(int isNewComer) {
        this.isNewComer = isNewComer;
    }

    public Boolean getActiveTime() {
        return isActiveTime;
    }

    public void setActiveTime(Boolean activeTime) {
        isActiveTime = activeTime;
    }
}
