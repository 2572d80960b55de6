/*
 * The fields are set only by the one constructor, in parameter order, and there are no setters, so
 * every value, including the rcvblDet list, must be ready before construction; the list is kept as
 * the reference passed in.
 */
package com.talvirio.hj.found.data.req;

import com.talvirio.hj.found.data.bean.RcvblDetBean;

import java.util.List;

/**
 * Orders payment of the queried water bill (Alipay and ICBC).
 */
public class WaterAliPayReq {
    private String totalOweAmt;
    private String capitalNo;
    private String consNo;
    private String addr;
    private String consName;
    private List<RcvblDetBean> rcvblDet;

    public WaterAliPayReq(String totalOweAmt, String capitalNo, String consNo, String addr, String consName, List<RcvblDetBean> rcvblDet) {
        this.totalOweAmt = totalOweAmt;
        this.capitalNo = capitalNo;
        this.consNo = consNo;
        this.addr = addr;
        this.consName = consName;
        this.rcvblDet = rcvblDet;
    }
}
