/*
 * Collects two rider ratings and an optional comment for an errand order, validates them, and
 * submits them through ErrandEvaluatePresenter. Callers open it with goToPage, which starts it for
 * a result. On success it posts ErrandOrderDetailsEvent, returns the order id to the caller and
 * finishes. The anonymous toggle and isAnonymous are changed together so the flag sent always
 * matches what the user sees.
 */
package com.talvirio.hj.errands.activity

import android.app.Activity
import android.content.Intent
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.R
import com.talvirio.hj.constant.RequestCode
import com.talvirio.hj.constant.ResultCode
import com.talvirio.hj.errands.event.ErrandOrderDetailsEvent
import com.talvirio.hj.errands.presenter.ErrandEvaluatePresenter
import com.talvirio.hj.errands.view.ErrandEvaluateView
import kotlinx.android.synthetic.main.activity_errand_evaluate.*
import org.greenrobot.eventbus.EventBus

class ErrandEvaluateActivity : BaseActivity<ErrandEvaluateView, ErrandEvaluatePresenter>(), ErrandEvaluateView {

    /**
     * Read lazily from the launching intent, which goToPage fills under KEY_ORDER_ID.
     */
    private val orderId by lazy { intent.getStringExtra(KEY_ORDER_ID) }
    /**
     * 1 means anonymous and 0 means named. The default of 1 matches initData selecting the toggle.
     */
    private var isAnonymous = 1
    companion object {
        const val KEY_ORDER_ID = "key_order_id"
        @JvmStatic
        fun goToPage(context: Activity, orderId: String) {
            val intent = Intent(context, ErrandEvaluateActivity::class.java)
            intent.putExtra(KEY_ORDER_ID, orderId)
            // The request code lets the caller match the ERRAND_EVALUATE_RESULT_CODE that
            // errandEvaluateSuccess sets.
            context.startActivityForResult(intent, RequestCode.ERRAND_EVALUATE_REQUEST_CODE)

        }
    }
    override fun createPresenter() = createErrandPresenter()

    override fun initData2() {
        initView()
        initData()
        initListener()
    }

    fun initData() {
        tv_anonymous_evaluate.isSelected = true
    }

    fun initView() {
        top_center_title.text = "订单评价"
    }

    fun initListener() {
        // Checks run in order and stop at the first failure: both ratings must be at least 1, and
        // the trimmed text must have no emoji and at most 200 characters. An empty comment passes,
        // and 201 characters after trimming only shows the length toast.
        tv_btn_errand_evaluate_confirm.setOnClickListener {
            val edit = et_evaluation.editableText.toString()
            val editStr = edit.trim()
            if (er_rider_service_attitude.countSelected < 1) {
                ToastUtil.showToastCenter("请对骑手服务态度进行打分")
                return@setOnClickListener
            }
            if (er_rider_delivery_speed.countSelected < 1) {
                ToastUtil.showToastCenter("请对骑手送货速度进行打分")
                return@setOnClickListener
            }
            if (StrUtils.containsEmoji(editStr)) {
                ToastUtil.showToastCenter("不支持输入表情")
                return@setOnClickListener
            }
            if (editStr.length > 200) {
                ToastUtil.showToastCenter("最多只能输入200字哦")
                return@setOnClickListener
            }
            presenter.errandEvaluate(orderId, editStr, isAnonymous, er_rider_service_attitude.countSelected, er_rider_delivery_speed.countSelected)
        }
        tv_anonymous_evaluate.setOnClickListener {
            if (tv_anonymous_evaluate.isSelected) {
                tv_anonymous_evaluate.isSelected = false
                isAnonymous = 0
            } else {
                tv_anonymous_evaluate.isSelected = true
                isAnonymous = 1

            }
        }
        // Each rating change is copied into countSelected, the value the submit handler checks and
        // sends.
        er_rider_service_attitude.setOnRatingChangeListener { rating ->
            er_rider_service_attitude.countSelected = rating
        }
        er_rider_delivery_speed.setOnRatingChangeListener { rating ->
            er_rider_delivery_speed.countSelected = rating
        }
        top_back.setOnClickListener { finish() }
    }

    override fun isActionBarEnabled() = false

    override fun getLayoutId() = R.layout.activity_errand_evaluate

    protected fun createErrandPresenter() = ErrandEvaluatePresenter()

    /**
     * EventBus subscribers get ErrandOrderDetailsEvent before the order id is returned under the
     * key "orderId" and the screen closes.
     */
    override fun errandEvaluateSuccess(orderId: String) {
        ToastUtil.showToast(this, "评价成功")
        EventBus.getDefault().post(ErrandOrderDetailsEvent())
        val intent = Intent()
        intent.putExtra("orderId", orderId)
        setResult(ResultCode.ERRAND_EVALUATE_RESULT_CODE, intent)
        finish()
    }

}
