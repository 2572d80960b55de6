/*
 * Callbacks for an order confirmation screen covering order creation, cart loading, voucher
 * toggling, the send-or-dine choice, send price lookup and red-point queries, mostly as success
 * and error pairs.
 */
package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.shop.data.resp.CartAccountResp;
import com.talvirio.hj.shop.data.resp.ChoiceVocherResp;
import com.talvirio.hj.shop.data.resp.ChooseSendOrDineResp;
import com.talvirio.hj.shop.data.resp.CreateOrderResp;
import com.talvirio.hj.shop.data.resp.SendPriceResp;

public interface ConfirmOrderView extends BaseView {
    void creatOrderSuccess(CreateOrderResp data);

    void getCartSuccess(CartAccountResp cart);

    void getCartFail(String msg);

    void creatOrderError(String msg);

    void setOpenOrCloseVoucher(boolean isUserCoupon);

    /**
     * Hands back the isUserCoupon value of the toggle together with the resulting
     * ChoiceVocherResp.
     */
    void openOrCloseVoucherSuccess(boolean isUserCoupon, ChoiceVocherResp orderCoupon);


    void openOrCloseVoucherError(boolean isUserCoupon);

    /**
     * Reports the chosen option's position along with its ChooseSendOrDineResp.
     */
    void onCheckedSendOrDine(int position, ChooseSendOrDineResp chooseSendOrDineResp);

    void getSendPriceSuccess(SendPriceResp sendPriceResp);

    void chooseSendPriceError(boolean term);

    void onFindRedPointSuccess(RedPointResp data);

    void onFindRedPointError();
}
