/*
 * Fills EpicureFragment's list and refresh-layout fields from the inflated view, and clears them
 * again on unbind.
 */
package com.talvirio.hj.found.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.R;

public class EpicureFragment_ViewBinding implements Unbinder {
  private EpicureFragment target;

  @UiThread
  public EpicureFragment_ViewBinding(EpicureFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.recyclerBlog = Utils.findRequiredViewAsType(source, R.id.recycler_blog, "field 'recyclerBlog'", RecyclerView.class);
    target.refreshBlog = Utils.findRequiredViewAsType(source, R.id.refresh_blog, "field 'refreshBlog'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpicureFragment target = this.target;
    // A second unbind fails fast, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBlog = null;
    target.refreshBlog = null;
  }
}
