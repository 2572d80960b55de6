/*
 * A named option with a checked flag; both are set at construction, and setChecked changes the
 * flag afterwards.
 */
package com.talvirio.hj.shop.data.entity;

public class SendPopupTypeBean {

    private String name;
    private boolean checked;

    /**
     * There is no no-argument constructor, so every instance starts with both values given.
     */
    public SendPopupTypeBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
