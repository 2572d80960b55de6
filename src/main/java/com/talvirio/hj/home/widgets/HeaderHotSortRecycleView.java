/*
 * Builds the hot-category header for a ListView: loadHeader inflates the layout, binds
 * rvHotSortType, creates a HotSortPresenter and fills a four-column grid through HotSortAdapter.
 * Tapping the adapter's change-batch control animates it and asks the presenter for a fresh page.
 * Labels that come back through the HotSortView callback getHorSortList are converted and swapped
 * into the same adapter. Item taps open SendCategoryActivity for the tapped label. loadHeader must
 * run before any other method, since it sets the list view, header view, presenter and adapter
 * that the rest rely on.
 */
package com.talvirio.hj.home.widgets;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration;
import com.talvirio.hj.R;
import com.talvirio.hj.home.adapter.HotSortAdapter;
import com.talvirio.hj.home.data.DataServer;
import com.talvirio.hj.home.data.entity.HotLabelEntity;
import com.talvirio.hj.home.data.entity.HotSortMultipleItem;
import com.talvirio.hj.home.presenter.HotSortPresenter;
import com.talvirio.hj.home.view.HotSortView;
import com.talvirio.hj.net.HomeRepository;
import com.talvirio.hj.shop.activity.SendCategoryActivity;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

//热门分类
public class HeaderHotSortRecycleView extends AbsHeaderView<List<HotSortMultipleItem>>
    implements HotSortAdapter.ChangeBatchClickListener, HotSortView {

  private Activity mActivity;
  @BindView(R.id.rv_hot_sort_type) RecyclerView rvHotSortType;
  private List<HotSortMultipleItem> hotSortList;
  private HotSortAdapter hotSortAdapter;
  /**
   * Request arguments sent to the presenter on every change-batch tap; nothing in this class
   * changes them.
   */
  private int type = 3;
  private int pageSize = 6;
  private HotSortPresenter mHotSortPresenter;
  private ListView mListView;
  private View view;

  public HeaderHotSortRecycleView(Activity Activity) {
    super(Activity);
    this.mActivity = Activity;
  }

  @Override protected void loadHeader(List<HotSortMultipleItem> hotSortList, ListView listView) {
    this.mListView = listView;
    // Inflating against listView with attachToRoot false gives the header layout params from the
    // list without attaching it; addHeaderView attaches it at the end.
    view = inflater.inflate(R.layout.header_hot_sort_layout, listView, false);
    // Binding must come before initData, which uses rvHotSortType.
    ButterKnife.bind(this, view);
    HomeRepository remoteRepo = HomeRepository.getInstance(mActivity);
    mHotSortPresenter = new HotSortPresenter(remoteRepo, this);
    this.hotSortList = hotSortList;
    initData(hotSortList);
    listView.addHeaderView(view);
  }

  private void initData(List<HotSortMultipleItem> items) {
    // Item decoration is added here only once; updateData goes through sycnData alone, so repeated
    // updates do not stack extra spacing.
    rvHotSortType.setLayoutManager(new GridLayoutManager(mActivity, 4));
    rvHotSortType.setNestedScrollingEnabled(false);
    HashMap<String, Integer> decorationMap = new HashMap<>();
    decorationMap.put("top_decoration", 15);
    decorationMap.put("right_decoration", 4);
    rvHotSortType.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationMap));
    sycnData(items);
  }

  private void sycnData(List<HotSortMultipleItem> items) {
    hotSortAdapter = new HotSortAdapter(R.layout.def_food_type_head, items, mActivity);
    // Spans out of the grid's four: an IMAGE_TEXT_ONE item takes 2 and every other type takes 1,
    // so a row fits two wide items, four narrow ones, or one wide and two narrow.
    hotSortAdapter.setSpanSizeLookup((gridLayoutManager, i) -> {
      int type = items.get(i).getItemType();
      if (type == HotSortMultipleItem.IMAGE_TEXT_ONE) {
        return 2;
      } else if (type == HotSortMultipleItem.IMAGE_TEXT_TWO) {
        return 1;
      }
      return 1;
    });
    rvHotSortType.setAdapter(hotSortAdapter);

    hotSortAdapter.setChangeBatchClickListener(this);
    hotSortAdapter.setOnItemClickListener((helper, view2, position) -> {
      HotSortMultipleItem item;
      // A tap at position 0 opens the item at index 1; other positions open their own item.
      if (position == 0) {
        item = items.get(position + 1);
      } else {
        item = items.get(position);
      }
      item.getHotLabelEntity().getId();
      int type = item.getHotLabelEntity().getType();
      String labelName = item.getHotLabelEntity().getName();
      SendCategoryActivity.goToPage(mActivity, type, labelName);
    });
  }

  public void updateData(List<HotSortMultipleItem> items) {
    sycnData(items);
  }

  @Override public void onChangeBatchClickListener(final TextView tvChangeBatch) {
    tvChangeBatch.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.hot_sells_anim));
    mHotSortPresenter.getHotSortList(type, pageSize, true);
  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  @Override public boolean addRxDestroy(Disposable disposable) {
    return false;
  }

  @Override public boolean addRxStop(Disposable disposable) {
    return false;
  }

  @Override public void remove(Disposable disposable) {

  }

  @Override public void showError(String msg) {

  }

  @Override public void getHorSortList(List<HotLabelEntity> hotLabels) {
    hotSortList = DataServer.getHotSortList(hotLabels);
    hotSortAdapter.replaceData(hotSortList);
  }

  public void removeView() {
    mListView.removeHeaderView(view);
  }
}
