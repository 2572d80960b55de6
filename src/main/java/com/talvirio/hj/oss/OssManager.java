/*
 * Uploads local files to an OSS bucket with short-lived STS credentials that are fetched from the
 * app's backend. The public uploadFile first goes through initOss. initOss reuses the cached
 * client unless it is missing or older than 15 minutes; otherwise it requests a new token and
 * builds a fresh client. The private uploadFile then sends a PutObjectRequest and passes progress,
 * the public URL or the error back to the caller's listener. The client, the refresh time, the
 * bucket name and the domain are shared fields that every token refresh overwrites.
 */
package com.talvirio.hj.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OssManager {


    /**
     * Cached client. It is rebuilt when null or stale, and a failed upload sets it to null to
     * force a new token on the next call.
     */
    private OSS ossClient;

    /**
     * Epoch millis of the last successful token fetch. It starts at 0, so the staleness check is
     * also true before the first fetch.
     */
    private long lastTokenRefreshDate;
    private String bucketName = "";
    private String aliyunDomain = "";

    private static class SingletonHolder {
        private final static OssManager INSTANCE = new OssManager();
    }

    public static OssManager getInstance() {
        return OssManager.SingletonHolder.INSTANCE;
    }

    private OssManager() {
    }

    private interface InitOssListener {
        void onSuccess(OSS ossClient);

        void onFailure();
    }


    /**
     * 上传单文件
     *
     * @param objectKey           阿里云服务器文件名
     * @param filePath            文件本地路径
     * @param onOssUploadListener 上传监听
     */
    public void uploadFile(String objectKey, String filePath, OnOssUploadListener onOssUploadListener) {
        // The upload starts only after a usable client is available; a failed token fetch is
        // turned into an upload failure instead.
        initOss(new InitOssListener() {
            @Override
            public void onSuccess(OSS ossClient) {
                // bucketName is read from the field here, so it holds whatever the latest
                // createOssClient stored.
                uploadFile(ossClient, bucketName, objectKey, filePath, onOssUploadListener);
            }

            @Override
            public void onFailure() {
                onOssUploadListener.onFailure(new Exception("初始化oss失败"));
            }
        });
    }

    /**
     * Prefetches the token and client with no listener, so a later upload can skip the network
     * round trip while the client is still fresh.
     */
    public void init() {
        initOss(null);
    }

    private void initOss(InitOssListener initOssListener) {
        if (ossClient == null || checkTokenRefreshTimeOut(lastTokenRefreshDate)) {

            JSONObject jsonDatas = new JSONObject();
            // The token request is sent with an empty JSON object as its body.
            RequestBody requestBody = RequestBody.create(MediaType
                    .parse("application/json; charset=utf-8"), jsonDatas.toString());
            //http请求
            LifePlusRepository.getInstance(LifePlusApplication.getInstance().getContext()).getOssToken(requestBody)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<SecurityTokenResp>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(SecurityTokenResp securityTokenResp) {

                            SecurityTokenResp.ObjBean obj = securityTokenResp.getObj();


                            // createOssClient also stores bucketName and aliyunDomain as a side
                            // effect, so both fields change together with the client.
                            ossClient = createOssClient(obj.getAliyunDomain(), obj.getAliyunEndPoint(), obj.getAccessKeyId(),
                                    obj.getAccessKeySecret(), obj.getSecurityToken(), obj.getBucketName());
                            // The timestamp is set only after a successful response, so a failed
                            // fetch leaves the old staleness state in place.
                            lastTokenRefreshDate = System.currentTimeMillis();
                            if (initOssListener != null) {
                                initOssListener.onSuccess(ossClient);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are dropped silently when there is no listener, as in the
                            // init() prefetch.
                            if (initOssListener != null) {
                                initOssListener.onFailure();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            // The client is still fresh, so the listener is called synchronously with no network
            // request.
            if (initOssListener != null) {
                initOssListener.onSuccess(ossClient);

            }
        }
    }

    private OSSClient createOssClient(String aliyunDomain, String aliyunEndPoint, String accessKeyId,
                                      String accessKeySecret, String securityToken, String bucketName) {
        this.bucketName = bucketName;
        this.aliyunDomain = aliyunDomain;
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration configuration = new ClientConfiguration();
        // Connection and socket timeouts are 15 000 ms each. At most 5 requests run at once, and a
        // failed request is retried up to 2 times.
        configuration.setConnectionTimeout(15 * 1000);
        configuration.setSocketTimeout(15 * 1000);
        configuration.setMaxConcurrentRequest(5);
        configuration.setMaxErrorRetry(2);
        return new OSSClient(LifePlusApplication.getInstance().getContext(), aliyunEndPoint, credentialProvider, configuration);
    }

    private OSSAsyncTask uploadFile(OSS oss, String bucketName, String objectKey, String filePath,
                                    OnOssUploadListener onOssUploadListener) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);
        //设置上传进度回调函数
        put.setProgressCallback((request, currentSize, totalSize) -> {

            Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            if (onOssUploadListener == null) return;
            onOssUploadListener.onProgress(request, currentSize, totalSize);
        });
        // Runs asynchronously, and the returned task is ignored by the public uploadFile.
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                LogUtil.d(result.getETag());

                StringBuffer buffer = new StringBuffer("https://")
                        .append(aliyunDomain).append("/").append(objectKey);
                if (onOssUploadListener == null) return;
                onOssUploadListener.onSuccess(buffer.toString(), objectKey, request.getUploadFilePath());

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // Any failure discards the client, so the next initOss fetches a new token whether
                // or not it has timed out.
                ossClient = null;
                if (onOssUploadListener == null) return;
                // A client-side error takes precedence when both exceptions are present.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    onOssUploadListener.onFailure(clientExcepion);
                } else if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    Log.e("Message", serviceException.getMessage());
                    onOssUploadListener.onFailure(serviceException);
                } else {
                    onOssUploadListener.onFailure(new Exception("未知异常!"));
                }

            }
        });
    }

    /**
     * 15 * 60 * 1000 = 900 000 ms. With a refresh at time T, the check is false up to T + 900 000
     * and true from T + 900 001.
     */
    private boolean checkTokenRefreshTimeOut(long lastTokenRefreshDate) {
        //自定义15分钟后超时
        return System.currentTimeMillis() - lastTokenRefreshDate > 15 * 60 * 1000;
    }

    /**
     * Callbacks come from the SDK's progress and completion callbacks, so the shown code does not
     * pick which thread they run on.
     */
    public interface OnOssUploadListener {
        /**
         * url receives the public OSS URL, and uploadFilePath receives the local path from the
         * request.
         */
        void onSuccess(String url, String objectKey, String uploadFilePath);


        void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize);


        void onFailure(Throwable throwable);
    }

}
