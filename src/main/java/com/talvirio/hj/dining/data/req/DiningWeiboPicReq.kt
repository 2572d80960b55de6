/*
 * Both picture URLs are mutable and default to empty, so they can be filled after construction.
 */
package com.talvirio.hj.dining.data.req

data class DiningWeiboPicReq(var picUrl: String = "",
                             var originalPicUrl: String = "")
