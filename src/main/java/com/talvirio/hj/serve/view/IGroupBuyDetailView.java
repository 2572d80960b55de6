/*
 * Declares two callbacks that each deliver a GroupBuyDetailResp, one for the detail and one for
 * its status.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.serve.data.resp.GroupBuyDetailResp;

public interface IGroupBuyDetailView extends BaseView {

    void getGroupBuyDetailSuccesss(GroupBuyDetailResp goodsListDetailResp);

    void getStatusSuccesss(GroupBuyDetailResp goodsListDetailResp);

}
