/*
 * Response with two picture counts that VersionPresenter.getPublicPicConfig passes unchanged to
 * the view; the boxed Integer fields stay null when no value is set.
 */
package com.talvirio.hj.main.data.resp;

public class PublicPicConfig {

    private Integer applyPicCount;//申请表中上传的照片
    private Integer provePicCount;//证明材料中上传的照片

    public Integer getApplyPicCount() {
        return applyPicCount;
    }

    public void setApplyPicCount(Integer applyPicCount) {
        this.applyPicCount = applyPicCount;
    }

    public Integer getProvePicCount() {
        return provePicCount;
    }

    public void setProvePicCount(Integer provePicCount) {
        this.provePicCount = provePicCount;
    }
}
