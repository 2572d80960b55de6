package com.talvirio.hj.home.data.entity;

import java.io.Serializable;

/**
 * One home recommendation section: its label and the list it holds.
 */
public class BaseRecommendEntity<T> implements Serializable {
    private String labelName;
    private T homeSellsList;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public T getHomeSellsList() {
        return homeSellsList;
    }

    public void setHomeSellsList(T homeSellsList) {
        this.homeSellsList = homeSellsList;
    }
}
