/*
 * Holds the six string fields of an ICBC payment reply, each behind a getter and setter with no
 * checks or conversion.
 */
package com.talvirio.hj.pay.resp;

/**
 * ICBC payment order: the fields the ICBC SDK request takes, and the pay list address.
 */
public class ICBCPayResp {
    private String urlListMain;
    private String interfaceName;
    private String interfaceVersion;
    /**
     * tranData, merSignMsg and merCert are stored and returned exactly as set. This class never
     * decodes or verifies them.
     */
    private String tranData;
    private String merSignMsg;
    private String merCert;

    public String getUrlListMain() {
        return urlListMain;
    }

    public void setUrlListMain(String urlListMain) {
        this.urlListMain = urlListMain;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getInterfaceVersion() {
        return interfaceVersion;
    }

    public void setInterfaceVersion(String interfaceVersion) {
        this.interfaceVersion = interfaceVersion;
    }

    public String getTranData() {
        return tranData;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public String getMerSignMsg() {
        return merSignMsg;
    }

    public void setMerSignMsg(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public String getMerCert() {
        return merCert;
    }

    public void setMerCert(String merCert) {
        this.merCert = merCert;
    }
}
