/*
 * Connects MineFragment's annotated fields to views in the inflated layout and sends taps on five
 * of them to onViewClicked. The constructor looks up each id and casts it to the field's declared
 * type, and for clickable views it also keeps the view and attaches a listener. unbind reverses
 * this by nulling the fragment's fields and removing each stored listener, and a second call
 * throws.
 */
package com.talvirio.hj.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.CommonTextView;
import com.talvirio.hj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * Each clickable view is kept only so unbind can detach its listener.
   */
  private View viewOrder;

  private View viewSetting;

  private View viewCardPackage;

  private View viewUser;

  private View viewSystemMessage;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the id is missing from source or the view is not
    // a TextView.
    target.tv_clues = Utils.findRequiredViewAsType(source, R.id.tv_clues, "field 'tv_clues'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order, "field 'order' and method 'onViewClicked'");
    target.order = Utils.castView(view, R.id.order, "field 'order'", CommonTextView.class);
    viewOrder = view;
    // The debouncing listener drops a second click that arrives before the first is handled;
    // onViewClicked then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", CommonTextView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_package, "field 'cardPackage' and method 'onViewClicked'");
    target.cardPackage = Utils.castView(view, R.id.card_package, "field 'cardPackage'", CommonTextView.class);
    viewCardPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Avatar and name views are bound without listeners, so they need no stored reference for
    // unbind.
    target.userheadImg = Utils.findRequiredViewAsType(source, R.id.userhead_img, "field 'userheadImg'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onViewClicked'");
    target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_system_message, "field 'ivSystemMessage' and method 'onViewClicked'");
    target.ivSystemMessage = Utils.castView(view, R.id.iv_system_message, "field 'ivSystemMessage'", ImageView.class);
    viewSystemMessage = view;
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
    MineFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the view fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the guard above.
    this.target = null;

    target.tv_clues = null;
    target.order = null;
    target.setting = null;
    target.cardPackage = null;
    target.userheadImg = null;
    target.tvUserName = null;
    target.rlUser = null;
    target.ivSystemMessage = null;

    // Removing listeners stops the views from calling back into a fragment whose fields are now
    // null.
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewCardPackage.setOnClickListener(null);
    viewCardPackage = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewSystemMessage.setOnClickListener(null);
    viewSystemMessage = null;
  }
}
