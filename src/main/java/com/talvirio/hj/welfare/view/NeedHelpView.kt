/*
 * Single screen callback that delivers the assistance items for the need-help list, together with
 * a refresh flag.
 */
package com.talvirio.hj.welfare.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp

/**
 * <p>
 *     需要帮助
 *
 */
interface NeedHelpView : BaseView {
    fun getNeedHelpGoodList(
        loveAssistanceList: MutableList<LoveAssistranceResp>,
        isRefresh: Boolean
    )

}
