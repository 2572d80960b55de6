/*
 * Takes an activity id to register or cancel its reminder.
 */
package com.talvirio.hj.auctionandseckill.adapter

interface ItemTipsCallBack{
    fun activityRemindMe(id: Int)
    fun cancelRemindMe(id: Int)
}
