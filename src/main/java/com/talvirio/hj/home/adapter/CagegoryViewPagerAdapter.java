/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at a position to the
 * container and returns that same view as the page key, which isViewFromObject matches by
 * identity. destroyItem removes the view again, and a null list gives no pages.
 */
package com.talvirio.hj.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CagegoryViewPagerAdapter extends PagerAdapter {
  private List<View> mViewList;

  public CagegoryViewPagerAdapter(List<View> mViewList) {
    this.mViewList = mViewList;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(mViewList.get(position));
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    container.addView(mViewList.get(position));
    return mViewList.get(position);
  }

  @Override
  public int getCount() {
    return mViewList == null ? 0 : mViewList.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
