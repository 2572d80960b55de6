/*
 * Generated view binding that fills SystemMessageDetailActivity's three TextView fields from views
 * found by id. They are looked up either under the window's decor view or under a given root.
 * unbind nulls the fields, and a second call throws IllegalStateException.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
  private SystemMessageDetailActivity target;

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target) {
    // This delegates with the decor view as root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target, View source) {
    this.target = target;

    // The field description string is the name used in the error raised when a required view is
    // missing or has the wrong type.
    target.tvSystemmessagedetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_systemmessagedetail_title, "field 'tvSystemmessagedetailTitle'", TextView.class);
    target.tvSystemmessagedetailTime = Utils.findRequiredViewAsType(source, R.id.tv_systemmessagedetail_time, "field 'tvSystemmessagedetailTime'", TextView.class);
    target.tvSystemmessagedetailContent = Utils.findRequiredViewAsType(source, R.id.tv_systemmessagedetail_content, "field 'tvSystemmessagedetailContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageDetailActivity target = this.target;
    // target is nulled before the fields, which is what turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystemmessagedetailTitle = null;
    target.tvSystemmessagedetailTime = null;
    target.tvSystemmessagedetailContent = null;
  }
}
