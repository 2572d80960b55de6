/*
 * Adds a header holding a FilterView to a ListView and hands that FilterView to callers through
 * getFakeFilterView; loadHeader ignores its data argument.
 */
package com.talvirio.hj.home.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvirio.hj.R;

public class HeaderTagFlowLayoutView extends AbsHeaderView<Object> {

  @BindView(R.id.fake_filterView) FilterView fakeFilterView;

  /**
   * Returns null until loadHeader has bound the view.
   */
  public FilterView getFakeFilterView() {
    return fakeFilterView;
  }

  private ListView mListView;
  private View view;

  public HeaderTagFlowLayoutView(Activity Activity) {
    super(Activity);
  }

  @Override protected void loadHeader(Object o, ListView listView) {
    view = inflater.inflate(R.layout.header_tagflow_layout, listView, false);
    mListView = listView;
    ButterKnife.bind(this, view);
    listView.addHeaderView(view);
  }

  /**
   * Needs loadHeader to have set mListView and view.
   */
  public void removeHeaderTagFlowView() {
    mListView.removeHeaderView(view);
  }
}
