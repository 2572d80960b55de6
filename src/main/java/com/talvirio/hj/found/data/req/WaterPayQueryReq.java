/*
 * Carries one query value for a request; the value can be replaced later, while queryType stays at
 * its initial "0".
 */
package com.talvirio.hj.found.data.req;

public class WaterPayQueryReq {
    private String queryValue;
    private String queryType = "0";

    public WaterPayQueryReq(String queryValue) {
        this.queryValue = queryValue;
    }

    public String getQueryValue() {
        return queryValue;
    }

    public void setQueryValue(String queryValue) {
        this.queryValue = queryValue;
    }
}
