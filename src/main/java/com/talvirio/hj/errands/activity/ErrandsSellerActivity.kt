/*
 * Shows one seller's dishes for an errands order and keeps a local cart of chosen dishes, with a
 * bottom-sheet cart panel and a quantity badge. A gotoPage method stores the mode and request code
 * in companion fields and then starts the activity. initData2 reads the intent, builds both lists
 * and asks the presenter for dishes, which arrive through onListDishInfo. add and sub change
 * chooseFoods and then refresh both adapters and the badge. confirmOrder either hands the cart
 * back to the caller or opens order confirmation, and onResume takes in a cart placed in
 * AppContact.chooseFoods.
 */
package com.talvirio.hj.errands.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.AntiShake
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.widgets.CusRefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talvirio.hj.R
import com.talvirio.hj.constant.AppContact
import com.talvirio.hj.errands.adapter.ErrandsChooseCartAdapter
import com.talvirio.hj.errands.adapter.ErrandsFoodAdapter
import com.talvirio.hj.errands.callback.OnErrandsFoodClickCallback
import com.talvirio.hj.errands.custom.ErrandsAddSubWidget
import com.talvirio.hj.errands.custom.ErrandsShopCarView
import com.talvirio.hj.errands.data.bean.ErrandsDishBean
import com.talvirio.hj.errands.data.bean.RecommendErrandsBean
import com.talvirio.hj.errands.data.bean.SellListBean
import com.talvirio.hj.errands.data.bean.SpecValueListBean
import com.talvirio.hj.errands.fragment.ErrandsDialogCartFragment
import com.talvirio.hj.errands.presenter.ErrandsSellerPresenter
import com.talvirio.hj.errands.view.ErrandsSellerView
import com.talvirio.hj.shop.callback.OnConfirmOrderListener
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean
import com.talvirio.hj.shop.utils.ShopViewUtils
import com.talvirio.hj.shop.widget.ErrandsDividerItemDecoration
import com.talvirio.hj.shop.widget.FoodTopLayoutManager
import kotlinx.android.synthetic.main.activity_errands_seller.*
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * @describe   跑腿商家
 *
 */
class ErrandsSellerActivity : BaseActivity<ErrandsSellerView, ErrandsSellerPresenter>(), OnRefreshListener, OnErrandsFoodClickCallback, ErrandsSellerView, OnConfirmOrderListener {

    override fun cantConfirmOrder(reason: String?) {

    }

