/*
 * Request for one page of a category's sellers. The label is text, and the paging ints default to
 * 0 if never set.
 */
package com.talvirio.hj.ecommerce.data.req;

/**
 * One page of the sellers of a mall category (label).
 */
public class ShoppingSellsReq {

    private String label;
    private int pageNow;
    private int pageSize;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPageNow() {
        return pageNow;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
