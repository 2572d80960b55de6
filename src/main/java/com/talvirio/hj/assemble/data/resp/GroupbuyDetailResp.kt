package com.talvirio.hj.assemble.data.resp

/**
 * 拼  团详情
 */
data class GroupbuyDetailResp(
    val groupbuyId: Int = 0,   //拼团活动id
    val endTime: Long = 0,   //有效期结束时间
    val beginTime: Long = 0,   //有效期开始时间
    val currentTime: Long = 0,    //当前时间
    val groupbuyPrice: Double = 0.0,       //拼团价
    val marketPrice: Double = 0.0,     //原价
    val groupCount: Int = 0, //拼团人数
    val buyingCount: Int = 0, //参团人数
    val activityName: String = "",    //活动名称
    val description: String = "",  //描述
    val lessMember: Int = 0,  //差几人
    val sellName: String = "",    //商户名称
    val sellAddress: String = "",      //具体地址
    val sellCall: String = "", //联系人
    val sellPhone: String = "",   //联系电话
    val status: Int = 0,    //状态 0-正常 1-停用  -1-结束
    val sellSetStartTime: Long = 0,     //套餐有效开始时间
    val sellSetEndTime: Long = 0,  //套餐有效结束时间
    val uselessDays:String = "" , //不可用时间
    val sellSetUseTime: String = "", //套餐可用时间
    val holidayUseable: Int = 0, //1:节假日可用 0-节假日不可用
    val goodsPicUrls: List<String>? = null,  //商品图片
    val groupMembers: List<String>? = null,  //参团者
    val groupbuySellSetDishes: List<SellSetDishes>? = null,   //套餐菜
    val lat: Double = 0.0,  //纬度
    val lng: Double = 0.0,  //经度
    val sellId: Int = 0,  //商家ID
    val remark: String = "",   //规则
    var sellSetType: String= "",  //1-拼团 11-竞价
    val auctionSetId: Int = 0  //竞价id
)