    companion object {
        @JvmStatic
        fun gotoPage(context: Context, sellId: Int, sellListBean: SellListBean, type: Int) {
            // The mode goes into a companion field rather than the intent, so it must be set
            // before the instance is constructed, when keyType copies it; a later call overwrites
            // it for instances created after.
            KEY_TYPE = type
            val intent = Intent(context, ErrandsSellerActivity::class.java)
            intent.putExtra(KEY_SELL_ID, sellId)
            intent.putExtra(KEY_SELL_LIST_BEAN, sellListBean)
            context.startActivity(intent)
        }

        @JvmStatic
        fun gotoPage(context: Activity, sellId: Int, sellListBean: SellListBean, requestCode: Int, type: Int) {
            KEY_TYPE = type
            KEY_REQUEST_CODE = requestCode
            val intent = Intent(context, ErrandsSellerActivity::class.java)
            intent.putExtra(KEY_SELL_ID, sellId)
            intent.putExtra(KEY_SELL_LIST_BEAN, sellListBean)
            context.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun gotoPage(context: Activity, sellId: Int, sellListBean: RecommendErrandsBean, requestCode: Int, type: Int) {
            KEY_TYPE = type
            KEY_REQUEST_CODE = requestCode
            val intent = Intent(context, ErrandsSellerActivity::class.java)
            intent.putExtra(KEY_SELL_ID, sellId)
            intent.putExtra(KEY_SELL_LIST_BEAN, sellListBean.sellListBean)
            intent.putExtra(KEY_DISH_INFO_BEAN, sellListBean.dishInfoBean as ArrayList<DishInfoBean>)
            context.startActivityForResult(intent, requestCode)
        }

        const val KEY_SELL_ID = "sellId"
        const val KEY_SELL_LIST_BEAN = "sellListBean"
        const val KEY_DISH_INFO_BEAN = "DishInfoBean"

        private var KEY_TYPE = 0//为 1 时确认后把所选商品返回给调用页
        /**
         * Stays -1 until a for-result gotoPage runs; confirmOrder passes it to setResult as the
         * result code.
         */
        private var KEY_REQUEST_CODE = -1
    }

    var errandsShopCarView: ErrandsShopCarView? = null
    private var antiShake: AntiShake? = null
    private var behavior: BottomSheetBehavior<View>? = null
    var mErrandsFoodAdapter: ErrandsFoodAdapter? = null
    var errandsCartAdapter: ErrandsChooseCartAdapter? = null
    private var foodLayoutManager: FoodTopLayoutManager? = null
    private var sellListBean: SellListBean? = null
    private var chooseFoods: ArrayList<DishInfoBean> = ArrayList()//添加到购物车的
    /**
     * -1 marks a missing extra, and initIntent closes the screen on it.
     */
    private var sellId: Int = -1
    /**
     * Copied once per instance, so resetting KEY_TYPE in confirmOrder does not change this
     * instance's mode.
     */
    private val keyType = KEY_TYPE

    override fun createPresenter(): ErrandsSellerPresenter = newPresenter()

    protected fun newPresenter(): ErrandsSellerPresenter {
        return ErrandsSellerPresenter()
    }

    /**
     * initIntent must run before initView, because it may replace chooseFoods, and the cart
     * adapter is built from whatever list chooseFoods holds at that point.
     */
    override fun initData2() {

        initIntent()
        initView()
        initData()
    }

    private fun initIntent() {
        chooseFoods.clear()
        sellId = intent.getIntExtra(KEY_SELL_ID, -1)
        sellListBean = intent.getParcelableExtra(KEY_SELL_LIST_BEAN)
        val firstAdd = intent.getParcelableArrayListExtra<DishInfoBean>(KEY_DISH_INFO_BEAN)
        // finish() does not end this method, so the title line and the rest of initData2 still run
        // after the toast.
        if (sellId == -1 || EmptyUtils.isEmpty(sellListBean)) {
            ToastUtil.showToast("未知商家")
            finish()
        }
        // A prefilled cart replaces the list before the cart adapter is created, so the panel
        // opens with these items and the badge counts them.
        if (!EmptyUtils.isEmpty(firstAdd)) {//判断是否有数据
            chooseFoods = firstAdd
            notifyBadge()
        }
        top_center_title.text = sellListBean?.sellName
    }

    private fun initView() {
        srl_refresh.setOnRefreshListener(this)
        srl_refresh.setRefreshHeader(CusRefreshHeader(this))
        errandsShopCarView = shop_car_view
        antiShake = AntiShake()

        behavior = BottomSheetBehavior.from(car_container)
        shop_car_view.setBehavior(behavior, blackview)
        // The cart sheet starts collapsed; sub and clearShopList collapse it again when the cart
        // empties.
        behavior!!.state = BottomSheetBehavior.STATE_COLLAPSED

        foodLayoutManager = FoodTopLayoutManager(activity)

        if (EmptyUtils.isEmpty(mErrandsFoodAdapter)) {
            mErrandsFoodAdapter = ErrandsFoodAdapter(ArrayList<Any>())
        }
        rv_foods.layoutManager = foodLayoutManager
        // A zero change duration makes the frequent notifyDataSetChanged calls after quantity
        // changes redraw rows without a change animation.
        rv_foods.itemAnimator!!.changeDuration = 0
        mErrandsFoodAdapter!!.bindToRecyclerView(rv_foods)
        // A 10dp blank footer spacer below the last dish.
        val footView = View(activity)
        footView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_10).toInt())
        mErrandsFoodAdapter!!.addFooterView(footView)
        mErrandsFoodAdapter!!.setSellId(sellId)
        mErrandsFoodAdapter!!.setOnAddClick(this)

