/*
 * Holds a read-only user id and integer signRemind value, compared by reference.
 */
package com.talvirio.hj.mine.data.req

class UserSignRemindReq(val userId: Int, val signRemind: Int)
