/*
 * Carries the outcome of an order state change: the state code with its display name, plus two
 * coordinate pairs, ordlat/ordlng and selllat/selllng. All six fields are Strings that default to
 * null and are never validated.
 */
package com.talvirio.hj.serve.data.resp;

public class UpdateOrderStateResp {
    private String orderState;
    private String stateName;

    /**
     * The coordinates stay as text, so a caller must parse them before any numeric or map use and
     * must handle null or malformed values.
     */
    private String ordlat  ;
    private String ordlng  ;
    private String selllat  ;
    private String selllng  ;

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getOrdlat() {
        return ordlat;
    }

    public void setOrdlat(String ordlat) {
        this.ordlat = ordlat;
    }

    public String getOrdlng() {
        return ordlng;
    }

    public void setOrdlng(String ordlng) {
        this.ordlng = ordlng;
    }

    public String getSelllat() {
        return selllat;
    }

    public void setSelllat(String selllat) {
        this.selllat = selllat;
    }

    public String getSelllng() {
        return selllng;
    }

    public void setSelllng(String selllng) {
        this.selllng = selllng;
    }
}
