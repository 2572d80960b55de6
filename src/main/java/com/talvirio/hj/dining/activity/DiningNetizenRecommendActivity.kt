/*
 * Shows a two-column grid of recommended dishes for the seller id passed in the intent. The
 * presenter fetches the list: the first request comes from initShow, and each later one from the
 * adapter's load-more hook. It reports back through showRecommendDishes, listLoadMoreComplete and
 * loadMoreEnd. Tapping an item opens the image gallery on the presenter's image list at that
 * position.
 */
package com.talvirio.hj.dining.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import com.alvilia.library.base.BaseActivity
import com.talvirio.hj.R
import com.talvirio.hj.dining.adapter.DiningNetizenRecommendAdapter
import com.talvirio.hj.dining.data.resp.DiningShopDishes
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity
import com.talvirio.hj.dining.presenter.DiningNetizenRecommendPresenter
import com.talvirio.hj.dining.view.IDiningNetizenRecommend
import kotlinx.android.synthetic.main.activity_dining_netizen_recommend.*

class DiningNetizenRecommendActivity : BaseActivity<IDiningNetizenRecommend, DiningNetizenRecommendPresenter>(),IDiningNetizenRecommend {
    override fun getLayoutId(): Int = R.layout.activity_dining_netizen_recommend
    override fun createPresenter(): DiningNetizenRecommendPresenter = DiningNetizenRecommendPresenter()

    // One lazily created adapter serves the grid, the click and load-more hooks, and all presenter
    // callbacks.
    private val diningNetizenRecommendAdapter by lazy {
        DiningNetizenRecommendAdapter()
    }
    override fun initData2() {
        initRecycler()
        initListener()
        initShow()
    }

    companion object {
        const val KEY_SELL_ID = "sellId"
        /**
         * Starts the page without any login check.
         */
        fun goToPage(context: Context,sellId:Int){
            val intent = Intent(context, DiningNetizenRecommendActivity::class.java)
            intent.putExtra(KEY_SELL_ID,sellId)
            context.startActivity(intent)
        }
    }

    private val sellId by lazy {
        // Falls back to 0 when the extra is missing, and that value is still sent to the
        // presenter.
        intent.getIntExtra(KEY_SELL_ID,0)
    }

    private fun initRecycler() {
        rv_netizen_recommend.layoutManager = GridLayoutManager(activity, 2)
        rv_netizen_recommend.adapter = diningNetizenRecommendAdapter
        // The tapped position indexes into presenter.getImageList(), so that list has to stay in
        // the same order as the adapter rows.
        diningNetizenRecommendAdapter.setOnItemClickListener { _, _, position ->
            DiningImageGalleryActivity.goToPage(activity, presenter.getImageList(), position)
        }
        // Load-more calls the same fetch with the same sellId; any paging state is held by the
        // presenter.
        diningNetizenRecommendAdapter.setOnLoadMoreListener({
            presenter.fetchRecommendList(sellId)
        }, rv_netizen_recommend)
    }

    private fun initShow() {
        tvTitle.text = "网友推荐菜"
        // Fires the first fetch once the grid and its listeners are set up.
        presenter.fetchRecommendList(sellId)
    }

    override fun showRecommendDishes(shopDishes: ArrayList<DiningShopDishes>) {
        // replaceData swaps in the whole list rather than appending, so earlier rows stay on
        // screen only if shopDishes still holds them.
        diningNetizenRecommendAdapter.replaceData(shopDishes)
    }

    override fun listLoadMoreComplete() {
        // Clears the loading footer so the adapter can ask for the next page again.
        diningNetizenRecommendAdapter.loadMoreComplete()
    }

    override fun loadMoreEnd() {
        // Marks the list as finished so no further load-more requests are made.
        diningNetizenRecommendAdapter.loadMoreEnd()
    }

    private fun initListener() {
    }
}
