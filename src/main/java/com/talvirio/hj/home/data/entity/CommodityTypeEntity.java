/*
 * Describes a category by name, parent name and picture name, and carries its
 * RecommendBusinessmanEntity list; getSells returns that list itself, null if never filled.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;
import java.util.List;

public class CommodityTypeEntity implements Serializable {
    private String name;
    private String parentName;
    private String picName;
    private List<RecommendBusinessmanEntity> sells;

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPicName() {
        return picName;
    }

    public List<RecommendBusinessmanEntity> getSells() {
        return sells;
    }
}
