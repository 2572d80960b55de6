/*
 * Receives a securityDepositId string when a row's refund view is tapped.
 */
package com.talvirio.hj.auctionandseckill.adapter

interface ItemDepositCallBack{
    fun itemDepositCallBack(id:String)
}
