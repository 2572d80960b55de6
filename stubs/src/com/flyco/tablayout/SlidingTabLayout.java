// Replacement for FlycoTabLayout (com.flyco.tablayout): a scrolling row of tabs titled from a
// ViewPager's adapter, kept in step with the pager both ways.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip strip;
    private ViewPager viewPager;
    private List<String> titles;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context, attrs);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = vp;
        this.titles = null;
        bind();
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = vp;
        // Unlike FlycoTabLayout, which throws IllegalStateException when titles is null or empty
        // or its length differs from the adapter's page count, this stub takes any array; a null
        // array fails in Arrays.asList.
        this.titles = new ArrayList<>(Arrays.asList(titles));
        bind();
    }

    /** Gives the pager an adapter over the fragments, titled by titles, and follows it. */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        if (vp == null) {
            throw new IllegalStateException("ViewPager can not be NULL !");
        }
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        setViewPager(vp, titles);
    }

    private void bind() {
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Only onPageSelected is handled, so the indicator jumps once a page is selected; the library
     * also follows onPageScrolled, sliding the indicator and scrolling the tab row while the pager
     * is dragged.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            strip.select(position);
        }
    };

    public void notifyDataSetChanged() {
        List<String> names = titles;
        if (names == null) {
            names = new ArrayList<>();
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                CharSequence title = viewPager.getAdapter().getPageTitle(i);
                names.add(title == null ? "" : title.toString());
            }
        }
        strip.current = viewPager.getCurrentItem();
        strip.setTabs(names, null, new TabStrip.Tapped() {
            @Override
            public void onTap(int position) {
                boolean reselect = viewPager.getCurrentItem() == position;
                viewPager.setCurrentItem(position);
                if (listener != null) {
                    if (reselect) {
                        listener.onTabReselect(position);
                    } else {
                        listener.onTabSelect(position);
                    }
                }
            }
        });
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        strip.select(currentTab);
    }

    public int getCurrentTab() {
        return strip.current;
    }

    public int getTabCount() {
        return strip.tabs.size();
    }

    public TextView getTitleView(int tab) {
        return strip.titleView(tab);
    }

    public void showMsg(int position, int num) {
        strip.showMsg(position, num);
    }

    public void showDot(int position) {
        strip.showMsg(position, 0);
    }

    public void hideMsg(int position) {
        strip.hideMsg(position);
    }

    public MsgView getMsgView(int position) {
        return strip.msgView(position);
    }
}
