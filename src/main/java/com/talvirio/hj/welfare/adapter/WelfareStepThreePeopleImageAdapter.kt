/*
 * Shows the held pictures followed by an add tile, which appears only while fewer than ten
 * pictures are held. getItemCount reserves the extra slot, and onBindViewHolder treats the
 * position equal to the list size as that tile. Tapping the add tile only calls the registered
 * callback, so the host must add the picture and refresh. Delete edits the list in place, and
 * tapping a picture opens the gallery over all URLs.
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
import com.talvirio.hj.welfare.data.daoentry.AuthUserPic

/**
 * 社会救助---1---第三步---个人——人员相关图片
 */
class WelfareStepThreePeopleImageAdapter(data: MutableList<AuthUserPic>, context: Context?) : RecyclerView.Adapter<WelfareStepThreePeopleImageAdapter.ImageViewHolder>() {

    /**
     * Public, and also set through setImageAdapterViewClickCallback; when null, tapping the add
     * tile does nothing.
     */
    var callback: ImageAdapterClickCallBack? = null

    /**
     * Inflates through mContext, so a non-null context must have been passed in.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(View.inflate(mContext,R.layout.item_welfare_stepthree_organ_image,null))
    }
    /**
     * Refers to the caller's own list rather than a copy, so deletions here change the caller's
     * data.
     */
    var mData: MutableList<AuthUserPic>? = null
    var mContext: Context? = null

    init {
        mData = data
        mContext = context
    }

    /**
     * Adds one slot for the add tile until ten pictures are held: 0 pictures give 1, and 3 give 4,
     * with index 3 as the add tile. 10 or more give 10, with no add tile.
     */
    override fun getItemCount(): Int {
        return when(mData!!.isEmpty()){
            true -> {//为空
                1
            }
            false ->{//不为空
                when(mData!!.size < 10){
                    true -> {//不足10
                        mData!!.size + 1
                    }
                    false ->{//已达10
                        10
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Only the slot just past the last picture is the add tile, and only under ten pictures;
        // with 3 pictures, position 3 matches.
        when(mData != null && position == mData!!.size && mData!!.size < 10){
            true ->{//有添加图片
                Log.e("点击","有")
                holder.item_welfare_stepthree_organ_image_all?.visibility = View.GONE
                holder.item_welfare_stepthree_organ_image_takephoto?.visibility =View.VISIBLE
                //点击添加图片
                holder.itemView.setOnClickListener {
                    callback?.takePhotoCallBack()
                }
            }
            false ->{
                Log.e("点击","没有")
                holder.item_welfare_stepthree_organ_image_all?.visibility = View.VISIBLE
                holder.item_welfare_stepthree_organ_image_takephoto?.visibility =View.GONE
                val pic = mData!![position]
                Glide.with(mContext!!).load(pic.authuserorgpic)
                        .apply(GlideOptionsUtil.diningRecommendOptions()).into(
                                holder.item_welfare_stepthree_organ_image!!)
                // Removes the first entry equal to this item, then rebinds every row so the
                // positions and items held by other rows' listeners are refreshed.
                holder.item_welfare_stepthree_organ_image_delete?.setOnClickListener {
                    mData?.remove(pic)
                    notifyDataSetChanged()
                }
                holder.itemView.setOnClickListener {
                    // Collects every picture URL in list order, so the tapped position opens the
                    // same picture in the gallery.
                    val data = java.util.ArrayList<String>()
                    for (picBean in mData!!) {
                        data.add(picBean.authuserorgpic)
                    }
                    gotoGallery(data, position)
                }
            }
        }
    }

    private fun gotoGallery(data : java.util.ArrayList<String>, pos:Int){
        DiningImageGalleryActivity.goToPage(mContext!!,data,pos)
    }

    /**
     * 回调接口
     */
    fun setImageAdapterViewClickCallback(callback : ImageAdapterClickCallBack){
        this.callback = callback
    }

    interface ImageAdapterClickCallBack {
        fun takePhotoCallBack()
    }

    /**
     * 图片条目ViewHolder
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item_welfare_stepthree_organ_image_all: View? = itemView.findViewById(R.id.item_welfare_stepthree_organ_image_all)
        var item_welfare_stepthree_organ_image: ImageView? = itemView.findViewById(R.id.item_welfare_stepthree_organ_image)
        var item_welfare_stepthree_organ_image_delete: ImageView? = itemView.findViewById(R.id.item_welfare_stepthree_organ_image_delete)
        var item_welfare_stepthree_organ_image_takephoto: ImageView? = itemView.findViewById(R.id.item_welfare_stepthree_organ_image_takephoto)
    }
}
