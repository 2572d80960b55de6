/*
 * Callback that hands a list of ExchangeRecordResp items to the screen along with an isRefresh
 * flag.
 */
package com.talvirio.hj.integral.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.integral.data.resp.ExchangeRecordResp

interface ExchangeRecordView : BaseView{

    fun getExchangeRecord(list : List<ExchangeRecordResp>, isRefresh : Boolean)
}
