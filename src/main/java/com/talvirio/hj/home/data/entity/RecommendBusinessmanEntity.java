/*
 * Serializable read-only record of a recommended seller: its id, name, type and vip flag. It also
 * holds a list of active offers, and each offer is an ActivesBean.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendBusinessmanEntity implements Serializable {
    private String id;
    private String sellName;
    private int type;
    private boolean vip;
    private List<ActivesBean> actives;

    public String getId() {
        return id;
    }

    public String getSellName() {
        return sellName;
    }

    public int getType() {
        return type;
    }

    public boolean isVip() {
        return vip;
    }

    public List<ActivesBean> getActives() {
        return actives;
    }

    /**
     * Nested offer record whose four fields are all strings, including the type code and both
     * amounts. Any arithmetic on arrivalAmount or fullAmount must parse them first.
     */
    public static class ActivesBean implements Serializable {
        private String activeType;//1 折扣 2 满减
        private String activeName;
        private String arrivalAmount;
        private String fullAmount;

        public String getActiveType() {
            return activeType;
        }

        public String getActiveName() {
            return activeName;
        }

        public String getArrivalAmount() {
            return arrivalAmount;
        }

        public String getFullAmount() {
            return fullAmount;
        }
    }
}
