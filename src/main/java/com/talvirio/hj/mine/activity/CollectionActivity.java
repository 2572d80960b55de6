/*
 * Shows the collections screen as a ViewPager holding two fixed fragments, with a TabLayout bound
 * to that pager. goToPage starts the screen from any Context. The adapter reads both the fragments
 * array and the titles array by position, so the two arrays must keep the same length and order.
 */
package com.talvirio.hj.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alvilia.library.base.BaseActivity;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.fragment.CollectionDineFragment;
import com.talvirio.hj.mine.fragment.CollectionSendFragment;

/**
 * 我的收藏: take-out (type 1) and dining (type 2) collections, one tab each.
 */
public class CollectionActivity extends BaseActivity {
    /**
     * Each fragment is created once, with the activity; the adapter hands back these same
     * instances instead of new ones.
     */
    private final Fragment[] fragments = {new CollectionSendFragment(), new CollectionDineFragment()};
    private final String[] titles = {"外卖", "美食"};

    public static void goToPage(Context context) {
        context.startActivity(new Intent(context, CollectionActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData2() {
        tvTitle.setText("我的收藏");
        ViewPager vpCollection = findViewById(R.id.vp_collection);
        vpCollection.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tlCollection = findViewById(R.id.tl_collection);
        // The tabs take their text from getPageTitle, so tab i shows titles[i].
        tlCollection.setupWithViewPager(vpCollection);
    }
}
