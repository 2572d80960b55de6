/*
 * A top-level menu entry: a name, a picture name and its list of ShopSecondMenuBean children.
 * ShopSecondMenuBean can also be built from one of these, copying its name and picName.
 */
package com.talvirio.hj.shop.data.bean;

import java.util.List;


public class ShopMenuBean {

    private String name;
    private String picName;
    private List<ShopSecondMenuBean> details;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public List<ShopSecondMenuBean> getDetails() {
        return details;
    }

    public void setDetails(List<ShopSecondMenuBean> details) {
        this.details = details;
    }
}
