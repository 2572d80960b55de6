/*
 * Screen callbacks for the public welfare page, receiving its home info and a list of assistance
 * items with a refresh flag.
 */
package com.talvirio.hj.welfare.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp
import com.talvirio.hj.welfare.data.resp.PublicWelfareResp

interface IPublicWelfareView : BaseView {
    fun onGetHomeInfo(result: PublicWelfareResp)
    fun getPublicGoodListByType(loveAssistanceList: MutableList<LoveAssistranceResp>, isRefresh: Boolean)

}
