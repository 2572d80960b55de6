/*
 * Request body for the version check: the constructor presets appName and platform to fixed
 * values, and VersionPresenter fills lastVer with the installed version name before sending it.
 */
package com.talvirio.hj.main.data.req;

public class VersionReq {
    private String appName;
    private int platform;

    private String lastVer;

    public VersionReq() {
        appName = "生活Plus";
        platform = 0;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getLastVer() {
        return lastVer;
    }

    public void setLastVer(String lastVer) {
        this.lastVer = lastVer;
    }
}
