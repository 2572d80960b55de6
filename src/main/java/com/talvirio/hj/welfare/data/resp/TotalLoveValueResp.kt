/*
 * Holds the user's total love value and donated goods, starting at zero and null.
 */
package com.talvirio.hj.welfare.data.resp

import com.talvirio.hj.welfare.data.bean.UsrePublicGoodResultsBean

class TotalLoveValueResp {
    /**
     * 当前用户总爱心值
     */
    var scoreCount = 0
    /**
     * 当前用户已捐赠商品列表
     */
    var usrePublicGoodResults: List<UsrePublicGoodResultsBean>? = null
}
