/*
 * Shows a shop's videos in a two-column grid and opens the video gallery at the tapped item.
 * goToPage puts the list into the Intent as a Parcelable list under KEY_VIDEOS. The activity reads
 * it back lazily on first use. initData2 first attaches the adapter and its click listener, then
 * fills the adapter from that same list.
 */
package com.talvirio.hj.dining.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager

import com.alvilia.library.base.BaseActivity
import com.talvirio.hj.R
import com.talvirio.hj.dining.adapter.DiningShopVideoListAdapter
import com.talvirio.hj.dining.data.entity.DiningVideoEntity
import com.talvirio.hj.dining.gallery.DiningVideoGalleryActivity
import com.talvirio.hj.dining.presenter.DiningShopVideoListPresenter
import com.talvirio.hj.dining.view.IDiningShopVideoList

import kotlinx.android.synthetic.main.activity_dining_shop_video_list.*

class DiningShopVideoListActivity : BaseActivity<IDiningShopVideoList, DiningShopVideoListPresenter>(), IDiningShopVideoList {

    companion object {
        const val KEY_VIDEOS = "videos"

        fun goToPage(context: Context, shopVideos: ArrayList<DiningVideoEntity>) {
            val intent = Intent(context, DiningShopVideoListActivity::class.java)
            intent.putParcelableArrayListExtra(KEY_VIDEOS, shopVideos)
            context.startActivity(intent)
        }
    }

    private val adapter by lazy { DiningShopVideoListAdapter() }
    // Read from the Intent once and then cached, so the grid and the gallery both get the same
    // list instance.
    private val mShopVideos by lazy {
        intent.getParcelableArrayListExtra<DiningVideoEntity>(KEY_VIDEOS)
    }

    override fun createPresenter(): DiningShopVideoListPresenter {
        return DiningShopVideoListPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dining_shop_video_list
    }

    override fun initData2() {

        initRecycler()
        initShow()
    }

    private fun initRecycler() {
        rv_video_list.layoutManager = GridLayoutManager(activity, 2)
        rv_video_list.adapter = adapter

        // The position indexes mShopVideos directly. This holds because initShow fills the adapter
        // from that list alone, so grid positions match list indexes.
        adapter.setOnItemClickListener { _, _, position ->
            DiningVideoGalleryActivity.goToPage(activity, mShopVideos, position)
        }
    }

    private fun initShow() {
        adapter.addData(mShopVideos)
    }


}
