/*
 * Pairs an int type with a list of SearchEasyMallsResp entries in a serializable holder; type
 * defaults to 0 and sellInfos to null. Java serialization of a filled list succeeds only if its
 * elements are serializable too.
 */
package com.talvirio.hj.home.data.entity;

import com.talvirio.hj.ecommerce.data.resp.SearchEasyMallsResp;

import java.io.Serializable;
import java.util.List;

public class SearchMallEntity implements Serializable {
    private  int type;
    private List<SearchEasyMallsResp> sellInfos;

    public List<SearchEasyMallsResp> getSellInfos() {
        return sellInfos;
    }

    public void setSellInfos(List<SearchEasyMallsResp> sellInfos) {
        this.sellInfos = sellInfos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
