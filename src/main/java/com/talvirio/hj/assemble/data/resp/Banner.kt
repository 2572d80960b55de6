/*
 * Pairs a picture URL with a target URL; both are required and non-null.
 */
package com.talvirio.hj.assemble.data.resp

data class Banner(
    val pictureUrl: String,
    val turnToUrl: String
)
