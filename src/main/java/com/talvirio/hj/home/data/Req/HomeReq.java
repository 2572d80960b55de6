/*
 * Bundles a user account id and name, a latitude and longitude pair, a region id and a version
 * name, all set once by the constructor; userAccountId is an Integer and may be null.
 */
package com.talvirio.hj.home.data.Req;

public class HomeReq {
    private Integer userAccountId;
    private String userName;
    private double latitude;
    private double longitude;
    private String regionId;
    private String versionName;

    public HomeReq(Integer userAccountId, String userName, double latitude, double longitude, String regionId, String versionName) {
        this.userAccountId = userAccountId;
        this.userName = userName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.regionId = regionId;
        this.versionName = versionName;
    }
}
