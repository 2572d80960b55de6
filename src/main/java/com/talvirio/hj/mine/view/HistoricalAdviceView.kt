package com.talvirio.hj.mine.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.mine.data.resp.MyHistoricalAdviceResps

/**
 *describe 历史意见的V层
 */
interface HistoricalAdviceView : BaseView {

    /**
     * 获取历史意见列表
     */
    fun historicalAdvice(myHistoricalAdviceResps: ArrayList<MyHistoricalAdviceResps>, isRefresh: Boolean)
}
