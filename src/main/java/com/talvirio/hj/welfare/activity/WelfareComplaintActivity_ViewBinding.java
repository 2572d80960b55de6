/*
 * Connects WelfareComplaintActivity's annotated view fields to its layout. The constructor looks
 * up each view by id in a source view and stores it in the matching field on the activity. unbind
 * later sets those fields to null so that the activity no longer holds the views. Construction has
 * to come before the activity reads any bound field, and unbind can run only once.
 */
package com.talvirio.hj.welfare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class WelfareComplaintActivity_ViewBinding implements Unbinder {
  private WelfareComplaintActivity target;

  @UiThread
  public WelfareComplaintActivity_ViewBinding(WelfareComplaintActivity target) {
    // Looks the views up in the activity window's decor view, which contains the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareComplaintActivity_ViewBinding(WelfareComplaintActivity target, View source) {
    // The target is kept so that unbind can clear the same activity's fields.
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or its view is not of the
    // given class. The quoted field name goes into that error message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_id_card_number, "field 'etIdCardNumber'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", Button.class);
    target.ivWelfareIdcardZheng = Utils.findRequiredViewAsType(source, R.id.iv_welfare_idcard_zheng, "field 'ivWelfareIdcardZheng'", ImageView.class);
    target.imageDeleteZheng = Utils.findRequiredViewAsType(source, R.id.image_delete_zheng, "field 'imageDeleteZheng'", ImageView.class);
    target.imageDeleteFan = Utils.findRequiredViewAsType(source, R.id.image_delete_fan, "field 'imageDeleteFan'", ImageView.class);
    target.rlWelfareIdcardZheng = Utils.findRequiredViewAsType(source, R.id.rl_welfare_idcard_zheng, "field 'rlWelfareIdcardZheng'", RelativeLayout.class);
    target.ivWelfareIdcardFan = Utils.findRequiredViewAsType(source, R.id.iv_welfare_idcard_fan, "field 'ivWelfareIdcardFan'", ImageView.class);
    target.rlWelfareIdcardFan = Utils.findRequiredViewAsType(source, R.id.rl_welfare_idcard_fan, "field 'rlWelfareIdcardFan'", RelativeLayout.class);
    target.tvContentNumber = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'tvContentNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareComplaintActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as spent before the fields are reset.
    this.target = null;

    target.etName = null;
    target.etIdCardNumber = null;
    target.etPhone = null;
    target.etContent = null;
    target.rv = null;
    target.sure = null;
    target.ivWelfareIdcardZheng = null;
    target.imageDeleteZheng = null;
    target.imageDeleteFan = null;
    target.rlWelfareIdcardZheng = null;
    target.ivWelfareIdcardFan = null;
    target.rlWelfareIdcardFan = null;
    target.tvContentNumber = null;
  }
}
