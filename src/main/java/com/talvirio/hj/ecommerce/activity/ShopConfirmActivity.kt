package com.talvirio.hj.ecommerce.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.alvilia.library.base.BaseActivity
import com.talvirio.hj.R
import com.talvirio.hj.badge.data.resp.RedPointResp
import com.talvirio.hj.ecommerce.data.resp.AfterChoiceResp
import com.talvirio.hj.ecommerce.data.resp.ShopCreateOrderResp
import com.talvirio.hj.ecommerce.presenter.ShopConfirmPresenter
import com.talvirio.hj.ecommerce.view.IShopConfirmView
import com.talvirio.hj.shop.data.req.shop.ShopCountReq
import com.talvirio.hj.shop.data.resp.shop.ShopCountResp
import com.talvirio.hj.shop.data.utils.UserInfoUtils

/** 商城确认订单 */
class ShopConfirmActivity : BaseActivity<IShopConfirmView, ShopConfirmPresenter>(), IShopConfirmView {

    companion object {
        const val SELL_ID = "sellId"

        fun gotoPage(context: Context, sellId: Int) {
            context.startActivity(Intent(context, ShopConfirmActivity::class.java).putExtra(SELL_ID, sellId))
        }
    }

    override fun createPresenter(): ShopConfirmPresenter? = ShopConfirmPresenter()

    override fun getLayoutId(): Int = R.layout.activity_eshop_confirm

    override fun initData2() {
        presenter.getUserCart(ShopCountReq(intent.getIntExtra(SELL_ID, -1), UserInfoUtils.userId().toInt()))
    }

    private fun show(text: String?) {
        findViewById<TextView>(R.id.tv_confirm_status).text = text
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showError(msg: String?) = show(msg)
    override fun showChangedStatus(message: String?) = show(message)
    override fun showErrorCallBack(errorMessage: String?) = show(errorMessage)
    override fun confirmDataCallBack(shopCountResp: ShopCountResp?) = show(shopCountResp?.toString())
    override fun placeOrderCallBack(resp: ShopCreateOrderResp?) {}
    override fun showCreateOrderErrorCallBack(resp: ShopCreateOrderResp?) {}
    override fun afterChoiceAddressSuccess(resp: AfterChoiceResp?) {}
    override fun onFindRedPointSuccess(resp: RedPointResp?) {}
    override fun onFindRedPointError() {}
}
