/*
 * The no-arg constructor delegates with userId zero; both coordinates stay null until assigned.
 */
package com.talvirio.hj.mine.data.req

class UserIdReq_kotlin {

    constructor() : this(0)

    var userId: Int = 0
    var userLat: String? = null
    var userLng: String? = null

    constructor(userId: Int) {
        this.userId = userId
    }
}
