/*
 * Immutable data holder carrying only the id of one sell set.
 */
package com.talvirio.hj.dining.data.req

data class SellSetDetailReq (val sellSetId:Int)
