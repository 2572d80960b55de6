/*
 * Serializable read-only record of a lunch group: its name, its picture name and a list of
 * commodity types.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;
import java.util.List;

public class LunchEntity implements Serializable {
    private String name;
    private String picName;
    private List<CommodityTypeEntity> details;

    public String getName() {
        return name;
    }

    public String getPicName() {
        return picName;
    }

    /**
     * Returns the stored list reference as it is, so the result is null when the list was never
     * set.
     */
    public List<CommodityTypeEntity> getDetails() {
        return details;
    }
}
