/*
 * Bridges page JavaScript to native actions. The fragment registers an instance under the name
 * android, and each annotated method receives a JSON string or base64 image data. Each method
 * reads its fields with org.json opt getters, then shows a dialog, starts an activity, writes the
 * clipboard or posts an EventBus event. A parse failure is printed and the call ends with no other
 * effect, and missing fields fall back to opt defaults: empty string, NaN for doubles, 0 for longs
 * and false for booleans. The WebView calls methods with this annotation on a background thread,
 * not the UI thread.
 */
package com.talvirio.hj.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talvirio.hj.dialog.ShareDialog;
import com.talvirio.hj.event.LightUpEvent;
import com.talvirio.hj.event.TicketsShareEvent;
import com.talvirio.hj.pay.activity.PayActivity;
import com.talvirio.hj.utils.ImageUtils;
import com.talvirio.hj.utils.ShareUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJavaScriptInterface {

    public WebView mWeb;
    private Handler mHandler;
    private FragmentActivity activity;

    /**
     * Keeps the host activity, which is the context for every dialog, toast, intent and system
     * service these methods use.
     */
    public MyJavaScriptInterface(FragmentActivity activity, Handler hander) {
        this.activity = activity;
        mHandler = hander;
    }

    /**
     * 分享图片
     */
    @JavascriptInterface
    public void shareImg(String imageData) {
        // Offers a share-target dialog; once a target is chosen the dialog is dismissed and the
        // same base64 payload goes to share with that target.
        ShareDialog dialog = new ShareDialog().newInstance(0, "");
        dialog.setOnBackShareListener(share_media -> {
            dialog.dismiss();
            share(imageData, share_media);
        });
        dialog.show(activity.getSupportFragmentManager(), "12345");
    }

    @JavascriptInterface
    public void saveImg(String imageData) {
        // Decodes the page's base64 string into a bitmap before saving; only the save result picks
        // the success or failure toast.
        Bitmap bitmap = ImageUtils.base64ToBitmap(imageData);
        LogUtil.e("bitmap===" + bitmap);
        if (ImageUtils.saveImageToGallery(activity, bitmap)) {
            ToastUtil.showToast(activity, "保存图片成功");
        } else {
            ToastUtil.showToast(activity, "保存图片失败，请稍后重试");
        }

    }

    @JavascriptInterface
    public void orderPay(String json) {
        LogUtil.e("orderPay===" + json);
        //景点跳转订单页面
        try {
            // A missing price becomes NaN and a missing createTime becomes 0, and both are passed
            // unchanged to the scenic-spot payment page.
            JSONObject jsonObject = new JSONObject(json);
            String name = jsonObject.optString("name");//景点名
            Double price = jsonObject.optDouble("price");
            String orderId = jsonObject.optString("orderId");
            long createTime = jsonObject.optLong("createTime");
            PayActivity.goToScenicSpotPage(activity, orderId, name, createTime, price);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 打电话
     */
    @JavascriptInterface
    public void callPhone(String json) {
        LogUtil.e("phone===" + json);
        try {
            JSONObject object = new JSONObject(json);
            String phone = object.optString("phone");
            // An empty or absent phone field stops here with a toast, so the dialer is never
            // opened with a bare tel: URI.
            if (EmptyUtils.isEmpty(phone)) {
                ToastUtil.showToast("电话号为空");
                return;
            }
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // for example, phone 4006 becomes tel:4006.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 复制订单号
     */
    @JavascriptInterface
    public void orderCopy(String json) {
        LogUtil.e("orderCopy===" + json);
        try {
            JSONObject object = new JSONObject(json);
            String orderId = object.optString("orderId");
            // The order id is copied as plain text even when empty, so an absent field puts an
            // empty clip on the clipboard and still shows the success toast.
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", orderId);
            cmb.setPrimaryClip(mClipData);
            ToastUtil.showToast(activity, "订单号复制成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 景点分享
     */
    @JavascriptInterface
    public void travelTicketDetailShareData(String json) {
        LogUtil.e("travelTicketDetailShareData===" + json);
        try {
            JSONObject object = new JSONObject(json);
            String link = object.optString("link");
            String imgUrl = object.optString("imgUrl");
            String title = object.optString("title");
            String desc = object.optString("desc");
            // The dialog opens when at least one of link, imgUrl, title or desc is non-empty; when
            // all four are empty nothing is shown.
            if (!StrUtils.isEmpty(link) || !StrUtils.isEmpty(imgUrl)
                    || !StrUtils.isEmpty(title) || !StrUtils.isEmpty(desc)) {
                ShareDialog senseDialog = new ShareDialog().newInstance(0, link, title, desc, imgUrl);
                senseDialog.show(activity.getSupportFragmentManager(), "12345");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点亮成功
     */
    @JavascriptInterface
    public void lightUp(String json) {
        LogUtil.e("lightUp==" + json);
        try {
            JSONObject object = new JSONObject(json);
            // A missing num arrives as NaN and a missing reset as false in the LightUpEvent posted
            // to the default bus.
            double num = object.optDouble("num");
            boolean reset = object.optBoolean("reset");
            EventBus.getDefault().post(new LightUpEvent(num,reset));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void tokenExpired(String json) {
        // The JSON argument is ignored; any call sends the user to the login screen.
        RouterManager.startLoginActivity(activity);
    }

    /**
     * 是否分享
     */
    @JavascriptInterface
    public void travelNeedNavigationShare(String json) {
        try {
            JSONObject object = new JSONObject(json);
            boolean show = object.optBoolean("show");
            // Posts true, while travelHideNavigationShare posts false, so these two calls toggle
            // one TicketsShareEvent flag.
            EventBus.getDefault().post(new TicketsShareEvent(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否分享
     */
    @JavascriptInterface
    public void travelHideNavigationShare(String json) {
        try {
            JSONObject object = new JSONObject(json);
            boolean show = object.optBoolean("show");
            EventBus.getDefault().post(new TicketsShareEvent(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Used by the dialog callback in shareImg: it decodes the base64 image and hands it to
     * ShareUtil with the chosen platform.
     */
    private void share(String imageData, SHARE_MEDIA share_media) {
        Bitmap bitmap = ImageUtils.base64ToBitmap(imageData);
        new ShareUtil(activity).getInstance(activity).shareWechat(share_media, bitmap, 3, 0);
    }

}
