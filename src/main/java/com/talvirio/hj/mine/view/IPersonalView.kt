/*
 * Declares the single callback through which a view receives a PersonalResp.
 */
package com.talvirio.hj.mine.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.mine.data.resp.PersonalResp

interface IPersonalView : BaseView {
    /**
     获取个人信息
     */
    fun getUserInfo(personalResp: PersonalResp)
}
