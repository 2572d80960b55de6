/*
 * Callback that hands an IntegralRecordResp to the screen along with an isRefresh flag.
 */
package com.talvirio.hj.integral.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.integral.data.resp.IntegralRecordResp

interface AllIntegralRecordView : BaseView {

    fun getIntegralRecord(list: IntegralRecordResp , isRefresh: Boolean)
}
