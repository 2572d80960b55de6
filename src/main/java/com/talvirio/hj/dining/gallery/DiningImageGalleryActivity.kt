/*
 * Pages through a list of image URLs full screen, starting at a chosen index, and can optionally
 * let the user delete images and hand the shortened list back as an activity result. The companion
 * launchers put the list, the start index and the delete flag into the intent, and lazy properties
 * read them on first use. initData2 runs setup in a fixed order: it checks for an empty list,
 * wires the buttons, attaches the adapter and then applies the display options. mUrls and
 * mCurrentIndex are shared by the adapter, the page listener, the counter text and delete, so a
 * removal shows up in all of them at once.
 */
package com.talvirio.hj.dining.gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.gallery.GalleryViewPager
import com.alvilia.library.utils.StatusBarUtil
import com.github.chrisbanes.photoview.PhotoView
import com.talvirio.hj.R
import com.talvirio.hj.dialog.DiningAlertDialog
import com.talvirio.hj.dining.data.entity.ossentity.OSSImageInfoEntity
import com.talvirio.hj.dining.presenter.DiningImageGalleryPresenter
import com.talvirio.hj.dining.view.IDiningImageGallery
import java.io.Serializable

class DiningImageGalleryActivity: BaseActivity<IDiningImageGallery, DiningImageGalleryPresenter>(),IDiningImageGallery {

    companion object {
        val PARAM_KEY_PICTURES = "pictures"
        val PARAM_KEY_PICTURE_INDEX = "pictureIndex"
        val KEY_DELETE_OPEN = "deleteOpen"
        val KEY_GALLERY_RESULT = "galleryResult"
        val KEY_GALLERY_REQUEST = 200

        fun goToPage(context: Context, data: ArrayList<String>, position: Int) {
            val intent = Intent(context, DiningImageGalleryActivity::class.java)
            intent.putStringArrayListExtra(PARAM_KEY_PICTURES, data)
            intent.putExtra(PARAM_KEY_PICTURE_INDEX, position)
            context.startActivity(intent)
        }

        fun goToPageForResult(activity: Activity, data: ArrayList<String>, position: Int) {
            val intent = Intent(activity, DiningImageGalleryActivity::class.java)
            intent.putStringArrayListExtra(PARAM_KEY_PICTURES, data)
            intent.putExtra(PARAM_KEY_PICTURE_INDEX, position)
            intent.putExtra(KEY_DELETE_OPEN, true)
            activity.startActivityForResult(intent, KEY_GALLERY_REQUEST);
        }
    }

    /**
     * The same list is mutated in place by delete, so the adapter count, the counter and the
     * returned result all see removals.
     */
    private val mUrls: ArrayList<String> by lazy { intent.getStringArrayListExtra(PARAM_KEY_PICTURES)}
    private val mPosition: Int by lazy { intent.getIntExtra(PARAM_KEY_PICTURE_INDEX, 0)}
    private val deleteOpen: Boolean by lazy { intent.getBooleanExtra(KEY_DELETE_OPEN,false)}
    /**
     * Zero-based and changed only by onPageSelected. refreshIndexText shows it one-based, so index
     * 2 of 5 images reads "3/ 5".
     */
    private var mCurrentIndex = 0

    override fun createPresenter(): DiningImageGalleryPresenter {
        return createGalleryPresenter()
    }

    protected fun createGalleryPresenter(): DiningImageGalleryPresenter {
        return DiningImageGalleryPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dining_image_gallery
    }

    override fun initData2() {
        initData()
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false)
        initListener()
        initAdapter()
        initShow()
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    private fun initData() {
        // An empty list closes the screen, since there is nothing to page through.
        if (mUrls.size == 0) {
            finish()
            return
        }


    }

    private fun initListener(){
        findViewById<ImageView>(R.id.top_back).setOnClickListener {
            finish()
        }

        // This icon is visible only in delete mode; initShow sets that from the intent flag.
        findViewById<ImageView>(R.id.iv_delete_image).setOnClickListener {
            DiningAlertDialog(activity).builder().setMsg("您确定删除图片么？")
                .setPositiveButtonColor(resources.getColor(R.color.color_primary))
                .setNegativeButtonColor(resources.getColor(R.color.color_ff3a16))
                .setPositiveButton("确定") {
                    delete()
                }
                .setNegativeButton("取消"){
                }
                .show()
        }
    }

