/*
 * Finds the activity's views by resource id under a root view and assigns each to a field of the
 * activity, then sets those fields back to null on unbind. The one-argument constructor passes the
 * window's decor view to the two-argument one as the search root. Every lookup goes through
 * ButterKnife's Utils, which throws if a required view cannot be used. The held target doubles as
 * a flag, so unbind works only once per binding.
 */
package com.talvirio.hj.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.AppSimpleListView;
import com.alvilia.library.widgets.ClearEditTextView;
import com.talvirio.hj.R;
import com.talvirio.hj.home.widgets.ScrollCommonTabLayout;

public class SearchShopsActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; becoming null marks the bindings as cleared.
   */
  private SearchShopsActivity target;

  @UiThread
  public SearchShopsActivity_ViewBinding(SearchShopsActivity target) {
    // Searches the whole window, so the activity's layout must already be in that window, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopsActivity_ViewBinding(SearchShopsActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not of the given class; the quoted field name
    // appears in that error message.
    target.tvSearchCancle = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'tvSearchCancle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvHistoryHot = Utils.findRequiredViewAsType(source, R.id.rv_history_hot, "field 'rvHistoryHot'", RecyclerView.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    // Returns a plain View with no class check, like the two other untyped fields below.
    target.historyHot = Utils.findRequiredView(source, R.id.history_hot, "field 'historyHot'");
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", RecyclerView.class);
    target.aslMerchant = Utils.findRequiredViewAsType(source, R.id.asl_merchant, "field 'aslMerchant'", AppSimpleListView.class);
    target.mRlHisNodata = Utils.findRequiredViewAsType(source, R.id.rl_his_nodata, "field 'mRlHisNodata'", RelativeLayout.class);
    target.mSearchNodata = Utils.findRequiredViewAsType(source, R.id.search_nodata, "field 'mSearchNodata'", TextView.class);
    target.mLlNoResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'mLlNoResult'", LinearLayout.class);
    target.mIvDeleteHistory = Utils.findRequiredViewAsType(source, R.id.iv_delete_history, "field 'mIvDeleteHistory'", ImageView.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.commontablayout, "field 'mCommonTabLayout'", ScrollCommonTabLayout.class);
    target.mSearchResult = Utils.findRequiredView(source, R.id.search_result, "field 'mSearchResult'");
    target.mHistoryTitle = Utils.findRequiredView(source, R.id.history_title, "field 'mHistoryTitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopsActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Nulling every field drops the activity's references to these views after unbinding.
    target.tvSearchCancle = null;
    target.etSearch = null;
    target.rvHistory = null;
    target.rvHistoryHot = null;
    target.llSearchHistory = null;
    target.historyHot = null;
    target.lvResult = null;
    target.aslMerchant = null;
    target.mRlHisNodata = null;
    target.mSearchNodata = null;
    target.mLlNoResult = null;
    target.mIvDeleteHistory = null;
    target.mCommonTabLayout = null;
    target.mSearchResult = null;
    target.mHistoryTitle = null;
  }
}
