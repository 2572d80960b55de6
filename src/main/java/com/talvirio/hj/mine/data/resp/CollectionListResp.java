/*
 * Response wrapper holding the list of seller entries returned for a collection query, exposed
 * through a plain getter and setter.
 */
package com.talvirio.hj.mine.data.resp;

import com.talvirio.hj.mine.entity.SellInfoListBean;

import java.util.List;

public class CollectionListResp {

    private List<SellInfoListBean> sellInfoList;

    public List<SellInfoListBean> getSellInfoList() {
        return sellInfoList;
    }

    public void setSellInfoList(List<SellInfoListBean> sellInfoList) {
        this.sellInfoList = sellInfoList;
    }
}
