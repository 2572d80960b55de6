package com.talvirio.hj.mine.view

import com.alvilia.library.base.BaseView

/**
 *Describe     意见反馈（消息红点提示）
 */
interface FeedBackView : BaseView {
    /**
     * 获取消息红点数量
     */
    fun getRedCount(count: Int)
}
