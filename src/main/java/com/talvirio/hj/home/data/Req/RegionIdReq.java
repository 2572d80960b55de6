/*
 * Wraps a single region id; the no-argument constructor leaves it null until setRegionId is
 * called.
 */
package com.talvirio.hj.home.data.Req;

public class RegionIdReq {

    private String regionId;

    public RegionIdReq() {
    }

    public RegionIdReq(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
