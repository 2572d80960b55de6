/*
 * Connects HomeOrderFragment's tab layout and pager fields to the views with the matching ids
 * under the given root view, and nulls them again on unbind.
 */
package com.talvirio.hj.serve.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;
import com.talvirio.hj.home.widgets.ScrollCommonTabLayout;

public class HomeOrderFragment_ViewBinding implements Unbinder {
  private HomeOrderFragment target;

  @UiThread
  public HomeOrderFragment_ViewBinding(HomeOrderFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not of the requested type; the quoted
    // text names the field in that error.
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mCommonTabLayout'", ScrollCommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderFragment target = this.target;
    // A second unbind throws because the target was already cleared. The nulled fields then make
    // the null checks in initRedPoint and setUserVisibleHint return early.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.mViewPager = null;
  }
}
