/*
 * Holds one set-meal record with prices, validity times and seller details; every field has a
 * default, so unset numbers are zero and unset strings empty.
 */
package com.talvirio.hj.dining.data.resp

data class DiningSetInfoItemResp(
    var createTime: Long = 0,
    var remark: String = "",//备注
    var shareDiscount: Int = 0,
    var holidayUseable: Int = 0,//节假日可用
    var sellSetMarketPrice: Double = 0.0,
    var sellSetPrice: Double = 0.0,
    var uselessDays: String = "",
    var sellId: Int = 0,
    var id: Int = 0,
    var sellSetStartTime: Long = 0,
    var sellSetType: String = "",//1:随时退,2:过期退,3:免预约
    var sellSetEndTime: Long = 0,
    var sellSetName: String = "",//套餐名称
    var sellSetUseTime: String = "",
    var sellName: String = "",//商家名称
    var saleCount: Int = 0,
    var sellSetUrl: String = ""
){
    /**
     * Checks sellSetType for each code by substring, so "1,3" gives 随时退 then 免预约, always in order
     * 1, 2, 3; an empty type gives an empty list.
     */
    fun getSetStringByType(): ArrayList<String> {
        val setList = ArrayList<String>()
        if (sellSetType.contains("1")) {
            setList.add("随时退")
        }
        if (sellSetType.contains("2")) {
            setList.add("过期退")
        }
        if (sellSetType.contains("3")) {
            setList.add("免预约")
        }
        return setList
    }
}
