/*
 * Mall search request: a keyword plus paging and an app version string, all mutable through
 * getters and setters. Fields never set stay null or 0.
 */
package com.talvirio.hj.ecommerce.data.req;

/**
 * A mall search: the keyword, the page and the app version.
 */
public class SearchMallsReq {

    private String keyword;
    /**
     * Page number and page size are plain ints, so 0 is sent when they are never set.
     */
    private int pageNow;
    private int pageSize;
    private String apiVersion;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }
}
