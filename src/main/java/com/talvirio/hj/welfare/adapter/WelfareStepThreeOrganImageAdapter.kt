/*
 * A RecyclerView adapter for up to ten organisation images, plus a trailing take-photo cell while
 * there are fewer than ten. It keeps the list it was given and removes entries from that same list
 * when a delete icon is tapped, so the caller sees the deletions. Tapping an image opens
 * `DiningImageGalleryActivity` with every current URL and the tapped position. Tapping the
 * take-photo cell calls the callback registered through `setImageAdapterViewClickCallback`.
 */
package com.talvirio.hj.welfare.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.talvirio.hj.R
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity
import com.talvirio.hj.glide.GlideOptionsUtil
import com.talvirio.hj.welfare.data.daoentry.AuthOrgPic

import java.util.ArrayList

class WelfareStepThreeOrganImageAdapter : RecyclerView.Adapter<WelfareStepThreeOrganImageAdapter.ImageViewHolder> {
    var mData: MutableList<AuthOrgPic>? = null
    var mContext: Context? = null
    var callback:ImageAdapterClickCallBack? =null
    /**
     * `context` may be null here, but image rows use `mContext!!` when loading and opening the
     * gallery, so a non-null context is needed once any image is bound.
     */
    constructor(data: MutableList<AuthOrgPic>, context: Context?){
        this.mContext = context
        this.mData = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = View.inflate(mContext, R.layout.item_welfare_stepthree_organ_image, null)
        return ImageViewHolder(view)
    }

    /**
     * `mData` must be non-null. For example, an empty list gives 1 (only the take-photo cell), 4
     * images give 5, and 10 or more give 10, with no take-photo cell and only the first ten images
     * reachable.
     */
    override fun getItemCount(): Int {
        return if (mData!!.isEmpty()) {
            1
        } else if (mData!!.size < 10) {
            mData!!.size + 1
        } else {
            10
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The extra cell is the position equal to the list size, and it exists only while the size
        // is below 10.
        if (null != mData && position == mData?.size  && mData?.size!! < 10
        ) {
            Log.e("点击","有")
            holder.item_welfare_stepthree_organ_image_all?.setVisibility(View.GONE)
            holder.item_welfare_stepthree_organ_image_takephoto?.setVisibility(View.VISIBLE)
            // Both branches set the `itemView` click listener, so a recycled holder that switches
            // between image and take-photo roles always replaces the old action.
            holder.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    callback?.takePhotoCallBack()
                }
            })
        } else {
            Log.e("点击","没有")
            holder.item_welfare_stepthree_organ_image_all?.setVisibility(View.VISIBLE)
            holder.item_welfare_stepthree_organ_image_takephoto?.setVisibility(View.GONE)
            // `pic` is captured at bind time, so the delete handler removes that object rather
            // than whatever now sits at this index.
            var pic = mData!![position]
            Glide.with(mContext!!).load(pic.authorgpic).apply(GlideOptionsUtil.diningRecommendOptions()).into(holder.item_welfare_stepthree_organ_image!!)
            /*删除照片*/
            holder.item_welfare_stepthree_organ_image_delete?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mData!!.remove(pic)
                    // A full refresh is needed because every later position shifts, the item count
                    // may change, and the listeners captured old positions.
                    notifyDataSetChanged()
                }
            })
            holder.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val urls = ArrayList<String>()
                    // The URL list is rebuilt at click time from the current `mData`, so deletions
                    // made after binding are reflected in the gallery.
                    for (pic in mData!!) urls.add(pic.authorgpic)
                    gotoGallery(urls, position)
                }
            })
        }

    }

    class ImageViewHolder : RecyclerView.ViewHolder {
        var   item_welfare_stepthree_organ_image: ImageView? = null
        var   item_welfare_stepthree_organ_image_delete: ImageView? = null
        var item_welfare_stepthree_organ_image_takephoto: ImageView? = null
        var item_welfare_stepthree_organ_image_all: View? = null
        /**
         * Views are looked up once per holder and kept in nullable fields. All of them are used
         * with safe calls except the image, which is forced with `!!` when loading.
         */
        constructor(itemView: View) : super(itemView){
           item_welfare_stepthree_organ_image_all = itemView.findViewById(R.id.item_welfare_stepthree_organ_image_all)
           item_welfare_stepthree_organ_image = itemView.findViewById(R.id.item_welfare_stepthree_organ_image)
            item_welfare_stepthree_organ_image_delete = itemView.findViewById(R.id.item_welfare_stepthree_organ_image_delete)
            item_welfare_stepthree_organ_image_takephoto = itemView.findViewById(R.id.item_welfare_stepthree_organ_image_takephoto)
        }
    }

    /**
     * 跳转到大图
     * @param data 内容
     * @param pos 点击位置
     */
    private fun gotoGallery(data: ArrayList<String>, pos: Int) {
        DiningImageGalleryActivity.goToPage(mContext!!, data, pos)
    }
     /**
      * The callback is optional. Until one is set, taps on the take-photo cell do nothing.
      */
     fun setImageAdapterViewClickCallback(callback:ImageAdapterClickCallBack) {
       this.callback = callback
     }
    interface ImageAdapterClickCallBack {
        fun takePhotoCallBack()
    }
}
