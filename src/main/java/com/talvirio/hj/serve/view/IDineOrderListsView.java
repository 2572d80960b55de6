/*
 * Declares the callbacks for a dine order list: loading, cancelling, refound requests, deletion,
 * timeout cancellation and system time.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.serve.data.resp.DineOrderListResp;

import java.util.List;

public interface IDineOrderListsView extends BaseView {

    void onFindDineOrderList(List<DineOrderListResp> data);

    void onCancelDineOrder();

    void onRequestRefound();

    void deleteDineOrderSuccess();

    void cancelAllTimeoutOrderSuccess();

    /**
     * Delivers a system time and one dine order together in a single call.
     */
    void getSystemTimeSuccess(Long aLong, DineOrderListResp dineOrderListResp);
}
