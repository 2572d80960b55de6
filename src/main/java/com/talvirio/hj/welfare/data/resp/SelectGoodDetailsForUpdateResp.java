/*
 * Holds one record made of an id and four parts: a list of AuthOrgInfo, a list of AuthUserInfo, a
 * PublicGoodDesc and a PublicPersonInfo. It only stores and returns these through plain getters
 * and setters, with no checks, defaults or copying. Lists and objects are therefore shared by
 * reference with whoever set them.
 */
package com.talvirio.hj.welfare.data.resp;

import com.talvirio.hj.welfare.data.daoentry.AuthOrgInfo;
import com.talvirio.hj.welfare.data.daoentry.AuthUserInfo;
import com.talvirio.hj.welfare.data.daoentry.PublicGoodDesc;
import com.talvirio.hj.welfare.data.daoentry.PublicPersonInfo;

import java.util.List;

public class SelectGoodDetailsForUpdateResp {
    /**
     * Both lists are null until set, so callers must check before iterating.
     */
    private List<AuthOrgInfo> authOrgInfoList;
    private List<AuthUserInfo> authUserInfoList;
    private PublicGoodDesc publicGoodDesc;
    private PublicPersonInfo publicPersonInfo;
    /**
     * Stays 0 until set, so 0 cannot be told apart from an unset id here.
     */
    private int publicGoodId;
    public int getPublicGoodId() {
        return publicGoodId;
    }

    public void setPublicGoodId(int publicGoodId) {
        this.publicGoodId = publicGoodId;
    }

    public PublicGoodDesc getPublicGoodDesc() {
        return publicGoodDesc;
    }

    public void setPublicGoodDesc(PublicGoodDesc publicGoodDesc) {
        this.publicGoodDesc = publicGoodDesc;
    }

    public PublicPersonInfo getPublicPersonInfo() {
        return publicPersonInfo;
    }

    public void setPublicPersonInfo(PublicPersonInfo publicPersonInfo) {
        this.publicPersonInfo = publicPersonInfo;
    }

    public List<AuthUserInfo> getAuthUserInfoList() {
        return authUserInfoList;
    }

    public void setAuthUserInfoList(List<AuthUserInfo> authUserInfoList) {
        this.authUserInfoList = authUserInfoList;
    }

    public List<AuthOrgInfo> getAuthOrgInfoList() {
        return authOrgInfoList;
    }

    public void setAuthOrgInfoList(List<AuthOrgInfo> authOrgInfoList) {
        this.authOrgInfoList = authOrgInfoList;
    }
}
