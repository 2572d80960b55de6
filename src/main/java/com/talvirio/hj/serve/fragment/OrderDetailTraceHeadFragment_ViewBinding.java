/*
 * Wires the trace fragment's views by id and routes clicks on the map, tv_btn1 and tv_btn2 to its
 * onViewClicked. The constructor finds each required view, casts it and stores it in the fragment.
 * For each clickable view it also keeps the view in a field, so that unbind can later detach its
 * listener. unbind nulls every fragment field and listener and can run only once.
 */
package com.talvirio.hj.serve.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.talvirio.hj.R;

public class OrderDetailTraceHeadFragment_ViewBinding implements Unbinder {
  private OrderDetailTraceHeadFragment target;

  /**
   * Kept only so that unbind can remove the map's click listener.
   */
  private View view2131362791;

  private View view2131363542;

  private View view2131363543;

  @UiThread
  public OrderDetailTraceHeadFragment_ViewBinding(final OrderDetailTraceHeadFragment target,
      View source) {
    this.target = target;

    View view;
    // ivBack is bound as a field only and gets no click listener here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.map, "field 'map' and method 'onViewClicked'");
    target.map = Utils.castView(view, R.id.map, "field 'map'", TextureMapView.class);
    view2131362791 = view;
    // DebouncingOnClickListener is the ButterKnife listener that suppresses rapid repeat clicks
    // before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpectedTime = Utils.findRequiredViewAsType(source, R.id.tv_expected_time, "field 'tvExpectedTime'", TextView.class);
    target.llExpectedTime = Utils.findRequiredViewAsType(source, R.id.ll_expected_time, "field 'llExpectedTime'", LinearLayout.class);
    target.tvSendWay = Utils.findRequiredViewAsType(source, R.id.tv_send_way, "field 'tvSendWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tvBtn1' and method 'onViewClicked'");
    target.tvBtn1 = Utils.castView(view, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
    view2131363542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tvBtn2' and method 'onViewClicked'");
    target.tvBtn2 = Utils.castView(view, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
    view2131363543 = view;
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
    OrderDetailTraceHeadFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.map = null;
    target.tvExpectedTime = null;
    target.llExpectedTime = null;
    target.tvSendWay = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;

    // Listeners are detached after the fragment fields are cleared, and each stored view is then
    // dropped so the binding holds no views.
    view2131362791.setOnClickListener(null);
    view2131362791 = null;
    view2131363542.setOnClickListener(null);
    view2131363542 = null;
    view2131363543.setOnClickListener(null);
    view2131363543 = null;
  }
}
