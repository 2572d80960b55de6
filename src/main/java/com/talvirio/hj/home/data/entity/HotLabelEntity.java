/*
 * Serializable read-only record of a hot label: an id, a type, a name and a picture name. It has
 * getters but no setters or constructor.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class HotLabelEntity implements Serializable {
    private int id;
    private int type;
    private String name;
    private String picName;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPicName() {
        return picName;
    }
}
