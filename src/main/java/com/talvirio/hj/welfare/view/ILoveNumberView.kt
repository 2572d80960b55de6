/*
 * Screen callback that receives a love rank list result along with a refresh flag.
 */
package com.talvirio.hj.welfare.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.welfare.data.resp.LoveRankListResp

interface ILoveNumberView : BaseView {
    fun getScoreLoveRankListByType(result: LoveRankListResp, refresh: Boolean)
}
