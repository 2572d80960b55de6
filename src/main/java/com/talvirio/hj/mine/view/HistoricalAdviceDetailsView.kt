package com.talvirio.hj.mine.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.mine.data.resp.MyHistoricalAdviceResps

/**
 *describe 历史意见详情的V层
 */
interface HistoricalAdviceDetailsView : BaseView {

    /**
     * 获取历史意见详情
     */
    fun getHistoryAdviceDetail(myHistoricalAdviceResps: MyHistoricalAdviceResps)
}
