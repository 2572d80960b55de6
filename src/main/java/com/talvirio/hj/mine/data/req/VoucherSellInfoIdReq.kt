/*
 * Holds mutable integer user id, sellInfoId and useType; equality is by reference.
 */
package com.talvirio.hj.mine.data.req

class VoucherSellInfoIdReq(var userId: Int, var sellInfoId: Int, var useType: Int) {
}
