/*
 * Screen callback that receives the system message reply.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.SystemMessageResp;

public interface MineView extends BaseView {
    void getSystemMsgSuccsess(SystemMessageResp systemMessageResp);
}
