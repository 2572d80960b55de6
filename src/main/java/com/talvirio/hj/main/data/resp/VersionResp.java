package com.talvirio.hj.main.data.resp;

/**
 * Version check answer: isNew 1 when a newer version exists, url where it is downloaded, and
 * isUpdate "1" when the update is forced ("0" when it may wait).
 */
public class VersionResp {
    private int isNew;
    private String url;
    private String isUpdate;

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }
}
