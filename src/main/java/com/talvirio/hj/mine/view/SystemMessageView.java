/*
 * Screen callbacks for the system message reply and for all messages being set read.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.SystemMessageResp;

public interface SystemMessageView extends BaseView {
    void getSystemMsgSuccsess(SystemMessageResp systemMsg);

    void setAllMsgReadSuccess();
}
