/*
 * Holds one dine-in order row of the unified list. It has only getters and no constructor, so
 * nothing in the shown code sets its fields; any left unset read as Java defaults (0 for numbers,
 * null for strings).
 */
package com.talvirio.hj.serve.data.bean;

/**
 * A dine-in (group buy) order in the unified order list. orderStatus: 0 unpaid, 1 unused,
 * 2 done, 3 refunded, 4 refunding, 5 cancelled.
 */
public class UnderLineOrderModalsBean {
    private int id;
    private String sellName;
    private String sellSetName;
    private String sellPic;
    private double totalPrice;
    private long createTime;
    private long nowTime;
    private int orderStatus;

    public int getId() {
        return id;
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

    public long getCreateTime() {
        return createTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
