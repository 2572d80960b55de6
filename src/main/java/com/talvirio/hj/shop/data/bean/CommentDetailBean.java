/*
 * Plain data holder for one comment record, with a getter and a setter for each field and no logic
 * of its own. The sample values in the class comment show the shape of one record. Fields declared
 * as Object are the ones whose sample value is null; they accept whatever is assigned, and callers
 * must check the runtime type and cast before using them.
 */
package com.talvirio.hj.shop.data.bean;

public class CommentDetailBean {
    /**
     * id : 14
     * userAccountId : 38
     * commentGrade : 5
     * commentContent : 饭菜很可口
     * commentType : S_FOOD_COMMENT
     * isGreat : null
     * isAnonymous : N
     * commentSatisfaction : 5
     * sellInfoId : 1
     * shopDishType : null
     * shopDishId : 24
     * orderId : 18091922023000003
     * riderId : 0
     * commentImgUrl : null
     * commentImgUrlOne : null
     * commentImgUrlTwo : null
     * commentImgUrlThree : null
     * recommentContent : null
     * tasteGrade : 5
     * packGrade : 5
     * createTime : 1537344052000
     * updateTime : 1537344052000
     * speedGrade : 3
     * integrityGrade : 5
     * userHead : null
     * dishPraiseList : null
     */

    private int id;
    /**
     * Account id of the user who wrote the comment, stored as a plain int, so an unset value reads
     * as 0.
     */
    private int userAccountId;
    /**
     * userName does not appear in the sample list above; it is a String and stays null until it is
     * set.
     */
    private String userName;
    /**
     * commentGrade, commentSatisfaction and the taste, pack, speed and integrity grades are
     * primitive ints, so a grade that was never set reads as 0 rather than null.
     */
    private int commentGrade;
    private String commentContent;
    private String commentType;
    /**
     * Declared as Object, with a sample value of null; a caller must check what type it actually
     * holds before using it.
     */
    private Object isGreat;
    /**
     * A String flag with the sample value "N", not a boolean, so it has to be compared as text.
     */
    private String isAnonymous;
    private int commentSatisfaction;
    private int sellInfoId;
    /**
     * Declared as Object like isGreat; the sample shows null.
     */
    private Object shopDishType;
    private int shopDishId;
    /**
     * Kept as a String because the sample value 18091922023000003 is far above the int maximum of
     * 2147483647 and would not fit in an int.
     */
    private String orderId;
    /**
     * The sample value is 0; being a primitive int, it also reads 0 when unset.
     */
    private int riderId;
    /**
     * commentImgUrl and its One, Two and Three variants are all declared as Object, with null
     * samples, so a value must be cast before it is used as a URL.
     */
    private Object commentImgUrl;
    private Object commentImgUrlOne;
    private Object commentImgUrlTwo;
    private Object commentImgUrlThree;
    /**
     * Declared as Object with a null sample, unlike commentContent, which is a String.
     */
    private Object recommentContent;
    private int tasteGrade;
    private int packGrade;
    /**
     * createTime and updateTime are longs because the sample value 1537344052000 is outside the
     * int range.
     */
    private long createTime;
    private long updateTime;
    private int speedGrade;
    private int integrityGrade;
    /**
     * A String, even though its sample value is null.
     */
    private String userHead;
    /**
     * Declared as Object with a null sample; callers cast it to whatever list type was assigned.
     */
    private Object dishPraiseList;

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

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    /**
     * Returns the stored Object unchanged, with no conversion to a boolean.
     */
    public Object getIsGreat() {
        return isGreat;
    }

    public void setIsGreat(Object isGreat) {
        this.isGreat = isGreat;
    }

    /**
     * Returns the flag text as stored, with no check against "N" or any other value.
     */
    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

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
     * Like the other image getters, this returns the raw Object that was assigned.
     */
    public Object getCommentImgUrl() {
        return commentImgUrl;
    }

    public void setCommentImgUrl(Object commentImgUrl) {
        this.commentImgUrl = commentImgUrl;
    }

    public Object getCommentImgUrlOne() {
        return commentImgUrlOne;
    }

    public void setCommentImgUrlOne(Object commentImgUrlOne) {
        this.commentImgUrlOne = commentImgUrlOne;
    }

    public Object getCommentImgUrlTwo() {
        return commentImgUrlTwo;
    }

    public void setCommentImgUrlTwo(Object commentImgUrlTwo) {
        this.commentImgUrlTwo = commentImgUrlTwo;
    }

    public Object getCommentImgUrlThree() {
        return commentImgUrlThree;
    }

    public void setCommentImgUrlThree(Object commentImgUrlThree) {
        this.commentImgUrlThree = commentImgUrlThree;
    }

    public Object getRecommentContent() {
        return recommentContent;
    }

    public void setRecommentContent(Object recommentContent) {
        this.recommentContent = recommentContent;
    }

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
     * Returns the raw Object, which the caller must cast.
     */
    public Object getDishPraiseList() {
        return dishPraiseList;
    }

    public void setDishPraiseList(Object dishPraiseList) {
        this.dishPraiseList = dishPraiseList;
    }
}
