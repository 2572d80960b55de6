/*
 * Serializable read-only record that pairs a seller id, kept as a string, with the seller's name.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class SellEntity implements Serializable {
    private String id;
    private String sellName;

    public String getId() {
        return id;
    }

    public String getSellName() {
        return sellName;
    }
}
