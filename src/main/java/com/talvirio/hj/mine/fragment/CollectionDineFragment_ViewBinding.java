/*
 * Butter Knife binder for CollectionDineFragment. The constructor looks up the RecyclerView and
 * the SmartRefreshLayout by id in the given view and assigns them to the fragment's fields,
 * failing if either is missing or of the wrong type. unbind clears those fields.
 */
package com.talvirio.hj.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.R;

public class CollectionDineFragment_ViewBinding implements Unbinder {
  private CollectionDineFragment target;

  @UiThread
  public CollectionDineFragment_ViewBinding(CollectionDineFragment target, View source) {
    this.target = target;

    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rvCollection'", RecyclerView.class);
    target.srlCollection = Utils.findRequiredViewAsType(source, R.id.srl_collection, "field 'srlCollection'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDineFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollection = null;
    target.srlCollection = null;
  }
}
