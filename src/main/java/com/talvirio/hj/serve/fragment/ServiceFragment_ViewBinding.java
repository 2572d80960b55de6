/*
 * Binds the service fragment's views from an inflated layout and clears them again. The
 * constructor fills six fields on the fragment (three buttons, a scratch view, a text view and a
 * common text view) by looking each id up under the given source view. unbind nulls those same
 * fields and the stored target, and a second call throws.
 */
package com.talvirio.hj.serve.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.CommonTextView;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.custom.ScratchView;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class fails here, and the
    // quoted field name appears in the resulting error.
    target.test = Utils.findRequiredViewAsType(source, R.id.test_button, "field 'test'", Button.class);
    target.scratchView = Utils.findRequiredViewAsType(source, R.id.scratch_view, "field 'scratchView'", ScratchView.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", CommonTextView.class);
    target.tvClues = Utils.findRequiredViewAsType(source, R.id.tv_clues, "field 'tvClues'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // The target doubles as the bound flag, so unbinding twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call sees the bindings as
    // already cleared.
    this.target = null;

    target.test = null;
    target.scratchView = null;
    target.btnReset = null;
    target.btnClear = null;
    target.order = null;
    target.tvClues = null;
  }
}
