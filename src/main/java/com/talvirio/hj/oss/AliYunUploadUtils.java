/*
 * Builds an OSS client from the credentials current at call time, names the object from a
 * timestamp and the path, picks the folder by type, and starts an asynchronous put that relays
 * progress, success and failure to one listener. ossUpload repeats this per path, so each picture
 * gets its own client and request.
 */
package com.talvirio.hj.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alvilia.library.base.AppState;

import java.util.List;

/**
 * Uploads local pictures to the app's OSS bucket with the STS credentials kept in AppState (the
 * oss token call fills them). Head pictures (type 0) go under "用户头像/", comment pictures
 * (type 1) under "用户评论/"; the others to the bucket's root. The listener gets each object's
 * name within that folder and its local path; callbacks come on the upload thread.
 */
public class AliYunUploadUtils {

    private static final int TYPE_HEAD = 0;
    private static final String HEAD_FOLDER = "用户头像/";
    private static final int TYPE_COMMENT = 1;
    private static final String COMMENT_FOLDER = "用户评论/";

    private final Context context;

    public AliYunUploadUtils(Context context) {
        // Keeps only the application context, so the OSS client made from it never holds on to an
        // Activity that was passed in.
        this.context = context.getApplicationContext();
    }

    public void asyncPutObjectFromLocalFile(int type, final String filePath, final OnAliYunUploadListener listener) {
        AppState state = AppState.getInstance();
        // Credentials are read from AppState on each call, not cached, so values refreshed by a
        // later token call apply to the next upload.
        OSSCredentialProvider provider = new OSSStsTokenCredentialProvider(state.getAccessKeyId(),
                state.getAccessKeySecret(), state.getSecurityToken());
        OSS oss = new OSSClient(context, state.getAliyunEndPoint(), provider);

        final String name = objectName(filePath);
        String folder = type == TYPE_HEAD ? HEAD_FOLDER : type == TYPE_COMMENT ? COMMENT_FOLDER : "";
        // The key is folder plus name, e.g. 用户评论/android_<millis>_<hash>.png for type 1. Only the
        // name, without the folder, is captured for onSuccess.
        PutObjectRequest put = new PutObjectRequest(state.getAliYunBucket(), folder + name, filePath);
        put.setProgressCallback((request, currentSize, totalSize) -> listener.onProgress(request, currentSize, totalSize));
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                listener.onSuccess(name, filePath);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                listener.onFailure(request, clientException, serviceException);
            }
        });
    }

    /**
     * Uploads each picture; the listener hears of each one.
     */
    public void ossUpload(int type, List<String> images, OnAliYunUploadListener listener) {
        // Each upload starts without waiting for the last, so they run concurrently and callbacks
        // can arrive in any order. An empty list starts nothing and the listener never hears back;
        // a null list throws NullPointerException.
        for (String image : images) {
            asyncPutObjectFromLocalFile(type, image, listener);
        }
    }

    private static String objectName(String filePath) {
        int dot = filePath.lastIndexOf('.');
        // The extension is taken only from the last path segment. /sdcard/img/a.png gives .png,
        // but /sdcard/a.b/photo has its dot before the last slash and falls back to .jpg, as does
        // a path with no dot at all.
        String suffix = dot > filePath.lastIndexOf('/') && dot >= 0 ? filePath.substring(dot) : ".jpg";
        // The same path uploaded again in a later millisecond gets a new name, because the
        // timestamp part changes.
        return "android_" + System.currentTimeMillis() + "_" + Math.abs(filePath.hashCode()) + suffix;
    }

    public interface OnAliYunUploadListener {
        void onSuccess(String objectName, String localFilePath);

        void onProgress(PutObjectRequest request, long currentSize, long totalSize);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }
}
