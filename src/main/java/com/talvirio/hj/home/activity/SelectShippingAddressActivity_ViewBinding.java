/*
 * Binds the shipping-address screen's views to fields of SelectShippingAddressActivity and clears
 * them again. The constructor looks up each required view by id under a source view and assigns it
 * to the matching activity field. unbind later nulls the same fields, so the two lists must stay
 * in step whenever a view is added or removed.
 */
package com.talvirio.hj.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.ClearEditTextView;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;

public class SelectShippingAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null so that a second unbind can be
   * detected.
   */
  private SelectShippingAddressActivity target;

  @UiThread
  public SelectShippingAddressActivity_ViewBinding(SelectShippingAddressActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectShippingAddressActivity_ViewBinding(SelectShippingAddressActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name goes into the message. bgView below is only checked for presence, not for
    // type.
    target.etCitySearch = Utils.findRequiredViewAsType(source, R.id.et_city_search, "field 'etCitySearch'", ClearEditTextView.class);
    target.currentLocation = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'currentLocation'", TextView.class);
    target.locationAgain = Utils.findRequiredViewAsType(source, R.id.location_again, "field 'locationAgain'", TextView.class);
    target.rvShippingAddress = Utils.findRequiredViewAsType(source, R.id.rv_Shipping_address, "field 'rvShippingAddress'", RecyclerView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llPoi = Utils.findRequiredViewAsType(source, R.id.ll_poi, "field 'llPoi'", LinearLayout.class);
    target.lvPoi = Utils.findRequiredViewAsType(source, R.id.lv_poi, "field 'lvPoi'", ListView.class);
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.tvAddressSearchCancle = Utils.findRequiredViewAsType(source, R.id.tv_address_search_cancle, "field 'tvAddressSearchCancle'", TextView.class);
    target.tflOpenCity = Utils.findRequiredViewAsType(source, R.id.tfl_open_city, "field 'tflOpenCity'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShippingAddressActivity target = this.target;
    // A second call fails here instead of nulling the fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCitySearch = null;
    target.currentLocation = null;
    target.locationAgain = null;
    target.rvShippingAddress = null;
    target.tvCity = null;
    target.llPoi = null;
    target.lvPoi = null;
    target.bgView = null;
    target.tvAddressSearchCancle = null;
    target.tflOpenCity = null;
  }
}
