package com.talvirio.hj.found.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.found.data.resp.CurrencyBlogResp;

/**
 * The feed screens: each callback names the id the action was sent for.
 */
public interface EpicureView extends BaseView {
    void onGetRecommendAndBlogList(CurrencyBlogResp resp);

    void onGetRecommendAndBlogError();

    void onFocusEpicureSuccess(int userId);

    void onCancelFocusEpicureSuccess(int userId);

    void onClickZan(int blogId, boolean zan);

    void onCollectSell(int sellId, boolean collection);

    void onIgnoreUser(int userId);

    void postShareCallBack(int blogId);
}
