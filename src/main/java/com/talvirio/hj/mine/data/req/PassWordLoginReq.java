/*
 * Carries a phone number and a password, together with the device name, device version, system
 * version and a registration id. It matches CodeLoginOrRegisterReq field for field, except that
 * userPassword takes the place of code, and it holds no logic.
 */
package com.talvirio.hj.mine.data.req;

public class PassWordLoginReq {
    /**
     * The phone number is held as text, so any leading zeros or plus sign are kept.
     */
    private String userPhone;
    private String userPassword;
    private String deviceName;
    private String deviceVersion;
    private String systemVersion;
    private String registrationId;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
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
