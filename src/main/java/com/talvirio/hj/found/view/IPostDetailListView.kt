/*
 * Defines the callbacks the presenter calls on success. Only the replies callback receives data.
 */
package com.talvirio.hj.found.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.found.data.resp.RepeatListResp

interface IPostDetailListView : BaseView {
    fun postChildCallBack(repeatListResp: RepeatListResp)

    fun postZanCallBack()

    fun repeatZanCallBack()

    fun postAdviceCallBack()

    fun postSendCallback()

}
