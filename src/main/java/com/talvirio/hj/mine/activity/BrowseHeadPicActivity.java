/*
 * Shows the signed-in user's head picture and replaces it in three steps. An album pick returns a
 * content Uri, the image file for that Uri is uploaded through AliYunUploadUtils, and the returned
 * object key goes to the presenter as the new userHead. OSS settings are requested when the screen
 * opens; getSecurityTokenData stores the endpoint, bucket, keys, token and domain in AppState when
 * info is 100. onSuccessPath carries the object key from the upload callback to
 * updateHeadPicSuccess, which writes the full picture URL into the cached user.
 */
package com.talvirio.hj.mine.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alvilia.library.base.AppState;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.mine.data.req.UpdateUserDataReq;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.mine.presenter.BrowseHeadPicPresenter;
import com.talvirio.hj.mine.view.BrowseHeadPicView;
import com.talvirio.hj.oss.AliYunUploadUtils;
import com.talvirio.hj.utils.CropUtils;
import com.talvirio.hj.utils.FileUtils;

/**
 * 头像: shows the user's head picture. A picture picked from the album is uploaded and saved as
 * the new head; the screen then closes with result 215 for UserInfoActivity.
 */
public class BrowseHeadPicActivity extends BaseActivity<BrowseHeadPicView, BrowseHeadPicPresenter> implements BrowseHeadPicView {
    /**
     * Request code for the album pick; onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_CODE_ALBUM = 2;
    private ImageView ivHeadPic;
    /**
     * Object key of the last successful upload, held until the server confirms the change in
     * updateHeadPicSuccess.
     */
    private String onSuccessPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse_head_pic;
    }

    @Override
    protected BrowseHeadPicPresenter createPresenter() {
        return new BrowseHeadPicPresenter();
    }

    @Override
    protected void initData2() {
        tvTitle.setText("头像");
        ivHeadPic = findViewById(R.id.iv_head_pic);
        GlideUtil.intoDefault(this, LifePlusApplication.getInstance().user.getUserHead(), ivHeadPic);
        findViewById(R.id.tv_change_head).setOnClickListener(this);
        // The answer to this request arrives in getSecurityTokenData.
        presenter.getOssToken();
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.tv_change_head) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code, or a result without a Uri ends here, and
        // nothing is uploaded.
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Resolves the Uri to a path and uploads the file that FileUtils.getSmallBitmap returns
        // for it, not the picked file itself.
        String path = FileUtils.getSmallBitmap(this, CropUtils.getPath(this, data.getData())).getAbsolutePath();
        new AliYunUploadUtils(this).asyncPutObjectFromLocalFile(0, path, new AliYunUploadUtils.OnAliYunUploadListener() {
            @Override
            public void onSuccess(String objecyKey, String fileName) {
                // The key is stored before the update request is sent, so that
                // updateHeadPicSuccess can build the URL from it.
                onSuccessPath = objecyKey;
                UpdateUserDataReq req = new UpdateUserDataReq();
                req.setId(LifePlusApplication.getInstance().user.getId());
                req.setUserHead(objecyKey);
                presenter.updateUserInfo(req);
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed upload only shows a toast; the head is not changed and the screen stays
                // open.
                ToastUtil.showToast("上传图片失败");
            }
        });
    }

    @Override
    public void getSecurityTokenData(SecurityTokenResp securityTokenResp) {
        // Only info 100 writes AppState; any other answer leaves the settings already stored in
        // place.
        if (securityTokenResp.getInfo() == 100) {
            SecurityTokenResp.ObjBean obj = securityTokenResp.getObj();
            AppState.getInstance().setAliyunEndPoint(obj.getAliyunEndPoint());
            AppState.getInstance().setAccessKeySecret(obj.getAccessKeySecret());
            AppState.getInstance().setAccessKeyId(obj.getAccessKeyId());
            AppState.getInstance().setAliYunBucket(obj.getBucketName());
            AppState.getInstance().setSecurityToken(obj.getSecurityToken());
            AppState.getInstance().setAliyunDomain(obj.getAliyunDomain());
        }
    }

    @Override
    public void updateHeadPicSuccess() {
        LifePlusApplication.getInstance().user.setUserHead("http://" + AppState.getInstance().getAliyunDomain() + "/用户头像/" + onSuccessPath);
        setResult(215);
        finish();
    }
}
