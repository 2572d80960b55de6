/*
 * onDynamicItem delivers the PayListResp list and onDynamicError its failure; each pay channel has
 * its own success callback carrying that channel's response.
 */
package com.talvirio.hj.found.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.pay.resp.ICBCPayResp;
import com.talvirio.hj.pay.resp.PayListResp;

import java.util.List;

public interface WaterPayView extends BaseView {
    void onDynamicItem(List<PayListResp> data);

    void onDynamicError();

    void payAliSuccess(String body);

    void payWechatSuccess(WechatPayResp resp);

    void payICBCSuccess(ICBCPayResp resp);
}
