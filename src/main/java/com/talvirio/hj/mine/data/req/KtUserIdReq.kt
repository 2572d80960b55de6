/*
 * Wraps a mutable user id; as a plain class, equality is by reference.
 */
package com.talvirio.hj.mine.data.req

class KtUserIdReq(var userId: Int) {
}
