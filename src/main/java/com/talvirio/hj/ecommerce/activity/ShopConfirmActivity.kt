/*
 * Drives the order confirmation screen for one seller. It loads the user's cart and fills in
 * address, goods, postage and total. When an address exists it asks the presenter for
 * address-based freight, whose result replaces freight and total and is kept in choice. Picking
 * another address comes back through onActivityResult, which resets choice and asks again.
 * placeOrder sends the cart total when no freight result is held and the actual price otherwise,
 * and the success callback opens payment.
 */
package com.talvirio.hj.ecommerce.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.R
import com.talvirio.hj.badge.data.resp.RedPointResp
import com.talvirio.hj.dialog.ShopConfirmOrderChangeDialog
import com.talvirio.hj.ecommerce.data.req.AfterChoiceReq
import com.talvirio.hj.ecommerce.data.req.ShopCreateOrderReq
import com.talvirio.hj.ecommerce.data.resp.AfterChoiceResp
import com.talvirio.hj.ecommerce.data.resp.ShopCreateOrderResp
import com.talvirio.hj.ecommerce.presenter.ShopConfirmPresenter
import com.talvirio.hj.ecommerce.view.IShopConfirmView
import com.talvirio.hj.mine.activity.ShopReceivingAddressActivity
import com.talvirio.hj.mine.data.resp.ShopGetUserAddressResp
import com.talvirio.hj.shop.data.req.shop.ShopCountReq
import com.talvirio.hj.shop.data.resp.shop.ShopCountResp
import com.talvirio.hj.shop.data.utils.UserInfoUtils

/** 商城确认订单：购物车、收货地址与运费，提交后去支付 */
class ShopConfirmActivity : BaseActivity<IShopConfirmView, ShopConfirmPresenter>(), IShopConfirmView {

    companion object {
        const val SELL_ID = "sellId"

        fun gotoPage(context: Context, sellId: Int) {
            context.startActivity(Intent(context, ShopConfirmActivity::class.java).putExtra(SELL_ID, sellId))
        }
    }

    /**
     * Read from the launch intent on first use; -1 when the screen was started without the extra.
     */
    private val sellId by lazy { intent.getIntExtra(SELL_ID, -1) }
    private var cart: ShopCountResp? = null
    private var choice: AfterChoiceResp? = null
    /**
     * Null until the cart or a picked address supplies one; placeOrder refuses to submit while it
     * is null.
     */
    private var addressId: Int? = null

    override fun createPresenter(): ShopConfirmPresenter? = ShopConfirmPresenter()

    override fun getLayoutId(): Int = R.layout.activity_eshop_confirm

    override fun initData2() {
        tvTitle.text = "确认订单"
        findViewById<TextView>(R.id.tv_confirm_submit).setOnClickListener { placeOrder() }
        // Passes 3 and the current address id (0 when there is none) to the address screen;
        // onActivityResult accepts only result code 3 back.
        findViewById<TextView>(R.id.tv_confirm_address).setOnClickListener { ShopReceivingAddressActivity.gotoPage(this, 3, addressId ?: 0) }
        presenter.getUserCart(ShopCountReq(sellId, UserInfoUtils.userId().toInt()))
    }

    private fun text(id: Int, text: String?) {
        findViewById<TextView>(id).text = text
    }

    private fun placeOrder() {
        // Copied into a local val because the property is a var, which Kotlin cannot smart-cast to
        // non-null.
        val addressId = addressId
        if (addressId == null) {
            ToastUtil.showTextToastCenter("请选择收货地址")
            return
        }
        // Without a freight result, a default AfterChoiceResp supplies the delivery fields, and
        // the price comes from the cart instead.
        val c = choice ?: AfterChoiceResp()
        val remark = findViewById<EditText>(R.id.et_confirm_remark).text.toString().trim()
        val price = if (choice == null) cart!!.totalPrice else c.actualPrice.toString()
        presenter.placeOrder(ShopCreateOrderReq(price, remark, sellId, addressId, UserInfoUtils.userId().toInt(),
                c.deliveryMethod, c.freight, c.sumGoodsWeight, c.sellToUserDistance, c.regionId, c.freeDelivery))
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    /**
     * All three error paths write into the same status text view.
     */
    override fun showError(msg: String?) = text(R.id.tv_confirm_status, msg)
    override fun showChangedStatus(message: String?) = text(R.id.tv_confirm_status, message)
    override fun showErrorCallBack(errorMessage: String?) = text(R.id.tv_confirm_status, errorMessage)

    override fun confirmDataCallBack(shopCountResp: ShopCountResp?) {
        // A null response returns early and leaves the previous cart and screen as they were.
        cart = shopCountResp ?: return
        val address = shopCountResp.userAddress
        // A cart without an address sets addressId to null, so submitting shows the address
        // prompt.
        addressId = address?.id
        text(R.id.tv_confirm_address, if (address == null) "请选择收货地址" else
            "${address.consigneeName}  ${address.consigneePhone}\n${address.streetAddress}${address.descAddress}")
        text(R.id.tv_confirm_goods, shopCountResp.goodsList.orEmpty().joinToString("\n") { "${it.goodsName}  ×${it.goodsCount}  ¥${it.totalPrice}" })
        text(R.id.tv_confirm_freight, "邮费 ¥${shopCountResp.postage}")
        text(R.id.tv_confirm_total, "合计 ¥${shopCountResp.totalPrice}")
        if (address != null) {
            presenter.afterChoiceAddress(AfterChoiceReq(address.id, sellId, UserInfoUtils.userId().toInt()))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val address = data?.getParcelableExtra<ShopGetUserAddressResp>(ShopReceivingAddressActivity.KEY_ADDRESS)
        if (resultCode == 3 && address != null) {
            addressId = address.id
            // Clearing choice makes the cart's postage and total show, and be used for pricing,
            // until the new freight result arrives.
            choice = null
            cart?.let {
                text(R.id.tv_confirm_freight, "邮费 ¥${it.postage}")
                text(R.id.tv_confirm_total, "合计 ¥${it.totalPrice}")
            }
            text(R.id.tv_confirm_address, "${address.consigneeName}  ${address.consigneePhone}\n${address.streetAddress}${address.descAddress}")
            presenter.afterChoiceAddress(AfterChoiceReq(address.id, sellId, UserInfoUtils.userId().toInt()))
        }
    }

    override fun afterChoiceAddressSuccess(resp: AfterChoiceResp?) {
        // A null result leaves choice as it was, which after an address change is null.
        choice = resp ?: return
        text(R.id.tv_confirm_freight, "运费 ¥${resp.freight}")
        text(R.id.tv_confirm_total, "合计 ¥${resp.actualPrice}")
    }

    override fun placeOrderCallBack(resp: ShopCreateOrderResp?) {
        // Finishing here keeps the user from coming back to this screen once payment opens.
        ShopPayActivity.gotoPage(this, resp!!.orderId, resp.totalPrice, resp.sellName)
        finish()
    }

    override fun showCreateOrderErrorCallBack(resp: ShopCreateOrderResp?) {
        // A failed order opens a dialog built from the failed response and the seller id.
        ShopConfirmOrderChangeDialog(this, resp, sellId).show()
    }

    override fun onFindRedPointSuccess(resp: RedPointResp?) {}
    override fun onFindRedPointError() {}
}
