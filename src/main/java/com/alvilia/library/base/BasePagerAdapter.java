/*
 * Adapts a fixed list of lazy fragments to a pager, one page per element, with optional titles
 * given separately.
 */
package com.alvilia.library.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of lazy fragments, in list order, titled by setTitles.
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private final List<? extends BaseLazyFragment> fragments;
    private String[] titles;

    public BasePagerAdapter(FragmentManager fm, List<? extends BaseLazyFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null when no titles were set or the array is shorter than the fragment list. For
        // example, with 3 fragments and 2 titles, page 2 has no title.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
