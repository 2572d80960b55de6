/*
 * Fetches temporary storage upload credentials by posting an empty JSON body to the token
 * endpoint. It then saves the endpoint, key pair, bucket, security token and domain into the
 * shared AppState. The callback's ok runs only when the response info code is 100. Any other code
 * ends without notice, and a failed request shows the exception message as a toast.
 */
package com.talvirio.hj.dining.utils;

import android.content.Context;

import com.alvilia.library.base.AppState;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.dining.presenter.OssCallback;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class DiningOssUtil {

    public static void getOss(Context context, OssCallback callback) {
        JSONObject jsonObject = new JSONObject();
        // The body is always an empty JSON object, because no fields are added before serializing.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        LifePlusRepository.getInstance(context).getOssToken(requestBody)
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<SecurityTokenResp>() {
                    @Override
                    public void accept(SecurityTokenResp securityTokenResp) throws Exception {
                        if (securityTokenResp.getInfo() == 100) {//获取成功后保存oss配置
                            SecurityTokenResp.ObjBean oss = securityTokenResp.getObj();

                            AppState.getInstance().setAliyunEndPoint(oss.getAliyunEndPoint());
                            AppState.getInstance().setAccessKeySecret(oss.getAccessKeySecret());
                            AppState.getInstance().setAccessKeyId(oss.getAccessKeyId());

                            AppState.getInstance().setAliYunBucket(oss.getBucketName());
                            AppState.getInstance().setSecurityToken(oss.getSecurityToken());
                            AppState.getInstance().setAliyunDomain(oss.getAliyunDomain());
                            // Called only after all six values are stored, so the callback can
                            // read the complete configuration from AppState.
                            callback.ok();
                        }
                    }
                }, e -> {
                    // String concatenation means a missing message still yields a non-null string
                    // for the toast.
                    ToastUtil.showToast(e.getMessage() + "");
                });
    }
}
