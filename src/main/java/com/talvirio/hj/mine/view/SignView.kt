package com.talvirio.hj.mine.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.mine.data.resp.SignInfoResp

/**
 * 描述: 用户签到相关V层
 */
interface SignView : BaseView {
    /**
     * 获取用户签到的全部信息
     */
    fun getSignInfoList(signInfoResp: SignInfoResp)

    /**
     * 获取用户签到是否提醒
     */
    fun getUserSignRemind()

    /**
     *获取用户签到传进去的返回结果
     */
    fun getUserSign(signToPoints: String)
}
