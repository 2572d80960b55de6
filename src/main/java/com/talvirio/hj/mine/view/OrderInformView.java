/*
 * Screen callbacks for a page of order messages flagged as a refresh or a further page, a finished
 * load, and all messages set read.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.SystemMessageResp;

public interface OrderInformView extends BaseView {
    void getOrderInformMsgSuccsess(SystemMessageResp systemMessageResp, boolean isRefresh, int pageSize);

    void loadOnFinishList(boolean isRefresh);

    void setAllMsgReadSuccess();
}
