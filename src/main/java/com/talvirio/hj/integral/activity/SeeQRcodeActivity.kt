/*
 * Shows the QR code for one redemption. The record id and jump type arrive as intent extras set by
 * goToPage and are read lazily. initData2 sets the header, shows or hides the card-bag link based
 * on the jump type, and asks the presenter for the code. The presenter calls back getSeeQRcode,
 * which fills in the code text, the good name and the expiry date.
 */
package com.talvirio.hj.integral.activity

import android.content.Context
import android.content.Intent
import android.view.View

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.talvirio.hj.R
import com.talvirio.hj.integral.presenter.SeeQRcodePersenter
import com.talvirio.hj.integral.view.SeeQRcodeView
import com.talvirio.hj.mine.activity.CardBagActivity
import com.talvirio.hj.mine.data.resp.SeeQRcodeResp
import kotlinx.android.synthetic.main.activity_see_qrcode.*

/**
 * 查看二维码
 */
class SeeQRcodeActivity : BaseActivity<SeeQRcodeView, SeeQRcodePersenter>(), SeeQRcodeView {


    // Lazy, so the intent is read on first use inside initData2; a missing extra gives 0, which is
    // still sent to the presenter.
    private val id: Int by lazy {
        intent.getIntExtra(KEY_ID, 0)
    }

    private val jumpType: String? by lazy {
        intent.getStringExtra(JUMP_TYPE)
    }

    override fun createPresenter(): SeeQRcodePersenter = newPresenter()

    protected fun newPresenter(): SeeQRcodePersenter = SeeQRcodePersenter()

    override fun getLayoutId(): Int = R.layout.activity_see_qrcode

    override fun initData2() {
        tvTitle.text = "查看二维码"
        tvBack.visibility = View.VISIBLE
        initView()
        presenter.getSeeQRcode(id)
        initListener()
    }

    fun initView() {
        // Only the value integralExchangeType hides the link to the card bag; every other jump
        // type shows it.
        if (StrUtils.isEquals("integralExchangeType", jumpType)) {
            tv_to_card_package.visibility = View.GONE
        } else {
            tv_to_card_package.visibility = View.VISIBLE
        }


    }

    private fun initListener() {
        tv_to_card_package.setOnClickListener {
            CardBagActivity.goToPage(activity)
        }
        tvBack.setOnClickListener {
            finish()
        }
    }

    // The code text is shown even when empty, but a 140 by 140 QR bitmap is drawn only for a
    // non-empty code, so an empty code leaves the image unset. The expiry date is formatted from
    // validEndTime.
    override fun getSeeQRcode(seeQRcodeResp: SeeQRcodeResp) {
        val textCode = seeQRcodeResp.textCode
        tv_coupon_id.text = ResUtils.getString(this, R.string.str_redemption_code, textCode)
        if (!EmptyUtils.isEmpty(textCode)) {
            val bitmap = CodeUtils.createImage(textCode, 140, 140, null)
            iv_qrcode.setImageBitmap(bitmap)
        }

        tv_shop_name.text = seeQRcodeResp.goodName
        tv_coupon_time.text= ResUtils.getString(this, R.string.str_validity_period, DateUtils.getDateToString(seeQRcodeResp.validEndTime))
    }

    companion object {


        const val KEY_ID = "id"
        const val JUMP_TYPE = "jumpType"


        /**
         * Both extras written here are read back by the lazy id and jumpType properties.
         */
        fun goToPage(context: Context, id: Int, jumpType:String) {
            val intent = Intent(context, SeeQRcodeActivity::class.java)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(JUMP_TYPE, jumpType)
            context.startActivity(intent)
        }
    }
}
