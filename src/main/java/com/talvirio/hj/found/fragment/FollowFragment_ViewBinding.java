/*
 * ButterKnife binding for FollowFragment. The constructor finds the list and refresh views in the
 * inflated layout by id and stores them in the fragment's fields. unbind clears those fields and
 * the target, and a second unbind throws IllegalStateException.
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

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.recyclerBlog = Utils.findRequiredViewAsType(source, R.id.recycler_blog, "field 'recyclerBlog'", RecyclerView.class);
    target.refreshBlog = Utils.findRequiredViewAsType(source, R.id.refresh_blog, "field 'refreshBlog'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // Guards against a second unbind, since target is nulled below after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBlog = null;
    target.refreshBlog = null;
  }
}