        //底部弹框
        rv_shopping_cart.layoutManager = LinearLayoutManager(this)
        if (EmptyUtils.isEmpty(errandsCartAdapter)) {
            errandsCartAdapter = ErrandsChooseCartAdapter(chooseFoods)
        }
        errandsCartAdapter!!.bindToRecyclerView(rv_shopping_cart)
        rv_shopping_cart.addItemDecoration(ErrandsDividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
        val footerView = View(activity)
        footerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_58).toInt())
        errandsCartAdapter!!.addFooterView(footerView)
        errandsCartAdapter!!.setOnButtonClickListener(this)
        // Only taps on the spec container react; when antiShake.check() returns true the tap is
        // dropped.
        mErrandsFoodAdapter!!.setOnItemChildClickListener { adapter, view, i ->
            val item = mErrandsFoodAdapter!!.getItem(i) as ErrandsDishBean?
            if (view.id == R.id.rl_select_spec_container) {
                if (antiShake!!.check()) {
                    return@setOnItemChildClickListener
                }
                // LinkedHashMap keeps the dish's spec order for the dialog; if two specs share a
                // name, the later value list wins but keeps the first one's position.
                val have = LinkedHashMap<String, List<SpecValueListBean>>()
                for (bean in item!!.dishSpecInfo) {
                    have.put(bean.specName, bean.specValueList)
                }
                ErrandsDialogCartFragment.showSpecificationDialog(this as FragmentActivity,
                        item.dishName, item, have)
            }
        }

        shop_car_view.setOnConfirmOrderListener(this)
        clear_shop_list.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                clearShopList()
            }
        })
        top_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }

    /**
     * Pull-to-refresh simply reloads the same seller's dishes.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        initData()
    }

    private fun initData() {
        (presenter as ErrandsSellerPresenter).getListDishInfo(sellId)
    }

    /**
     * Stops the refresh spinner (also on first load) and swaps in the whole new list.
     */
    override fun onListDishInfo(mList: List<ErrandsDishBean>) {
        srl_refresh.finishRefresh()
        mErrandsFoodAdapter!!.replaceData(mList)
    }

    /**
     * A cart entry is identified by dishId plus conditionInfo. Example: cart holds dish 5 spec "A"
     * ×2; adding 5/"A" makes it ×3, while 5/"B" adds a new entry ×1. New entries store the passed
     * item object itself with dishNumber reset to 1.
     */
    override fun add(asbWdiget: ErrandsAddSubWidget?, item: DishInfoBean?, layoutPosition: Int) {
        if (chooseFoods.size == 0) {//购物车无数据
            item!!.dishNumber = 1
            chooseFoods.add(item)
        } else {
            // On a match the method refreshes and returns early, so the append below runs only
            // when no entry matched.
            for (i in (0 until chooseFoods.size)) {
                if (chooseFoods[i].dishId == item!!.dishId) {//id相同
                    if (chooseFoods[i].conditionInfo.equals(item.conditionInfo)) {//规格相同
                        chooseFoods[i].dishNumber = chooseFoods[i].dishNumber + 1
                        notifyBadge()
                        errandsCartAdapter!!.notifyDataSetChanged()
                        mErrandsFoodAdapter!!.notifyDataSetChanged()
                        return
                    }
                }
            }
            item!!.dishNumber = 1//同一多种规格商品
            chooseFoods.add(item)
        }
        notifyBadge()
        errandsCartAdapter!!.notifyDataSetChanged()
        mErrandsFoodAdapter!!.notifyDataSetChanged()
    }

    /**
     * Uses the same dishId plus conditionInfo match as add. Example: an entry at ×1 is removed,
     * while one at ×3 drops to ×2.
     */
    override fun sub(asbWdiget: ErrandsAddSubWidget?, item: DishInfoBean?) {
        for (i in 0 until chooseFoods.size) {
            if (chooseFoods[i].dishId == item!!.dishId) {
                if (chooseFoods[i].conditionInfo.equals(item.conditionInfo)) {
                    if (chooseFoods[i].dishNumber - 1 <= 0) {
                        // Returning right after removeAt means the shifted indices are never read.
                        chooseFoods.removeAt(i)
                    } else {
                        chooseFoods[i].dishNumber = chooseFoods[i].dishNumber - 1
                    }
                    errandsCartAdapter!!.notifyDataSetChanged()
                    mErrandsFoodAdapter!!.notifyDataSetChanged()
                    notifyBadge()
                    //购物车为空收回
                    if (chooseFoods.size == 0) {
                        behavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    return
                }
            }
        }
        // Reached only when nothing matched; the views are refreshed without changing the cart.
        notifyBadge()
        errandsCartAdapter!!.notifyDataSetChanged()
        mErrandsFoodAdapter!!.notifyDataSetChanged()
        if (chooseFoods.size == 0) {
            behavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun confirmOrder() {
        // An empty cart makes confirm a no-op.
        if (EmptyUtils.isEmpty(chooseFoods)) {
            return
        }
        var recommendErrandsBean =  RecommendErrandsBean()
        recommendErrandsBean.sellListBean = sellListBean
        recommendErrandsBean.dishInfoBean = chooseFoods
        //keyType 为 1 时把数据带回上一页, 否则进入确认订单页
        if (keyType == 1) {
            val intent = Intent()
            intent.putExtra("data", recommendErrandsBean)
            setResult(KEY_REQUEST_CODE, intent)
            KEY_TYPE = 0
            AppContact.chooseFoods =  chooseFoods
            finish()
        } else {
            // Otherwise opens order confirmation with the seller and cart; if
            // AppContact.chooseFoods is non-empty when this screen resumes, onResume replaces the
            // local cart with it.
            ErrandsConifrmOrderActivity.gotoPage_Shop(this, recommendErrandsBean)
        }
    }

    /**
     * The badge shows total units, not entries: entries ×2 and ×3 give 5.
     */
    fun notifyBadge() {
        var num = 0
        for (bean in chooseFoods) {
            num += bean.dishNumber
        }
        shop_car_view.showBadge(num)
    }

    private fun clearShopList() {
        // Clearing happens only from the dialog's click callback, and it collapses the sheet and
        // zeroes the badge.
        ShopViewUtils.showClearCar(activity, DialogInterface.OnClickListener { dialogInterface, i ->
            chooseFoods.clear()
            errandsCartAdapter!!.data.clear()
            errandsCartAdapter!!.notifyDataSetChanged()
            mErrandsFoodAdapter!!.notifyDataSetChanged()
            behavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            notifyBadge()
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_errands_seller
    override fun isActionBarEnabled(): Boolean {
        return false
    }

    /**
     * Returns the live list, so a caller's edits change the cart itself.
     */
    fun getChoosedFoods(): List<DishInfoBean> {
        return chooseFoods
    }
    /**
     * Resets the cart adapter's data to chooseFoods and redraws the dish rows.
     */
    fun notifyAdapter() {
        errandsCartAdapter!!.replaceData(chooseFoods)
        mErrandsFoodAdapter!!.notifyDataSetChanged()
    }

    //从 AppContact.chooseFoods 同步购物车
    override fun onResume() {
        super.onResume()
        // The sync runs only when a handed-over cart exists and both adapters have been created.
        if (!EmptyUtils.isEmpty(AppContact.chooseFoods) && !EmptyUtils.isEmpty(mErrandsFoodAdapter) && !EmptyUtils.isEmpty(errandsCartAdapter)) {
            chooseFoods.clear()
            chooseFoods.addAll(AppContact.chooseFoods)
            mErrandsFoodAdapter!!.notifyDataSetChanged()
            errandsCartAdapter!!.notifyDataSetChanged()
            notifyBadge()
            // Replacing the shared list with an empty one lets each handed-over cart be applied
            // once.
            AppContact.chooseFoods = ArrayList()
        }
    }
}
