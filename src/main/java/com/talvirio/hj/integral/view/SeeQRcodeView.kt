/*
 * Callback that hands a loaded SeeQRcodeResp to the screen.
 */
package com.talvirio.hj.integral.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.mine.data.resp.SeeQRcodeResp

interface SeeQRcodeView:BaseView {

    fun getSeeQRcode(waitOrderResp: SeeQRcodeResp)
}
