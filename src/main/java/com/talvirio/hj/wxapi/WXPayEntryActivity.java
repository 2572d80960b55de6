/*
 * Receives WeChat pay results, turns each one into toasts, EventBus posts and navigation, then
 * closes itself. onCreate and onNewIntent pass the intent to the IWXAPI, whose handleIntent calls
 * back into onResp or onReq on this object. onResp chooses a business branch by the marker
 * substring it finds in the response's extData, parses extData with Gson into that branch's type,
 * and switches on errCode. When no marker matches, the result relies on static fields of
 * LifePlusApplication (ORDERID, DISHTYPE, WATERSTR, SHOWVOUCHERDIALOG) and resets them after use,
 * so a later payment does not reuse them.
 */
package com.talvirio.hj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.assemble.activity.AssembleOrderDetailsActivity;
import com.talvirio.hj.auctionandseckill.data.resp.BailWxPay;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.dining.activity.DiningCouponBuySuccessActivity;
import com.talvirio.hj.dining.data.entity.DiningWxPay;
import com.talvirio.hj.ecommerce.data.event.EShoppingFinishEvent;
import com.talvirio.hj.errands.activity.ErrandOrderDetailsActivity;
import com.talvirio.hj.event.BailPaySuccessEvent;
import com.talvirio.hj.home.data.Req.PaySuccessReq;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.pay.event.TicketsPaySuccessEvent;
import com.talvirio.hj.pay.req.ErrandWxPayReq;
import com.talvirio.hj.pay.req.TravelWxPayReq;
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity;
import com.talvirio.hj.serve.activity.OrderDetailActivity;
import com.talvirio.hj.serve.activity.ShopOrderDetailActivity;
import com.talvirio.hj.serve.event.RefreshOrderEvent;
import com.talvirio.hj.shop.data.req.ShopWxPayReq;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * 标签
     */
    public static final String KEY_TAG = "KEY_TAG";
    /**
     * 支付结果state值
     */
    public static final String PAY_RESULT_STATE = "PAY_RESULT_STATE";

    public static final int PAY_SUCCESS_VALUE = 1000;

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having
     * run.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent reads the SDK result from the intent and calls onResp or onReq on this
        // handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest result intent rather than the
        // one that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e("onPayFinish, errCode = " + resp.errCode);
        // Only responses of type 5 are cast to PayResp and routed. Any other type skips every
        // branch and reaches the final finish().
        if (resp.getType() == 5) {
            PayResp payResp = (PayResp) resp;
            //堂食支付
            if (payResp.extData != null && payResp.extData.contains("payDining")) {
                // The whole extData string is parsed as JSON, so it must be a JSON object that
                // also contains the marker text.
                DiningWxPay diningWxPay = new Gson().fromJson(payResp.extData, DiningWxPay.class);
                //-2 用户取消  -1 普通错误  0 成功
                LogUtil.e("diningWxPay:" + diningWxPay.toString());
                // Only errCode 0 posts PayUnreadEvent and navigates for every order. Failure,
                // cancel and unknown codes navigate only for assemble orders; the rest just show a
                // toast and close.
                switch (resp.errCode) {
                    case 0:
                        //支付成功
                        if (StrUtils.isEquals("assemble", diningWxPay.getJumpType())) {
                            //拼团，跳转到拼团详情
                            AssembleOrderDetailsActivity.goToPage(this, diningWxPay.getOrderNo(), "pingtuanPay");
                        } else {
                            // Non-assemble success goes to the coupon success page with order id,
                            // jump type, price and activity name.
                            DiningCouponBuySuccessActivity.Companion.goToPage(this, diningWxPay.getOrderId(), diningWxPay.getJumpType(), diningWxPay.getPrice(), diningWxPay.getActivityName());
                        }
                        EventBus.getDefault().post(new PayUnreadEvent());
                        finish();
                        break;
                    case -1:
                        ToastUtil.showToast(this, "堂食 支付失败");
                        if (StrUtils.isEquals("assemble", diningWxPay.getJumpType())) {
                            //拼团，跳转到订单详情，是为未支付状态
                            GroupBuyDetailActivity.goToPage(this, "" + diningWxPay.getOrderId());
                        }
                        break;
                    case -2:
                        ToastUtil.showToast(this, "堂食 取消支付");
                        if (StrUtils.isEquals("assemble", diningWxPay.getJumpType())) {
                            //拼团，跳转到订单详情，是未支付状态
                            GroupBuyDetailActivity.goToPage(this, "" + diningWxPay.getOrderId());
                        }
                        break;
                    default:
                        ToastUtil.showToast(this, "堂食 未知异常");
                        if (StrUtils.isEquals("assemble", diningWxPay.getJumpType())) {
                            //拼团，跳转到订单详情，是为未支付状态
                            GroupBuyDetailActivity.goToPage(this, "" + diningWxPay.getOrderId());
                        }
                        break;
                }
                finish();
                return;
            } else if (payResp.extData != null && payResp.extData.contains("SHOP_WXPAY_TAG")) {
                //商城
                ShopWxPayReq shopWxPayReq = new Gson().fromJson(payResp.extData, ShopWxPayReq.class);
                String orderID = shopWxPayReq.orderID;
                // Every errCode shows a toast. The update event and the jump to the shop order
                // detail then happen whatever the outcome, using the orderID read before the
                // switch.
                switch (resp.errCode) {
                    case 0:
                        EventBus.getDefault().post(new PayUnreadEvent());
                        ToastUtil.showToast(this, "支付成功");
                        break;
                    case -1:
                        ToastUtil.showToast(this, "支付失败");
                        break;
                    case -2:
                        ToastUtil.showToast(this, "取消支付");
                        break;
                    default:
                        ToastUtil.showToast(this, "未知异常");
                        break;
                }
                //发送界面更新事件
                EventBus.getDefault().post(new EShoppingFinishEvent());
                //直接跳转到商城订单详情
                ShopOrderDetailActivity.gotoPage(this, orderID);
                finish();
                return;
            } else if (payResp.extData != null && payResp.extData.contains("payBail")) {
                //竞拍保证金
                BailWxPay bailWxPay = new Gson().fromJson(payResp.extData, BailWxPay.class);
                //0 成功 -1 失败 -2 取消
                LogUtil.e("bailWxPay:" + bailWxPay.toString());
                // Only success posts BailPaySuccessEvent; no branch of this block opens another
                // page.
                switch (resp.errCode) {
                    case 0:
                        //支付成功
                        EventBus.getDefault().post(new BailPaySuccessEvent());
                        finish();
                        break;
                    case -1:
                        ToastUtil.showToast(this, "支付失败");
                        break;
                    case -2:
                        ToastUtil.showToast(this, "取消支付");
                        break;
                    default:
                        ToastUtil.showToast(this, "未知异常");
                        break;
                }
                finish();
                return;
            } else if (payResp.extData != null && payResp.extData.contains("ERRANDS_WXPAY_TAG")) {
                //跑腿
                ErrandWxPayReq errandWxPayReq = new Gson().fromJson(payResp.extData, ErrandWxPayReq.class);
                // Success closes without a toast. Navigation below happens for every errCode.
                switch (resp.errCode) {
                    case 0:
                        //支付成功
                        finish();
                        break;
                    case -1:
                        ToastUtil.showToast(this, "支付失败");
                        break;
                    case -2:
                        ToastUtil.showToast(this, "取消支付");
                        break;
                    default:
                        ToastUtil.showToast(this, "未知异常");
                        break;
                }
                // The detail page opens unless jumpType equals "isFromOther"; a null jumpType
                // still navigates, because equals is called on the literal.
                if (!"isFromOther".equals(errandWxPayReq.jumpType)) {
                    //跳转详情，如果不是从别的地方跳转过来的
                    ErrandOrderDetailsActivity.goToPage(this, errandWxPayReq.orderID, "payResult");
                }
                finish();
                return;
            } else if (payResp.extData != null && payResp.extData.contains("TRAVEL_WXPAY_TAG")) {
                //旅游
                TravelWxPayReq travelPayResp = new Gson().fromJson(payResp.extData, TravelWxPayReq.class);
                LogUtil.e("travelPayResp:" + travelPayResp.toString());
                // Success, failure and cancel all call gotoTravelDetail; an unknown code only
                // shows a toast.
                switch (resp.errCode) {
                    case 0:
                        gotoTravelDetail(travelPayResp.orderID, travelPayResp.createTime);
                        break;
                    case -1:
                        ToastUtil.showToast(this, "支付失败");
                        gotoTravelDetail(travelPayResp.orderID, travelPayResp.createTime);
                        break;
                    case -2:
                        ToastUtil.showToast(this, "取消支付");
                        gotoTravelDetail(travelPayResp.orderID, travelPayResp.createTime);
                        break;
                    default:
                        ToastUtil.showToast(this, "未知异常");
                        break;
                }
                finish();
                return;
            } else {
                // Fallback when extData is null or carries no known marker. Here the order comes
                // from LifePlusApplication statics rather than from extData.
                switch (resp.errCode) {
                    case 0:
                        //发送未支付数量更新事件
                        EventBus.getDefault().post(new PayUnreadEvent());
                        //展示自定义的对号
                        ToastUtil.showPaySuccessToast("支付成功", R.drawable.icon_pay_success);
                        //支付成功跳转到订单详情页面
                        if (!TextUtils.isEmpty(LifePlusApplication.WATERSTR)) {
                            // A non-empty WATERSTR sends the user to MainActivity instead of the
                            // order detail. Only WATERSTR is cleared before returning, so ORDERID
                            // and DISHTYPE keep their values.
                            Intent intent = new Intent(WXPayEntryActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            LifePlusApplication.WATERSTR = "";
                            return;
                        }
                        // Read into locals here, because the statics are cleared after the detail
                        // activity starts.
                        String orderId = LifePlusApplication.ORDERID;
                        String dishType = LifePlusApplication.DISHTYPE;
                        // The cached counter drops by one on each successful payment and never
                        // goes below 0. For example, 3 is stored as 2, and 0 or a negative value
                        // is stored as 0.
                        int isShowRedSpot = SPUtil.getInstance().getCache("isShowRedSpot", 0);
                        if (isShowRedSpot > 0) {
                            isShowRedSpot = isShowRedSpot - 1;
                            SPUtil.getInstance().setCache("isShowRedSpot", isShowRedSpot);
                        } else {
                            SPUtil.getInstance().setCache("isShowRedSpot", 0);
                        }
                        EventBus.getDefault().post(new RefreshOrderEvent(true));
                        Intent intent = new Intent(this, OrderDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("dishType", dishType);
                        // One-shot flag: the extra is added once, and the flag is reset so the
                        // next payment does not show the voucher dialog.
                        if (LifePlusApplication.SHOWVOUCHERDIALOG) {
                            intent.putExtra("showVoucherDialog", true);
                            LifePlusApplication.SHOWVOUCHERDIALOG = false;
                        }
                        startActivity(intent);
                        // These are cleared after startActivity, because the intent already holds
                        // copies of the order id and dish type.
                        LifePlusApplication.ORDERID = "";
                        LifePlusApplication.DISHTYPE = "";
                        LifePlusApplication.WATERSTR = "";
                        finish();
                        break;
                    case -1:
                        //支付失败
                        ToastUtil.showToast(this, "支付失败");
                        // Failure follows the same WATERSTR shortcut as success, but it posts no
                        // events and does not touch the red spot counter.
                        if (!TextUtils.isEmpty(LifePlusApplication.WATERSTR)) {
                            Intent startIntent = new Intent(this, MainActivity.class);
                            startActivity(startIntent);
                            finish();
                            LifePlusApplication.WATERSTR = "";
                            return;
                        }
                        // A failed payment still opens the order detail for the stored order,
                        // without the voucher extra.
                        Intent payFailIntent = new Intent(this, OrderDetailActivity.class);
                        payFailIntent.putExtra("orderId", LifePlusApplication.ORDERID);
                        payFailIntent.putExtra("dishType", LifePlusApplication.DISHTYPE);
                        startActivity(payFailIntent);
                        finish();
                        LifePlusApplication.ORDERID = "";
                        LifePlusApplication.DISHTYPE = "";
                        LifePlusApplication.WATERSTR = "";
                        break;
                    case -2:
                        //取消支付
                        ToastUtil.showToast(this, "取消支付");
                        if (!TextUtils.isEmpty(LifePlusApplication.WATERSTR)) {
                            Intent startIntent = new Intent(this, MainActivity.class);
                            startActivity(startIntent);
                            finish();
                            LifePlusApplication.WATERSTR = "";
                            return;
                        }
                        // Cancel behaves exactly like failure, apart from the toast text.
                        Intent cancleIntent = new Intent(this, OrderDetailActivity.class);
                        cancleIntent.putExtra("orderId", LifePlusApplication.ORDERID);
                        cancleIntent.putExtra("dishType", LifePlusApplication.DISHTYPE);
                        startActivity(cancleIntent);
                        finish();
                        LifePlusApplication.ORDERID = "";
                        LifePlusApplication.DISHTYPE = "";
                        LifePlusApplication.WATERSTR = "";
                        break;
                    default:
                        // Unknown codes always return to MainActivity and clear the three order
                        // statics; SHOWVOUCHERDIALOG is left as it is.
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                        ToastUtil.showToast(this, "未知异常");
                        LifePlusApplication.ORDERID = "";
                        LifePlusApplication.DISHTYPE = "";
                        LifePlusApplication.WATERSTR = "";
                        break;
                }
            }
        }
        // Reached for non-type-5 responses and after the fallback switch, whose cases do not
        // return.
        finish();
    }

    /**
     * Starts no activity itself. It wraps the order id, the current user id and the given number
     * in a PaySuccessReq, serializes it to JSON and posts that string in a TicketsPaySuccessEvent
     * for subscribers.
     */
    private void gotoTravelDetail(String orderId, long account) {
        // The travel callers pass createTime as the account argument.
        PaySuccessReq successReq = new PaySuccessReq(orderId, UserInfoUtils.userId(), account);
        String json = new Gson().toJson(successReq);
        LogUtil.e("toJson===" + json);
        TicketsPaySuccessEvent event = new TicketsPaySuccessEvent(json);
        EventBus.getDefault().post(event);
    }
}
