/*
 * Groups a label with a list of GoodPriceDishesEntity. Both start null, and the getter returns the
 * held list itself, so changes to that list show through this entity.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;
import java.util.List;

public class GoodPriceDishesObjectEntity implements Serializable {
    private String labelName;
    private List<GoodPriceDishesEntity> goodPriceDishes;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public List<GoodPriceDishesEntity> getGoodPriceDishes() {
        return goodPriceDishes;
    }

    public void setGoodPriceDishes(List<GoodPriceDishesEntity> goodPriceDishes) {
        this.goodPriceDishes = goodPriceDishes;
    }
}
