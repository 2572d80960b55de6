/*
 * Holds the result of a query: a return code and message, names and numbers, several amounts, and
 * a list of RcvblDetBean rows. Every scalar field, including the amounts and recordCount, is a
 * String, so callers must parse them before doing arithmetic or comparisons. Fields have plain
 * getters and setters with no validation.
 */
package com.talvirio.hj.found.data.resp;

import com.talvirio.hj.found.data.bean.RcvblDetBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets Java serialization write the object, which then also writes the
 * rcvblDet list and what it holds.
 */
public class WaterPayQueryResp implements Serializable {

    private String capitalNo;
    private String consName;
    private String rtnMsg;
    private String consNo;
    private String consType;
    private String orgNo;
    /**
     * Amounts such as totalRcvblAmt, totalRcvedAmt, totalOweAmt, prepayAmt and totalPenalty are
     * kept as text exactly as set; a value like "12.50" must be parsed, and any of them is null
     * when unset.
     */
    private String totalRcvblAmt;
    /**
     * Null until set; the getter returns this same list reference, not a copy.
     */
    private List<RcvblDetBean> rcvblDet;
    private String totalRcvedAmt;
    private String totalOweAmt;
    private String prepayAmt;
    private String addr;
    private String acctOrgNo;
    /**
     * rtnCode and rtnMsg are plain Strings with no check here, so judging a result code is left to
     * callers.
     */
    private String rtnCode;
    /**
     * recordCount is text too and is not tied to the size of rcvblDet; nothing here keeps the two
     * consistent.
     */
    private String recordCount;
    private String orgName;
    private String totalPenalty;

    public String getTotalPenalty() {
        return totalPenalty;
    }

    public void setTotalPenalty(String totalPenalty) {
        this.totalPenalty = totalPenalty;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    public String getTotalRcvblAmt() {
        return totalRcvblAmt;
    }

    public void setTotalRcvblAmt(String totalRcvblAmt) {
        this.totalRcvblAmt = totalRcvblAmt;
    }

    public String getCapitalNo() {
        return capitalNo;
    }

    public void setCapitalNo(String capitalNo) {
        this.capitalNo = capitalNo;
    }

    public String getConsName() {
        return consName;
    }

    public void setConsName(String consName) {
        this.consName = consName;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public void setRtnMsg(String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }

    public String getConsNo() {
        return consNo;
    }

    public void setConsNo(String consNo) {
        this.consNo = consNo;
    }

    public String getConsType() {
        return consType;
    }

    public void setConsType(String consType) {
        this.consType = consType;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getTotalRcvedAmt() {
        return totalRcvedAmt;
    }

    public void setTotalRcvedAmt(String totalRcvedAmt) {
        this.totalRcvedAmt = totalRcvedAmt;
    }

    public String getTotalOweAmt() {
        return totalOweAmt;
    }

    public void setTotalOweAmt(String totalOweAmt) {
        this.totalOweAmt = totalOweAmt;
    }

    public String getPrepayAmt() {
        return prepayAmt;
    }

    public void setPrepayAmt(String prepayAmt) {
        this.prepayAmt = prepayAmt;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAcctOrgNo() {
        return acctOrgNo;
    }

    public void setAcctOrgNo(String acctOrgNo) {
        this.acctOrgNo = acctOrgNo;
    }

    public String getRtnCode() {
        return rtnCode;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public List<RcvblDetBean> getRcvblDet() {
        return rcvblDet;
    }

    public void setRcvblDet(List<RcvblDetBean> rcvblDet) {
        this.rcvblDet = rcvblDet;
    }


}
