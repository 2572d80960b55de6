/*
 * Stores the fake_filterView view from the header into HeaderTagFlowLayoutView.fakeFilterView,
 * throwing if it is missing or is not a FilterView, and nulls the field on unbind.
 */
package com.talvirio.hj.home.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class HeaderTagFlowLayoutView_ViewBinding implements Unbinder {
  private HeaderTagFlowLayoutView target;

  @UiThread
  public HeaderTagFlowLayoutView_ViewBinding(HeaderTagFlowLayoutView target, View source) {
    this.target = target;

    target.fakeFilterView = Utils.findRequiredViewAsType(source, R.id.fake_filterView, "field 'fakeFilterView'", FilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderTagFlowLayoutView target = this.target;
    // Because target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeFilterView = null;
  }
}
