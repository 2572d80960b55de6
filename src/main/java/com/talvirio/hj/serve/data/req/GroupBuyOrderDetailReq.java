package com.talvirio.hj.serve.data.req;

/**
 * Asks for one group-buy order by its id.
 */
public class GroupBuyOrderDetailReq {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
