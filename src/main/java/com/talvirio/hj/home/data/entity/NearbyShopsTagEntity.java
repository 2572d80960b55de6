package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class NearbyShopsTagEntity implements Serializable {
    private String name;

    public NearbyShopsTagEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
