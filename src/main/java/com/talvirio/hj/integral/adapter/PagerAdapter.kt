/*
 * FragmentPagerAdapter backed by a list that only grows. Pages follow the order in which fragments
 * were appended.
 */
package com.talvirio.hj.integral.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * Pages through the fragments handed to addFragments, in that order.
 */
class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragments = ArrayList<Fragment>()

    fun addFragments(list: List<Fragment>) {
        // Appends to what is already held, since nothing in the class removes fragments.
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
