/*
 * Declares the callback that delivers one assemble order's details to its screen.
 */
package com.talvirio.hj.assemble.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.assemble.data.resp.AssembleOrderDetailsResq

interface AssembleListDetailView :BaseView{

    fun assembleOrderDetailsSuccess(result: AssembleOrderDetailsResq)
}
