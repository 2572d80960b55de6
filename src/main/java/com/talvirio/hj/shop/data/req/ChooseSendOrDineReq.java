/*
 * Carries a dishType choice for one user at one shop, with the order coordinates, a city code, a
 * voucher id and an endcodeValue. Ids and the type travel as strings. The class has only getters
 * and setters.
 */
package com.talvirio.hj.shop.data.req;

public class ChooseSendOrDineReq {
    /**
     * userId : 1
     * sellInfoId : 1
     * dishType : 1
     */

    private String endcodeValue;

    /**
     * The user id is a string and is null until set.
     */
    private String userId;
    /**
     * dishType is a free string, 1 in the sample above; no check limits it to a fixed set of
     * values.
     */
    private String dishType;
    private String sellInfoId;
    /**
     * olat and olng are primitive doubles, so coordinates that were never set read as 0.0.
     */
    private double olat;
    private double olng;
    private String regionId;//":"101181512",城市编码
    /**
     * Null when no voucher was set.
     */
    private String voucherId;


    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEndcodeValue() {
        return endcodeValue;
    }

    public void setEndcodeValue(String endcodeValue) {
        this.endcodeValue = endcodeValue;
    }


    public String getDishType() {
        return dishType;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public String getSellInfoId() {
        return sellInfoId;
    }

    public void setSellInfoId(String sellInfoId) {
        this.sellInfoId = sellInfoId;
    }

    public double getOlat() {
        return olat;
    }

    public void setOlat(double olat) {
        this.olat = olat;
    }

    public double getOlng() {
        return olng;
    }

    public void setOlng(double olng) {
        this.olng = olng;
    }
}
