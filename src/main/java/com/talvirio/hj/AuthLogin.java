/*
 * Runs a social-platform login (QQ, WeChat or Sina Weibo) through to registration with the app's
 * server. The singleton keeps state across the asynchronous callbacks: the calling activity, the
 * platform type code and the platform ids. auth must come first, because it sets that state and
 * then starts the chain. The chain fetches storage credentials, reads the platform profile, builds
 * a ThirdRegisterReq, saves the avatar to a local file and uploads it. It then registers the user
 * and opens either the phone-binding screen or the main screen.
 */
package com.talvirio.hj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alvilia.library.base.AppState;
import com.alvilia.library.utils.AppUtil;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.SystemUtil;
import com.alvilia.library.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talvirio.hj.event.RefreshTvCuteEvent;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.mine.activity.BindPhoneActivity;
import com.talvirio.hj.mine.data.req.ThirdRegisterReq;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.oss.AliYunUploadUtils;
import com.talvirio.hj.utils.FileUtils;

import io.paperdb.Paper;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@SuppressLint("CheckResult")
public class AuthLogin {


    /**
     * Set by auth and read by every later callback for toasts, contexts and navigation; it is
     * cleared to null after a successful registration, so a new login must go through auth again.
     */
    Activity activity;
    /**
     * Filled by getUserInfo from the platform's data map; unionId is later handed to
     * BindPhoneActivity under the key "openId".
     */
    private String openId, unionId, uId;


    private ProgressDialog dialog;

    /**
     * Platform type code sent as the request's type and as the "type" extra: 1 for WeChat, 2 for
     * QQ, 3 for Sina; it stays 0 until auth or cancelAuth runs, and any other platform leaves the
     * previous value in place.
     */
    private int loginState = 0;

    /**
     * Path of the avatar file written by savePicture and passed on to uploadHeadPic.
     */
    private String headImgName;

    private static AuthLogin authLogin;

    private AuthLogin() {
    }

    /**
     * Lazily creates the single shared instance, so each auth call overwrites the state left by
     * the previous login.
     */
    public static AuthLogin getInstance() {
        if (authLogin == null)
            authLogin = new AuthLogin();
        return authLogin;
    }

    /**
     * Maps the platform to loginState and keeps the activity before anything asynchronous starts,
     * because the callbacks read both fields.
     */
    public void auth(SHARE_MEDIA share_media, Activity activity) {
        if (share_media == SHARE_MEDIA.QQ) {
            loginState = 2;
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            loginState = 1;
        } else if (share_media == SHARE_MEDIA.SINA) {
            loginState = 3;
        }
        this.activity = activity;

        // The platform info is asked for only once the token's response has filled AppState, from
        // which the later upload reads its credentials.
        getOssToken(share_media);
    }

