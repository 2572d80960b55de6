/*
 * Pairs a read-only value string with a selected flag that setSelected can toggle; the flag starts
 * false.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class FilterSortAllEntity implements Serializable {
    private String value;
    private boolean selected;

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
