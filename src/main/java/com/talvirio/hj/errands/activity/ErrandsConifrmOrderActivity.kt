/*
 * Builds and submits an errand purchase order, where a courier either buys from a chosen place or
 * buys nearby, then opens payment. The screen starts in one of three ways: from a previous order
 * in the intent, from a recommended seller bean, or blank with a free-text item box. Presenter
 * callbacks fill in limits, a default address, suggested labels, the server's delivery price and
 * upload credentials. Address fields are copied into `map` by initAddressMap and drawn by
 * initAddressText, so the two must run in that order after any address change. Each address change
 * also calls initSendPrice to reprice the order. Picked photos are uploaded with
 * AliYunUploadUtils, which keeps a local-path list and a remote-URL list side by side.
 */
package com.talvirio.hj.errands.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.alvilia.library.base.AppState
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.gallery.GalleryActivity
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.SystemUtil
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.utils.math.DistanceFormatUtils
import com.alvilia.library.widgets.BottomPopupOption
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.reflect.TypeToken
import com.lwkandroid.imagepicker.ImagePicker
import com.lwkandroid.imagepicker.data.ImageBean
import com.lwkandroid.imagepicker.data.ImagePickType
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer
import com.talvirio.hj.R
import com.talvirio.hj.constant.AppContact
import com.talvirio.hj.dialog.ErrandShopPriceDialog
import com.talvirio.hj.errands.adapter.ErrandLableAdapter
import com.talvirio.hj.errands.adapter.ErrandPhotoAdapter
import com.talvirio.hj.errands.data.bean.RecommendErrandsBean
import com.talvirio.hj.errands.data.bean.SellListBean
import com.talvirio.hj.errands.data.req.ErrandConfirmOrderReq
import com.talvirio.hj.errands.data.resp.ErrandConfigResp
import com.talvirio.hj.errands.data.resp.ErrandLableResp
import com.talvirio.hj.errands.data.resp.ErrandOrderConfigResp
import com.talvirio.hj.errands.data.resp.ErrandOrderListResp
import com.talvirio.hj.errands.event.AddressEvent
import com.talvirio.hj.errands.presenter.ErrandsConfirmOrderPresenter
import com.talvirio.hj.errands.view.IErrandsConfirmOrderView
import com.talvirio.hj.errands.widget.MyTimePickerBuilder
import com.talvirio.hj.mine.activity.ReceivingAddressActivity
import com.talvirio.hj.mine.data.resp.GetUserAddressResp
import com.talvirio.hj.mine.data.resp.SecurityTokenResp2
import com.talvirio.hj.oss.AliYunUploadUtils
import com.talvirio.hj.pay.activity.SuperPayActivity
import com.talvirio.hj.serve.data.resp.OrderResp
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.shop.utils.SpannableUtils
import com.talvirio.hj.utils.FilterEmojiTextWatcher
import com.talvirio.hj.utils.PermissionUtil
import com.talvirio.hj.utils.WebUtils

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_errands_conifrm_order.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for ErrandsConfirmOrderPresenter. Every presenter call casts `presenter` to
 * that type, and the results come back through the IErrandsConfirmOrderView overrides below.
 */
class ErrandsConifrmOrderActivity : BaseActivity<IErrandsConfirmOrderView, ErrandsConfirmOrderPresenter>(),IErrandsConfirmOrderView{


    protected fun newPresenter(): ErrandsConfirmOrderPresenter {
        return ErrandsConfirmOrderPresenter()
    }
    override fun createPresenter(): ErrandsConfirmOrderPresenter {
        return newPresenter()
    }
    /**
     * Runs after initData calls getOssToken. Only a response whose info is 100 and whose obj is
     * non-null is copied into the app-wide AppState; any other response leaves the credentials
     * stored there before.
     */
    override fun getSecurityTokenData(resp: SecurityTokenResp2?) {
        if (resp!=null&&resp.info==100){
            val obj = resp.obj
            if (obj!=null){
                AppState.getInstance().aliyunEndPoint=obj.aliyunEndPoint
                AppState.getInstance().accessKeySecret=obj.accessKeySecret
                AppState.getInstance().accessKeyId=obj.accessKeyId
                AppState.getInstance().aliYunBucket=obj.bucketName
                AppState.getInstance().securityToken=obj.securityToken
                AppState.getInstance().aliyunDomain=obj.aliyunDomain
            }
        }
    }
    /**
     * Handles a successful placeOrder. The amount passed to payment is read back from the total
     * label rather than from the price fields.
     */
    override fun placeOrderCallBack(orderListResp: OrderResp) {
        if (!TextUtils.isEmpty(sellName)) {
            val bodyStr = sellName
        }
        // Strips the currency sign from the label before parsing, so "¥8.5" gives 8.5. Text that
        // does not parse, such as the "计算中" placeholder, gives 0.0.
        val payPrice = findViewById<TextView>(R.id.e_co_totalprice).text.toString().replace("¥","")
        SuperPayActivity.gotoPage(this,orderListResp.orderId,"跑腿代购-跑腿费",orderListResp.createTime,payPrice.toDoubleOrNull() ?: 0.0)
        // Empties the shared AppContact.chooseFoods list before closing, so the next screen that
        // reads it starts empty.
        AppContact.chooseFoods = ArrayList()
        finish()
    }