    /**
     * Asks the platform for the user's profile and delivers it to authListener; calling this
     * directly skips the credential fetch done in getOssToken.
     */
    public void getInfo(SHARE_MEDIA share_media, Activity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, share_media, authListener);
    }

    /**
     * onComplete hands the platform's key/value profile to getUserInfo; error and cancel only show
     * a toast and end the flow there; onStart does nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            getUserInfo(platform, data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(activity, "获取信息失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(activity, "取消");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * Turns the platform profile into a registration request and passes it to savePicture, which
     * continues the chain.
     */
    private void getUserInfo(SHARE_MEDIA share_media, Map<String, String> data) {
        String userInfoStr = "";
        Iterator it = data.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String val = (String) entry.getValue();
            userInfoStr = userInfoStr + key + " : " + val + "\n";
        }

        ThirdRegisterReq req = new ThirdRegisterReq();
        req.setHeadUrl(data.get("iconurl"));
        req.setNick(data.get("name")); // name

        // Sina profiles carry no "openid", so for Sina the "uid" entry doubles as openId; every
        // other platform takes openId from "openid".
        uId = data.get("uid");
        if (share_media == SHARE_MEDIA.SINA) {
            openId = data.get("uid");
        } else {
            openId = data.get("openid");
        }
        unionId = data.get("unionid");

        LogUtil.e("uid==" + uId);
        LogUtil.e("openId==" + openId);
        LogUtil.e("unionId==" + unionId);

        // For type 3 (Sina) the request's openId is the uid, and for the other types it is the
        // openid; the two are equal for Sina because both came from "uid".
        if (loginState == 3) {
            req.setOpenId(uId);
        } else {
            req.setOpenId(openId);
        }

        req.setDeviceName(SystemUtil.getSystemModel());
        // For example, a version name of 2.1.0 gives "lifeplus_2.1.0", and the system field
        // likewise gets the "android_" prefix.
        req.setDeviceVersion("lifeplus_" + AppUtil.getVersionName(activity));
        req.setSystemVersion("android_" + SystemUtil.getSystemVersion());

        // JPush is asked again only when the stored id is empty, so an id set at application
        // startup is reused.
        if (TextUtils.isEmpty(LifePlusApplication.registrationId)) {
            LifePlusApplication.registrationId = JPushInterface.getRegistrationID(activity);
        }

        req.setRegistrationId(LifePlusApplication.registrationId);
        req.setType(loginState);
        req.setUnionId(unionId);
        // The head URL is the platform icon URL for now; uploadHeadPic replaces it with the
        // uploaded object name before the request is sent.
        savePicture(data.get("iconurl"), req);
    }

    /**
     * Sets loginState with the same mapping as auth and removes the platform authorization; every
     * callback is empty, so the outcome is not reported, and the activity field is left untouched.
     */
    public void cancelAuth(SHARE_MEDIA share_media, Activity activity) {
        if (share_media == SHARE_MEDIA.QQ) {
            loginState = 2;
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            loginState = 1;
        } else if (share_media == SHARE_MEDIA.SINA) {
            loginState = 3;
        }
        UMShareAPI.get(activity).deleteOauth(activity, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }


    /**
     * Uploads the local avatar file; registration is attempted only after an upload succeeds, and
     * a failed upload just shows a toast.
     */
    private void uploadHeadPic(String filePath, final ThirdRegisterReq req) {
        AliYunUploadUtils aliYunUploadUtils = new AliYunUploadUtils(activity);
        aliYunUploadUtils.asyncPutObjectFromLocalFile(0, filePath, new AliYunUploadUtils.OnAliYunUploadListener() {
            @Override
            public void onSuccess(String objectName, String localFilePath) {
                System.out.println("upLoadPictureToYun:mPictureUrl=" + objectName);


                // The server receives the uploaded object name, not the platform's icon URL.
                req.setHeadUrl(objectName);


                LifePlusRepository.getInstance(activity)
                        .thirdRegister(req)
                        .compose(RxUtil.<User>applySchedulers())
                        .subscribe(new Consumer<User>() {
                            @Override
                            public void accept(User resp) throws Exception {
                                ToastUtil.showToast("登陆成功");
                                // The returned user is stored in memory, its token is stored in
                                // AppState, and push is resumed. The user is also persisted under
                                // "user_info" with Paper, and its id is saved in SPUtil, so later
                                // screens can find the login.
                                LifePlusApplication.getInstance().user = resp;
                                AppState.getInstance().setToken(resp.getToken());
                                JPushInterface.resumePush(activity);
                                Paper.book().write("user_info", LifePlusApplication.getInstance().user);

                                SPUtil.getInstance().saveUserId(LifePlusApplication.getInstance().user.getId());
                                // A user with no phone number is sent to bind one, carrying
                                // unionId and the type code; otherwise the main screen opens.
                                if (TextUtils.isEmpty(resp.getUserPhone())) {
                                    Intent intent = new Intent(activity, BindPhoneActivity.class);
                                    intent.putExtra("openId", unionId);
                                    intent.putExtra("type", loginState);
                                    activity.startActivity(intent);
                                } else {
                                    activity.startActivity(new Intent(activity, MainActivity.class));
                                }
                                // After the refresh event is posted with the user name, the login
                                // activity is finished and the reference dropped so the singleton
                                // no longer holds it.
                                EventBus.getDefault().post(new RefreshTvCuteEvent(resp.getUserName()));
                                activity.finish();
                                AuthLogin.this.activity = null;
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Shows the error text; a throwable without a message shows
                                // "null", because null + "" is the string "null".
                                ToastUtil.showToast(throwable.getMessage() + "");
                            }
                        });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                ToastUtil.showToast("上传图片失败");
            }

            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

            }
        });
    }


    /**
     * Posts an empty JSON object, "{}". Credentials are stored only when info is 100, and then the
     * platform info is asked for; any other code is ignored without a message.
     */
    public void getOssToken(SHARE_MEDIA share_media) {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Uses the activity field for the repository, so auth must set it before this runs.
        LifePlusRepository.getInstance(activity).getOssToken(requestBody)
                .compose(RxUtil.<SecurityTokenResp>applySchedulers())
                .subscribe(new Consumer<SecurityTokenResp>() {
                    @Override
                    public void accept(SecurityTokenResp baseHttpResp) throws Exception {
                        if (baseHttpResp.getInfo() == 100) {
                            SecurityTokenResp.ObjBean obj = baseHttpResp.getObj();
                            AppState.getInstance().setAliyunEndPoint(obj.getAliyunEndPoint());
                            AppState.getInstance().setAccessKeySecret(obj.getAccessKeySecret());
                            AppState.getInstance().setAccessKeyId(obj.getAccessKeyId());
                            AppState.getInstance().setAliYunBucket(obj.getBucketName());
                            AppState.getInstance().setSecurityToken(obj.getSecurityToken());

                            AppState.getInstance().setAliyunDomain(obj.getAliyunDomain());
                            // Reuses the activity saved by auth as the context for the profile
                            // request.
                            getInfo(share_media, activity);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast(throwable.getMessage() + "");
                    }
                });
    }

    /**
     * Loads the avatar URL as a bitmap with the application context and writes it to the app's
     * files directory. For example, a bitmap hashCode of 12345 gives the file
     * <filesDir>/image-12345.jpg. That file is then uploaded. A failed load shows a toast and
     * stops the login.
     */
    public void savePicture(String headPicPath, final ThirdRegisterReq req) {
        Glide.with(LifePlusApplication.getInstance())
                .asBitmap()
                .load(headPicPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        headImgName = LifePlusApplication.getInstance().getContext().getFilesDir() + File.separator + "image-" + resource.hashCode() + ".jpg";
                        FileUtils.saveBitmap2File(resource, headImgName);
                        uploadHeadPic(headImgName, req);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        ToastUtil.showToast("获取头像失败");
                    }

                });
    }

    /**
     * Pauses Glide requests for the application's context; nothing in this class resumes them.
     */
    public void pauseRequests() {
        Glide.with(LifePlusApplication.getInstance().getContext()).pauseRequests();
    }
}
