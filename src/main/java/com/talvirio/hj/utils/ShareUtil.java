/*
 * Shares web pages or images to a social platform through one ShareAction and, acting as its own
 * callback, reports completed shares to the server. Each ShareUtil wraps an Activity context. The
 * overloads that take type and foreignId store them, and onResult sends them in a ShareRedirectReq
 * along with the user id and a platform code. Overloads without those arguments leave whatever an
 * earlier call stored, or 0. Failures and cancellations only show a toast.
 */
package com.talvirio.hj.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.shop.data.req.ShareRedirectReq;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShareUtil implements UMShareListener {
    private Context context;
    /**
     * Read by onResult; only the overloads that take type and foreignId set these two fields.
     */
    public int type;
    public int foreignId;
    private UMWeb web;
    private ShareAction shareAction;

    /**
     * Cached by getInstance on this object, not shared between objects.
     */
    public ShareUtil instance = null;

    public ShareUtil(Context context) {
        this.context = context;
        // context must be an Activity, or this cast throws.
        shareAction = new ShareAction((Activity) context);
        shareAction.setCallback(this);
    }

    public ShareUtil getInstance(Context context) {
        // The context from the first call is kept, and later ones are ignored.
        if (instance == null) {
            instance = new ShareUtil(context);
        }
        return instance;
    }

    public void shareWechat(SHARE_MEDIA shareMedia, String url, Bitmap bitMap,
                            String title, String description, int type, int foreignId) {
        // An empty url or a null thumbnail shares nothing and shows an error toast instead.
        if (!TextUtils.isEmpty(url) && bitMap != null) {
            //界面传递过来的值
            this.type = type;
            this.foreignId = foreignId;

            web = new UMWeb(url);
            Log.d("shareWechat  ", url);
            web.setThumb(new UMImage(context, bitMap));

            // An empty or null title or description falls back to fixed default text.
            if (TextUtils.isEmpty(title)) {
                web.setTitle("做最懂本地生活的平台");
            } else {
                web.setTitle(title);
            }
            if (TextUtils.isEmpty(description)) {
                web.setDescription("我是一款集美食订餐、堂食、外卖、充值水电费为一身的APP");
            } else {
                web.setDescription(description);
            }
            // setCallback is repeated on each share and points at this object again.
            shareAction.setPlatform(shareMedia).withText("生活Plus分享")
                    .setCallback(this)
                    .withMedia(web)
                    .share();
        } else {
            ToastUtil.showToast(context, "分享异常");
        }
    }

    /**
     * Same as the overload above, but leaves type and foreignId untouched.
     */
    public void shareWechat(SHARE_MEDIA shareMedia, String url, Bitmap bitMap,
                            String title, String description) {
        if (!TextUtils.isEmpty(url) && bitMap != null) {
            web = new UMWeb(url);
            Log.d("shareWechat  ", url);
            web.setThumb(new UMImage(context, bitMap));
            if (TextUtils.isEmpty(title)) {
                web.setTitle("做最懂本地生活的平台");
            } else {
                web.setTitle(title);
            }
            if (TextUtils.isEmpty(description)) {
                web.setDescription("我是一款集美食订餐、堂食、外卖、充值水电费为一身的APP");
            } else {
                web.setDescription(description);
            }

            shareAction.setPlatform(shareMedia).withText("生活Plus分享")
                    .setCallback(this)
                    .withMedia(web)
                    .share();
        } else {
            ToastUtil.showToast(context, "分享异常");
        }
    }

    public void shareWechat(SHARE_MEDIA shareMedia, Bitmap imageBitMap, int type, int foreignId) {
        //界面传递过来的值
        this.type = type;
        this.foreignId = foreignId;
        // The image serves as its own thumbnail; the bitmap is not checked for null here.
        UMImage image = new UMImage(context, imageBitMap);
        image.setThumb(image);
        shareAction.setPlatform(shareMedia).setCallback(this).withMedia(image).share();
    }

    public void shareWechat(SHARE_MEDIA shareMedia, String url, int type, int foreignId) {
        //界面传递过来的值
        this.type = type;
        this.foreignId = foreignId;
        // Builds the image from the url string instead of from a bitmap.
        UMImage image = new UMImage(context, url);
        image.setThumb(image);
        shareAction.setPlatform(shareMedia).setCallback(this).withMedia(image).share();
    }

    public void shareActiceWechat(SHARE_MEDIA shareMedia, String url, Bitmap bitMap,
                                  String title, String description) {
        // Unlike shareWechat, title and description are used as given, with no defaults.
        if (!TextUtils.isEmpty(url) && bitMap != null) {
            web = new UMWeb(url);
            Log.d("shareWechat  ", url);
            web.setThumb(new UMImage(context, bitMap));

            web.setTitle(title);
            web.setDescription(description);

            shareAction.setPlatform(shareMedia).withText("生活Plus分享")
                    .setCallback(this)
                    .withMedia(web)
                    .share();
        } else {
            ToastUtil.showToast(context, "分享异常");
        }
    }


    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Runs after a completed share; the report carries the type and foreignId stored by the
        // last call that set them.
        ShareRedirectReq shareRedirectReq = new ShareRedirectReq();
        shareRedirectReq.setUserId(SPUtil.getInstance().getUserId());
        // WEIXIN maps to 1, QQ to 2 and WEIXIN_CIRCLE to 3; other platforms leave the platform
        // field unset.
        if (SHARE_MEDIA.WEIXIN == platform) {
            shareRedirectReq.setPlatform(1);
        } else if (SHARE_MEDIA.QQ == platform) {
            shareRedirectReq.setPlatform(2);
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
            shareRedirectReq.setPlatform(3);
        }
        shareRedirectReq.setForeignId(foreignId);
        shareRedirectReq.setType(type);
        // The request runs on the schedulers from RxUtil.applySchedulers, and its response and any
        // error are ignored.
        ShopRepository.getInstance(context).shareRedirect(shareRedirectReq)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Failures and cancellations only notify the user; nothing is reported to the server.
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(context, "取消分享", Toast.LENGTH_LONG).show();
    }


}
