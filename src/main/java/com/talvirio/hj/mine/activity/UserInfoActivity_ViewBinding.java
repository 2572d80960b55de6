/*
 * Binds eleven UserInfoActivity fields by id under the given root, each cast to the field's
 * declared type. It adds no listeners, because the activity wires its clicks itself in
 * initListener. unbind sets every one of these fields back to null.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as released.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view root makes the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view is not of the requested
    // class, so the layout has to contain all eleven ids.
    target.headpicEnterImg = Utils.findRequiredViewAsType(source, R.id.headpic_enter_img, "field 'headpicEnterImg'", ImageView.class);
    target.infoUserheadImg = Utils.findRequiredViewAsType(source, R.id.info_userhead_img, "field 'infoUserheadImg'", CircleImageView.class);
    target.headRl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'headRl'", RelativeLayout.class);
    target.infoNicknameText = Utils.findRequiredViewAsType(source, R.id.info_nickname_text, "field 'infoNicknameText'", TextView.class);
    target.loginpwdEnterImg = Utils.findRequiredViewAsType(source, R.id.loginpwd_enter_img, "field 'loginpwdEnterImg'", ImageView.class);
    target.rlNicknameText = Utils.findRequiredViewAsType(source, R.id.rl_nickname_text, "field 'rlNicknameText'", RelativeLayout.class);
    target.birthdayEnterImg = Utils.findRequiredViewAsType(source, R.id.birthday_enter_img, "field 'birthdayEnterImg'", ImageView.class);
    target.infoBirthdayText = Utils.findRequiredViewAsType(source, R.id.info_birthday_text, "field 'infoBirthdayText'", TextView.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.addressEnterImg = Utils.findRequiredViewAsType(source, R.id.address_enter_img, "field 'addressEnterImg'", ImageView.class);
    // info_address_text is bound as a RelativeLayout, matching the field's type in the activity.
    target.infoAddressText = Utils.findRequiredViewAsType(source, R.id.info_address_text, "field 'infoAddressText'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headpicEnterImg = null;
    target.infoUserheadImg = null;
    target.headRl = null;
    target.infoNicknameText = null;
    target.loginpwdEnterImg = null;
    target.rlNicknameText = null;
    target.birthdayEnterImg = null;
    target.infoBirthdayText = null;
    target.rlBirthday = null;
    target.addressEnterImg = null;
    target.infoAddressText = null;
  }
}
