/*
 * Holds whether a shop takes part in a city event, its event discount rate and whether the event
 * time is current. All three fields are boxed or String, so each stays null until it is set
 * through the constructor or a setter.
 */
package com.talvirio.hj.shop.data.entity;

import java.io.Serializable;

public class ShopCityFestivalEntity implements Serializable {
    /**
     * 活动力
     */
    private Double activeProportion;
    /**
     * 是否参加城市活动 0-不参加,1-参加
     */
    private String joinActive;

    /**
     * 活动时间标记
     */
    private Boolean isActiveTime;

    public ShopCityFestivalEntity() {
    }

    public ShopCityFestivalEntity(Double activeProportion, String joinActive, Boolean isActiveTime) {
        this.activeProportion = activeProportion;
        this.joinActive = joinActive;
        this.isActiveTime = isActiveTime;
    }

    public Double getActiveProportion() {
        return activeProportion;
    }

    public void setActiveProportion(Double activeProportion) {
        this.activeProportion = activeProportion;
    }

    /**
     * Compare with ShopIsJoinActive.JOIN ("1") and NO_JOIN ("0") as strings.
     */
    public String getJoinActive() {
        return joinActive;
    }

    public void setJoinActive(String joinActive) {
        this.joinActive = joinActive;
    }

    /**
     * Returns a boxed Boolean that may be null. Using it directly in an if statement unboxes it
     * and throws NullPointerException when it was never set.
     */
    public Boolean getActiveTime() {
        return isActiveTime;
    }

    public void setActiveTime(Boolean activeTime) {
        isActiveTime = activeTime;
    }
}
