/*
 * Declares the callback that the assemble home screen receives with the loaded home data.
 */
package com.talvirio.hj.assemble.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.assemble.data.resp.AssemableHomeResp

interface AssemableHomeView : BaseView {
    fun getHomeDataCallBack(result: AssemableHomeResp)
}
