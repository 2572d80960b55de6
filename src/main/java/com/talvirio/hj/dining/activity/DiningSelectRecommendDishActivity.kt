/*
 * Lets the user pick at most three recommended dishes from a two-column grid, with a text search
 * shown over it. Selection state lives in the shared DiningRecommendDishesList singleton and in
 * each entity's isRecommend flag, and the main grid's click listener updates both. Taps in the
 * search results are passed to that same listener, so toggling and the three-item limit are
 * applied in one place. The screen is launched through goToPage and finishes with RESULT_OK; the
 * chosen dishes stay in the shared list.
 */
package com.talvirio.hj.dining.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.R
import com.talvirio.hj.dining.adapter.DiningSelectRecommendDishAdapter
import com.talvirio.hj.dining.data.entity.DiningRecommendDishEntity
import com.talvirio.hj.dining.data.singleinstance.DiningRecommendDishesList
import com.talvirio.hj.dining.presenter.DiningSelectRecommendDishPresenter
import com.talvirio.hj.dining.view.IDiningSelectRecommendDish
import kotlinx.android.synthetic.main.activity_dining_select_recommend_dish.*

class DiningSelectRecommendDishActivity : BaseActivity<IDiningSelectRecommendDish, DiningSelectRecommendDishPresenter>(), IDiningSelectRecommendDish {
    // The base activity builds its presenter through this, and each call returns a new instance
    // from newPresenter.
    override fun createPresenter(): DiningSelectRecommendDishPresenter {
        return newPresenter()
    }

    protected fun newPresenter(): DiningSelectRecommendDishPresenter {
        return DiningSelectRecommendDishPresenter()
    }

    private val mAdapter: DiningSelectRecommendDishAdapter by lazy { DiningSelectRecommendDishAdapter() }
    private val mSearchAdapter: DiningSelectRecommendDishAdapter by lazy { DiningSelectRecommendDishAdapter() }
    // Shared across screens, so selections made here are still there after this activity finishes.
    private val diningRecommendDishesList: DiningRecommendDishesList by lazy { DiningRecommendDishesList.instance }
    // Reused buffer for the current search matches, cleared before each search.
    private val searchResult = arrayListOf<DiningRecommendDishEntity>()

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    // Views get their listeners and adapters before initShow loads data into them.
    override fun initData2() {
        initListener()
        initRecycler()
        initShow()
    }

    private fun initRecycler() {
        rv_recommend_dishes.layoutManager = GridLayoutManager(activity, 2)
        rv_recommend_dishes.adapter = mAdapter
        // Setting the change duration to zero stops notifyItemChanged from cross-fading a tile
        // when its selection toggles.
        rv_recommend_dishes.itemAnimator!!.changeDuration = 0

        rv_search_result.layoutManager = GridLayoutManager(activity, 2)
        rv_search_result.adapter = mSearchAdapter
        rv_search_result.itemAnimator!!.changeDuration = 0

        // Tapping a tile toggles its isRecommend flag and the shared selection together. The limit
        // is checked only when adding: with three already chosen, tapping a fourth shows a toast
        // and changes nothing, while tapping a chosen one still removes it.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val dishEntity = mAdapter.data[position] as DiningRecommendDishEntity
            if (dishEntity.isRecommend) {
                dishEntity.isRecommend = false
                mAdapter.notifyItemChanged(position)
                diningRecommendDishesList.removeSelect(mAdapter.data[position] as DiningRecommendDishEntity)
            } else {

                if (diningRecommendDishesList.getSelectedList().size >= 3) {
                    ToastUtil.showToast(activity, "最多选择3项!")
                    return@setOnItemClickListener
                }
                dishEntity.isRecommend = true
                diningRecommendDishesList.addSelected(mAdapter.data[position] as DiningRecommendDishEntity)
                mAdapter.notifyItemChanged(position)
            }
        }

        // Finds the same entity in the main grid and calls that grid's listener, so the toggle and
        // the limit behave as in the main grid. Clearing the text then hides the result panel
        // through the text watcher.
        mSearchAdapter.setOnItemClickListener { adapter, view, position ->
            val dishEntity = mSearchAdapter.data.get(position) as DiningRecommendDishEntity
            val indexOf = mAdapter.data.indexOf(dishEntity)
            mAdapter.onItemClickListener.onItemClick(mAdapter, null, indexOf)
            et_search_content.editableText.clear()
        }
        val emptyView = LayoutInflater.from(this).inflate(R.layout.dining_layout_empty_recommend_search, null)
        mSearchAdapter.setEmptyView(emptyView)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dining_select_recommend_dish
    }

    // The shared selection is refreshed first, and then the main grid is filled from
    // getCopyOfData.
    private fun initShow() {
        diningRecommendDishesList.refreshSelectedList()
        mAdapter.replaceData(diningRecommendDishesList.getCopyOfData())
    }

    private fun initListener() {
        iv_btn_complete.setOnClickListener {
        }
        iv_back.setOnClickListener {
            finish()
        }
        // Any non-empty text shows the result panel and searches again on each edit. Empty text
        // hides the panel and the clear button.
        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    iv_search_cross.visibility = View.GONE
                    fl_search_result.visibility = View.GONE
                    searchResult.clear()
                } else {
                    iv_search_cross.visibility = View.VISIBLE
                    fl_search_result.visibility = View.VISIBLE
                    tv_hint.visibility = View.GONE
                    searchDishByFactor(s.toString())

                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })
        iv_search_cross.setOnClickListener {
            et_search_content.editableText.clear()
        }
        // A view keeps only one click listener, so this replaces the empty one set above. The
        // result intent carries no added extras.
        iv_btn_complete.setOnClickListener {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    // Matches are case-sensitive substrings of dishName. For example, "soup" matches "Tomato soup"
    // but not "Soup".
    private fun searchDishByFactor(factor: String) {
        val dishList = mAdapter.data
        searchResult.clear()
        for (dish in dishList) {
            if (dish.dishName.contains(factor)) {
                searchResult.add(dish)
            }
        }
        mSearchAdapter.replaceData(searchResult)
    }

    companion object {
        const val RESULT_KEY_RECOMMEND_DISH = 0X12C
        /**
         * Callers receive the result in onActivityResult under RESULT_KEY_RECOMMEND_DISH.
         */
        fun goToPage(activity: Activity) {

            activity.startActivityForResult(Intent(activity, DiningSelectRecommendDishActivity::class.java), RESULT_KEY_RECOMMEND_DISH)
        }
    }
}
