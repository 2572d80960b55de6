/*
 * Shows a list of payment options as RecyclerView rows through BaseQuickAdapter and keeps exactly
 * one row checked. Only the "icbc", "aliPay" and "wechatPay" types are displayed; any other type
 * gets a zero-size hidden row. The caller sets mVoucherPayType and mVoucherPrice. The digits in
 * mVoucherPayType decide which rows show a tip and how a tap is handled, using codes 2, 4 and 9
 * for the three types, with "1" matching all of them. An accepted tap goes through checkPayType,
 * which moves the check flag and rebinds the list. Binding then records the checked item in
 * currentPayListResp, and later taps compare against it. Choices reach the caller only through the
 * listener set by setOnClickChoosePayTypeListener.
 */
package com.talvirio.hj.pay.adapter;

import android.app.Dialog;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.pay.resp.PayListResp;

import java.util.List;

public class DynamicPayAdapter extends BaseQuickAdapter<PayListResp, BaseViewHolder> {
    /**
     * The most recently bound item whose check flag was set. It is refreshed only when rows
     * rebind, so taps see the selection made by the previous checkPayType.
     */
    private PayListResp currentPayListResp;
    /**
     * Read with contains(), so each digit it holds enables the matching type: "1" for all, "2",
     * "4" or "9" for one type. When EmptyUtils reports it empty, no voucher rule applies.
     */
    public String        mVoucherPayType;
    /**
     * Used only to build the dialog text when the user is about to give up a discount.
     */
    public double        mVoucherPrice;
    private OnClickChoosePayTypeListener mChoosePayTypeListener;

    @Override
    protected void convert(BaseViewHolder helper, PayListResp item) {
        bindPayItem(helper, item);
    }

    public DynamicPayAdapter(@Nullable List<PayListResp> data) {
        super(R.layout.item_icbc_pay_layout, data);
    }

