/*
 * Binds HomeFragment's view fields to the views with matching ids inside a given root view, and
 * releases them again. The constructor looks up each id once with Utils.findRequiredViewAsType,
 * which throws an exception naming the field if the view is missing or of the wrong class. unbind
 * nulls every field and the stored target, so the fragment no longer holds references into the
 * view tree.
 */
package com.talvirio.hj.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.home.widgets.FilterView;
import com.talvirio.hj.home.widgets.SmoothListView.SmoothListView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Every lookup searches under source, so source must contain all twelve ids. ll_search and
    // fl_search are both cast to LinearLayout, so changing either layout element to another class
    // would fail here.
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", SmoothListView.class);
    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
    target.llCancelLocation = Utils.findRequiredViewAsType(source, R.id.ll_cancel_location, "field 'llCancelLocation'", LinearLayout.class);
    target.srlHomeDefault = Utils.findRequiredViewAsType(source, R.id.srl_home_default, "field 'srlHomeDefault'", SmartRefreshLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", LinearLayout.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.tvHomeSeach = Utils.findRequiredViewAsType(source, R.id.tv_home_search, "field 'tvHomeSeach'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target doubles as a "still bound" flag, so a second unbind finds it null and throws instead
    // of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so this binding drops its own reference to the fragment.
    this.target = null;

    target.smoothListView = null;
    target.realFilterView = null;
    target.llSearch = null;
    target.srlHome = null;
    target.llCancelLocation = null;
    target.srlHomeDefault = null;
    target.tvContent = null;
    target.tvBack = null;
    target.llLocation = null;
    target.flSearch = null;
    target.rlMessage = null;
    target.tvHomeSeach = null;
  }
}
