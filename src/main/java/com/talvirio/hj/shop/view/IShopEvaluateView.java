/*
 * Callback delivering shop comments, with flags for whether labels and evaluation details apply.
 */
package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.shop.data.resp.ShopCommentResp;

public interface IShopEvaluateView extends BaseView{
    void fetchCommentSuccess(ShopCommentResp data, boolean hasLabels, boolean showEvaDetail);
}
