/*
 * Sends named count events to the JAnalytics SDK: callers pass a context and one of the SY_ ids,
 * and onEvent wraps the id in a CountEvent before reporting it.
 */
package com.talvirio.hj.janalytics.countevent

import android.content.Context
import cn.jiguang.analytics.android.api.CountEvent
import cn.jiguang.analytics.android.api.JAnalyticsInterface

class JCountEventFactory {

    companion object {

        /**
         * Event ids sent as CountEvent.eventId; the trailing notes name the screen or action each
         * id tracks.
         */
        const val SY_001 = "sy001";//点击首页tab

        const val SY_002 = "sy002";//我的页面
        const val SY_003 = "sy003";//小艾
        const val SY_004 = "sy004";//家党费
        const val SY_005 = "sy005";//评价
        const val SY_006 = "sy006";//快速充值
        const val SY_007 = "sy007";//缴费上链
        const val SY_008 = "sy008";//故障报修
        const val SY_009 = "sy009";//我的申请
        const val SY_010 = "sy010";//报修页面跳转
        const val SY_011 = "sy011";//多功能报修
        const val SY_012 = "sy012";//申请管理
        const val SY_013 = "sy013";//用户投诉
        const val SY_014 = "sy014";//报修反馈



        /**
         * Builds a fresh CountEvent on each call, carrying only the event id.
         */
        private fun create(eventId: String): CountEvent {
            val event = CountEvent()
            event.eventId = eventId
            return event
        }
        /**
         * Any string is accepted as eventId; callers are not limited to the constants above.
         */
        fun onEvent(context: Context, eventId: String) {
            JAnalyticsInterface.onEvent(context, create(eventId))
        }
    }


}
