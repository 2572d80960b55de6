/*
 * Serializable tag for nearby shops. Its name is set once by the constructor, and its select flag
 * stays false because nothing in the class sets it.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class NearbyShopsTagEntity implements Serializable {
    private String name;
    private boolean select;

    public NearbyShopsTagEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
