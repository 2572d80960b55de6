/*
 * Serializable holder for two banner lists, rotating pictures and activity pictures. Each list is
 * null until it is set.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;
import java.util.List;

public class PictureEntity implements Serializable {
    private List<BannerEntity> turnPicture;
    private List<BannerEntity> activityPicture;

    public List<BannerEntity> getTurnPicture() {
        return turnPicture;
    }

    public void setTurnPicture(List<BannerEntity> turnPicture) {
        this.turnPicture = turnPicture;
    }

    public List<BannerEntity> getActivityPicture() {
        return activityPicture;
    }

    public void setActivityPicture(List<BannerEntity> activityPicture) {
        this.activityPicture = activityPicture;
    }
}
