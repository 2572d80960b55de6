/*
 * Callbacks for a post-publish screen: info fetched, and sharing completed for a blog id.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView

interface IDiningWeiboPublishSuccess : BaseView {
    fun fetchWeiboInfoSuccess()
    fun postShareCallBack(blogId: Int)
}
