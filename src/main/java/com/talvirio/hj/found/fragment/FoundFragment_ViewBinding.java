/*
 * ButterKnife binding for FoundFragment. The constructor finds the greeting text and water image
 * by id and assigns them to the fragment. unbind nulls both fields and the target, and throws if
 * the binding was already cleared.
 */
package com.talvirio.hj.found.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  @UiThread
  public FoundFragment_ViewBinding(FoundFragment target, View source) {
    this.target = target;

    target.tvClues = Utils.findRequiredViewAsType(source, R.id.tv_clues, "field 'tvClues'", TextView.class);
    target.ivWater = Utils.findRequiredViewAsType(source, R.id.iv_water, "field 'ivWater'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    // A repeated unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClues = null;
    target.ivWater = null;
  }
}
