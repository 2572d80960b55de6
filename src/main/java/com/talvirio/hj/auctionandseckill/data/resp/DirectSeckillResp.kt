/*
 * Carries a single available quantity that defaults to zero.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class DirectSeckillResp(val availableQuantity: Int = 0)
