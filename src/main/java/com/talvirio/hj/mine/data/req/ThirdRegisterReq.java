/*
 * Carries a head picture URL, a nickname, an openId, a unionId and a numeric type. It also carries
 * the device name, device version, system version and registration id fields that both login
 * requests carry. It holds only fields with getters and setters.
 */
package com.talvirio.hj.mine.data.req;

public class ThirdRegisterReq {
    private String headUrl;
    private String nick;
    private String openId;
    private String unionId;
    /**
     * type stays 0 until set; MergeUserReq pairs an openId with a type in the same way.
     */
    private int type;
    private String deviceName;
    private String deviceVersion;
    private String systemVersion;
    private String registrationId;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
