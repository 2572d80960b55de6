/*
 * No-argument listener that MarketGroupTommorrowShopAdapter stores through either of two setters.
 */
package com.talvirio.hj.auctionandseckill.adapter

interface ItemTimeEndCallBack{
    fun timeEndCallBack()
}
