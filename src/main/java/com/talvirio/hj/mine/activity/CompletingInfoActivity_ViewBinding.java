/*
 * Binds the activity's view fields by id and routes clicks on the four clickable views to
 * onViewClicked through debouncing listeners. unbind later clears the fields and listeners.
 * Construction must happen after the layout is set, since every lookup is required.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompletingInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as cleared.
   */
  private CompletingInfoActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View viewIvUserHead;

  private View viewTvSetHead;

  private View viewIvNext;

  private View viewTvSkip;

  /**
   * Binds against the activity's decor view, so each id is looked up in the whole window.
   */
  @UiThread
  public CompletingInfoActivity_ViewBinding(CompletingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletingInfoActivity_ViewBinding(final CompletingInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and the method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    viewIvUserHead = view;
    // The debouncing listener folds rapid repeated taps into one call to onViewClicked, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_head, "field 'tvSetHead' and method 'onViewClicked'");
    target.tvSetHead = Utils.castView(view, R.id.tv_set_head, "field 'tvSetHead'", TextView.class);
    viewTvSetHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etNickname and tvNickname get no click listener, so they are not kept for unbind.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletingInfoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.tvSetHead = null;
    target.etNickname = null;
    target.ivNext = null;
    target.tvNickname = null;
    target.tvSkip = null;

    // Removing the listeners drops their references to the activity.
    viewIvUserHead.setOnClickListener(null);
    viewIvUserHead = null;
    viewTvSetHead.setOnClickListener(null);
    viewTvSetHead = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
  }
}
