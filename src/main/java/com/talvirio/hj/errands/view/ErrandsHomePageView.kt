/*
 * A single callback that hands home-page data to the screen, together with a refresh flag.
 */
package com.talvirio.hj.errands.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.errands.data.resp.ErrandsHomePageResp

interface ErrandsHomePageView : BaseView {
    /**
     * 获取首页数据
     */
    fun obtainHomeData(errandsHomePageResp: ErrandsHomePageResp, refrsh: Boolean)

}