    private fun delete(){
        // Takes the pager's live current item rather than mCurrentIndex as the index to remove.
        val currentItem = findViewById<GalleryViewPager>(R.id.viewPager).currentItem
        mUrls.removeAt(currentItem)

        // Because getItemPosition returns POSITION_NONE, every page is rebuilt, so the remaining
        // URLs shift down. Deleting index 1 from [a, b, c] leaves [a, c] on pages 0 and 1.
        mPagerAdapter.notifyDataSetChanged()

        refreshIndexText()
        // The remaining list is written back onto the activity's own launch intent and set as an
        // OK result after every deletion. A caller that used goToPageForResult therefore receives
        // the latest list whenever the screen closes.
        intent.putExtra(KEY_GALLERY_RESULT,mUrls as Serializable)
        setResult(Activity.RESULT_OK,intent)

        // When the last image is removed the screen closes, and the result already set carries an
        // empty list.
        if (mUrls.isEmpty()){
            finish()
        }
    }

    private val mPagerAdapter by lazy {
        object : PagerAdapter() {
            override fun getCount(): Int {
                return mUrls.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): View {
                // The page is inflated without being attached, added to the container by hand and
                // returned as the page key, which isViewFromObject then matches by equality.
                val v = LayoutInflater.from(activity).inflate(R.layout.dining_gallery_layout_photo_pager, container, false)
                val photoView = v.findViewById(R.id.photoview) as PhotoView
                val url = mUrls[position] ?: ""
                Glide.with(activity).load(url).apply(RequestOptions().error(R.drawable.icon_default_error_image)).into(photoView)
                // Each photo view is tagged with its adapter position under a dedicated key.
                photoView.setTag(R.id.image_tag, position)
                container.addView(v)
                return v
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            // Forces all pages to be recreated after a deletion
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {

                var `is`: Boolean = false
                if (view == `object`) {
                    `is` = true
                }
                return `is`
            }

        }
    }

    private fun initAdapter(){
        // The adapter is attached before the listener and the start index are applied.
        findViewById<GalleryViewPager>(R.id.viewPager).adapter = mPagerAdapter
        refreshIndexText()
        findViewById<GalleryViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {
            }

            override fun onPageScrolled(index: Int, arg1: Float, arg2: Int) {
            }

            override fun onPageSelected(index: Int) {
                mCurrentIndex = index
                refreshIndexText()
            }
        })

        // The listener is registered first so that moving to a non-zero start page can update
        // mCurrentIndex and the counter. For a start index of 0 the text set by the earlier
        // refresh stays "1/ n".
        findViewById<GalleryViewPager>(R.id.viewPager).setCurrentItem(mPosition)
    }

    private fun refreshIndexText(){
        findViewById<TextView>(R.id.tv_index).text = "${mCurrentIndex+1}/ ${mUrls.size}"
    }

    private fun initShow(){
        findViewById<ImageView>(R.id.iv_delete_image).visibility = if(deleteOpen)View.VISIBLE else View.GONE

        // Adds a dark, blurred shadow with no offset behind the counter text.
        findViewById<TextView>(R.id.tv_index).setShadowLayer(10F, 0F, 0F, resources.getColor(R.color.color_4d000000))

    }

    // Strips the OSS processing suffix before requesting image info
    private fun fetchImageInfo(position: Int) {
        // For example, "a.jpg?x-oss-process=image/info" becomes "a.jpg"; a URL without that marker
        // is passed through unchanged.
        var url = mUrls[position]
        if (url.contains("?x-oss-process")) {
            val index = url.indexOf("?x-oss-process")
            url = url.substring(0, index)
        }
        (presenter as DiningImageGalleryPresenter).getImageInfo(url)
    }

    override fun showImageInfo(result: OSSImageInfoEntity) {

    }
}
