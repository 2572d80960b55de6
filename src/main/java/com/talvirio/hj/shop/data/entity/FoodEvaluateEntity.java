/*
 * Carries one review with its author, overall and per-aspect grades, text, photo links, timestamps
 * and a list of dish praise entries. It is a mutable bean with no logic; each field has a getter
 * and setter pair that stores and returns the value with no checks or conversion. Grades are ints
 * meant to run from 1 to 5, and flags mix String codes with ints. Two fields are typed Object, so
 * a reader must know which type was stored there.
 */
package com.talvirio.hj.shop.data.entity;

import com.talvirio.hj.shop.data.bean.DishPraiseBean;

import java.util.List;

/**
 * 菜品评价
 */
public class FoodEvaluateEntity {
    /**
     * Review identifier; it is 0 until set.
     */
    private int id;
    /**
     * 发布者ID
     */
    private int userAccountId;
    /**
     * 发布者姓名
     */
    private String userName;
    /**
     * 评价-等级(服务详细评分,以1-5计分[5为最好,1为最差])
     */
    private int commentGrade;
    /**
     * 评价-内容
     */
    private String commentContent;
    /**
     * 类型(0-到店,1-骑手,2-商家,3-商品)
     */
    private String commentType;
    /**
     * 卖点描述(商品用空格分开)
     */
    private Object isGreat;
    /**
     * 匿名(0否,1是)
     */
    private String isAnonymous;
    /**
     * 评价-满意度(是否满意:1-满意;0-不满意)
     */
    private int commentSatisfaction;
    /**
     * 到店,商家对应商户ID,商品对应商品ID
     */
    private int sellInfoId;
    /**
     * Typed Object, so any value can be stored here; a reader must cast it back to whatever type
     * was put in.
     */
    private Object shopDishType;
    /**
     * 商品ID
     */
    private int shopDishId;
    /**
     * 订单ID(如果是商品评价则不需要传递)
     */
    private String orderId;
    /**
     * 骑手ID
     */
    private int riderId;
    /**
     * 图片URL
     */
    private String commentImgUrl;
    /**
     * 图片URL2
     */
    private String commentImgUrlOne;
    /**
     * 图片URL3
     */
    private String commentImgUrlTwo;
    /**
     * 图片URL4
     */
    private String commentImgUrlThree;
    /**
     * 推荐菜
     */
    private String recommentContent;
    /**
     * 评价-口味(评分根据星级,以1-5计分[5为最好,1为最差])
     */
    private int tasteGrade;
    /**
     * 评价-包装(评分根据星级,以1-5计分[5为最好,1为最差])
     */
    private int packGrade;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 修改时间
     */
    private long updateTime;
    /**
     * 评价-速度(评分根据星级,以1-5计分[5为最好,1为最差])
     */
    private int speedGrade;
    /**
     * 评价-完整度(评分根据星级,以1-5计分[5为最好,1为最差])
     */
    private int integrityGrade;
    /**
     * 头像(非实体字段)
     */
    private String userHead;
    /**
     * 商品点赞的适配器的数据集
     */
    private List<DishPraiseBean> dishPraiseList;
    /**
     * 是否感觉评论有用：0-不好,1-好评
     */
    private int isGood;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(int userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Any int is stored. EvaluateStar.getEvaluateDesc maps 1 to 5 to a description and shows any
     * other value, such as 0 from an unset grade, with the five-star text.
     */
    public int getCommentGrade() {
        return commentGrade;
    }

    public void setCommentGrade(int commentGrade) {
        this.commentGrade = commentGrade;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Stored as String codes "0" to "3". Per the field comments, the meaning of sellInfoId follows
     * this code: a shop ID for in-store and shop reviews, a dish ID for dish reviews.
     */
    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    /**
     * Returns the raw Object stored by setIsGreat; it is null until set, and its runtime type
     * depends on the caller.
     */
    public Object getIsGreat() {
        return isGreat;
    }

    public void setIsGreat(Object isGreat) {
        this.isGreat = isGreat;
    }

    /**
     * This flag is a String, so compare it with the text "0" or "1", not a number; it is null
     * until set.
     */
    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    /**
     * Unlike isAnonymous, this flag is an int. An unset entity reads 0, which the field comment
     * treats as not satisfied.
     */
    public int getCommentSatisfaction() {
        return commentSatisfaction;
    }

    public void setCommentSatisfaction(int commentSatisfaction) {
        this.commentSatisfaction = commentSatisfaction;
    }

    public int getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(int sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public Object getShopDishType() {
        return shopDishType;
    }

    public void setShopDishType(Object shopDishType) {
        this.shopDishType = shopDishType;
    }

    public int getShopDishId() {
        return shopDishId;
    }

    public void setShopDishId(int shopDishId) {
        this.shopDishId = shopDishId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getRiderId() {
        return riderId;
    }

    public void setRiderId(int riderId) {
        this.riderId = riderId;
    }

    /**
     * The four image links are separate fields, and each stays null until its own setter is
     * called.
     */
    public String getCommentImgUrl() {
        return commentImgUrl;
    }

    public void setCommentImgUrl(String commentImgUrl) {
        this.commentImgUrl = commentImgUrl;
    }

    public String getCommentImgUrlOne() {
        return commentImgUrlOne;
    }

    public void setCommentImgUrlOne(String commentImgUrlOne) {
        this.commentImgUrlOne = commentImgUrlOne;
    }

    public String getCommentImgUrlTwo() {
        return commentImgUrlTwo;
    }

    public void setCommentImgUrlTwo(String commentImgUrlTwo) {
        this.commentImgUrlTwo = commentImgUrlTwo;
    }

    public String getCommentImgUrlThree() {
        return commentImgUrlThree;
    }

    public void setCommentImgUrlThree(String commentImgUrlThree) {
        this.commentImgUrlThree = commentImgUrlThree;
    }

    public String getRecommentContent() {
        return recommentContent;
    }

    public void setRecommentContent(String recommentContent) {
        this.recommentContent = recommentContent;
    }

    /**
     * Same 1 to 5 scale as commentGrade. An unset grade reads 0, which is outside that range; the
     * same applies to packGrade, speedGrade and integrityGrade.
     */
    public int getTasteGrade() {
        return tasteGrade;
    }

    public void setTasteGrade(int tasteGrade) {
        this.tasteGrade = tasteGrade;
    }

    public int getPackGrade() {
        return packGrade;
    }

    public void setPackGrade(int packGrade) {
        this.packGrade = packGrade;
    }

    /**
     * Stored as a raw long with no unit conversion; it is 0 until set.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getSpeedGrade() {
        return speedGrade;
    }

    public void setSpeedGrade(int speedGrade) {
        this.speedGrade = speedGrade;
    }

    public int getIntegrityGrade() {
        return integrityGrade;
    }

    public void setIntegrityGrade(int integrityGrade) {
        this.integrityGrade = integrityGrade;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    /**
     * Returns the stored list reference itself, so changes to it show up in this entity. It is
     * null until setDishPraiseList is called.
     */
    public List<DishPraiseBean> getDishPraiseList() {
        return dishPraiseList;
    }

    public void setDishPraiseList(List<DishPraiseBean> dishPraiseList) {
        this.dishPraiseList = dishPraiseList;
    }

    public int getIsGood() {
        return isGood;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }
}
