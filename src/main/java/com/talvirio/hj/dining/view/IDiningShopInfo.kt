/*
 * Callbacks driving a shop detail screen: header data such as name, picture, labels, grade, rank
 * and counts, plus group sets, recommended dishes, location, phone, reviews, and the results of
 * like, share, follow and collect actions.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.alvilia.library.http.HttpJSONResult
import com.talvirio.hj.dining.data.resp.DiningEvaluateBean
import com.talvirio.hj.dining.data.resp.DiningEvaluateListBean
import com.talvirio.hj.dining.data.resp.DiningSellInfoResp
import com.talvirio.hj.dining.data.resp.DiningSellRank
import com.talvirio.hj.dining.data.resp.DiningSetInfoItemResp
import com.talvirio.hj.dining.data.resp.DiningShopDishes

import java.util.ArrayList

interface IDiningShopInfo : BaseView {
    fun showCollectionStatus(collected: Boolean)
    /**
     * Passes the comment id together with a boolean state, so one entry can be updated.
     */
    fun onClickZan(commentId: Int, state: Boolean)
    fun postShareCallBack(blogId: Int)
    fun getGeneralComment(evaluateBean: DiningEvaluateBean)
    /**
     * Receives the raw HttpJSONResult rather than unwrapped data.
     */
    fun updateSuccess(result: HttpJSONResult<Any>)
    fun hideShopRank()
    fun showHighQualityRecommend(lists: ArrayList<DiningEvaluateListBean>)
    fun showShopHeadPic(imagePath: String)
    fun showShopLabels(tagName: String)
    fun showShopGradeAndPerCapita(sellGrade: Double, sellAvgMoney: Double)
    fun showShopRank(bean: DiningSellRank)
    fun showShopPicNum(picTotal: Int)
    fun showShopVideoNum(videoNum: Int)
    fun showShopName(sellName: String)
    fun hideGroupCoupon()
    /**
     * Along with the sets, receives a show-all flag and a set count as separate arguments.
     */
    fun showSellSets(sellSets: List<DiningSetInfoItemResp>, toShowAll: Boolean, setNum: Int)
    fun showShopRecommendDished(shopDishes: List<DiningShopDishes>)
    fun initShareClick(bean: DiningSellInfoResp)
    fun showShopLocation(sellLatitude: Double, sellLongitude: Double, sellAddress: String)
    /**
     * Receives two phone strings, while CallPhoneHelper.call takes a single number as a String.
     */
    fun showShopPhone(sellPhoneTel: String, sellPhone: String)
    fun onFocusEpicureSuccess(focusUserId: Int)
    fun onCancelFocusEpicureSuccess(focusUserId: Int)
}