    /**
     * Answers getBuyerConfig from initData. The companion limits are replaced only by non-empty
     * strings, so the defaults 20/500/200 stay otherwise. Because they live in the companion
     * object, new values also stay for later instances of this screen.
     */
    override fun getBuyerConfigCallBack(t: ErrandConfigResp) {
        if (!TextUtils.isEmpty(t.buyerMaxDistance)) {
            MAX_DISTENCE = t.buyerMaxDistance
        }
        if (!TextUtils.isEmpty(t.buyerMaxEstGoodPrice)) {
            MAX_PRICE_SHOP = t.buyerMaxEstGoodPrice
        }
        if (!TextUtils.isEmpty(t.buyerMaxTipFee)) {
            MAX_PRICE_PAY = t.buyerMaxTipFee
        }
        // A default address in the config becomes the delivery address. Its title and description
        // parts are joined with no separator.
        if (t.address != null) {
            userAddress = t.address.titleAddress + t.address.descAddress
            userPhone = t.address.consigneePhone
            userName = t.address.consigneeName
            userRegId = t.address.regionId
            // Unparseable coordinates fall back to 0.0. The buy-address click handler treats 0.0
            // as "location unknown".
            userLat = try {
                t.address.lat.toDouble()
            } catch (e: Exception) {
                0.0
            }
            userLng = try {
                t.address.lng.toDouble()
            } catch (e: Exception) {
                0.0
            }
            // The map is rebuilt before the text is drawn, because initAddressText only reads
            // `map`. initSendPrice then asks for a price once userRegId is set.
            initAddressMap()
            initAddressText()
            initSendPrice()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun listRecommendLabelCallBack(labels: List<ErrandLableResp>) {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        //主轴为水平方向，起点在左端。
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //按正常方向换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        //设置主轴对齐方式为FLEX_START， item将靠左排列
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START;
        e_co_body_user_lable.layoutManager = flexboxLayoutManager
        val errandLableAdapter = ErrandLableAdapter(R.layout.item_errand_lable,labels,this)
        e_co_body_user_lable.adapter = errandLableAdapter
        errandLableAdapter.setOnItemClickListener { adapter, view, position ->
            val labelString = labels[position].labelName
            val textStr = e_co_body_user_edit.text.toString()
            val bodyStr = if (TextUtils.isEmpty(textStr)){
                textStr + labelString
            }else{
                "$textStr  $labelString"
            }
            // The limit counts the two-space separator even when the box is empty. For example,
            // 190 typed characters plus an 8-character label gives 200, which is not below 200, so
            // nothing is appended.
            if (labelString.length+textStr.length+2<200){
                e_co_body_user_edit.setText(bodyStr)
                e_co_body_user_edit.setSelection(bodyStr.length)
            }

        }
    }

    /**
     * Receives the server's price check started by initSendPrice. It overwrites the delivery price
     * and the expected time. firstExpectedDeliveryTime becomes the earliest time that
     * selectSendTime accepts.
     */
    override fun checkOrderBack(resp: ErrandOrderConfigResp) {
        deliveryPrice = resp.deliveryPrice
        expectedDeliveryTime = resp.expectedDeliveryTime
        firstExpectedDeliveryTime = resp.expectedDeliveryTime
        e_co_shop_payprice.text = "¥" + BigDecimalUtils.showNoZeroTwoFloorStr(resp.deliveryPrice.toDouble())
        val time = DateUtils.getTimeLongHH(expectedDeliveryTime)
        e_co_time_text.text = "尽快送达 | 预计${time}送达"
        e_co_distance.text = "${DistanceFormatUtils.formatDistance(resp.distance)} | 不含代购商品费"
        // The total is the tip plus the delivery fee when the tip is non-empty and non-zero,
        // otherwise the delivery fee alone. For example, tip "3" and delivery "5.5" give 8.5. The
        // same rule is repeated in gotoConfirmOrder, initOrderData and the reward result.
        val totalPrice = if (!TextUtils.isEmpty(tipFee) && tipFee.toDouble() != 0.0) {
            tipFee.toDouble() + deliveryPrice.toDouble()
        } else {
            deliveryPrice.toDouble()
        }
        // A zero total means no price has arrived yet, so a placeholder is shown in a larger font
        // instead of "¥0".
        if (totalPrice == 0.0) {
            e_co_totalprice.textSize = 18F
            e_co_totalprice.text = "计算中"
        } else {
            e_co_totalprice.textSize = 12F
            e_co_totalprice.text = SpannableUtils.formatMarketPrice2("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(totalPrice), 1F, 1.9F)
        }
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun isStatusBarCustomized(): Boolean {
        return false
    }

    /**
     * `type` is the companion value set by gotoPage. A positive value starts with the item box
     * unfocused and its cursor hidden; the touch listener shows the cursor again. initView must
     * run before initListener, because the listeners use the adapter bound and the fields filled
     * there.
     */
    override fun initData2() {
        if (type > 0) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            e_co_body_user_edit.isCursorVisible = false
            e_co_body_user_edit.clearFocus()
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        initView()
        initData()
        initListener()
    }

    private fun initListener() {
        // Opens the gallery on the local-path list when it has any entries, otherwise on the
        // remote URL list.
        photoAdapter.setOnItemClickListener { adapter, view, position ->
            if (imageLocalFlieList.size == 0) {
                GalleryActivity.goToPage(this, imageList, position)
            } else {
                GalleryActivity.goToPage(this, imageLocalFlieList, position)
            }

        }
        iv_title_back.setOnClickListener {
            finish()
        }
        e_co_time.setOnClickListener {
            selectSendTime()
        }
        e_co_body_user_takephoto.setOnClickListener {
            showPopWindow()
        }
        e_co_shop_price.setOnClickListener {
            showPriceDialog()
        }
        e_co_remark.setOnClickListener {
            editRemark()
        }
        e_co_reward.setOnClickListener {
            editReward()
        }
        // Switching mode first redraws the address text, which sets isBuyNearby from the radio
        // state. Only then is the price rechecked, because initSendPrice branches on that value.
        e_co_rb1.setOnClickListener {
            e_co_rb1.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
            e_co_rb2.setTextColor(ContextCompat.getColor(this, R.color.text_999999))
            initAddressText()
            initSendPrice()
        }
        e_co_rb2.setOnClickListener {
            e_co_rb2.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
            e_co_rb1.setTextColor(ContextCompat.getColor(this, R.color.text_999999))
            initAddressText()
            initSendPrice()
        }
        e_co_tips.setOnClickListener {
            WebUtils.startWebByUrl(this, "https://agreement.example/active/#/agreement/buyerAgreement","",false)
        }
        // The buy-address picker opens only in chosen-place mode and only when no seller is set.
        // The distance limit is passed only when the user's location is known; otherwise 0.0 is
        // passed.
        e_co_address_buy.setOnClickListener {
            if (e_co_rb1.isChecked){
                if (sellId == null || sellId == 0){
                    if (userLat!=0.0&&userLng!=0.0){
                        AddReceiveAddressActivity.gotoPage(this,userLat,userLng,MAX_DISTENCE.toDouble())
                    }else{
                        AddReceiveAddressActivity.gotoPage(this,userLat,userLng,0.0)
                    }

                }
            }
        }
        // The result of the receiving-address picker comes back in onActivityResult under
        // KEY_USER_ADDRESS_RESULTCODE.
        e_co_address_get.setOnClickListener {
            ReceivingAddressActivity.goToPage(this,1,shopLat,shopLng,MAX_DISTENCE.toDouble(),shopRegId.toInt(),userAddress,KEY_USER_ADDRESS_RESULTCODE )
        }

        //删除图片
        photoAdapter.setOnItemChildClickListener { adapter, view, position ->
            imageList.removeAt(position)
            imageLocalFlieList.removeAt(position)
            e_co_body_user_takephoto.visibility = View.VISIBLE
            photoAdapter.setNewData(imageLocalFlieList as List<Any>)
        }

        // Login comes first. Seller orders skip the text-length checks, because their body is the
        // prepared dish list. Nearby mode (isBuyNearby non-zero) needs only a receiving address.
        // Chosen-place mode also needs a buy address.
        e_co_commit.setOnClickListener {
            if (UserInfoUtils.userIdIsNull()) {
                RouterManager.startLoginActivity(this)
            } else {
                if (sellId != null && sellId != 0) {
                    if (isBuyNearby != 0) {
                        if (userRegId == "0") {
                            ToastUtil.showTextToastCenter("请选择收货地址")
                        } else {
                            gotoConfirmOrder()
                        }
                    } else {
                        // A buy address counts as chosen when either a region id is set or address
                        // text exists. A "0" region with empty text is rejected.
                        if (shopRegId == "0" && TextUtils.isEmpty(shopAddress)) {
                            ToastUtil.showTextToastCenter("请选择购买地址")
                        } else if (userRegId == "0") {
                            ToastUtil.showTextToastCenter("请选择收货地址")
                        } else {
                            gotoConfirmOrder()
                        }
                    }

                } else {
                    // Free-text orders must have between 2 and 200 characters. Both ends are
                    // allowed, so exactly 2 and exactly 200 pass.
                    val bodyStr = e_co_body_user_edit.text.toString()
                    if (isBuyNearby != 0) {
                        if (userRegId == "0") {
                            ToastUtil.showTextToastCenter("请选择收货地址")
                        } else if (bodyStr.length < 2) {
                            ToastUtil.showTextToastCenter("输入内容不能少于2个字哦")
                        } else if (bodyStr.length > 200) {
                            ToastUtil.showTextToastCenter("最多不能超过200个字")
                        } else {
                            gotoConfirmOrder()
                        }

                    } else {
                        if (shopRegId == "0" && TextUtils.isEmpty(shopAddress)) {
                            ToastUtil.showTextToastCenter("请选择购买地址")
                        } else if (userRegId == "0") {
                            ToastUtil.showTextToastCenter("请选择收货地址")
                        } else if (bodyStr.length < 2) {
                            ToastUtil.showTextToastCenter("输入内容不能少于2个字哦")
                        } else if (bodyStr.length > 200) {
                            ToastUtil.showTextToastCenter("最多不能超过200个字")
                        } else {
                            gotoConfirmOrder()
                        }
                    }
                }


            }
        }

        // Attaches the emoji-filtering watcher to the free-text item box.
        e_co_body_user_edit.addTextChangedListener(object : FilterEmojiTextWatcher(
            this@ErrandsConifrmOrderActivity
        ) {})
        // While the finger is down or moving on the item box, the parents are told not to
        // intercept, so the box can scroll its own text. Lifting the finger gives control back to
        // the parents. Returning false lets the normal touch handling still move the cursor.
        e_co_body_user_edit.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                if (event != null) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        if (v != null) v.parent?.requestDisallowInterceptTouchEvent(true)
                        e_co_body_user_edit.isCursorVisible = true
                    }
                }
                if (event != null) {
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        if (v != null) v.parent?.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (event != null) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (v != null) v.parent?.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false
            }
        })
        // 商品信息文本自行滚动，不让外层拦截触摸事件
        e_co_body_shop_text.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null && (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)) {
                    v?.parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    v?.parent?.requestDisallowInterceptTouchEvent(false)
                }
                return false
            }
        })

    }

    /**
     * Builds the order request from the current fields. The body is the seller's dish text for
     * seller orders and the typed text otherwise. Images are sent as a JSON array of remote URLs
     * only. The device string joins the app version, phone model and OS version.
     */
    private fun gotoConfirmOrder() {
        val totalPrice = if (!TextUtils.isEmpty(tipFee) && tipFee.toDouble() != 0.0) {
            tipFee.toDouble() + deliveryPrice.toDouble()
        } else {
            deliveryPrice.toDouble()
        }
        val req = ErrandConfirmOrderReq(totalPrice.toString(),
            "LifePlusUser_" + AppUtils.getAppVersionName() + "_Android_" + SystemUtil.getSystemModel() + "_" + SystemUtil.getSystemVersion(),
            shopAddress,
            shopDescAddress,
            shopLat.toString(),
            shopLng.toString(),
            deliveryPrice,
            shopPrice,
            expectedDeliveryTime,
            GsonUtils.toJson(imageList),
            isBuyNearby,
            if (sellId != null && sellId != 0) shopDetailString else e_co_body_user_edit.text.toString(),
            userRegId,
            remark, sellId,
            userAddress, tipFee, UserInfoUtils.userId(), userLat.toString(), userLng.toString(), userName, userPhone)
        (presenter as ErrandsConfirmOrderPresenter).placeOrder(req)
    }
    /**
     * Passes the tip limit and the current tip to the tip screen. Its answer returns in
     * onActivityResult under KEY_REWARD_RESULTCODE.
     */
    private fun editReward() {
        ErrandRewardActivity.gotoPage(this, MAX_PRICE_PAY, KEY_REWARD_RESULTCODE, tipFee)
    }

    /**
     * The edited remark returns in onActivityResult under KEY_REMAK_RESULTCODE, in the KEY_BODY
     * extra.
     */
    private fun editRemark() {
        ErrandRemarkActivity.gotoPage(this, remark, KEY_REMAK_RESULTCODE)
    }

    /**
     * Empty input stores "0", which the screen shows as "the courier pays up front and is repaid
     * on delivery". Any other input is stored as the raw string and shown with a ¥ prefix. The
     * dialog is given MAX_PRICE_SHOP as its limit.
     */
    private fun showPriceDialog() {
        val dialog = ErrandShopPriceDialog(this, MAX_PRICE_SHOP, shopPrice)
        dialog.setOnSendListener {
            if (TextUtils.isEmpty(it)) {
                shopPrice = "0"
                e_co_shop_price_text.text = "骑手垫付，收货后凭小票当面支付"
                e_co_shop_price_text.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc))
            } else {
                shopPrice = it
                e_co_shop_price_text.text = "¥" + it
                e_co_shop_price_text.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
            }

        }
        dialog.show()
    }

    /**
     * Sets isBuyNearby from the radio state: 0 when the first button is checked, 1 otherwise. It
     * then draws both address lines from `map`. The name and phone line is replaced only when both
     * values are non-empty; otherwise the earlier text stays.
     */
    private fun initAddressText() {
        if (e_co_rb1.isChecked) {
            val buyStr = map.get(KEY_RB1_BUY)
            val userStr = map.get(KEY_RB1_GET)
            isBuyNearby = 0
            if (TextUtils.isEmpty(buyStr)) {
                e_co_address_buy_text.text = "选择购买地址"
                e_co_address_buy_text.setTextColor(ContextCompat.getColor(this, R.color.text_999999))
            } else {
                e_co_address_buy_text.text = "$buyStr$shopDescAddress"
                e_co_address_buy_text.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
            }
            if (TextUtils.isEmpty(userStr)) {
                e_co_address_get_text.text = "选择收货地址"
                e_co_address_get_text.setTextColor(ContextCompat.getColor(this, R.color.text_999999))
            } else {
                e_co_address_get_text.text = userStr
                e_co_address_get_text.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
            }
        } else {
            isBuyNearby = 1
            val buyStr = map.get(KEY_RB2_BUY)
            val userStr = map.get(KEY_RB2_GET)
            // In nearby mode the buy line always shows the fixed radius text from initAddressMap,
            // so it has no empty case.
            e_co_address_buy_text.text = buyStr
            e_co_address_buy_text.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
            if (TextUtils.isEmpty(userStr)) {
                e_co_address_get_text.text = "选择收货地址"
                e_co_address_get_text.setTextColor(ContextCompat.getColor(this, R.color.text_999999))
            } else {
                e_co_address_get_text.text = userStr
                e_co_address_get_text.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
            }
        }
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPhone)) {
            e_co_address_get_userinfo.text = "$userName  $userPhone"
        }
    }

    /**
     * Draws the map before the presenter calls, so the address text has values if a callback
     * redraws it. The token and the config are requested here, once per creation.
     */
    private fun initData() {
        initAddressMap()
        (presenter as ErrandsConfirmOrderPresenter).getOssToken()
        (presenter as ErrandsConfirmOrderPresenter).getBuyerConfig()

    }

    /**
     * Takes a snapshot of the current field values. Any later change to shopAddress or userAddress
     * is not shown until this runs again before initAddressText. Both modes share the same
     * delivery address.
     */
    fun initAddressMap() {
        map.put(KEY_RB1_BUY, shopAddress)
        map.put(KEY_RB1_GET, userAddress)
        map.put(KEY_RB2_BUY, "骑手将在附近3公里内帮你购买")
        map.put(KEY_RB2_GET, userAddress)

    }

    /**
     * The intent decides the start state: a previous order wins over a seller bean, and the blank
     * form is used only when neither is present.
     */
    private fun initView() {

        e_co_body_shop_text.movementMethod = ScrollingMovementMethod.getInstance()

        e_co_rb1.isChecked = true
        e_co_rb1.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
        e_co_rb2.setTextColor(ContextCompat.getColor(this, R.color.text_999999))
        e_co_body_user_photolist.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        e_co_body_user_photolist.adapter = photoAdapter

        if (intent.hasExtra(KEY_ORDERINFO)) {
            initOrderData()
        } else if (intent.hasExtra(KEY_SHOPINFO)) {
            //商家代购
            recommendErrandsBean = intent.getParcelableExtra(KEY_SHOPINFO)
            initShopData(recommendErrandsBean!!)
        } else {
            val time = DateUtils.getTimeLongHH(System.currentTimeMillis() +2*60*60*1000)
            e_co_time_text.text = "尽快送达"
            (presenter as ErrandsConfirmOrderPresenter).listRecommendLabel()
            // The blank form shows the free-text box and asks for suggested labels, which arrive
            // in listRecommendLabelCallBack.
            e_co_body_user.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the seller fields from the bean. An empty region id becomes "0", the "not chosen"
     * value checked by initSendPrice and the commit handler.
     */
    private fun initShopData(shopInfo: RecommendErrandsBean) {
        val sellInfo = shopInfo.sellListBean
        val dishInfo = shopInfo.dishInfoBean
        isBuyNearby = 0
        shopAddress = sellInfo.sellAddress
        shopLat = sellInfo.lat
        shopLng = sellInfo.lng
        sellId = sellInfo.sellId
        sellName = sellInfo.sellName
        shopRegId = if (TextUtils.isEmpty(sellInfo.regionId)) {
            "0"
        } else {
            sellInfo.regionId
        }
        e_co_body_shop.visibility = View.VISIBLE
        e_co_body_user.visibility = View.GONE
        e_co_rb1.isChecked = true
        e_co_rb1.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
        e_co_rb2.setTextColor(ContextCompat.getColor(this, R.color.text_999999))
        initAddressMap()
        initAddressText()
        shopDetailString = ""
        // Each dish becomes "name  options  *count". The options are left out when empty, and
        // their commas become slashes, so "large,hot" shows as "large/hot". With more than one
        // dish, every line, including the last, ends in CRLF.
        dishInfo.forEach {
            if (TextUtils.isEmpty(it.conditionInfo)) {
                if (dishInfo.size == 1) {
                    shopDetailString = "$shopDetailString${it.dishName}  *${it.dishNumber}"
                } else {
                    shopDetailString = "$shopDetailString${it.dishName}  *${it.dishNumber}\r\n"
                }
            } else {
                val condition = it.conditionInfo
                if (dishInfo.size == 1) {
                    shopDetailString = "$shopDetailString${it.dishName}  ${condition.replace(",", "/")}  *${it.dishNumber}"
                } else {
                    shopDetailString = "$shopDetailString${it.dishName}  ${condition.replace(",", "/")}  *${it.dishNumber}\r\n"
                }
            }
        }
        e_co_body_shop_text.text = shopDetailString
        e_co_shopname.text = sellName
        // Reopening the seller screen passes the original bean when the screen was started with
        // one. Otherwise it builds a SellListBean from the current fields. The new choice returns
        // under KEY_SHOP_RESULTCODE and runs initShopData again.
        e_co_body_shop_change.setOnClickListener {
            if (intent.hasExtra(KEY_SHOPINFO)) {
                ErrandsSellerActivity.gotoPage(this, sellId!!, this.recommendErrandsBean!!, KEY_SHOP_RESULTCODE,1)
                Log.e("修改完整","全传了")
            } else {
                Log.e("修改完整","没传全")
                val tempShopInfo = SellListBean()
                tempShopInfo.sellAddress = shopAddress
                tempShopInfo.lat = shopLat
                tempShopInfo.lng = shopLng
                if (sellId == null) {
                    tempShopInfo.sellId = 0
                } else {
                    tempShopInfo.sellId = sellId!!
                }
                tempShopInfo.sellName = sellName
                ErrandsSellerActivity.gotoPage(this, sellId!!, tempShopInfo, KEY_SHOP_RESULTCODE,1)
            }
        }
    }

    private fun initOrderData() {
        // Refills the whole form from a previous order. The order's single regionId is used for
        // both the buy region and the delivery region.
        val orderInfo = intent.getParcelableExtra<ErrandOrderListResp>(KEY_ORDERINFO)
        //用户:isBuyNearby   0是指定商家代购  1是附近代购
        isBuyNearby = orderInfo.isBuyNearby
        shopAddress = orderInfo.buyAddr
        shopDescAddress = orderInfo.buyDescAddress
        userRegId = orderInfo.regionId
        shopRegId = orderInfo.regionId
        userAddress = orderInfo.sendAddress
        userLat = orderInfo.userLat.toDouble()
        userLng = orderInfo.userLng.toDouble()
        userName = orderInfo.userName
        userPhone = orderInfo.userPhone
        shopDetailString = orderInfo.orderDetails
        val listType = object : TypeToken<MutableList<String>>() {}.type
        if (!TextUtils.isEmpty(orderInfo.imageUrls)) {
            // Both lists are parsed from the same JSON of remote URLs, so the "local" list holds
            // URLs here and the two start in the same order.
            imageList = GsonUtils.fromJson(orderInfo.imageUrls, listType)
            imageLocalFlieList = GsonUtils.fromJson(orderInfo.imageUrls, listType)
        }
        remark = orderInfo.remark
        shopPrice = orderInfo.estGoodPrice.toString()
        deliveryPrice = orderInfo.deliveryPrice.toString()
        tipFee = orderInfo.tipFee.toString()
        sellId = orderInfo.sellId
        sellName = orderInfo.sellName
        // Only chosen-place orders keep buy coordinates. Nearby orders zero them, matching the
        // null coordinates that initSendPrice sends in that mode.
        if (isBuyNearby == 0) {
            e_co_rb1.isChecked = true
            e_co_rb2.isChecked = false
            e_co_rb1.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
            e_co_rb2.setTextColor(ContextCompat.getColor(this, R.color.text_999999))
            shopLat = orderInfo.buyLat.toDouble()
            shopLng = orderInfo.buyLng.toDouble()
        } else {
            e_co_rb1.isChecked = false
            e_co_rb2.isChecked = true
            e_co_rb2.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
            e_co_rb1.setTextColor(ContextCompat.getColor(this, R.color.text_999999))
            shopLat = 0.0
            shopLng = 0.0
        }

        initAddressMap()
        initAddressText()

        val time = DateUtils.getTimeLongHH(expectedDeliveryTime)
        e_co_time_text.text = "尽快送达 | 预计${time}送达"

        // A non-zero sellId shows the read-only dish list with a change button. Otherwise the
        // stored text is placed in the editable box and labels are loaded.
        if (sellId != null && sellId != 0) {
            e_co_body_user.visibility = View.GONE
            e_co_body_shop.visibility = View.VISIBLE
            e_co_shopname.text = sellName
            e_co_body_shop_text.text = shopDetailString
            e_co_body_shop_change.setOnClickListener {
                if (intent.hasExtra(KEY_SHOPINFO)) {
                    ErrandsSellerActivity.gotoPage(this, sellId!!, this.recommendErrandsBean!!, KEY_SHOP_RESULTCODE,1)
                } else {
                    val tempShopInfo = SellListBean()
                    tempShopInfo.sellAddress = shopAddress
                    tempShopInfo.lat = shopLat
                    tempShopInfo.lng = shopLng
                    if (sellId == null) {
                        tempShopInfo.sellId = 0
                    } else {
                        tempShopInfo.sellId = sellId!!
                    }
                    tempShopInfo.sellName = sellName
                    ErrandsSellerActivity.gotoPage(this, sellId!!, tempShopInfo, KEY_SHOP_RESULTCODE,1)
                }

            }
        } else {
            e_co_body_user.visibility = View.VISIBLE
            e_co_body_shop.visibility = View.GONE
            e_co_shopname.text = "帮我购买"
            e_co_body_user_edit.setText(shopDetailString)
            e_co_body_user_edit.setSelection(shopDetailString.length)
            // Three photos is the cap. showPicker also limits each pick to three minus the current
            // count.
            if (imageList.size >= 3) {
                e_co_body_user_takephoto.visibility = View.GONE
            } else {
                e_co_body_user_takephoto.visibility = View.VISIBLE
            }
            photoAdapter.setNewData(imageList as List<Any>)
            (presenter as ErrandsConfirmOrderPresenter).listRecommendLabel()
        }
        if (TextUtils.isEmpty(remark)) {
            e_co_remark_text.text = "需要骑手注意什么"
            e_co_remark_text.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc))
        } else {
            e_co_remark_text.text = remark
            e_co_remark_text.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
        }
        if (!TextUtils.isEmpty(shopPrice) && shopPrice.toDouble() != 0.0) {
            e_co_shop_price_text.text = "¥" + BigDecimalUtils.showNoZeroTwoFloorStr(shopPrice.toDouble())
            e_co_shop_price_text.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
        } else {
            e_co_shop_price_text.text = "骑手垫付，收货后凭小票当面支付"
            e_co_shop_price_text.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc))
        }
        e_co_shop_payprice.text = "¥" + BigDecimalUtils.showNoZeroTwoFloorStr(deliveryPrice.toDouble())
        e_co_shop_payprice.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
        if (!TextUtils.isEmpty(tipFee) && tipFee.toDouble() != 0.0) {
            e_co_reward_text.text = "¥" + tipFee
            e_co_reward_text.setTextColor(ContextCompat.getColor(this, R.color.color_444555))
        } else {
            e_co_reward_text.text = "鼓励骑手，更快接单"
            e_co_reward_text.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc))
        }
        val totalPrice = if (!TextUtils.isEmpty(tipFee) && tipFee.toDouble() != 0.0) {
            tipFee.toDouble() + deliveryPrice.toDouble()
        } else {
            deliveryPrice.toDouble()
        }
        if (totalPrice == 0.0) {
            e_co_totalprice.textSize = 18F
            e_co_totalprice.text = "计算中"
        } else {
            e_co_totalprice.textSize = 12F
            e_co_totalprice.text = SpannableUtils.formatMarketPrice2("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(totalPrice), 1F, 1.9F)
        }
        e_co_distance.text = "${DistanceFormatUtils.formatDistance(orderInfo.deliveryDistance)} | 不含代购商品费"
        // Asks the server to reprice. checkOrderBack then overwrites the delivery fee, time and
        // total shown just above.
        initSendPrice()
    }

    /**
     * Picks only hours and minutes. A time earlier than firstExpectedDeliveryTime is rejected.
     * That value stays 0 until checkOrderBack runs, so any time is accepted before the first price
     * check. Changing the time does not reprice the order.
     */
    private fun selectSendTime() {
        val pvTime = MyTimePickerBuilder(this, OnTimeSelectListener { date, v ->
            //选中事件回调
            if (firstExpectedDeliveryTime > date.time) {
                ToastUtil.showTextToastCenter("预约时间必须大于尽快送达时间")
            } else {
                expectedDeliveryTime = date.time
                val deliveryTime = DateUtils.getTimeLongHH(date.time)
                e_co_time_text.text = "尽快送达 | 预计${deliveryTime}送达"
            }
        })
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setCancelText("取消")//取消按钮文字
            .setSubmitText("确定")//确认按钮文字
            .setTitleSize(20)//标题文字大小
            .setContentTextSize(25)
            .setTitleText("选择送达时间")//标题文字
            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
            .isCyclic(true)//是否循环滚动
            .setTitleColor(ContextCompat.getColor(this, R.color.color_444555))//标题文字颜色
            .setSubmitColor(ContextCompat.getColor(this, R.color.color_444555))//确定按钮文字颜色
            .setCancelColor(ContextCompat.getColor(this, R.color.text_999999))//取消按钮文字颜色
            .setTextColorCenter(ContextCompat.getColor(this, R.color.color_444555))
            .setTextColorOut(Color.parseColor("#dbdbdb"))
            .setTitleBgColor(Color.parseColor("#f7f7f7"))//标题背景颜色
            .setBgColor(Color.WHITE)//滚轮背景颜色
            .setLabel("", "", "", "时", "分", "")//设置空字符串以隐藏单位提示   hide label
            .isDialog(true)//是否显示为对话框样式
            .build()
        // The picker opens on the current time, not on the stored expected time.
        pvTime.setDate(Calendar.getInstance())
        pvTime.show()

    }

    /**
     * Item 0 opens the camera only when the permission check passes; the popup closes either way.
     * Item 1 opens multi-select from the album. Item 2 does nothing.
     */
    private fun showPopWindow() {
        val popWindow = BottomPopupOption(this)
        popWindow.setItemText("拍一张", "相册选择")
        popWindow.showPopupWindow()
        popWindow.setItemClickListener {
            when (it) {
                0 -> {
                    if (PermissionUtil.hasCameraPermission(activity)) {
                        showPicker(ImagePickType.ONLY_CAMERA)
                    }
                    popWindow.dismiss()
                }
                1 -> {
                    showPicker(ImagePickType.MULTI)
                    popWindow.dismiss()
                }
                2 -> {
                }
            }
        }
    }

    /**
     * Limits each pick to three minus the images already uploaded. For example, with one image
     * only two more can be chosen. Every image is cropped square to 300 by 300.
     */
    private fun showPicker(pickType: ImagePickType) {
        val imagePicker = ImagePicker()
        imagePicker.pickType(pickType)//设置选取类型
                .maxNum(3 - imageList.size)//设置最大选择数量
                .needCamera(true)//是否需要在界面中显示相机入口
                .cachePath(externalCacheDir!!.absolutePath)//设置自定义文件保存路径
                .doCrop(1, 1, 300, 300)
                .displayer(GlideImagePickerDisplayer())//自定义图片加载器
                .start(this, REQUEST_CODE)//REQEST_CODE为Activity/Fragment回调code

    }

    /**
     * Picker results are checked against RESULT_OK. The other request codes are handled whenever
     * data is non-null, whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val imageBeans = data.getParcelableArrayListExtra<ImageBean>("ImageBeans")
            Log.e("照片集合", imageBeans.size.toString())
            val tempImageLocalFlieList = ArrayList<String>()
            tempImageLocalFlieList.clear()
            // New local paths are added to the shown list at once. Their remote URLs are added
            // only as each upload succeeds.
            for (item in imageBeans) {
                imageLocalFlieList.add(item.imagePath)
                tempImageLocalFlieList.add(item.imagePath)
            }
            showLoading()
            uploadEvaluatePic(tempImageLocalFlieList)
        } else if (data != null) {
            if (requestCode == KEY_REMAK_RESULTCODE) {
                val remarkString = data.getStringExtra(KEY_BODY)
                remark = remarkString
                if (TextUtils.isEmpty(remark)) {
                    e_co_remark_text.text = "需要骑手注意什么"
                    e_co_remark_text.setTextColor(ContextCompat.getColor(this,R.color.color_cccccc))
                } else {
                    e_co_remark_text.text = remark
                    e_co_remark_text.setTextColor(ContextCompat.getColor(this,R.color.color_444555))
                }
            } else if (requestCode == KEY_REWARD_RESULTCODE) {
                val rewardString = data.getStringExtra(KEY_BODY)

                // An empty answer becomes the "不给了" marker, which then sets the tip to "0" and
                // restores the placeholder. A real amount is stored and shown with ¥. The total is
                // then recomputed with the tip-plus-delivery rule.
                tipFee = if (TextUtils.isEmpty(rewardString)) "不给了" else rewardString
                if (TextUtils.isEmpty(tipFee)) {
                    e_co_reward_text.text = "鼓励骑手，更快接单"
                    e_co_reward_text.setTextColor(ContextCompat.getColor(this,R.color.color_cccccc))
                } else {
                    if (tipFee.equals("不给了")) {
                        tipFee = "0"
                        e_co_reward_text.text = "鼓励骑手，更快接单"
                        e_co_reward_text.setTextColor(ContextCompat.getColor(this,R.color.color_cccccc))
                    } else {
                        tipFee = rewardString
                        e_co_reward_text.text = "¥" + rewardString
                        e_co_reward_text.setTextColor(ContextCompat.getColor(this,R.color.color_444555))
                    }
                    val totalPrice = if (!TextUtils.isEmpty(tipFee) && tipFee.toDouble() != 0.0) {
                        tipFee.toDouble() + deliveryPrice.toDouble()
                    } else {
                        deliveryPrice.toDouble()
                    }
                    if (totalPrice == 0.0) {
                        e_co_totalprice.textSize = 18F
                        e_co_totalprice.text = "计算中"
                    } else {
                        e_co_totalprice.textSize = 12F
                        e_co_totalprice.text = SpannableUtils.formatMarketPrice2("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(totalPrice), 1F, 1.9F)
                    }
                }
            } else if (requestCode == KEY_USER_ADDRESS_RESULTCODE) {
                // A new delivery address reprices the order, then redraws it. Repricing uses the
                // current isBuyNearby, which initAddressText set on the last redraw.
                val addressInfo = data.getParcelableExtra<GetUserAddressResp>("address")
                userName = addressInfo.consigneeName
                userPhone = addressInfo.consigneePhone
                userAddress = addressInfo.streetAddress + addressInfo.descAddress
                userLat = addressInfo.lat.toDouble()
                userLng = addressInfo.lng.toDouble()
                userRegId = addressInfo.regionId
                initSendPrice()
                initAddressMap()
                initAddressText()
            } else if (requestCode == KEY_SHOP_RESULTCODE) {
                // The chosen seller replaces the stored bean, and the form is refilled through
                // initShopData.
                recommendErrandsBean = data.getParcelableExtra("data")
                initShopData(recommendErrandsBean!!)
            }
        }
    }

    /**
     * Skips the presenter call until the needed regions are set ("0" means not chosen). Nearby
     * mode needs only the delivery region and sends no seller or buy coordinates. Chosen-place
     * mode needs both regions. The result arrives in checkOrderBack.
     */
    private fun initSendPrice() {
        Log.e("校验订单", "$isBuyNearby---$userRegId---$shopRegId")
        if (isBuyNearby == 1) {
            if (userRegId != "0") {
                (presenter as ErrandsConfirmOrderPresenter).checkOrder(null, null, null, userLat.toString(), userLng.toString(), userRegId)
            }
        } else {
            if (shopRegId != "0" && userRegId != "0") {
                (presenter as ErrandsConfirmOrderPresenter).checkOrder(sellId, shopLat.toString(), shopLng.toString(), userLat.toString(), userLng.toString(), userRegId)
            }
        }

    }

    companion object {
        /**
         * `type` is stored in the companion object, not in the intent, so it stays for every later
         * launch until gotoPage is called again.
         */
        fun gotoPage(context: Context,type:Int = 0) {
            this.type = type
            context.startActivity(Intent(context, ErrandsConifrmOrderActivity::class.java))
        }

        fun gotoPage_Order(context: Context, obj: ErrandOrderListResp) {
            val intent = Intent(context, ErrandsConifrmOrderActivity::class.java)
            intent.putExtra(KEY_ORDERINFO, obj)
            context.startActivity(intent)
        }

        fun gotoPage_Shop(context: Context, obj: RecommendErrandsBean) {
            val intent = Intent(context, ErrandsConifrmOrderActivity::class.java)
            intent.putExtra(KEY_SHOPINFO, obj)
            context.startActivity(intent)
        }

        /**
         * Request code for the image picker; its result is matched in onActivityResult.
         */
        val REQUEST_CODE = 18
        var type = 0
        val KEY_RB1_BUY = "r1buy"
        val KEY_RB2_BUY = "r2buy"
        //用户地址
        val KEY_RB1_GET = "r1get"
        val KEY_RB2_GET = "r2get"


        var MAX_DISTENCE = "20"

        var MAX_PRICE_SHOP = "500"

        var MAX_PRICE_PAY = "200"
        //-----------------------ErrandRemarkActivity.....ErrandRewardActivity----------------------------
        val KEY_BODY = "keybody"
        val KEY_ORDERINFO = "orderinfo"
        val KEY_SHOPINFO = "shopinfo"
        //-----------------KEY_RESULTCODE---------------------------
        val KEY_REMAK_RESULTCODE = 531
        val KEY_REWARD_RESULTCODE = 787
        val KEY_SHOP_RESULTCODE = 1299
        val KEY_USER_ADDRESS_RESULTCODE = 1043


    }

    /**
     * Set by initAddressText from the radio buttons, and read by initSendPrice, the commit checks
     * and the order request.
     */
    var isBuyNearby: Int = 0

    var recommendErrandsBean: RecommendErrandsBean? = null
    /**
     * Created on the first upload and reused for later uploads.
     */
    var mUploadController: AliYunUploadUtils? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_errands_conifrm_order
    }

    var sellId: Int? = null//商家id
    var shopLat = 0.0
    var shopLng = 0.0
    var userLat = 0.0
    var userLng = 0.0
    /**
     * "0" means no region has been chosen yet. This value blocks price checks and order
     * submission.
     */
    var userRegId = "0"
    var shopRegId = "0"
    var userAddress = ""//用户地址
    var sellName = ""//商家名字
    var shopAddress = ""//商家地址
    var shopDescAddress = ""//商家地址时描述性地址
    var userName = ""//用户名字
    var userPhone = ""
    var deliveryPrice = "0"//配送费
    var tipFee = "0"//鼓励费
    var tipFeeText = "0"//鼓励费
    var shopPrice = "0"//代购价格
    var shopDetailString = ""//代购商品信息
    var remark = ""//备注
    /**
     * Address text for each mode, keyed by the companion KEY_RB constants. Only initAddressMap
     * writes it.
     */
    val map = HashMap<String, String>()
    /**
     * Paths shown by the photo adapter. After a pick this list can run ahead of imageList until
     * the uploads finish.
     */
    private var imageLocalFlieList = ArrayList<String>()//本地图片路径
    /**
     * Uploaded URLs. These are the images sent with the order and counted against the three-image
     * cap.
     */
    private var imageList = ArrayList<String>()//oss远程图片路径

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    //时间
    var expectedDeliveryTime: Long = 0
    /**
     * Set only by checkOrderBack. It is the lower bound for a picked delivery time.
     */
    var firstExpectedDeliveryTime: Long = 0
    /**
     * Receives a chosen buy address on the main thread. The event's adcode becomes the buy region,
     * and the order is repriced before the address is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shopAddressEvent(event: AddressEvent) {
        shopAddress = event.address
        shopDescAddress = event.supplementaryAddress
        shopLat = event.lat
        shopLng = event.lng
        shopRegId = event.adcode
        Log.e("接收到的地址", event.toString())
        initSendPrice()
        initAddressMap()
        initAddressText()
    }

    /**
     * 上传评论图片
     */
    private fun uploadEvaluatePic(images: ArrayList<String>) {
        if (mUploadController == null) {
            mUploadController = AliYunUploadUtils(this)
        }
        mUploadController?.apply {
            this.ossUpload(1, images, object : AliYunUploadUtils.OnAliYunUploadListener {
                override fun onSuccess(netFileUrl: String, localFilePath: String) {
                    Log.e("当前图片啊", netFileUrl)
                    imageList.add("https://oss.example/用户评论/$netFileUrl")
                    Log.e("照片加载了", "${imageLocalFlieList.size}---${imageList.size}")
                    // Finishing is detected by equal sizes. A failed upload drops its local path
                    // in onFailure, so the sizes can still meet.
                    if (imageLocalFlieList.size == imageList.size) {
                        hideLoading()
                        runOnUiThread {
                            initPhotoList()
                        }
                    }
                }

                override fun onFailure(request: PutObjectRequest,
                                       clientExcepion: ClientException,
                                       serviceException: ServiceException) {
                    ToastUtil.showToast("上传图片失败")
                    runOnUiThread {
                        // Drops the failed file's local path, so the two lists can reach the same
                        // size again and the loading state ends.
                        imageLocalFlieList.remove(request.uploadFilePath)
                        hideLoading()
                        initPhotoList()
                    }
                }

                override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {

                }
            })
        }

    }
    /**
     * The photo button follows the uploaded count, while the grid shows the local list.
     */
    private fun initPhotoList() {
        if (imageList.size >= 3) {
            e_co_body_user_takephoto.visibility = View.GONE
        } else {
            e_co_body_user_takephoto.visibility = View.VISIBLE
        }
        photoAdapter.setNewData(imageLocalFlieList as List<Any>)
    }

    /**
     * Created on first access, which is in initView when the photo list is bound.
     */
    val photoAdapter: ErrandPhotoAdapter  by lazy { ErrandPhotoAdapter() }
}
