/*
 * Holds a title name and a city code; the constructor reads the code once from the application's
 * adCode.
 */
package com.talvirio.hj.shop.data.req;

import com.talvirio.hj.LifePlusApplication;

public class SecondaryReq {
    public String titleName;// 业务名称
    public String regionId;// 城市编码

    public SecondaryReq(String titleName) {
        this.titleName = titleName;
        // Appending an empty string turns adCode into a String.
        this.regionId = LifePlusApplication.getInstance().adCode + "";
    }

}
