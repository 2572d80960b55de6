/*
 * A second-level menu entry holding a name and a thumbnail, built either empty or from a
 * ShopMenuBean.
 */
package com.talvirio.hj.shop.data.bean;

public class ShopSecondMenuBean {

    private String name;
    private String thumbnail;

    public ShopSecondMenuBean() {
    }

    /** A top-level category shown as a second-level entry. */
    public ShopSecondMenuBean(ShopMenuBean menu) {
        // menu must be non-null; its picName becomes the thumbnail, and its details list is not
        // carried over.
        this.name = menu.getName();
        this.thumbnail = menu.getPicName();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
