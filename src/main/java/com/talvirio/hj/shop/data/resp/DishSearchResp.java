/*
 * Holds a page count and a list of DishSearchEntity results with plain accessors; pageCount
 * defaults to zero and results to null when not set.
 */
package com.talvirio.hj.shop.data.resp;

import com.talvirio.hj.shop.data.entity.DishSearchEntity;

import java.util.List;

public class DishSearchResp {

    private int pageCount;
    private List<DishSearchEntity> results;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<DishSearchEntity> getResults() {
        return results;
    }

    public void setResults(List<DishSearchEntity> results) {
        this.results = results;
    }
}
