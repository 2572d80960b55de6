/*
 * Serializable holder for a single nearShop string, null until set, read and written through its
 * getter and setter.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class NearShopEntity implements Serializable {
    private String nearShop;

    public String getNearShop() {
        return nearShop;
    }

    public void setNearShop(String nearShop) {
        this.nearShop = nearShop;
    }
}
