/*
 * Carries one picture name, which can be read but not set here.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class BreakfastEntity implements Serializable {
    private String picName;

    public String getPicName() {
        return picName;
    }
}
