/*
 * Serializable holder for one list of FilterSortAllEntity, read and replaced through its getter
 * and setter.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;
import java.util.List;

public class FilterEntity implements Serializable {
    /**
     * Starts as null, not as an empty list, until the setter runs.
     */
    private List<FilterSortAllEntity> sortAllEntityList;

    public List<FilterSortAllEntity> getSortAllEntityList() {
        return sortAllEntityList;
    }

    public void setSortAllEntityList(List<FilterSortAllEntity> sortAllEntityList) {
        this.sortAllEntityList = sortAllEntityList;
    }
}
