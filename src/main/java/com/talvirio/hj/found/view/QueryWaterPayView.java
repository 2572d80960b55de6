/*
 * Single callback that receives the water-bill query result once the query succeeds.
 */
package com.talvirio.hj.found.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.found.data.resp.WaterPayQueryResp;

public interface QueryWaterPayView extends BaseView {
    void querWaterPaySuccess(WaterPayQueryResp waterPayQueryResp);
}
