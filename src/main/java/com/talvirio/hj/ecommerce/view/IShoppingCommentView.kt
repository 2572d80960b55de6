/*
 * Declares the single callback that gives a view loaded comments, with flags for refresh and
 * initial load.
 */
package com.talvirio.hj.ecommerce.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellCommentsResp

interface IShoppingCommentView:BaseView {
    fun fetchCommentSuccess(shopCommentResp: ShoppingSellCommentsResp,isRefresh:Boolean,isInit:Boolean)
}
