package com.talvirio.hj.errands.data.resp

import com.talvirio.hj.errands.data.bean.BannerListBean
import com.talvirio.hj.errands.data.bean.SellListBean

/**
 * The errands home page: its banners and one page of sellers. Both lists default to empty.
 */
data class ErrandsHomePageResp(
    val bannerList: List<BannerListBean> = ArrayList(),
    val sellList: List<SellListBean> = ArrayList()
)
