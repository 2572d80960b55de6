/*
 * Callbacks that PayPresenter invokes: the payment list or its failure, the server time, and
 * success data for Alipay, WeChat, ICBC and travel payments.
 */
package com.talvirio.hj.pay.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.pay.resp.ICBCPayResp;
import com.talvirio.hj.pay.resp.PayListResp;

import java.util.List;

public interface PayView extends BaseView {
    void onDynamicItem(List<PayListResp> respList);

    void onDynamicError();

    void getSystemTimeSuccess(Long obj);

    void payAliSuccess(String r);

    void payWechatSuccess(WechatPayResp resp);

    void travelPaySuccess(WechatPayResp resp, String type);

    void payICBCSuccess(ICBCPayResp resp);

    void payFail();

}
