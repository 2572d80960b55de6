/*
 * Collects one suggestion to send. It has only setters and nothing here reads the values back, so
 * callers fill it field by field before it is sent.
 */
package com.talvirio.hj.serve.data.req;

import java.util.List;

/**
 * A suggestion: its types ("1" system, "2" shop, "3" rider, "4" other), text and image URLs, who
 * sent it, and optionally the shop, rider and order it concerns.
 */
public class AddadviceReq {
    private String adviceContext;
    /**
     * A list, so one suggestion can carry several type codes at once, each a string such as "2".
     */
    private List<String> adviceType;
    private List<String> imageUrl;
    /**
     * userId, sellId and riderId are boxed Integers, so when left unset they stay null rather than
     * 0, which keeps an absent shop or rider apart from id 0.
     */
    private Integer userId;
    private String userName;
    private String userPhone;
    private Integer sellId;
    private Integer riderId;
    /**
     * Stays null when the suggestion concerns no order.
     */
    private String orderNo;

    public void setAdviceContext(String adviceContext) {
        this.adviceContext = adviceContext;
    }

    public void setAdviceType(List<String> adviceType) {
        this.adviceType = adviceType;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setSellId(Integer sellId) {
        this.sellId = sellId;
    }

    public void setRiderId(Integer riderId) {
        this.riderId = riderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
