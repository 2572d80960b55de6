/*
 * Groups the user, shop and voucher ids for a voucher choice, all kept as strings, with an
 * endcodeValue string. Each field has one getter and one setter and no logic.
 */
package com.talvirio.hj.shop.data.req;

public class ChoiceVocherReq {

    /**
     * Stored as given; nothing here encodes or checks it.
     */
    private String endcodeValue;

    /**
     * These ids are strings, while several other requests in this package use int ids.
     */
    private String userId;
    private String sellInfoId;
    private String voucherId;

    public String getEndcodeValue() {
        return endcodeValue;
    }

    public void setEndcodeValue(String endcodeValue) {
        this.endcodeValue = endcodeValue;
    }



    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(String sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }
}
