/*
 * Callbacks a shop evaluation screen implements for like toggles, the loaded evaluation, share
 * results, and follow or unfollow results, each keyed by an id.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.resp.DiningEvaluateBean

interface DiningShopEvaluateView : BaseView {
    fun onClickZan(id: Int, isZan: Boolean)
    fun onFindBlogSuccess(result: DiningEvaluateBean)
    fun postShareCallBack(blogId: Int)
    fun onFocusEpicureSuccess(focusUserId: Int)
    fun onCancelFocusEpicureSuccess(focusUserId: Int)
}
