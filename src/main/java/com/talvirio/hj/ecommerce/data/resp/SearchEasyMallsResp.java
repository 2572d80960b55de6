/*
 * Serializable keyword suggestion for a mall shop: its id, name and minimum send price. Being
 * Serializable lets it be put into an Intent or Bundle.
 */
package com.talvirio.hj.ecommerce.data.resp;

import java.io.Serializable;

/**
 * A mall shop suggested for a search keyword.
 */
public class SearchEasyMallsResp implements Serializable {

    private int id;
    private String sellName;
    private double sellSendPrice;

    public int getId() {
        return id;
    }

    public String getSellName() {
        return sellName;
    }

    public double getSellSendPrice() {
        return sellSendPrice;
    }
}
