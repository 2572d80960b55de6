/*
 * Shows one dining video on a gallery page. newInstance stores the entity in the arguments bundle.
 * onViewCreated reads it back, gives its video URL to the CustomJzvdStd player, loads its picture
 * into the player's thumbnail with Glide and hides the player's top and bottom containers. Pausing
 * the fragment releases playback.
 */
package com.talvirio.hj.dining.gallery

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.DiningVideoEntity

class GalleryVideoFragment : Fragment() {

    companion object {
        const val KEY_DINING_VIDEO = "diningVideo"

        fun newInstance(video: DiningVideoEntity): GalleryVideoFragment {
            val fragment = GalleryVideoFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_DINING_VIDEO, video)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gallery_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when the fragment was not created through newInstance; the null URLs then
        // pass on to setUp and Glide.
        val diningVideo = arguments?.getParcelable<DiningVideoEntity>(KEY_DINING_VIDEO)
        this.view!!.findViewById<CustomJzvdStd>(R.id.jzvd_video)
            .setUp(diningVideo?.videoUrl, "饺子", 2)
        Glide.with(context!!).load(diningVideo?.picUrl)
            .into(this.view!!.findViewById<CustomJzvdStd>(R.id.jzvd_video).thumbImageView)
        this.view!!.findViewById<CustomJzvdStd>(R.id.jzvd_video).topContainer.visibility = View.GONE
        this.view!!.findViewById<CustomJzvdStd>(R.id.jzvd_video).bottomContainer.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // releaseAllVideos is static, so pausing any one page stops every Jzvd player, not only
        // the one on this page.
        Jzvd.releaseAllVideos()
    }
}
