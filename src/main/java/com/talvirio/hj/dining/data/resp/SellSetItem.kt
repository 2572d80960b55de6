/*
 * One sell-set entry with its price held as text; fields default to 0 or empty.
 */
package com.talvirio.hj.dining.data.resp

data class SellSetItem(
        var id: Int = 0,
        var sellSetName: String = "",
        var sellSetPrice: String = "",
        var categoryLabel: String = ""
)
