/*
 * Holds an errand order's id, creation time and jump type, plus a tag.
 */
package com.talvirio.hj.pay.req;

public class ErrandWxPayReq {
    public String ERRAND_WXPAY_TAG = "ERRANDS_WXPAY_TAG";
    public String orderID = "";
    public long createTime = 0;//创建时间
    public String jumpType = "";

}
