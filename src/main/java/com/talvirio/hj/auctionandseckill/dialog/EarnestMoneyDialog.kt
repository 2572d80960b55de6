/*
 * Presents a full-width bottom sheet that shows an auction deposit amount, with an agreement
 * checkbox, a link to the auction agreement page and a pay button. The checkbox state is stored
 * through SPUtil under the key "ivIsSelected", so it carries over to later dialog instances.
 * Paying is allowed only while the checkbox is selected. It then requests a bail record for the
 * auction id and current user id, and on success opens SuperPayActivity with the price, the shop
 * name and the returned securityDepositId before dismissing.
 */
package com.talvirio.hj.auctionandseckill.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvilia.library.http.DialogHttpResultObserver
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.SPUtil
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.R
import com.talvirio.hj.auctionandseckill.data.req.BailReq
import com.talvirio.hj.auctionandseckill.data.resp.BailResp
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.pay.activity.SuperPayActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.WebUtils

/**
 * 保证金
 */
class EarnestMoneyDialog(context: Context, price: Double, shopName: String,id:Int) : Dialog(
    context, R.style.MessageDialogStyle
) {
    private val mContext: Context? = context
    private val mDialogView: View
    private val auctionId = id
    private val strShopName = shopName
    private val dPrice = price
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_animation)
        setContentView(mDialogView)
        // mContext is cast to Activity, so the dialog must be built with an Activity context or
        // this throws ClassCastException; setting the width to the display width makes the sheet
        // span the screen.
        val wm = (mContext as Activity).windowManager
        val d = wm.defaultDisplay
        val p = window.attributes
        p.width = d.width
        window.attributes = p
    }

    init {
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_earnest_money, null)

        // 自定义控件初始化及监听器设置
        val ivMarginClosed = mDialogView.findViewById<ImageView>(R.id.iv_margin_closed)
        ivMarginClosed.setOnClickListener { dismiss() }
        val ivRecognizanceAgreement = mDialogView.findViewById<ImageView>(R.id.iv_recognizance_agreement)

        //默认为false
        if (!StrUtils.isEmpty(SPUtil.getInstance().getCache("ivIsSelected"))){
            ivRecognizanceAgreement.isSelected = true
        }else{
            ivRecognizanceAgreement.isSelected = false
        }
        ivRecognizanceAgreement.setOnClickListener {
            if (!ivRecognizanceAgreement.isSelected){
                ivRecognizanceAgreement.isSelected = true
                SPUtil.getInstance().setCache("ivIsSelected","ivIsSelected")
            }else{
                // Unticking clears the cache, so the next dialog opens unticked.
                ivRecognizanceAgreement.isSelected = false
                SPUtil.getInstance().setCache("ivIsSelected","")
            }
        }

        //查看拍卖协议
        val tvExamineProtocol = mDialogView.findViewById<TextView>(R.id.tv_examine_protocol)
        tvExamineProtocol.setOnClickListener {
            WebUtils.startWebByUrl(context as Activity,"https://web.example/active/#/auctionAgreement","",false)
        }

        val tvEarnestMoney = mDialogView.findViewById<TextView>(R.id.tv_earnest_money)
        // The displayed amount is formatted here, but payment later receives the unformatted
        // dPrice.toString(), for example "100.0" for a price of 100.
        tvEarnestMoney.text = ResUtils.getString(
            mContext, R.string.shop_space_price_format, BigDecimalUtils.showNoZeroTwoFloorStr(
                price
            )
        )
        val tvPaymentDeposit = mDialogView.findViewById<TextView>(R.id.tv_payment_deposit)
        tvPaymentDeposit.setOnClickListener {
            // This check reads the view's current selection, not the cache, so it matches what the
            // user sees.
            if (!ivRecognizanceAgreement.isSelected){
                ToastUtil.showToastCenter("请查看抢购协议并勾选同意")
            }else{
                addEarnestMoney()
            }

        }
    }

    fun addEarnestMoney() {
        val integer = UserInfoUtils.userId()
        // Without a user id, no request is made and the dialog stays open silently.
        if(integer!=null){
            val req = BailReq(auctionId,integer)
            HomeRepository.getInstance(mContext).addEarnestMoney(req).compose(RxUtil.applySchedulers())
                .subscribe(object : DialogHttpResultObserver<BailResp>() {
                    override fun onNext(result: BailResp) {
                        // The payment page is started before dismiss(), and the securityDepositId
                        // from the response is passed on to it.
                        SuperPayActivity.goToPage(context,
                            dPrice.toString(),
                            "$strShopName",
                            result.securityDepositId
                        )
                        dismiss()
                    }

                    override fun onError(e: Throwable) {
                        // Errors go to the base observer and then to the log; the dialog stays
                        // open.
                        super.onError(e)
                        LogUtil.e(e)
                    }

                })
        }
    }
}
