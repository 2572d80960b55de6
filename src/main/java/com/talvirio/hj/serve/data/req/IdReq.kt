package com.talvirio.hj.serve.data.req

/**
 * Names a dine-in order by its id.
 */
data class IdReq(val id: String)
