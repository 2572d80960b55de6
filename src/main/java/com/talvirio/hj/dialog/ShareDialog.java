/*
 * Shows a bottom sheet of share targets (WeChat chat, WeChat Moments, QQ, QQ Zone, Weibo) and
 * sends a link, title, text and thumbnail through ShareUtil. The newInstance overloads pack the
 * values into arguments, and onCreate unpacks them into fields. onCreateView binds the buttons in
 * setDatas and starts a thumbnail load into shareBitmap. A button checks that the client app is
 * installed, then either passes the platform to an onBackShareListener or calls share. share
 * dismisses the dialog first; dismiss calls the dismiss listener only when a share button armed
 * isDismissCallBack.
 */
package com.talvirio.hj.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.utils.ShareUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShareDialog extends DialogFragment {

    /**
     * Read from the "scroll" argument in onCreate; it is 0 when that key was never set.
     */
    int scrollPosition = 0;
    private Context mContext;
    @SuppressLint("HandlerLeak")
    private MyHandler mHandler = new MyHandler();
    private View dialogShareWechat;
    private View dialogShareWechatCirlce;
    private View dialogShareQq;
    private View dialogShareQzone;
    private View dialogShareSina;
    private View mDialog_share_dismiss;
    /**
     * Defaults of "" only last until onCreate, which reassigns the title, content and imageUrl
     * fields with Bundle.getString, so keys the chosen overload did not set become null.
     */
    private String title = "";
    private String circleTitle = "";
    private String content = "";
    private String imageUrl = "";
    /**
     * onCreate replaces -1 with Bundle.getInt, which yields 0 when no overload stored "imageRes",
     * for example when the image-URL overload was used.
     */
    private int imageRes = -1;
    /**
     * shareType and foreignId are only passed through to ShareUtil.shareWechat; they are 0 unless
     * the six- or seven-argument overload supplied them.
     */
    private int shareType;
    private int foreignId;
    /**
     * Never empty when the dialog comes from newInstance, because each overload replaces a null or
     * empty URL with the default site.
     */
    String webUrl;
    /**
     * Records the last platform given to share; nothing else in this class reads it.
     */
    SHARE_MEDIA shareMedia;
    // 是否点击分享，触发diss的回掉
    private boolean isDismissCallBack = false;

    /**
     * Fired from dismiss, but only after a share button has set isDismissCallBack.
     */
    private ShareDialog.onDismissListener mDismissListener;

    /**
     * Written by the thumbnail load in onCreateView and again by share, so its value depends on
     * which ran last.
     */
    Bitmap shareBitmap = null;

    /**
     * When set, a share button hands the platform to this listener, and share is not called.
     */
    private onBackShareListener onBackShareListener;
    public void setOnBackShareListener( ShareDialog.onBackShareListener onBackShareListener) {
        this.onBackShareListener = onBackShareListener;
    }

    /**
     * Builds and returns a separate dialog; the instance it is called on is left unchanged. With a
     * null or empty webUrl the default site URL is stored, so share never sees an empty link from
     * these overloads.
     */
    public ShareDialog newInstance(int pos,String webUrl) {
        ShareDialog dialog = new ShareDialog();
        Bundle b = new Bundle();
        b.putInt("scroll", pos);
        if (TextUtils.isEmpty(webUrl)) {
            b.putString("webUrl", "http://www.share-site.example/");
        } else {
            b.putString("webUrl", webUrl);
        }
        dialog.setArguments(b);
        return dialog;
    }
    /**
     * Same as above, plus title, content and a thumbnail URL; a non-empty url makes share load the
     * image with Glide instead of decoding imageRes.
     */
    public ShareDialog newInstance(int pos,String webUrl,String title,String content,String url) {
        ShareDialog dialog = new ShareDialog();
        Bundle b = new Bundle();
        b.putInt("scroll", pos);
        if (TextUtils.isEmpty(webUrl)) {
            b.putString("webUrl", "http://www.share-site.example/");
        } else {
            b.putString("webUrl", webUrl);
        }
        b.putString("title", title);
        b.putString("content", content);
        b.putString("imageUrl", url);
        dialog.setArguments(b);
        return dialog;
    }
    /**
     * Passes the thumbnail as a drawable resource. imageUrl stays unset (null after onCreate), so
     * share takes the decodeResource branch.
     */
    public ShareDialog newInstance(int pos,String webUrl,String title,String content,@DrawableRes int imageRes) {
        ShareDialog dialog = new ShareDialog();
        Bundle b = new Bundle();
        b.putInt("scroll", pos);
        if (TextUtils.isEmpty(webUrl)) {
            b.putString("webUrl", "http://www.share-site.example/");
        } else {
            b.putString("webUrl", webUrl);
        }
        b.putString("title", title);
        b.putString("content", content);
        b.putInt("imageRes", imageRes);
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * Adds shareType to the URL-thumbnail variant; foreignId stays 0.
     */
    public ShareDialog newInstance(int pos,String webUrl,String title,String content,String url,int shareType) {
        ShareDialog dialog = new ShareDialog();
        Bundle b = new Bundle();
        b.putInt("scroll", pos);
        if (TextUtils.isEmpty(webUrl)) {
            b.putString("webUrl", "http://www.share-site.example/");
        } else {
            b.putString("webUrl", webUrl);
        }
        b.putString("title", title);
        b.putString("content", content);
        b.putString("imageUrl", url);
        b.putInt("shareType", shareType);
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * Full variant: both shareType and foreignId reach shareWechat unchanged.
     */
    public ShareDialog newInstance(int pos,String webUrl,String title,String content,String url,int shareType,int foreignId) {
        ShareDialog dialog = new ShareDialog();
        Bundle b = new Bundle();
        b.putInt("scroll", pos);
        if (TextUtils.isEmpty(webUrl)) {
            b.putString("webUrl", "http://www.share-site.example/");
        } else {
            b.putString("webUrl", webUrl);
        }
        b.putString("title", title);
        b.putString("content", content);
        b.putString("imageUrl", url);
        b.putInt("shareType", shareType);
        b.putInt("foreignId", foreignId);
        dialog.setArguments(b);
        return dialog;
    }

    /**
     * 朋友圈分享单独处理
     */
    public void setWxCircleTitle(String wxCircleTitle) {
        // Only used when sharing to WEIXIN_CIRCLE and non-empty; every other platform, and Moments
        // with an empty value, uses title.
        this.circleTitle = wxCircleTitle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // The cast requires the host context to be an Activity.
        LifePlusApplication.getInstance().PermissionsWrite((Activity) mContext);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
        // getArguments() must be non-null here, so the dialog has to be created through a
        // newInstance overload or otherwise given arguments.
        scrollPosition = getArguments().getInt("scroll");
        shareType = getArguments().getInt("shareType");
        foreignId = getArguments().getInt("foreignId");
        webUrl = getArguments().getString("webUrl");
        title = getArguments().getString("title");
        content = getArguments().getString("content");
        imageUrl = getArguments().getString("imageUrl");
        imageRes = getArguments().getInt("imageRes");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);

        final View view = inflater.inflate(R.layout.dialog_share, container, false);

        dialogShareWechat = view.findViewById(R.id.dialog_share_wechat);
        dialogShareQq = view.findViewById(R.id.dialog_share_qq);
        dialogShareSina = view.findViewById(R.id.dialog_share_sina);
        dialogShareQzone = view.findViewById(R.id.dialog_share_qzone);
        dialogShareWechatCirlce = view.findViewById(R.id.dialog_share_wechat_cirlce);
        mDialog_share_dismiss = view.findViewById(R.id.dialog_share_dismiss);

        // Must follow the findViewById calls, since setDatas attaches listeners to these views.
        setDatas();

        // No scheduler is applied, so subscribe runs as soon as subscribe() is called, during
        // onCreateView, and Glide's get() waits for the 120x120 bitmap before the view is
        // returned.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(mContext).asBitmap();
                // Empty imageUrl (null or "") falls back to imageRes, which is 0 when the resource
                // overload was not used.
                if (TextUtils.isEmpty(imageUrl)) {
                    shareBitmap = bitmapRequestBuilder.load(imageRes)
                            .into(120, 120).get();
                } else {
                    shareBitmap = bitmapRequestBuilder.load(imageUrl)
                            .into(120, 120).get();
                }
                emitter.onNext(shareBitmap);
            }
        }).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap bitmap) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        });

        return view;
    }

    /**
     * 判断qq是否可用
     */
    public static boolean isQQClientAvailable(Context context) {
        // Scans every installed package and returns true on the first case-insensitive match with
        // either QQ package name; a null list counts as not installed.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages == null)
            return false;
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo packageInfo = installedPackages.get(i);
            String packageName = packageInfo.packageName;
            if (packageName.equalsIgnoreCase("com.tencent.qqlite")
                    || packageName.equalsIgnoreCase("com.tencent.mobileqq"))
                return true;
        }
        return false;

    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeChatClientAvailable(Context context) {
        // Same scan as the QQ check, but with a single package name and a case-sensitive equals.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages == null) {
            return false;
        } else {
            String packageName = "com.tencent.mm";
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 判断新浪微博是否安装
     */
    public static boolean isSinNaAvailable(Context context) {
        // Same single-name, case-sensitive scan, here for the Weibo client.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages == null) {
            return false;
        } else {
            String packageName = "com.sina.weibo";
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
    }

    private void setDatas() {
        // The close button does not set isDismissCallBack, so closing alone calls the dismiss
        // listener only if a share button was pressed earlier.
        mDialog_share_dismiss.setOnClickListener(view -> ShareDialog.this.dismiss());

        // The flag is set before the install check, so even a press that only shows the
        // not-installed toast makes a later dismiss call the listener.
        dialogShareWechat.setOnClickListener(view -> {
            isDismissCallBack = true;
            if (isWeChatClientAvailable(mContext)) {
                if (onBackShareListener != null) {
                    onBackShareListener.onBackShareListener(SHARE_MEDIA.WEIXIN);
                } else {
                    share(SHARE_MEDIA.WEIXIN);
                }
            } else {
                ToastUtil.showToast(mContext, "未安装微信");
            }
        });

        // Moments also needs the WeChat client; share picks circleTitle for this platform when it
        // is set.
        dialogShareWechatCirlce.setOnClickListener(view -> {
            isDismissCallBack = true;
            if (isWeChatClientAvailable(mContext)) {
                if (onBackShareListener != null) {
                    onBackShareListener.onBackShareListener(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            } else {
                ToastUtil.showToast(mContext, "未安装微信");
            }
        });

        // QQ and QQ Zone share the same installed-client check.
        dialogShareQq.setOnClickListener(view -> {
            isDismissCallBack = true;
            if (isQQClientAvailable(mContext)) {
                if (onBackShareListener != null) {
                    onBackShareListener.onBackShareListener(SHARE_MEDIA.QQ);
                } else {
                    share(SHARE_MEDIA.QQ);
                }
            } else {
                ToastUtil.showToast(mContext, "未安装QQ");
            }
        });

        dialogShareQzone.setOnClickListener(view -> {
            isDismissCallBack = true;
            if (isQQClientAvailable(mContext)) {
                if (onBackShareListener != null) {
                    onBackShareListener.onBackShareListener(SHARE_MEDIA.QZONE);
                } else {
                    share(SHARE_MEDIA.QZONE);
                }
            } else {
                ToastUtil.showToast(mContext, "未安装QQ");
            }
        });

        // Weibo uses its own install check; the rest matches the other buttons.
        dialogShareSina.setOnClickListener(view -> {
            isDismissCallBack = true;
            if (isSinNaAvailable(mContext)) {
                if (onBackShareListener != null) {
                    onBackShareListener.onBackShareListener(SHARE_MEDIA.SINA);
                }  else {
                    share(SHARE_MEDIA.SINA);
                }
            } else {
                ToastUtil.showToast(mContext, "未安装新浪微博");
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog's window exists, so the layout parameters set in resetWindow take
        // effect on the shown dialog.
        resetWindow();
    }

    private void resetWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background, full width, wrapped height and bottom gravity turn the
            // dialog into a bottom sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams param = window.getAttributes();
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            param.height = WindowManager.LayoutParams.WRAP_CONTENT;
            param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            window.setAttributes(param);
        }
    }

    public void share(SHARE_MEDIA media) {
        // dismiss comes first, so a share started from a button calls the dismiss listener before
        // any sharing work begins.
        dismiss();
        shareMedia = media;
        if (TextUtils.isEmpty(imageUrl)) {
            // Decodes the resource at full size on the calling thread, unlike the 120x120 Glide
            // load in the other branch.
            shareBitmap = BitmapFactory.decodeResource(getContext().getResources(), imageRes);
            ShareUtil shareUtil = new ShareUtil(getContext());
            // 朋友圈分享单独处理
            String mTitle;
            // Example: media WEIXIN_CIRCLE with circleTitle "A" shares "A"; WEIXIN, or
            // WEIXIN_CIRCLE with circleTitle empty, shares title.
            if (media.equals(SHARE_MEDIA.WEIXIN_CIRCLE) && !StrUtils.isEmpty(circleTitle)) {
                mTitle = circleTitle;
            } else {
                mTitle = title;
            }

            Log.e("分享标题",mTitle+"---");
            // An empty or null webUrl, possible only when the arguments were built elsewhere,
            // falls back to the fixed download page.
            if (webUrl != null && !webUrl.isEmpty()) {
                shareUtil.getInstance(getContext()).shareWechat(media, webUrl, shareBitmap, mTitle,
                        content, shareType, foreignId);
            } else {
                shareUtil.getInstance(getContext()).shareWechat(media,
                        "https://download.share-site.example/downH5/download.html", shareBitmap,
                        mTitle, content, shareType, foreignId);
            }
            Log.e("分享标题",mTitle+"---");
        } else {
            // With an image URL, the bitmap is reloaded at 120x120 and the share is issued from
            // onNext. If the load fails, onError receives it, nothing is shared and a toast is shown.
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    shareBitmap = Glide.with(mContext).
                            asBitmap().load(imageUrl)
                            .into(120, 120).get();
                    emitter.onNext(shareBitmap);
                }
            }).compose(RxUtil.<Bitmap>applySchedulers())
                    .subscribe(new Observer<Bitmap>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Bitmap bitmap) {
                    // Uses the freshly loaded bitmap, not shareBitmap, with the same title and URL
                    // rules as the resource branch.
                    ShareUtil shareUtil = new ShareUtil(mContext);
                    String mTitle;
                    if (media.equals(SHARE_MEDIA.WEIXIN_CIRCLE) && !StrUtils.isEmpty(circleTitle)) {
                        mTitle = circleTitle;
                    } else {
                        mTitle = title;
                    }
                    if (webUrl != null && !webUrl.isEmpty()) {
                        shareUtil.getInstance(mContext).shareWechat(media, webUrl,
                                bitmap, mTitle, content, shareType, foreignId);
                    } else {
                        shareUtil.getInstance(mContext).shareWechat(media,
                                "https://download.share-site.example/downH5/download.html",
                                bitmap, mTitle, content, shareType, foreignId);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToast(mContext, "分享失败");
                }

                @Override
                public void onComplete() {

                }

            });
        }
    }

    public void setOnDismissListener(ShareDialog.onDismissListener onDismissListener) {
        mDismissListener = onDismissListener;
    }

    public interface onDismissListener {
        void onDismissListener();
    }

    /**
     * Runs super.dismiss first, then calls the listener only when a share button set the flag and
     * a listener is registered.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (isDismissCallBack) {
            if (mDismissListener != null) {
                mDismissListener.onDismissListener();
            }
        }
    }


    /**
     * handleMessage ignores every message, so posting to mHandler has no effect.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * 分享回调
     */
    public interface onBackShareListener {
        /**
         * 分享回调方法
         */
        void onBackShareListener(SHARE_MEDIA share_media);
    }

}
