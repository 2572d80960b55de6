/*
 * Serializable record of one user comment: author name and head picture, two ratings, creation
 * time, text, two picture collections and two int flags. It declares no constructor, so Java's
 * default one creates it with every field zero or null, and the setters fill it in. It is the
 * element type of HomeEntity's goodComments and is wrapped by GoodCommentMultipleItem for list
 * rows.
 */
package com.talvirio.hj.home.data.entity;

import com.talvirio.hj.found.data.bean.PicUrlBean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodCommentEntity implements Serializable{

    private int id;
    private String userName;
    private String userHead;
    private int deliciousLevel;
    /**
     * Held as a long; this class fixes no unit for the timestamp.
     */
    private long createTime;
    /**
     * A double, so fractional ratings such as 4.5 are kept, unlike the int deliciousLevel.
     */
    private double star;
    private String comment;
    /**
     * Pictures as plain strings. This list is kept apart from underLineCommentPics, and neither is
     * filled from the other.
     */
    private ArrayList<String> underLineCommentPicList;

    private ArrayList<PicUrlBean> underLineCommentPics;
    /**
     * Both flags are int rather than boolean, so any value passes through unchanged. The class
     * gives no meaning to particular values.
     */
    private int isGood;
    private int isAnonymous;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public int getDeliciousLevel() {
        return deliciousLevel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getStar() {
        return star;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Returns the list itself, not a copy, so changes the caller makes show up in this entity.
     */
    public ArrayList<String> getUnderLineCommentPicList() {
        return underLineCommentPicList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setDeliciousLevel(int deliciousLevel) {
        this.deliciousLevel = deliciousLevel;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setUnderLineCommentPicList(ArrayList<String> underLineCommentPicList) {
        this.underLineCommentPicList = underLineCommentPicList;
    }

    public ArrayList<PicUrlBean> getUnderLineCommentPics() {
        return underLineCommentPics;
    }

    public void setUnderLineCommentPics(ArrayList<PicUrlBean> underLineCommentPics) {
        this.underLineCommentPics = underLineCommentPics;
    }

    public int getIsGood() {
        return isGood;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }
}
