/*
 * Adds an expandable-recommendation header to a ListView: loadHeader inflates the layout, binds
 * rvErt, sets up a vertical list with spacing and hands the items to a new
 * ExpandableRecommendAdapter. updateData replaces the adapter with one built from the new items,
 * and removeView detaches the header again, so both need loadHeader to have run first.
 */
package com.talvirio.hj.home.widgets;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration;
import com.talvirio.hj.R;
import com.talvirio.hj.home.adapter.ExpandableRecommendAdapter;
import com.talvirio.hj.home.data.entity.ExpandableRecommendMultipleItem;

import java.util.HashMap;
import java.util.List;

public class HeaderNewRecommendRecycleView
    extends AbsHeaderView<List<ExpandableRecommendMultipleItem>> {

  private Activity mActivity;
  @BindView(R.id.rv_expandable_recommend_type) RecyclerView rvErt;
  private ExpandableRecommendAdapter newRecommendAdapter;
  private ListView mListView;
  private View view;

  public HeaderNewRecommendRecycleView(Activity Activity) {
    super(Activity);
    this.mActivity = Activity;
  }

  @Override protected void loadHeader(List<ExpandableRecommendMultipleItem> items,
      ListView listView) {
    this.mListView = listView;
    view = inflater.inflate(R.layout.header_expandable_recommend_layout, listView, false);
    // rvErt is null until this bind, so it must precede initData.
    ButterKnife.bind(this, view);
    initData(items);
    // The header is attached only after its RecyclerView is populated.
    listView.addHeaderView(view);
  }

  private void initData(List<ExpandableRecommendMultipleItem> items) {
    rvErt.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    rvErt.setNestedScrollingEnabled(false);
    HashMap<String, Integer> decorationMap = new HashMap<>();
    decorationMap.put("top_decoration", 15);
    decorationMap.put("left_decoration", 15);
    // The decoration is added once here; updateData skips initData, so spacing does not accumulate
    // across updates.
    rvErt.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationMap));
    sycnData(items);
  }

  private void sycnData(List<ExpandableRecommendMultipleItem> items) {
    // Each call builds a new adapter instead of changing the old one's data, so adapter state from
    // the previous list is not carried over.
    newRecommendAdapter = new ExpandableRecommendAdapter(R.layout.item_type_title, items, mActivity);
    rvErt.setAdapter(newRecommendAdapter);
    newRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

      }
    });
  }

  public void updateData(List<ExpandableRecommendMultipleItem> items) {
    sycnData(items);
  }

  public void removeView() {
    mListView.removeHeaderView(view);
  }
}
