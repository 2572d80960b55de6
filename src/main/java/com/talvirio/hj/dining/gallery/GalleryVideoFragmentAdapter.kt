/*
 * Serves a fixed, prebuilt list of fragments to a ViewPager, position by position, and the page
 * count is the size of the list.
 */
package com.talvirio.hj.dining.gallery

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class GalleryVideoFragmentAdapter(
    val fm: FragmentManager,
    val list: List<Fragment>
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }
}
