/*
 * A plain holder for one evaluation: author, anonymity, ratings, time, text, counters and
 * pictures. Every field has a getter, but only isZan, zanCount, replyCount, shareCount and focused
 * have setters, so these are the only values a screen can change on the object after it is filled.
 */
package com.talvirio.hj.dining.data.resp;

import com.talvirio.hj.found.data.bean.PicUrlBean;
import com.talvirio.hj.found.data.bean.UnderLineCommentDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One evaluation of a shop. Int flags use 1 for yes and 0 for no.
 */
public class DiningEvaluateListBean {
    private int id;
    private int userId;
    private String userName;
    private String userHead;
    /**
     * isAnonymous, isGood and isZan are ints, not booleans, and their getters keep the field names
     * without a get prefix.
     */
    private int isAnonymous;
    private int deliciousLevel;
    private long createTime;
    private String comment;
    private double star;
    private int isGood;
    private int isZan;
    private int zanCount;
    private int replyCount;
    private int shareCount;
    private int focused;
    private int sellId;
    /**
     * Typed as ArrayList rather than List, so the getter's result can be passed where an ArrayList
     * is required.
     */
    private ArrayList<PicUrlBean> underLineCommentPics;
    private List<UnderLineCommentDetailsBean> underLineCommentDetails;

    public int getId() { return id; }

    public int getUserId() { return userId; }

    public String getUserName() { return userName; }

    public String getUserHead() { return userHead; }

    public int isAnonymous() { return isAnonymous; }

    public int getDeliciousLevel() { return deliciousLevel; }

    public long getCreateTime() { return createTime; }

    public String getComment() { return comment; }

    public double getStar() { return star; }

    public int isGood() { return isGood; }

    public int isZan() { return isZan; }

    /**
     * setZan changes only the flag; zanCount is a separate field that the caller must update
     * alongside it.
     */
    public void setZan(int isZan) { this.isZan = isZan; }

    public int getZanCount() { return zanCount; }

    public void setZanCount(int zanCount) { this.zanCount = zanCount; }

    public int getReplyCount() { return replyCount; }

    public void setReplyCount(int replyCount) { this.replyCount = replyCount; }

    public int getShareCount() { return shareCount; }

    public void setShareCount(int shareCount) { this.shareCount = shareCount; }

    public int getFocused() { return focused; }

    public void setFocused(int focused) { this.focused = focused; }

    public int getSellId() { return sellId; }

    public ArrayList<PicUrlBean> getUnderLineCommentPics() { return underLineCommentPics; }

    public List<UnderLineCommentDetailsBean> getUnderLineCommentDetails() { return underLineCommentDetails; }
}
