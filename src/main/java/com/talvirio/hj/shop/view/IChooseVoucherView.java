/*
 * Callbacks for a voucher choosing screen: the chosen voucher result and its failures, voucher
 * toggle outcomes, and the list of available vouchers.
 */
package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.VoucherListResp;
import com.talvirio.hj.shop.data.resp.ChoiceVocherResp;

import java.util.List;

public interface IChooseVoucherView extends BaseView {

    void onChooseVoucherSuccess(ChoiceVocherResp choiceVocherResp);

    void onChooseVoucherError();

    void onChooseVoucherOrderError(String failResult);

    void openOrCloseVoucherSuccess(boolean isUserCoupon, ChoiceVocherResp orderCoupon);

    void openOrCloseVoucherError(boolean isUserCoupon);

    void getVoucherList(List<VoucherListResp> data);
}
