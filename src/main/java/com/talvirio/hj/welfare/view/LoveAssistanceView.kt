/*
 * Screen callbacks that receive a list of assistance items with a refresh flag, plus a flag saying
 * whether the list is empty.
 */
package com.talvirio.hj.welfare.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp

interface LoveAssistanceView : BaseView {
    fun getPublicGoodListByType(loveAssistanceList: MutableList<LoveAssistranceResp>, isRefresh: Boolean)
    fun getEmptyList(isEmpty: Boolean)

}
