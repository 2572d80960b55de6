/*
 * Hosts two tabs, EpicureFragment and FollowFragment, in a ViewPager under a sliding tab strip; it
 * has no presenter and does all its setup in fetchData.
 */
package com.talvirio.hj.found.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePagerAdapter;
import com.alvilia.library.base.BasePresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.talvirio.hj.R;

import java.util.ArrayList;

public class FindCircleFragment extends BaseLazyFragment {

    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private ArrayList<BaseLazyFragment> fragments = new ArrayList<>();
    /**
     * Titles match the fragments list by index: the first is the EpicureFragment tab and the
     * second is the FollowFragment tab.
     */
    private String[] mTitles = {"吃货", "关注"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_circle;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void fetchData() {
        initFragments();
        // The child fragment manager keeps the tab fragments nested under this fragment.
        BasePagerAdapter adapter = new BasePagerAdapter(getChildFragmentManager(), fragments);
        adapter.setTitles(mTitles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }

    private void initFragments() {
        // Clearing first keeps a repeated fetchData from adding a second pair of pages.
        fragments.clear();
        fragments.add(new EpicureFragment());
        fragments.add(new FollowFragment());
    }
}
