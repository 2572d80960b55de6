/*
 * Pairs an applypic value with a local file path; both default to empty.
 */
package com.talvirio.hj.welfare.data.daoentry

data class Pic(
    var applypic: String = "",
    var localFilePath: String = ""
)
