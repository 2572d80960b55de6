/*
 * A tab-bar layout that keeps a RadioGroup of buttons and a pager in step: checking a button moves
 * the pager, and setChecked moves the buttons. The buttons map to pages as follows: first 0,
 * second 1, auction spike 2, third 3 and four 4. Every tab but the first must pass GpsUtil.isOPen
 * and GpsUtil.isLocation; on failure the bar falls back to the first tab and the listener's
 * onUnOpenGps runs. The auction tab shows as an image until clicked, when a hidden radio button
 * takes its place. initViewPager must run before button checks move the pager.
 */
package com.alvilia.library.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvilia.httplibrary.R;
import com.alvilia.library.utils.GlideUtil;
import com.alvilia.library.utils.GpsUtil;

import java.util.ArrayList;
import java.util.List;

public class AppMainView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    private NoScrollViewPager mViewPager;
    private RadioGroup mTabContainer;
    /**
     * Stands in for the auction tab: it is visible while mRbAuctionSpike is gone, swapped with it
     * by the click handler in init, and swapped back by setTabSwitch.
     */
    private ImageView mIvMarket;
    private RadioButton mRbFirst;
    private RadioButton mRbSecond;
    private RadioButton mRbAuctionSpike;
    private RadioButton mRbThird;
    private RadioButton mRbFour;
    private ImageView mRedView1;
    private ImageView mRedView2;
    private ImageView mRedView3;
    private ImageView mRedView4;

    public RadioButton getmRbFirst() {
        return mRbFirst;
    }

    /**
     * Builds a new list on each call, always in the order bage_view1 to bage_view4.
     */
    public ArrayList<ImageView> getBadgeView() {
        ArrayList<ImageView> list = new ArrayList<>();
        list.add(mRedView1);
        list.add(mRedView2);
        list.add(mRedView3);
        list.add(mRedView4);
        return list;
    }

    public AppMainView(Context context) {
        this(context, null);
    }

    public AppMainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppMainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for the GpsUtil checks in onCheckedChanged.
        mContext = context;
        init();
    }

    private Context mContext;

    private void init() {
        inflate(getContext(), R.layout.app_main_view, this);
        mViewPager = findViewById(R.id.vp_main);
        mTabContainer = findViewById(R.id.rg_main_tab);
        mRbFirst = findViewById(R.id.rb_tab_first);
        mRbSecond = findViewById(R.id.rb_tab_second);
        mRbThird = findViewById(R.id.rb_tab_third);
        mRbFour = findViewById(R.id.rb_tab_four);
        mRedView1 = findViewById(R.id.bage_view1);
        mRedView2 = findViewById(R.id.bage_view2);
        mRedView3 = findViewById(R.id.bage_view3);
        mRedView4 = findViewById(R.id.bage_view4);
        mIvMarket = findViewById(R.id.iv_market);
        mRbAuctionSpike = findViewById(R.id.rb_tab_auction_spike);
        GlideUtil.loadGifImage(getContext(), mIvMarket, R.drawable.icon_auction_spike_normal);
        mIvMarket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.setClickAuctionand();
                }
                mRbAuctionSpike.setVisibility(View.VISIBLE);
                mIvMarket.setVisibility(View.GONE);
                // Once initViewPager has registered the group listener, checking here runs
                // onCheckedChanged. If the GPS checks reject the tab, they check the first tab
                // instead, which restores the image through setTabSwitch, so the button is no
                // longer checked and the click stops here.
                mRbAuctionSpike.setChecked(true);
                if (!mRbAuctionSpike.isChecked()) {
                    return;
                }
                mRbFirst.setChecked(false);
                mRbSecond.setChecked(false);
                mRbThird.setChecked(false);
                mRbFour.setChecked(false);
                // Setting page 2 here also covers clicks made before initViewPager registers the
                // group listener.
                mViewPager.setCurrentItem(2);
            }
        });
        mViewPager.setOffscreenPageLimit(4);
    }

    /**
     * The fragments' order must match the page indices used in onCheckedChanged. A null or empty
     * list leaves the pager without an adapter, but the listener is still registered, and each
     * call builds a fresh adapter.
     */
    public void initViewPager(List<Fragment> fragmentList, FragmentManager fragmentManager) {
        if (fragmentList != null && fragmentList.size() > 0) {
            MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(fragmentManager);
            mainPagerAdapter.addFragments(fragmentList);
            mViewPager.setAdapter(mainPagerAdapter);
        }
        mTabContainer.setOnCheckedChangeListener(this);
    }

    /**
     * Checking goes through onCheckedChanged, so the GPS checks apply; pos 2 checks the auction
     * button without showing it, and any position outside 0 to 4 does nothing.
     */
    public void setChecked(int pos) {
        switch (pos) {
            case 0:
                mRbFirst.setChecked(true);
                break;
            case 1:
                mRbSecond.setChecked(true);
                break;
            case 2:
                mRbAuctionSpike.setChecked(true);
                break;
            case 3: {
                mRbThird.setChecked(true);
                break;
            }
            case 4:
                mRbFour.setChecked(true);
                break;

        }
    }

    /**
     * Moves the pager only: neither the buttons nor the GPS checks are involved.
     */
    public void setCurrentItem(int pos){
        mViewPager.setCurrentItem(pos);
    }

    public int getCurrentTab() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The first tab needs no GPS and is the only one that reports true to the listener.
        if (R.id.rb_tab_first == checkedId) {
            mViewPager.setCurrentItem(0);
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(true);
            }
            setTabSwitch();
        } else if (R.id.rb_tab_second == checkedId) {
            if (!GpsUtil.isOPen(mContext)) {
                //  未打开gps
                mViewPager.setCurrentItem(0);
                // Checking mRbFirst re-enters this method through the first-tab branch, which
                // reports true and restores the auction image before onUnOpenGps runs.
                mRbFirst.setChecked(true);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onUnOpenGps();
                }
                return;
            }
            // A missing location is reported through the same onUnOpenGps callback as GPS being
            // off.
            if (!GpsUtil.isLocation(mContext)) {
                //  未获取到定位
                mViewPager.setCurrentItem(0);
                mRbFirst.setChecked(true);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onUnOpenGps();
                }
                return;
            }
            mViewPager.setCurrentItem(1);
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(false);
            }
            setTabSwitch();
        } else if (R.id.rb_tab_auction_spike == checkedId) {
            if (!GpsUtil.isOPen(mContext)) {
                //  未打开gps
                mViewPager.setCurrentItem(0);
                mRbFirst.setChecked(true);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onUnOpenGps();
                }
                return;
            }
            if (!GpsUtil.isLocation(mContext)) {
                //  未获取到定位
                mViewPager.setCurrentItem(0);
                mRbFirst.setChecked(true);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onUnOpenGps();
                }
                return;
            }
            mViewPager.setCurrentItem(2);
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(false);
            }
        } else if (R.id.rb_tab_third == checkedId) {
            if (!GpsUtil.isOPen(mContext)) {
                //  未打开gps
                mViewPager.setCurrentItem(0);
                mRbFirst.setChecked(true);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onUnOpenGps();
                }
                return;
            }
            if (!GpsUtil.isLocation(mContext)) {
                //   未获取到定位
                mViewPager.setCurrentItem(0);
                mRbFirst.setChecked(true);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onUnOpenGps();
                }
                return;
            }
            // Page 2 belongs to the auction tab, so the third button shows page 3 and the fourth
            // shows page 4.
            mViewPager.setCurrentItem(3);
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(false);
            }
            setTabSwitch();
        } else if (R.id.rb_tab_four == checkedId) {
            if (!GpsUtil.isOPen(mContext)) {
                //   未打开gps
                mViewPager.setCurrentItem(0);
                mRbFirst.setChecked(true);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onUnOpenGps();
                }
                return;
            }
            if (!GpsUtil.isLocation(mContext)) {
                //  未获取到定位
                mViewPager.setCurrentItem(0);
                mRbFirst.setChecked(true);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onUnOpenGps();
                }
                return;
            }
            mViewPager.setCurrentItem(4);
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(false);
            }
            setTabSwitch();
        }
    }

    /**
     * Serves fragments in the order they were added; addFragments appends, so another call on the
     * same adapter grows the list.
     */
    static class MainPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragments(List<Fragment> fragmentList) {
            fragments.addAll(fragmentList);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Callbacks from the tab bar: onCheckedChanged gets true only for the first tab, onUnOpenGps
     * covers both GPS failures, and setClickAuctionand fires when the auction image is clicked.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean firstState);

        void onUnOpenGps();             //  未打开gps

        void setClickAuctionand();      //  点击竞拍图标
    }

    /**
     * May stay null; every call site checks for null before use.
     */
    public void setmOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Undoes the auction swap: the image is shown and reloaded, and the button is unchecked and
     * hidden.
     */
    private void setTabSwitch() {
        mIvMarket.setVisibility(View.VISIBLE);
        mRbAuctionSpike.setChecked(false);
        mRbAuctionSpike.setVisibility(View.GONE);
        GlideUtil.loadGifImage(getContext(), mIvMarket, R.drawable.icon_auction_spike_normal);
    }
}
