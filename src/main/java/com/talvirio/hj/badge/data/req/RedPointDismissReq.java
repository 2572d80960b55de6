package com.talvirio.hj.badge.data.req;

/**
 * Hides a red point: modelId names the group ("shopOrder", "underLine", "mallShopOrder",
 * "voucher"), type the tab within it.
 */
public class RedPointDismissReq {
    private String modelId;
    private String type;

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
