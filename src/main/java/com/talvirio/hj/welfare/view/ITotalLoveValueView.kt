/*
 * Screen callbacks that receive a user's score list with a refresh flag, and the system time as a
 * Long.
 */
package com.talvirio.hj.welfare.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.welfare.data.resp.TotalLoveValueResp

interface ITotalLoveValueView : BaseView {
    fun onUserScoreList(totalLoveValueResp: TotalLoveValueResp, refresh: Boolean)
    fun onGetSystemTime(systemTime: Long)

}
