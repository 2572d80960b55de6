/*
 * Holds the id returned after a post is published; it defaults to 0.
 */
package com.talvirio.hj.dining.data.resp

data class DiningWeiboPublishSuccess (
    var id : Int = 0
)
