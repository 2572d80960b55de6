package com.talvirio.hj.mine.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.mine.data.resp.MyCommentResp

/**
 *Describe 个人中心 我的评论V层
 */
interface MyReviewView : BaseView {
    /**
     * 获取评论列表
     */
    fun getComment(commentList: List<MyCommentResp>, isRefresh: Boolean)

    /**
     * 收藏
     */
    fun onCollectSell(sellId: Int, isCollect: Boolean)

    /**
     * 点赞操作
     */
    fun postZanCallBack(id: Int, isZan: Boolean)

    /**
     * 分享回调
     */
    fun postShareCallBack(id: Int)
}
