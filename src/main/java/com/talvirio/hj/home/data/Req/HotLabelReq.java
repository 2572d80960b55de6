/*
 * Paging request values (label type, page number, page size and region id), all fixed by the
 * constructor.
 */
package com.talvirio.hj.home.data.Req;

public class HotLabelReq {
    private int labelType;
    private int pageNo;
    private int pageSize;
    private String regionId;

    public HotLabelReq(int labelType, int pageNo, int pageSize, String regionId) {
        this.labelType = labelType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.regionId = regionId;
    }
}