    /**
     * Runs for every bind of a recycled row, so every view state is set explicitly on each call
     * rather than left from a previous item.
     */
    protected void bindPayItem(final BaseViewHolder holder, final PayListResp payResp) {
        View contetView = holder.getView(R.id.ll_content_view);//布局
        ImageView img = holder.getView(R.id.order_pay_icbc_img);
        TextView title = holder.getView(R.id.tv_title);
        TextView tips = holder.getView(R.id.tv_icbc_tips);
        TextView content = holder.getView(R.id.tv_icbc_content);
        CheckBox cbCheck = holder.getView(R.id.cb_check);
        // The checkbox cannot toggle itself and only mirrors isCheck(); selection changes come
        // solely from the row click handler below.
        cbCheck.setClickable(false);
        cbCheck.setChecked(payResp.isCheck());
        if(cbCheck.isChecked()) {
            currentPayListResp = payResp;
        }
        // Extra content shows only when the flag equals 1 and the text is non-empty; any other
        // flag value hides it.
        if (payResp.getShowContentFlag() == 1 && !EmptyUtils.isEmpty(payResp.getContent())) {
            content.setVisibility(View.VISIBLE);
            content.setText(payResp.getContent());
        } else {
            content.setVisibility(View.GONE);
        }
        // Reset first so a recycled row never keeps a tip from an earlier item; each case below
        // turns it back on when its voucher digit matches.
        tips.setVisibility(View.GONE);

        // Each known type gets its icon, a fixed title and a tip shown when mVoucherPayType
        // contains "1" or that type's own code. For example, "24" shows tips on the "aliPay" and
        // "wechatPay" rows but not on "icbc".
        switch (payResp.getPaymentType()) {
            case "icbc":
                setVisibility(true, contetView);
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_icbc_pay));
                title.setText("中国工商银行支付");
                if (!EmptyUtils.isEmpty(mVoucherPayType)) {
                    if (mVoucherPayType.contains("1") || mVoucherPayType.contains("9")) {
                        tips.setText(mContext.getString(R.string.order_pay_icbc_tips));
                        tips.setVisibility(View.VISIBLE);
                    } else {
                        tips.setVisibility(View.GONE);
                    }
                } else {
                    tips.setVisibility(View.GONE);
                }
                break;
            case "aliPay":
                setVisibility(true, contetView);
                img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_ali_pay));
                title.setText("支付宝支付");
                if (!EmptyUtils.isEmpty(mVoucherPayType)) {
                    if (mVoucherPayType.contains("1") || mVoucherPayType.contains("2")) {
                        tips.setText(mContext.getString(R.string.order_pay_ali_tips));
                        tips.setVisibility(View.VISIBLE);
                    } else {
                        tips.setVisibility(View.GONE);
                    }
                } else {
                    tips.setVisibility(View.GONE);
                }
                break;
            case "wechatPay":
                setVisibility(true, contetView);
                img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_wechat_pay));
                title.setText("微信支付");
                if (!EmptyUtils.isEmpty(mVoucherPayType)) {
                    if (mVoucherPayType.contains("1") || mVoucherPayType.contains("4")) {
                        tips.setText(mContext.getString(R.string.order_pay_wechat_tips));
                        tips.setVisibility(View.VISIBLE);
                    } else {
                        tips.setVisibility(View.GONE);
                    }
                } else {
                    tips.setVisibility(View.GONE);
                }
                break;
            default:
                // Unknown types are collapsed to zero size, not just made invisible, so they leave
                // no gap in the list.
                setVisibility(false, contetView);
                break;
        }
        // Every accepted tap ends in one of three ways: onDiscountChoose with the type code when a
        // discount applies, onChoosedPayType when none does, or the confirm dialog when leaving a
        // discounted current type.
        contetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no voucher restriction: report the discount for the clicked type
                if (EmptyUtils.isEmpty(mVoucherPayType)) {
                    switch (payResp.getPaymentType()) {
                        case "aliPay":
                            if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                mChoosePayTypeListener.onDiscountChoose(2);
                            }
                            break;
                        case "wechatPay":
                            if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                mChoosePayTypeListener.onDiscountChoose(4);
                            }
                            break;
                        case "icbc":
                            if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                mChoosePayTypeListener.onDiscountChoose(9);
                            }
                            break;
                        default:
                            break;
                    }
                    // Selection follows the report, so the listener hears about the type before
                    // the list rebinds.
                    checkPayType(holder);
                    return;
                }

                // A "1" voucher covers every type, so the row is checked with no callback at all.
                if (!EmptyUtils.isEmpty(mVoucherPayType) && mVoucherPayType.contains("1")) {
                    checkPayType(holder);
                    return;
                }

                switch (payResp.getPaymentType()) {
                    //支付宝点击
                    case "aliPay":
                        // The tapped type is covered by the voucher, so the discount is reported
                        // and the row checked. For example, voucher "2" with "wechatPay" checked:
                        // tapping "aliPay" calls onDiscountChoose(2).
                        if (mVoucherPayType.contains("2")) {
                            if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                mChoosePayTypeListener.onDiscountChoose(2);
                            }
                            checkPayType(holder);
                            return;
                        }
                        // The rest of this case handles leaving the current type. A null current
                        // item maps to the empty string and falls through to default.
                        switch (currentPayListResp == null ? "" : currentPayListResp.getPaymentType()) {
                            //上一个点击过的支付方式为支付宝
                            case "aliPay":
                                // Tapping the type that is already checked does nothing.
                                break;
                            //上一个点击过的支付方式微信
                            case "wechatPay":
                                // The discount belonged to the current type, so switching asks
                                // first. For example, voucher "4" with "wechatPay" checked:
                                // tapping "aliPay" opens the dialog with code 2, and nothing
                                // changes until the user confirms.
                                if(!EmptyUtils.isEmpty(mVoucherPayType) && mVoucherPayType.contains("4")){
                                    showGiveBackDialog(holder, 2);
                                }else {
                                    if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                        mChoosePayTypeListener.onChoosedPayType(2);
                                    }
                                    checkPayType(holder);
                                }
                                break;
                            //上一个点击过的支付方式工行
                            case "icbc":
                                if(!EmptyUtils.isEmpty(mVoucherPayType) && mVoucherPayType.contains("9")){
                                    showGiveBackDialog(holder, 2);
                                }else {
                                    if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                        mChoosePayTypeListener.onChoosedPayType(2);
                                    }
                                    checkPayType(holder);
                                }
                                break;
                            // No recognised current type, so there is no discount to lose and the
                            // choice is reported directly.
                            default:
                                if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                    mChoosePayTypeListener.onChoosedPayType(2);
                                }
                                checkPayType(holder);
                                break;
                        }
                        break;

                    //微信点击
                    case "wechatPay":
                        // Mirrors the "aliPay" case with code 4, comparing against the "aliPay"
                        // and "icbc" discounts.
                        if (mVoucherPayType.contains("4")) {
                            if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                mChoosePayTypeListener.onDiscountChoose(4);
                            }
                            checkPayType(holder);
                            return;
                        }
                        switch (currentPayListResp == null ? "" : currentPayListResp.getPaymentType()) {
                            //上一个点击过的支付方式为微信
                            case "wechatPay":
                                break;
                            //上一个点击过的支付方式支付宝
                            case "aliPay":
                                if(!EmptyUtils.isEmpty(mVoucherPayType) && mVoucherPayType.contains("2")){
                                    showGiveBackDialog(holder, 4);
                                }else {
                                    if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                        mChoosePayTypeListener.onChoosedPayType(4);
                                    }
                                    checkPayType(holder);
                                }
                                break;
                            //上一个点击过的支付方式工行
                            case "icbc":
                                if(!EmptyUtils.isEmpty(mVoucherPayType) && mVoucherPayType.contains("9")){
                                    showGiveBackDialog(holder, 4);
                                }else {
                                    if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                        mChoosePayTypeListener.onChoosedPayType(4);
                                    }
                                    checkPayType(holder);
                                }
                                break;
                            default:
                                if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                    mChoosePayTypeListener.onChoosedPayType(4);
                                }
                                checkPayType(holder);
                                break;
                        }
                        break;

                    //工行点击
                    case "icbc":
                        // Mirrors the "aliPay" case with code 9, comparing against the "aliPay"
                        // and "wechatPay" discounts.
                        if (mVoucherPayType.contains("9")) {
                            if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                mChoosePayTypeListener.onDiscountChoose(9);
                            }
                            checkPayType(holder);
                            return;
                        }
                        switch (currentPayListResp == null ? "" : currentPayListResp.getPaymentType()) {
                            //上一个点击过的支付方式为工行支付
                            case "icbc":
                                break;
                            //上一个点击过的支付方式支付宝
                            case "aliPay":
                                if(!EmptyUtils.isEmpty(mVoucherPayType) && mVoucherPayType.contains("2")){
                                    showGiveBackDialog(holder, 9);
                                }else {
                                    if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                        mChoosePayTypeListener.onChoosedPayType(9);
                                    }
                                    checkPayType(holder);
                                }
                                break;
                            //上一个点击过的支付方式微信
                            case "wechatPay":
                                if(!EmptyUtils.isEmpty(mVoucherPayType) && mVoucherPayType.contains("4")){
                                    showGiveBackDialog(holder, 9);
                                }else {
                                    if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                        mChoosePayTypeListener.onChoosedPayType(9);
                                    }
                                    checkPayType(holder);
                                }
                                break;
                            default:
                                if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                                    mChoosePayTypeListener.onChoosedPayType(9);
                                }
                                checkPayType(holder);
                                break;
                        }
                        break;

                }
            }
        });

    }

    /**
     * Clears the flag on every item and sets it on the holder's position. The list is rebound
     * through a posted replaceData call, so the rebind happens after the current click handling
     * returns, and that rebind updates currentPayListResp.
     */
    private void checkPayType(BaseViewHolder holder) {
        final List<PayListResp> data = getData();
        int position = holder.getPosition();
        for (int i = 0; i < data.size(); i++) {
            PayListResp payResp = data.get(i);
            payResp.setCheck(false);
        }
        data.get(position).setCheck(true);
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                replaceData(data);
            }
        });
    }

    /**
     * Hiding sets width and height to 0 as well as GONE, so the row takes no space. The view's
     * layout params must be RecyclerView.LayoutParams, or the cast fails.
     */
    public void setVisibility(boolean visibility, View v) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) v.getLayoutParams();
        if (visibility) {
            param.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        // The changed params take effect only once they are set back on the view.
        v.setLayoutParams(param);
    }

    /**
     * Builds a new centred, height-wrapping dialog on each call. Confirming switches to the type
     * given by payType; cancelling leaves the selection and the listener untouched.
     */
    void showGiveBackDialog(final BaseViewHolder holder, final int payType) {
        final Dialog         dialog    = new Dialog(mContext, R.style.dialog_style);//创建Dialog并设置样式主题
        final Window         window    = dialog.getWindow();
        WindowManager.LayoutParams params    = window.getAttributes();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.setContentView(R.layout.view_dialog_discount);

        TextView give_back = dialog.findViewById(R.id.tv_give_back);
        TextView give_back_no = dialog.findViewById(R.id.tv_give_back_no);
        TextView content = dialog.findViewById(R.id.tv_content);

        // The price is appended in its double form, so a price of 5 displays as "5.0".
        content.setText("放弃优惠，将多支付" + mVoucherPrice + "元");

        give_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the row before notifying, the same order as the direct paths in the row
                // click handler.
                checkPayType(holder);
                if (!EmptyUtils.isEmpty(mChoosePayTypeListener)) {
                    mChoosePayTypeListener.onChoosedPayType(payType);
                }

                dialog.dismiss();
            }
        });

        give_back_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the dialog, so the previously checked row stays selected.
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Without a listener, taps still move the check but report nothing.
     */
    public void setOnClickChoosePayTypeListener(OnClickChoosePayTypeListener choosePayTypeListener) {
        this.mChoosePayTypeListener = choosePayTypeListener;
    }







    /**
     * Receives the type codes 2, 4 or 9. onDiscountChoose fires when the chosen type is covered by
     * the voucher or no voucher is set. onChoosedPayType fires when a type is chosen without a
     * discount, including after the user confirms giving one up.
     */
    public interface OnClickChoosePayTypeListener {

        void onChoosedPayType(int payType);

        void onDiscountChoose(int payType);
    }

}
