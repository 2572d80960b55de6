/*
 * Carries an id, a name and an image string; getters only, so nothing changes them through this
 * class.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

/**
 * A shop the user has eaten at.
 */
public class EatSellEntity implements Serializable {
    private int id;
    private String sellName;
    private String sellImg;

    public int getId() {
        return id;
    }

    public String getSellName() {
        return sellName;
    }

    public String getSellImg() {
        return sellImg;
    }
}
