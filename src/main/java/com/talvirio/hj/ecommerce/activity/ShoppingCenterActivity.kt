/*
 * Builds a shopping center screen with a picture banner above a tabbed pager that has one
 * MallItemFragment per mall category. initData2 sets up the app bar and listeners, then asks the
 * presenter for banners and categories, which come back through onShoppingBanner and
 * onMallCategories. turnPictureList links banner click positions to their responses. The fragments
 * list is shared between initFragments and initAdapter, so it must be rebuilt before the adapter
 * is made. The companion entry points send a missing user to LoginCodeActivity instead of this
 * screen.
 */
package com.talvirio.hj.ecommerce.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.view.View
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BaseLazyFragment
import com.alvilia.library.base.BasePagerAdapter
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.constant.RequestCode
import com.talvirio.hj.ecommerce.data.resp.ShoppingBannerResp
import com.talvirio.hj.ecommerce.data.resp.ShoppingCategoryResp
import com.talvirio.hj.ecommerce.fragment.MallItemFragment
import com.talvirio.hj.ecommerce.presenter.ShoppingCenterPresenter
import com.talvirio.hj.ecommerce.view.IShoppingCenterView
import com.talvirio.hj.home.activity.SearchOverAllActivity
import com.talvirio.hj.mine.activity.LoginCodeActivity
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.JumpUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_shopping_center.*
import kotlin.jvm.JvmStatic
import kotlin.math.abs

/*
 * 购物中心
 */

class ShoppingCenterActivity : BaseActivity<IShoppingCenterView, ShoppingCenterPresenter>(), IShoppingCenterView {


    /**
     * Each call returns a new presenter built by createShoppingCenterPresenter.
     */
    override fun createPresenter(): ShoppingCenterPresenter {
        return createShoppingCenterPresenter()
    }

    protected fun createShoppingCenterPresenter(): ShoppingCenterPresenter {
        return ShoppingCenterPresenter()
    }

    /**
     * Holds only the banners whose picture URL is non-null, in the same order as the URLs given to
     * the banner, so a click position indexes the matching response.
     */
    private var turnPictureList = ArrayList<ShoppingBannerResp>()

    /**
     * The pager adapter receives this same list, so its contents decide the pages.
     */
    private val fragments = ArrayList<BaseLazyFragment<*, *>>()


    /**
     * Listeners are attached before the presenter requests are sent.
     */
    override fun initData2() {
        initView()
        initListener()
        initData()
    }

    private fun initListener() {
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Result code 1 matters only when this screen was opened through
                // goToPageStartActivityForResult.
                setResult(1)
                finish()
            }
        })
        iv_search_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                SearchOverAllActivity.gotoPage(this@ShoppingCenterActivity, 2)
            }

        })

        // The position is used directly as an index into turnPictureList.
        shopping_banner.setOnHeaderViewClickListener { position ->
            if (!turnPictureList.isEmpty()) {
                val bean = turnPictureList[position]
                val turnToUrl = bean.getTurnToUrl()
                if (!StrUtils.isEmpty(turnToUrl)) {
                    // Banners with an empty turnToUrl are not clickable.
                    JumpUtils.jumpUrl(turnToUrl, activity as Activity, 8)
                }
            }
        }
    }

    private fun initView() {
        appbar.setExpanded(true)
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is 0 when the bar is fully expanded and negative while it
                // collapses, so abs turns -120 into 120.
                Observable.just(abs(verticalOffset))
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : HttpResultObserver<Int>(this@ShoppingCenterActivity) {
                            public override fun onNext(offset: Int) {

                            }
                        })

            }
        })
    }

    /**
     * Both requests go out back to back, and their callbacks may arrive in either order.
     */
    private fun initData() {
        (presenter as ShoppingCenterPresenter).getShoppingBanner()
        (presenter as ShoppingCenterPresenter).getMallCategories()
    }

    /**
     * 获取商城页的banner
     * @param result
     */
    override fun onShoppingBanner(result: ArrayList<ShoppingBannerResp>) {
        // For example, with three responses where the middle one has a null picture URL, the
        // banner gets two URLs, and position 1 maps to the third response.
        val imgUrlDatas = ArrayList<String>()
        if (!EmptyUtils.isEmpty(result)) {
            shopping_banner.visibility = View.VISIBLE
            // A fresh list replaces the old one, so repeated results do not pile up.
            turnPictureList = ArrayList()
            for (resp in result) {
                val pictureUrl = resp.getPictureUrl()
                if (pictureUrl != null) {
                    imgUrlDatas.add(pictureUrl)
                    turnPictureList.add(resp)
                }
            }
            shopping_banner.setImgUrlData(imgUrlDatas)
                    .build()
        } else {
            // When the result is empty, turnPictureList keeps whatever it held before.
            shopping_banner.visibility = View.GONE
        }
    }

    /**
     * 获取商城所有标签
     * @param result
     */
    override fun onMallCategories(result: ArrayList<ShoppingCategoryResp>) {
        // initFragments must run first because initAdapter hands the fragments list to the
        // adapter.
        initFragments(result)
        initAdapter(result)
    }

    private fun initFragments(labelsRespList: List<ShoppingCategoryResp>) {
        // Clearing first makes a repeated category result replace the pages instead of adding to
        // them.
        fragments.clear()
        for (i in labelsRespList.indices) {
            val mallItemFragment = MallItemFragment()
            val bundle = Bundle()
            // Each fragment reads its category name from the "mallName" argument.
            bundle.putString("mallName", labelsRespList[i].getCategoryName())
            mallItemFragment.arguments = bundle
            fragments.add(mallItemFragment)
        }
    }

    private fun initAdapter(labelsRespList: ArrayList<ShoppingCategoryResp>) {
        // Titles line up by index with the fragments built from the same list, and a null category
        // name stays null.
        val categories = arrayOfNulls<String>(labelsRespList.size)
        for (i in labelsRespList.indices) {
            val categoriesResp = labelsRespList[i]
            categories[i] = categoriesResp.getCategoryName()
        }

        val pagerAdapter = BasePagerAdapter(supportFragmentManager, fragments)
        pagerAdapter.setTitles(categories)
        // Keeps up to 50 pages on each side of the current one alive, so switching tabs does not
        // recreate nearby fragments.
        view_pager.offscreenPageLimit = 50
        view_pager.adapter = pagerAdapter
        // The tab strip is bound only after the pager has its adapter.
        tabs.setViewPager(view_pager)

    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_shopping_center
    }

    companion object {

        private val TAG = "ShoppingCenterActivity"

        /**
         * Without a logged-in user, this opens LoginCodeActivity and never this screen.
         */
        @JvmStatic fun goToPage(context: Context) {
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
                return
            }
            context.startActivity(Intent(context, ShoppingCenterActivity::class.java))
        }
        /**
         * The login path uses plain startActivity, so no result comes back under
         * SHOP_CENTER_REQUEST_CODE in that case.
         */
        @JvmStatic fun goToPageStartActivityForResult(context: Activity) {
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
                return
            }
            context.startActivityForResult(Intent(context, ShoppingCenterActivity::class.java), RequestCode.SHOP_CENTER_REQUEST_CODE)
        }

    }


}
