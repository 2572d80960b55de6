/*
 * Carries one dine-in order for the user's list screen. It exposes its fields through getters
 * only, plus one derived test, isMarketingOrderType, that turns the numeric type code into a
 * boolean.
 */
package com.talvirio.hj.serve.data.resp;

/**
 * A dine-in (group buy, spike, assemble) order in the user's list. orderStatus: 0 unpaid,
 * 1 unused, 2 done, 3 refunded, 4 refunding, 5 cancelled.
 */
public class DineOrderListResp {
    private int id;
    private String orderNo;
    private int sellId;
    private String sellName;
    private String sellSetName;
    private String sellPic;
    private double totalPrice;
    /**
     * voucherPrice and voucherPayType arrive as strings, not numbers, so any arithmetic on them
     * needs a parse first.
     */
    private String voucherPrice;
    private String voucherPayType;
    private long createTime;
    private long nowTime;
    private int orderStatus;
    private int isComment;
    //1 团购 2 秒杀 3 拼团
    private int marketingOrderType;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getSellId() {
        return sellId;
    }

    public String getSellName() {
        return sellName;
    }

    public String getSellSetName() {
        return sellSetName;
    }

    public String getSellPic() {
        return sellPic;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getVoucherPrice() {
        return voucherPrice;
    }

    public String getVoucherPayType() {
        return voucherPayType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getMarketingOrderType() {
        return marketingOrderType;
    }

    /**
     * True only for a group-buy order (marketingOrderType 1), as in OrderResp.
     */
    public boolean isMarketingOrderType() {
        // Example: marketingOrderType 2 or 3 returns false, and so does an unset field, which
        // reads 0.
        return getMarketingOrderType() == 1;
    }
}
