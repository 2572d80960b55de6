/*
 * Shows a shop's images, passed in through the launch intent, in a two-column grid, and opens
 * DiningImageGalleryActivity at the tapped image. Callers start it with one of the two goToPage
 * overloads, which put the image list and, optionally, a title into the intent. initData2 applies
 * the title, sets up the grid and its click handler, then loads the images. The same image list
 * fills imageList with URLs in adapter order, so a grid position also indexes the matching URL.
 */
package com.talvirio.hj.dining.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import com.alvilia.library.base.BaseActivity
import com.talvirio.hj.R
import com.talvirio.hj.dining.adapter.DiningShopImageListAdapter
import com.talvirio.hj.dining.data.entity.DiningImageEntity
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity
import com.talvirio.hj.dining.presenter.DiningShopImageListPresenter
import com.talvirio.hj.dining.view.IDiningShopImageList
import kotlinx.android.synthetic.main.activity_dining_shop_image_list.*

class DiningShopImageListActivity : BaseActivity<IDiningShopImageList, DiningShopImageListPresenter>(), IDiningShopImageList {
    companion object {
        const val KEY_IMAGES: String = "images"
        /** 标题名称 */
        const val KEY_TITLENAME: String = "titleName"

        /**
         * Sends no title extra, so initData2 leaves the title view as the layout sets it.
         */
        fun goToPage(context: Context, data: ArrayList<DiningImageEntity>) {
            var intent = Intent(context, DiningShopImageListActivity::class.java)
            intent.putParcelableArrayListExtra(KEY_IMAGES, data)
            context.startActivity(intent)
        }

        /**
         * 店铺图片列表界面跳转
         * title 显示在标题上
         */
        fun goToPage(context: Context, data: ArrayList<DiningImageEntity>, title: String) {
            var intent = Intent(context, DiningShopImageListActivity::class.java)
            intent.putParcelableArrayListExtra(KEY_IMAGES, data)
            intent.putExtra(KEY_TITLENAME, title)
            context.startActivity(intent)
        }
    }

    // Lazy, so the intent extra is read only when initShow first uses the list, not when the
    // activity is constructed.
    private val shopImages: ArrayList<DiningImageEntity> by lazy {
        intent.getParcelableArrayListExtra<DiningImageEntity>(KEY_IMAGES)
    }
    private val adapter: DiningShopImageListAdapter by lazy {
        DiningShopImageListAdapter()
    }

    override fun createPresenter() = DiningShopImageListPresenter()

    override fun getLayoutId() = R.layout.activity_dining_shop_image_list
    /** ImageGalleryActivity所使用的imageList */
    private val imageList = ArrayList<String>()
    override fun initData2() {
        //初始化标题
        var titleName = intent.getStringExtra(KEY_TITLENAME)
        // The title extra is present only when the three-argument goToPage was used; otherwise the
        // existing title text is kept.
        if (null != titleName) {
            tvTitle.apply {
                text = titleName
            }
        }
        // The recycler gets its layout manager and adapter before initShow adds data to the
        // adapter.
        initRecycler()
        initShow()
    }

    private fun initRecycler() {
        rv_image_list.layoutManager = GridLayoutManager(activity, 2)
        rv_image_list.adapter = adapter
        // The adapter position goes straight to the gallery as an index into imageList. This works
        // because imageList holds one URL per grid item in the same order, so the third tile
        // (position 2) opens imageList[2].
        adapter.setOnItemClickListener { _, _, position ->
            DiningImageGalleryActivity.goToPage(activity, imageList, position)
        }
    }

    private fun initShow() {
        //显示图片
        adapter.addData(shopImages)
        //写入imageList
        shopImages.forEach { imageList.add(it.imgUrl) }
    }

}
