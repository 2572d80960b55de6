package com.talvirio.hj.ecommerce.data.resp;

import com.talvirio.hj.ecommerce.data.bean.EGoodsSpecItem;

import java.util.List;
import java.util.Map;

/**
 * Wraps a map from a spec group label to the spec items offered in that group; the getter returns
 * the stored map reference as it is.
 */
public class SpecResultResp {

    private Map<String,List<EGoodsSpecItem>> specResult;

    public Map<String, List<EGoodsSpecItem>> getSpecResult() {
        return specResult;
    }

    public void setSpecResult(Map<String, List<EGoodsSpecItem>> specResult) {
        this.specResult = specResult;
    }
}
