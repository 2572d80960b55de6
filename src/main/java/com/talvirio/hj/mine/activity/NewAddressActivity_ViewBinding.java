/*
 * Binds NewAddressActivity's views and routes taps on three of them to its onViewClicked. The
 * constructor finds each view by id under the source view and stores it in the activity's field.
 * For the chooser, the submit button and the contacts link it also keeps the view here and
 * attaches a debouncing listener. unbind undoes both, clearing the fields and detaching those
 * three listeners, and may be called only once.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  private NewAddressActivity target;

  private View tvChooseView;

  private View btnAddressSubmitView;

  private View tvContactsView;

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // Searches the window's decor view, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    // Found as a plain View first, so one lookup serves both the field, after the cast, and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    // Kept here only so unbind can remove the listener later.
    tvChooseView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelectAddress = Utils.findRequiredViewAsType(source, R.id.ll_select_address, "field 'llSelectAddress'", LinearLayout.class);
    target.etDec = Utils.findRequiredViewAsType(source, R.id.et_dec, "field 'etDec'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_address_submit, "field 'btnAddressSubmit' and method 'onViewClicked'");
    target.btnAddressSubmit = Utils.castView(view, R.id.btn_address_submit, "field 'btnAddressSubmit'", Button.class);
    btnAddressSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contacts, "field 'tvContacts' and method 'onViewClicked'");
    target.tvContacts = Utils.castView(view, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    tvContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddressActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.llName = null;
    target.etPhone = null;
    target.llNumber = null;
    target.tvChoose = null;
    target.llSelectAddress = null;
    target.etDec = null;
    target.btnAddressSubmit = null;
    target.tvContacts = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    btnAddressSubmitView.setOnClickListener(null);
    btnAddressSubmitView = null;
    tvContactsView.setOnClickListener(null);
    tvContactsView = null;
  }
}
