/*
 * Declares one callback that delivers an UpdateOrderStateResp as a rider location result.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.serve.data.resp.UpdateOrderStateResp;

public interface TracingView extends BaseView {

    void locationRiderSuccess(UpdateOrderStateResp bean);

}
