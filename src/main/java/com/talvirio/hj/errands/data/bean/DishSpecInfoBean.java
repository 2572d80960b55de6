/*
 * Holds one option group of a dish: the group's name and the list of values to pick from, both
 * plain and unchecked.
 */
package com.talvirio.hj.errands.data.bean;

import java.io.Serializable;
import java.util.List;

public class DishSpecInfoBean implements Serializable {

    /**
     * specName : 甜度
     * specValueList : [{"priceSurcharge":0,"specValueName":"无糖"},{"priceSurcharge":0,"specValueName":"3分糖"},{"priceSurcharge":0,"specValueName":"5分糖"},{"priceSurcharge":0,"specValueName":"7分糖"},{"priceSurcharge":0,"specValueName":"全糖"}]
     */

    private String specName;
    /**
     * Java serialization of this bean works only if the list and its elements are serializable
     * too; the field is null until set.
     */
    private List<SpecValueListBean> specValueList;

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public List<SpecValueListBean> getSpecValueList() {
        return specValueList;
    }

    public void setSpecValueList(List<SpecValueListBean> specValueList) {
        this.specValueList = specValueList;
    }

}
