/*
 * Request body carrying a single region id, held as a string.
 */
package com.talvirio.hj.dining.data.req

data class DiningCategoryReq(
    val regionId: String
)
