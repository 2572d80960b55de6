/*
 * One tableware option: an int key, a description and a flag marking the default option.
 */
package com.talvirio.hj.shop.data.bean;

public class TablewaresBean {

    private int key;
    private String desc;
    private boolean defaultX;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Named with the is-prefix, as bean conventions do for boolean properties.
     */
    public boolean isDefaultX() {
        return defaultX;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }
}
