/*
 * Holds a page count, a list of shop search results and an optional newType value, with plain
 * getters and setters.
 */
package com.talvirio.hj.shop.data.resp;

import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;

import java.util.List;

public class ShopSearchResp {

    private int pageCount;
    private List<ShopSearchItemBean> results;
    /**
     * Integer rather than int, so it stays null when not set, and unboxing a null getNewType
     * result throws NullPointerException; pageCount, being an int, reads zero instead.
     */
    private Integer newType;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<ShopSearchItemBean> getResults() {
        return results;
    }

    public void setResults(List<ShopSearchItemBean> results) {
        this.results = results;
    }

    public Integer getNewType() {
        return newType;
    }

    public void setNewType(Integer newType) {
        this.newType = newType;
    }
}
