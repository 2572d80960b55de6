/*
 * Pairs an int type with a list of SearchShopEntity entries, the same shape as SearchMallEntity.
 * type starts at 0 and sellInfos at null, and only the setters change them.
 */
package com.talvirio.hj.home.data.entity;

import java.io.Serializable;
import java.util.List;

public class SearchShopsEntity implements Serializable {
    private  int type;
    private List<SearchShopEntity> sellInfos;

    public List<SearchShopEntity> getSellInfos() {
        return sellInfos;
    }

    public void setSellInfos(List<SearchShopEntity> sellInfos) {
        this.sellInfos = sellInfos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
