/*
 * Declares the callbacks a shopping center view gets, one with its banner list and one with its
 * mall category list.
 */
package com.talvirio.hj.ecommerce.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.ecommerce.data.resp.ShoppingBannerResp
import com.talvirio.hj.ecommerce.data.resp.ShoppingCategoryResp

interface IShoppingCenterView : BaseView {
    fun onShoppingBanner(result: ArrayList<ShoppingBannerResp>)
    fun onMallCategories(result: ArrayList<ShoppingCategoryResp>)
}
