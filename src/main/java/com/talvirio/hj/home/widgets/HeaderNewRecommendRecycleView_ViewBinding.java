/*
 * Finds rv_expandable_recommend_type in the inflated header and stores it in
 * HeaderNewRecommendRecycleView.rvErt, throwing if it is missing or is not a RecyclerView; unbind
 * clears the field.
 */
package com.talvirio.hj.home.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class HeaderNewRecommendRecycleView_ViewBinding implements Unbinder {
  private HeaderNewRecommendRecycleView target;

  @UiThread
  public HeaderNewRecommendRecycleView_ViewBinding(HeaderNewRecommendRecycleView target,
      View source) {
    this.target = target;

    target.rvErt =
        Utils.findRequiredViewAsType(source, R.id.rv_expandable_recommend_type, "field 'rvErt'",
            RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderNewRecommendRecycleView target = this.target;
    // A repeated unbind throws here because the first one nulls target; the field is cleared only
    // after target is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvErt = null;
  }
}
