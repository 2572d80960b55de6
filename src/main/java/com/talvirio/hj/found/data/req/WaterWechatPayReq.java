/*
 * Carries the same six fields as WaterAliPayReq plus body, all set only by the single constructor
 * in parameter order; with no setters nothing but the passed rcvblDet list's contents can change
 * afterwards.
 */
package com.talvirio.hj.found.data.req;

import com.talvirio.hj.found.data.bean.RcvblDetBean;

import java.util.List;

/**
 * Orders payment of the queried water bill through WeChat; body is the order's title.
 */
public class WaterWechatPayReq {
    private String totalOweAmt;
    private String capitalNo;
    private String consNo;
    private String addr;
    private String consName;
    private List<RcvblDetBean> rcvblDet;
    private String body;

    public WaterWechatPayReq(String totalOweAmt, String capitalNo, String consNo, String addr, String consName, List<RcvblDetBean> rcvblDet, String body) {
        this.totalOweAmt = totalOweAmt;
        this.capitalNo = capitalNo;
        this.consNo = consNo;
        this.addr = addr;
        this.consName = consName;
        this.rcvblDet = rcvblDet;
        this.body = body;
    }
}
