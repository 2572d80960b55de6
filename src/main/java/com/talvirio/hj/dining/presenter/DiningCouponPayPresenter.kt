/*
 * Places coupon orders for three purchase paths (plain set, seckill, group assemble) and supplies
 * the payment screen with its title, prices, voucher count and badge count. Each network method
 * reads the current user from UserInfoUtils, builds a request, runs it through DiningRepository or
 * LifePlusRepository with RxUtil.applySchedulers(), and passes the result to an IDiningCouponPay
 * callback. All three order paths report failure through the same orderConfirmFailed callback, so
 * the view cannot tell them apart on error. onViewAttached starts nothing, so the view has to call
 * each method itself.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.badge.data.resp.RedPointResp
import com.talvirio.hj.dining.data.req.AssembleConfirmReq
import com.talvirio.hj.dining.data.req.DiningOrderSetReq
import com.talvirio.hj.dining.data.req.DirectSeckillConfirmReq
import com.talvirio.hj.dining.data.req.VoucherCountReq
import com.talvirio.hj.dining.data.resp.AssembleConfirmResq
import com.talvirio.hj.dining.data.resp.DiningSetInfoDetailResp
import com.talvirio.hj.dining.data.resp.DirectSeckillConfirmResq
import com.talvirio.hj.dining.data.resp.OrderSetResp
import com.talvirio.hj.dining.data.resp.VoucherCountResp
import com.talvirio.hj.dining.view.IDiningCouponPay
import com.talvirio.hj.mine.data.req.KtUserIdReq
import com.talvirio.hj.net.DiningRepository
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

// 外卖团购券支付
class DiningCouponPayPresenter :BasePresenter<IDiningCouponPay>(){
    /**
     * Builds the order from the logged-in user's id, name and phone. A missing name or phone
     * becomes "", but with no user id the method returns without a request or any view callback.
     */
    fun confirmUnderOrder(sellSetId: Int, userVoucherId: Int, voucherPrice: String) {
        val userId = UserInfoUtils.userId()
        userId?.let {
            val userName = UserInfoUtils.userName()?:""
            val userPhone = UserInfoUtils.userPhoneNum()?:""
            val req = DiningOrderSetReq(sellSetId,it,userName,userPhone,userVoucherId, voucherPrice)
            DiningRepository.getInstance()
                    .diningOrderSet(req)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object :HttpResultObserver<OrderSetResp>(view){
                        override fun onNext(t: OrderSetResp) {
                            LogUtil.e("下单成功:$t")
                            view.orderConfirmSuccess(t)
                        }
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Runs after super.onError, so HttpResultObserver's own error handling
                            // happens before the view is told.
                            view.orderConfirmFailed()
                        }
                    })
        }

    }

    /**
     * Needs a user id like confirmUnderOrder but sends no name or phone, only the auction id, user
     * id and the chosen voucher with its price.
     */
    fun getDirectSeckillConfirm(
            auctionId: Int,
            userVoucherId: Int,
            voucherPrice: String
    ) {
        val userId = UserInfoUtils.userId()
        userId?.let {
            val req = DirectSeckillConfirmReq(auctionId,it,userVoucherId, voucherPrice)
            DiningRepository.getInstance()
                    .getDirectSeckillConfirm(req)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object :HttpResultObserver<DirectSeckillConfirmResq>(view){
                        override fun onNext(t: DirectSeckillConfirmResq) {
                            // If EmptyUtils.isEmpty reports the view as empty, the result is
                            // dropped without any callback.
                            if (EmptyUtils.isEmpty(view))
                                return
                            view.directSeckillSuccess(t)
                        }
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            view.orderConfirmFailed()
                        }
                    })
        }
    }

    /**
     * The phone comes from the caller here, not from UserInfoUtils, and refererId is passed
     * through unchanged.
     */
    fun getAssembleConfirm(
            groupbuyId: Int,
            userPhone: String,
            userVoucherId: Int,
            actualPrice: String,
            orderPrice: String,
            voucherPrice: String,
            refererId: Int
    ) {
        val userId = UserInfoUtils.userId()
        userId?.let {
            // AssembleConfirmReq is positional and its order differs from this method's
            // parameters: groupbuyId is third and orderPrice comes before actualPrice. Keep that
            // order when editing, because swapped String or Int arguments would still compile.
            val req = AssembleConfirmReq(it,userPhone,groupbuyId,orderPrice,actualPrice,userVoucherId, voucherPrice,refererId)
            DiningRepository.getInstance()
                    .getAssembleConfirm(req)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object :HttpResultObserver<AssembleConfirmResq>(view){
                        override fun onNext(t: AssembleConfirmResq) {
                            if (EmptyUtils.isEmpty(view))
                                return
                            view.assembleSuccess(t)
                        }
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            view.orderConfirmFailed()
                        }
                    })
        }

    }

    /**
     * A missing number is shown as an empty string, and nothing is shown when isAttach is false.
     */
    fun getPhoneNum() {
        val phone = UserInfoUtils.userPhoneNum()?:""
        if (!isAttach)
            return
        view.showUserPhone(phone)
    }

    /**
     * @param seckillPrice 非团购、非拼团时显示的券价
     */
    fun dealDiningCouponInfo(diningCouponInfo: DiningSetInfoDetailResp,jumpType:String,seckillPrice:Double,activityName:String) {
        // Purely local formatting with no network call. The title has two lines: sellName, then
        // either activityName or sellSetName.
        if (!isAttach)
            return
        // Example: sellName "Noodle House" with activityName "Weekend Deal" gives "Noodle
        // House\nWeekend Deal". When StrUtils.isEmpty treats activityName as empty, sellSetName
        // takes the second line.
        if(!StrUtils.isEmpty(activityName)){
            view.showCouponName(diningCouponInfo.sellName+"\n"+activityName)
        }else{
            view.showCouponName(diningCouponInfo.sellName+"\n"+diningCouponInfo.sellSetName)
        }

        // 显示市场价格
        view.showMarketPrice(diningCouponInfo.sellSetMarketPrice)
        // 显示券价
        if (StrUtils.isEquals("groupBuy",jumpType)){
            view.showCouponPrice(diningCouponInfo.sellSetPrice)
        }else if(StrUtils.isEquals("assemble",jumpType)){
            LogUtil.e("sellSetPrice"+diningCouponInfo.sellSetPrice)
            view.showCouponPrice(diningCouponInfo.sellSetPrice)
        } else{
            view.showCouponPrice(seckillPrice)
        }
    }

    fun getVoucherCount(sellId:Int,useType:Int) {
        val userId = UserInfoUtils.userId()
        // Without a user id nothing is sent and the view gets no callback.
        userId?.let {
            val req = VoucherCountReq(sellId,useType, it)
            DiningRepository.getInstance()
                    .getVoucherCount(req)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : HttpResultObserver<VoucherCountResp>(view){
                        override fun onNext(t: VoucherCountResp) {
                            view.getVoucherCount(t)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // A failure only shows the raw exception text in a toast, so the view
                            // itself receives no error callback.
                            ToastUtil.showToast(e.toString())
                        }
                    })
        }
    }
    fun getBadgeViewNum(type: Int){
        // The !! throws NullPointerException when there is no user id, whereas the other methods
        // skip silently, so call this only for a logged-in user.
        val userId = UserInfoUtils.userId()!!
        val ktUserIdReq = KtUserIdReq(userId)
        LifePlusRepository.getInstance()
                .findRedPointByUser(ktUserIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<RedPointResp>(view){
                    override fun onNext(redPointResp: RedPointResp) {
                        // type is not sent to the server. It is only echoed back on success and
                        // failure so the view can match the answer to the badge it asked about.
                        view.onFindRedPointSuccess(redPointResp,type)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.onFindRedPointError(type)
                    }
                })
    }

    override fun onViewAttached() {

    }

}
