/*
 * Starts payments through three SDKs from data the server has already prepared, and works out
 * which SDK the user picked. startIcbcPay and startWechatPay copy response fields into the SDK's
 * request object and send it. The Alipay variants run PayTask.payV2 on a new thread and post the
 * result map to a PayHandler as SDK_PAY_FLAG, where handleMessage reads it.
 * syncAdapterSelectedStates returns one of the pay-type constants, or -1, which the caller then
 * uses to choose a start method.
 */
package com.talvirio.hj.ecommerce.handler;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.alvilia.library.utils.AppUtil;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ToastUtil;
import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.constants.Constants;
import com.icbc.paysdk.model.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.pay.adapter.DynamicPayAdapter;
import com.talvirio.hj.pay.resp.ICBCPayResp;
import com.talvirio.hj.pay.resp.PayListResp;

import java.util.Map;

public class PayUtil {

    /**
     * Pay type codes returned by syncAdapterSelectedStates; -1 there means no usable choice.
     */
    public static final int PAY_WEIXIN = 1;
    public static final int PAY_ALI = 2;
    public static final int PAY_ICBC = 3;

    public static void startIcbcPay(ICBCPayResp icbcPayResp, Activity activity) {
        // Writes a static field of the SDK's Constants class, so this URL list also applies to
        // every later ICBC request, not only this one.
        Constants.PAY_LIST_IP = icbcPayResp.getUrlListMain();
        PayReq mReq = new PayReq();
        mReq.setInterfaceName(icbcPayResp.getInterfaceName());
        mReq.setInterfaceVersion(icbcPayResp.getInterfaceVersion());
        mReq.setTranData(icbcPayResp.getTranData());
        mReq.setMerSignMsg(icbcPayResp.getMerSignMsg());
        mReq.setMerCert(icbcPayResp.getMerCert());
        ICBCAPI.getInstance().sendReq(activity, mReq);
    }

    public static void startWechatPay(IWXAPI wxapi, String extData, WechatPayResp mPayResp, Activity activity) {
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = mPayResp.getAppid();
        req.partnerId = mPayResp.getPartnerid();
        req.prepayId = mPayResp.getPrepayid();
        req.nonceStr = mPayResp.getNoncestr();
        req.timeStamp = mPayResp.getTimestamp();
        req.packageValue = mPayResp.getPackage();
        req.sign = mPayResp.getSign();
        req.extData = extData;

        // store the order id in LifePlusApplication
        LifePlusApplication.ORDERID = mPayResp.getOut_trade_no();
        wxapi.sendReq(req);
        // The activity finishes as soon as the request is sent, without waiting for the payment
        // result.
        activity.finish();
    }

    public static void startAliPay(String info, final PayHandler payHandler, Activity activity, String orderType, Bundle resultData) {
        final String orderInfo = info;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user finishes or leaves the Alipay flow, which is why it
                // runs off the main thread; the true argument lets the SDK show its own loading
                // view.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = PayHandler.SDK_PAY_FLAG;
                msg.obj = result;
                // sendMessage moves the map to the PayHandler's looper thread, where handleMessage
                // casts msg.obj back to the result map.
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // The activity finishes right after the thread starts, so the result reaches the caller
        // only through payHandler, which drops it if its own activity is gone.
        activity.finish();
    }

    public static void startDiningAliPay(String info, final PayHandler payHandler, Activity activity, final int reqSuccess, final Bundle resultData) {
        final String orderInfo = info;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = PayHandler.SDK_PAY_FLAG;
                msg.obj = result;
                // A reqSuccess of -1 means no extras, and the message then carries only the result
                // map, as in startAliPay. Any other value puts reqSuccess in arg1 and attaches the
                // Bundle, and the listener receives both through msg on success.
                if (reqSuccess != -1) {
                    msg.arg1 = reqSuccess;
                    msg.setData(resultData);
                }
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        activity.finish();
    }

    /**
     * Returns the pay type of the checked entry, or -1 if none can be used.
     */
    public static int syncAdapterSelectedStates(Activity activity, DynamicPayAdapter mPayAdapter) {
        // Stays -1 when the list has entries but none of them is checked.
        int payType = -1;
        if (EmptyUtils.isEmpty(mPayAdapter) || EmptyUtils.isEmpty(mPayAdapter.getData())) {
            ToastUtil.showTextToastCenter("请选择支付方式");
            return -1;
        }
        // Each checked entry overwrites payType, so when several are checked the last one wins. An
        // unknown type or a missing app on any checked entry returns -1 at once.
        for (PayListResp tempBean : mPayAdapter.getData()) {
            if (tempBean.isCheck()) {
                switch (tempBean.getPaymentType()) {
                    case "aliPay":
                        payType = PayUtil.PAY_ALI;
                        // The app check uses Alipay's package name; if the app is not installed, a
                        // toast is shown and -1 is returned.
                        if (!AppUtil.isAvilible(activity, "com.eg.android.AlipayGphone")) {
                            ToastUtil.showToast(activity, "未安装支付宝");
                            return -1;
                        }
                        break;
                    case "wechatPay":
                        payType = PayUtil.PAY_WEIXIN;
                        if (!AppUtil.isAvilible(activity, "com.tencent.mm")) {
                            ToastUtil.showToast(activity, "未安装微信");
                            return -1;
                        }
                        break;
                    // ICBC has no install check, so only the Alipay and WeChat choices can be
                    // rejected for a missing app.
                    case "icbc":
                        payType = PayUtil.PAY_ICBC;
                        break;
                    default:
                        ToastUtil.showTextToastCenter("未知的支付方式");
                        return -1;
                }

            }
        }
        return payType;
    }
}
