package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

/**
 * The dish the user ate last: id is the dish, parentId its shop.
 */
public class DishInfoEntity implements Serializable {
    private String id;
    private String parentId;
    private String dishName;
    private String sellName;
    private String discount;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getDishName() {
        return dishName;
    }

    public String getSellName() {
        return sellName;
    }

    public String getDiscount() {
        return discount;
    }
}
