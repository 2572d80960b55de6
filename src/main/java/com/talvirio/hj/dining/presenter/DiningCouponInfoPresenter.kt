/*
 * Loads a sellable set meal's details and a seller's list of sets, and turns the details into view
 * calls: header tags, use time, validity range, holiday note, prices, a dish list grouped by
 * category and a usage-rules text. fetchCouponInfo saves the latest response in
 * diningSetInfoDetail, which getDiningCouponInfo returns to callers. The response is saved before
 * the attach check, so the stored copy is updated even when the view has gone. fetchSellSets is
 * independent and hands its list straight to the view.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.entity.CouponFoodEntity
import com.talvirio.hj.dining.data.req.DiningSetsReq
import com.talvirio.hj.dining.data.req.SellSetDetailReq
import com.talvirio.hj.dining.data.resp.DiningSetDishItem
import com.talvirio.hj.dining.data.resp.DiningSetInfoDetailResp
import com.talvirio.hj.dining.data.resp.DiningSetInfoItemResp
import com.talvirio.hj.dining.view.IDiningCouponInfo
import com.talvirio.hj.net.DiningRepository

class DiningCouponInfoPresenter : BasePresenter<IDiningCouponInfo>() {
    /**
     * Starts as an empty response object, so getDiningCouponInfo returns that empty object until
     * fetchCouponInfo has succeeded.
     */
    private var diningSetInfoDetail  = DiningSetInfoDetailResp()

    override fun onViewAttached() {
    }

    fun fetchCouponInfo(sellSetId: Int) {
        DiningRepository.getInstance().diningSellSetDetail(SellSetDetailReq(sellSetId))
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<DiningSetInfoDetailResp>(view) {
                override fun onNext(result: DiningSetInfoDetailResp) {
                    dealCouponInfo(result)
                    view.initShareClick(result)
                }
            })
    }

    /**
     * The list is passed to showSellSets as received, with no filtering or sorting.
     */
    fun fetchSellSets(sellId: Int) {
        DiningRepository.getInstance().diningSellSets(DiningSetsReq(sellId))
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<List<DiningSetInfoItemResp>>(view) {
                override fun onNext(result: List<DiningSetInfoItemResp>) {
                    dealSellSets(result)
                }
            })
    }
    private fun dealSellSets(result:List<DiningSetInfoItemResp>){
        if (!isAttach) {
            return
        }
        view.showSellSets(result)
    }
    private fun dealCouponInfo(result: DiningSetInfoDetailResp) {
        diningSetInfoDetail=result
        if (!isAttach) {
            return
        }
        view.resetTagFlow(result.getHearLables())
        view.showUseTime(result.sellSetUseTime)
        view.showFootView(result.sellSetUrlList)
        view.showValidityPeriod(
            DateUtils.getDateToString(result.sellSetStartTime) + "至" + DateUtils.getDateToString(
                result.sellSetEndTime
            )
        )
        // Only holidayUseable == 1 yields the "usable on statutory holidays" note; 0 or any other
        // value yields the "not usable" note.
        view.showHolidayUseable(if (result.holidayUseable == 1) "(法定节假日通用)" else "(法定节假日不通用)")
        view.showUselessDay(result.uselessDays)
        view.showTitle(result.sellSetName)
        view.showSetPrice(result.sellSetPrice)
        view.showSetMarketPrice(result.sellSetMarketPrice)
        view.showSellNums(result.saleCount)
        view.showShopName(result.sellName)
        // When sellSetDishes is null, showDishList is not called at all, so the view keeps
        // whatever list it had before.
        result.sellSetDishes?.let {
            dealFoodList(it)
        }
        // The response's remark goes into the rules text as an extra shop note.
        dealCouponRule(result?.hasBox == 1, result?.remark)
    }

    /**
     * A category header entry is added each time a dish's category differs from the previous
     * dish's, so grouping depends on input order: categories A,A,B,A give header A, two dishes,
     * header B, one dish, header A again. Because currentCategory starts empty, a first dish with
     * an empty category gets no header.
     */
    private fun dealFoodList(sellSetDishes: List<DiningSetDishItem>) {
        val list = ArrayList<CouponFoodEntity>()
        var currentCategory = ""
        for (it in sellSetDishes) {
            if (currentCategory != it.dishCategory) {
                currentCategory = it.dishCategory
                list.add(CouponFoodEntity(currentCategory))
            }
            list.add(CouponFoodEntity(it))
        }
        view.showDishList(list)
    }


    /**
     * Three fixed rule lines are always written; the shop note is added as a fourth bullet only
     * when it is non-null and non-empty, and it ends without a line break.
     */
    private fun dealCouponRule(hasBox: Boolean, shopDesc: String?) {
        val sb = StringBuilder()
        sb.append("使用规则：\n")
        sb.append("·酒水饮料等问题，请致电商家咨询，以商家反馈为准；\n")
        sb.append("·如部分菜品因时令或其他不可抗拒因素导致无法提供，商家会用等价菜品替换，具体事宜与商家协商；\n")
        sb.append("·堂食外带均可，打包费详情请咨询商家；\n")
        if (shopDesc != null && !shopDesc.isEmpty()) {
            sb.append("·" + shopDesc)
        }
        view.showUseRule(sb.toString())
    }

    fun getDiningCouponInfo(): DiningSetInfoDetailResp {
        return diningSetInfoDetail
    }
}
