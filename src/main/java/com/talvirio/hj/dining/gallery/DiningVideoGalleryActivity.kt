/*
 * Shows a full-screen, swipeable gallery of dining videos, with one page for each entity passed in
 * the launching intent. goToPage puts the list and the start index into extras, and the lazy
 * fields read them back on first use. initData2 closes the screen when the list is empty.
 * Otherwise it builds one GalleryVideoFragment per video for the pager and opens the requested
 * page. It then keeps a "current/total" label in step with the selected page.
 */
package com.talvirio.hj.dining.gallery

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView

import cn.jzvd.Jzvd

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.gallery.GalleryViewPager
import com.alvilia.library.utils.StatusBarUtil
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.DiningVideoEntity
import com.talvirio.hj.dining.presenter.DiningVideoGalleryPresenter
import com.talvirio.hj.dining.view.IDiningVideoGallery

class DiningVideoGalleryActivity :
    BaseActivity<IDiningVideoGallery, DiningVideoGalleryPresenter>() {

    companion object {
        const val PARAM_KEY_PICTURES = "pictures"
        const val PARAM_KEY_PICTURE_INDEX = "pictureIndex"

        /**
         * Both extra keys here must match the literal keys the lazy fields read back; they equal
         * PARAM_KEY_PICTURES and PARAM_KEY_PICTURE_INDEX.
         */
        fun goToPage(
            context: Context,
            data: ArrayList<DiningVideoEntity>,
            position: Int
        ) {
            val intent = Intent(context, DiningVideoGalleryActivity::class.java).apply {
                putParcelableArrayListExtra("pictures", data)
                putExtra("pictureIndex", position)
            }
            context.startActivity(intent)
        }
    }

    private val mVideos by lazy {
        intent.getParcelableArrayListExtra<DiningVideoEntity>("pictures")
    }

    private val mPosition by lazy {
        // Falls back to 0 when no index extra was sent; the value is not clamped to the size of
        // the list.
        intent.getIntExtra("pictureIndex", 0)
    }

    /**
     * Zero-based index of the page on screen, shown one-based in tv_index.
     */
    private var mCurrentIndex: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_dining_video_gallery
    }

    override fun isActionBarEnabled(): Boolean = false

    override fun initData2() {
        // Returning here means the adapter and label are never built for an empty list, which
        // would otherwise show "1/ 0".
        if (mVideos.size == 0) {
            finish()
            return
        }
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false)
        initListener()
        initAdapter()
        initShow()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.top_back).setOnClickListener {
            finish()
        }
    }

    private fun initAdapter() {
        val fragments = mVideos.map {
            GalleryVideoFragment.newInstance(it)
        }
        val adapter = GalleryVideoFragmentAdapter(
            supportFragmentManager,
            fragments
        )
        findViewById<GalleryViewPager>(R.id.viewPager).adapter = adapter
        // This is set before the listener is added, so the jump does not reach onPageSelected;
        // initShow writes the label for the starting page instead.
        findViewById<GalleryViewPager>(R.id.viewPager).currentItem = mPosition
        findViewById<GalleryViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
                // For example, selecting position 2 with 5 videos shows "3/ 5".
                findViewById<TextView>(R.id.tv_index).text = "${mCurrentIndex + 1}/ ${mVideos.size}"
            }
        })
    }

    private fun initShow() {
        mCurrentIndex = mPosition
        findViewById<TextView>(R.id.tv_index).text = "${mCurrentIndex + 1}/ ${mVideos.size}"
        // SAVE_PROGRESS is a static Jzvd flag, so turning it off affects every Jzvd player in the
        // process, not just this gallery.
        Jzvd.SAVE_PROGRESS = false
    }

}
