/*
 * Holds one sale item's name, picture, label and two identifiers as a serializable value. The
 * constructor fills the first three fields.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

public class NewSellEntity implements Serializable {
    private String sellName;
    private String sellPic;
    private String sellLabel;
    private String sellId;
    private String dishId;

    /**
     * Only sellName, sellPic and sellLabel are assigned here. sellId and dishId start as null and
     * keep that value until their setters run.
     */
    public NewSellEntity(String sellName, String sellPic, String sellLabel){
        this.sellName = sellName;
        this.sellPic = sellPic;
        this.sellLabel = sellLabel;
    }



    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }


    public String getSellPic() {
        return sellPic;
    }

    public void setSellPic(String sellPic) {
        this.sellPic = sellPic;
    }


    public String getSellLabel() {
        return sellLabel;
    }

    public void setSellLabel(String sellLabel) {
        this.sellLabel = sellLabel;
    }

    public String getSellId() {
        return sellId;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }

    public String getDishId() {
        return dishId;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }
}
