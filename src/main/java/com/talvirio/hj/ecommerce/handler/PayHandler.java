/*
 * Receives the Alipay payment result that PayUtil posts from a worker thread and hands it to a
 * registered listener on the thread whose looper this handler was created on. The activity is held
 * only through a weak reference, so a message that arrives after the activity is gone is dropped.
 * The listener must be set with setOnHandlerListener before an SDK_PAY_FLAG message arrives,
 * because handleMessage calls it directly.
 */
package com.talvirio.hj.ecommerce.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.pay.pay.ali.PayResult;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PayHandler extends Handler {
    /**
     * Message.what value set by PayUtil's Alipay runnables; it is the only value treated as a
     * payment result, and any other value takes the default branch.
     */
    public static final int SDK_PAY_FLAG = 1;
    private HandlerListener mListener;
    private WeakReference<Activity> mActivity;

    public PayHandler(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void handleMessage(Message msg) {
        Activity activity = mActivity.get();
        // If the activity has been collected, the message is ignored: no listener call, no toast,
        // no restart of MainActivity.
        if (activity == null) return;
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                LogUtil.e("支付结果：" + payResult.getResultStatus() + "|" + payResult.getResult() + "|" + payResult.getMemo());
                String result = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    mListener.handlePayMessage(result, resultStatus, msg);
                } else {
                    // Failures pass an empty string instead of the result text, so the listener
                    // gets no detail about why the payment failed.
                    mListener.handlePayMessageFail("");
                }
                break;
            }
            default:
                // Any unknown what value shows an error toast, opens MainActivity and finishes the
                // current activity.
                ToastUtil.showToast(activity, "未知异常");
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                break;
        }
    }

    public void setOnHandlerListener(HandlerListener listener) {
        this.mListener = listener;
    }

    public HandlerListener getListener(){
        return mListener;
    }

    public interface HandlerListener {
        void handlePayMessage(String result, String resultStatus, Message msg);

        void handlePayMessageFail(String result);
    }

}
