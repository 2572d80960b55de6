/*
 * Read-only holder for one comment on a mall shop: the author, an anonymity flag, a grade, the
 * text, up to three pictures, a timestamp, a reply text and the goods the comment praises. The
 * class has no setters or constructor, so its fields can only be filled reflectively, as by a JSON
 * parser. Any field the source leaves out keeps its Java default: null for objects, 0 for numbers.
 */
package com.talvirio.hj.ecommerce.data.bean;

import java.util.List;

/**
 * One comment on a mall shop.
 */
public class CommentsBean {

    private String userName;
    private String userHead;
    /**
     * A String flag, unlike the int grade below, so compare it as text.
     */
    private String isAnonymous;
    private int commentGrade;
    private String commentContent;
    /**
     * Three fixed picture slots rather than a list; an unused slot is simply unset.
     */
    private String commentImgUrlOne;
    private String commentImgUrlTwo;
    private String commentImgUrlThree;
    private long createTime;
    private String recommentContent;
    /**
     * Each element names one praised goods item through getGoodsName; the list itself may be null
     * rather than empty when nothing filled it.
     */
    private List<OrderPraiseListBean> orderPraiseList;

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public int getCommentGrade() {
        return commentGrade;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentImgUrlOne() {
        return commentImgUrlOne;
    }

    public String getCommentImgUrlTwo() {
        return commentImgUrlTwo;
    }

    public String getCommentImgUrlThree() {
        return commentImgUrlThree;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRecommentContent() {
        return recommentContent;
    }

    public List<OrderPraiseListBean> getOrderPraiseList() {
        return orderPraiseList;
    }
}
