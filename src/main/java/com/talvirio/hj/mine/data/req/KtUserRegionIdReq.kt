/*
 * Holds a mutable integer user id and string region id, compared by reference.
 */
package com.talvirio.hj.mine.data.req

class KtUserRegionIdReq(var userId: Int, var regionId: String) {
}
