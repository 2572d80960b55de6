/*
 * Serializable record of one water-fee receivable entry. Every field is a string with its own
 * getter and setter, and no value is parsed or checked, so amounts keep exactly the text they were
 * given.
 */
package com.talvirio.hj.found.data.bean;

import java.io.Serializable;

/**
 * 水费 详情 bean
 */
public class RcvblDetBean implements Serializable {
    /**
     * tPq : 电费口令牌
     * rcvblAmt : 费用
     * rcvblPenalty : 违约金
     * acctOrgNo : 账户机构号
     * rcvblAmtId : 水费id
     */

    private String rcvblYm;
    /**
     * Every field stays null until it is set; nothing here supplies defaults.
     */
    private String orgName;
    private String consName;
    private String rcvedAmt;
    private String consNo;
    /**
     * WaterAffearsDetailAdapter shows this value with 元 appended, and as a string it keeps
     * whatever digits and decimals it was given.
     */
    private String oweAmt;
    private String extend;
    private String orgNo;
    private String tPq;
    private String rcvblAmt;
    private String rcvblPenalty;
    private String acctOrgNo;

    /**
     * Declared apart from the other fields but handled the same way, through getRcvblAmtId and
     * setRcvblAmtId.
     */
    private String rcvblAmtId;

    public String getRcvblAmtId() {
        return rcvblAmtId;
    }

    public void setRcvblAmtId(String rcvblAmtId) {
        this.rcvblAmtId = rcvblAmtId;
    }

    /**
     * Read by WaterAffearsDetailAdapter for the month column.
     */
    public String getRcvblYm() {
        return rcvblYm;
    }

    public void setRcvblYm(String rcvblYm) {
        this.rcvblYm = rcvblYm;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getConsName() {
        return consName;
    }

    public void setConsName(String consName) {
        this.consName = consName;
    }

    public String getRcvedAmt() {
        return rcvedAmt;
    }

    public void setRcvedAmt(String rcvedAmt) {
        this.rcvedAmt = rcvedAmt;
    }

    public String getConsNo() {
        return consNo;
    }

    public void setConsNo(String consNo) {
        this.consNo = consNo;
    }

    public String getOweAmt() {
        return oweAmt;
    }

    public void setOweAmt(String oweAmt) {
        this.oweAmt = oweAmt;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    /**
     * The accessors for tPq use a capital T, as getTPq and setTPq, so code that finds them by name
     * must use that spelling.
     */
    public String getTPq() {
        return tPq;
    }

    public void setTPq(String tPq) {
        this.tPq = tPq;
    }

    public String getRcvblAmt() {
        return rcvblAmt;
    }

    public void setRcvblAmt(String rcvblAmt) {
        this.rcvblAmt = rcvblAmt;
    }

    public String getRcvblPenalty() {
        return rcvblPenalty;
    }

    public void setRcvblPenalty(String rcvblPenalty) {
        this.rcvblPenalty = rcvblPenalty;
    }

    public String getAcctOrgNo() {
        return acctOrgNo;
    }

    public void setAcctOrgNo(String acctOrgNo) {
        this.acctOrgNo = acctOrgNo;
    }
}
