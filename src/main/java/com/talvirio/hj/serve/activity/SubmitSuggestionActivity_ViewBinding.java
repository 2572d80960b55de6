/*
 * Connects SubmitSuggestionActivity's annotated fields to the views in its layout. It also sends
 * clicks on the four category chips and the submit button to onViewClicked through debouncing
 * listeners. Lookup fails with an error naming the field or method when an id is missing. unbind
 * undoes all of this by clearing the fields and listeners; a second call throws.
 */
package com.talvirio.hj.serve.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class SubmitSuggestionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private SubmitSuggestionActivity target;

  /**
   * Views with click listeners, kept only so that unbind can detach their listeners.
   */
  private View viewSystemSuggestion;

  private View viewShopSuggestion;

  private View viewRiderSuggestion;

  private View viewOtherSuggestion;

  private View viewAddAdvice;

  @UiThread
  public SubmitSuggestionActivity_ViewBinding(SubmitSuggestionActivity target) {
    // Uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitSuggestionActivity_ViewBinding(final SubmitSuggestionActivity target, View source) {
    this.target = target;

    View view;
    // Each chip is found, cast to TextView, stored on the target and given a listener that
    // forwards clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_system_suggestion, "field 'tvSystemSuggestion' and method 'onViewClicked'");
    target.tvSystemSuggestion = Utils.castView(view, R.id.tv_system_suggestion, "field 'tvSystemSuggestion'", TextView.class);
    viewSystemSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_suggestion, "field 'tvShopSuggestion' and method 'onViewClicked'");
    target.tvShopSuggestion = Utils.castView(view, R.id.tv_shop_suggestion, "field 'tvShopSuggestion'", TextView.class);
    viewShopSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rider_suggestion, "field 'tvRiderSuggestion' and method 'onViewClicked'");
    target.tvRiderSuggestion = Utils.castView(view, R.id.tv_rider_suggestion, "field 'tvRiderSuggestion'", TextView.class);
    viewRiderSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_suggestion, "field 'tvOtherSuggestion' and method 'onViewClicked'");
    target.tvOtherSuggestion = Utils.castView(view, R.id.tv_other_suggestion, "field 'tvOtherSuggestion'", TextView.class);
    viewOtherSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views are bound as fields only, with no click handler.
    target.etEvaluation = Utils.findRequiredViewAsType(source, R.id.et_evaluation, "field 'etEvaluation'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.shopGrPhoto = Utils.findRequiredViewAsType(source, R.id.shop_gr_photo, "field 'shopGrPhoto'", RecyclerView.class);
    // The submit button gets a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.bt_addadvice, "method 'onViewClicked'");
    viewAddAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitSuggestionActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystemSuggestion = null;
    target.tvShopSuggestion = null;
    target.tvRiderSuggestion = null;
    target.tvOtherSuggestion = null;
    target.etEvaluation = null;
    target.tvWordCount = null;
    target.shopGrPhoto = null;

    // Listeners are detached so these views no longer call back into the activity.
    viewSystemSuggestion.setOnClickListener(null);
    viewSystemSuggestion = null;
    viewShopSuggestion.setOnClickListener(null);
    viewShopSuggestion = null;
    viewRiderSuggestion.setOnClickListener(null);
    viewRiderSuggestion = null;
    viewOtherSuggestion.setOnClickListener(null);
    viewOtherSuggestion = null;
    viewAddAdvice.setOnClickListener(null);
    viewAddAdvice = null;
  }
}
