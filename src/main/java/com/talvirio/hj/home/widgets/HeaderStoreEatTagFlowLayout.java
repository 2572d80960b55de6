/*
 * Builds the group-dining header for a ListView, with two tabs over a four-column grid of label
 * tags: one tab for the what-to-eat labels and one for the who-eats labels. loadHeader pulls both
 * label lists and their titles out of the incoming map, then inflates and binds the layout before
 * initView and initData use the bound views. Switching tabs updates the shared type field and
 * rebuilds the grid adapter from that tab's list. Both the more link and a tag tap open
 * DiningInRestaurantActivity, with arguments chosen by the active tab.
 */
package com.talvirio.hj.home.widgets;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.activity.DiningInRestaurantActivity;
import com.talvirio.hj.home.adapter.StoreEatAdapter;
import com.talvirio.hj.home.data.entity.LabelEntity;
import com.talvirio.hj.home.data.entity.TypeLabelEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeaderStoreEatTagFlowLayout
    extends AbsHeaderView<HashMap<String, TypeLabelEntity>> {

  private Activity mActivity;
  @BindView(R.id.rv_store_eat_type) RecyclerView rvStoreEatType;

  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_home_back) TextView tvMore;
  @BindView(R.id.tv_change_batch) TextView tvChangeBatch;

  @BindView(R.id.ll_bg_left) LinearLayout llBgLeft;
  @BindView(R.id.ll_bg_right) LinearLayout llBgRight;

  @BindView(R.id.tv_left_content) TextView tvLeftContent;
  @BindView(R.id.tv_right_content) TextView tvRightContent;
  @BindView(R.id.iv_left) ImageView ivLeft;
  @BindView(R.id.iv_right) ImageView ivRight;
  private ListView mListView;
  private View view;
  private StoreEatAdapter storeEatAdapter;
  /**
   * Label lists keyed by tab name, filled once in loadHeader and read by syncData on each tab
   * switch.
   */
  HashMap<String, List<LabelEntity>> labelsByType = new HashMap<>();

  private String whatEatLabelName;
  private String whoEatLabelName;
  /**
   * Active tab, read by the more link; it starts on whatEatLabels to match the list initData shows
   * first.
   */
  private String type = "whatEatLabels";

  public HeaderStoreEatTagFlowLayout(Activity Activity) {
    super(Activity);
    this.mActivity = Activity;
  }

  @Override protected void loadHeader(HashMap<String, TypeLabelEntity> typeLabelEntityHashMap,
      ListView listView) {
    this.mListView = listView;
    // Both keys must be present: a missing entry gives null, and the getLabels call below then
    // throws.
    TypeLabelEntity whatEatLabels = typeLabelEntityHashMap.get("whatEatLabelsEntity");
    TypeLabelEntity whoEatLabels = typeLabelEntityHashMap.get("whoEatLabelsEntity");
    List<LabelEntity> whatEatLabelList = whatEatLabels.getLabels();
    List<LabelEntity> whoEatLabelList = whoEatLabels.getLabels();
    labelsByType.put("whatEatLabels", whatEatLabelList);
    labelsByType.put("whoEatLabels", whoEatLabelList);

    whatEatLabelName = whatEatLabels.getLabelName();
    whoEatLabelName = whoEatLabels.getLabelName();
    view = inflater.inflate(R.layout.header_store_eat_layout, listView, false);
    ButterKnife.bind(this, view);
    initView();
    initData(labelsByType);
    listView.addHeaderView(view);
  }

  private void initView() {
    tvTitle.setText(ResUtils.getString(mActivity, R.string.str_group_by));
    tvMore.setVisibility(View.VISIBLE);

    tvLeftContent.setText(whatEatLabelName);
    tvRightContent.setText(whoEatLabelName);

    tvChangeBatch.setVisibility(View.GONE);
    // The more link follows type: the what-to-eat tab opens the category page, and the who-eats
    // tab opens the label page with 1.
    tvMore.setOnClickListener(v -> {
      if (StrUtils.isEquals("whatEatLabels", type)) {
        DiningInRestaurantActivity.Companion.goToPageByCategory(mActivity);
      } else if (StrUtils.isEquals("whoEatLabels", type)) {
        DiningInRestaurantActivity.Companion.goToPageByLabel(mActivity, 1);
      }
    });
    // Here selected marks the inactive tab, so left unselected and right selected shows the left
    // tab as active.
    tvLeftContent.setSelected(false);
    tvRightContent.setSelected(true);
    switchTag();

    // Tapping the left tab sets left unselected and right selected, so switchTag gives the left a
    // background of 0, shows ivLeft and colours its text color_ff444655, while the right gets
    // icon_normal_right, hides ivRight and uses color_777777.
    llBgLeft.setOnClickListener(v -> {
      tvLeftContent.setSelected(false);
      tvRightContent.setSelected(true);
      switchTag();
      type = "whatEatLabels";
      syncData(labelsByType, "whatEatLabels");
    });
    llBgRight.setOnClickListener(v -> {
      tvLeftContent.setSelected(true);
      tvRightContent.setSelected(false);
      switchTag();
      type = "whoEatLabels";
      syncData(labelsByType, "whoEatLabels");
    });
  }

  /**
   * Derives the tabs' backgrounds, icons and text colours from the selected flags, so callers must
   * set those flags before calling it.
   */
  private void switchTag() {
    llBgLeft.setBackgroundResource(tvLeftContent.isSelected() ? R.drawable.icon_normal_left : 0);
    llBgRight.setBackgroundResource(tvRightContent.isSelected() ? R.drawable.icon_normal_right : 0);
    ivLeft.setVisibility(tvLeftContent.isSelected() ? View.GONE : View.VISIBLE);
    ivRight.setVisibility(tvRightContent.isSelected() ? View.GONE : View.VISIBLE);
    tvRightContent.setTextColor(tvRightContent.isSelected() ? ResUtils.getColor(mActivity, R.color.color_777777)
        : ResUtils.getColor(mActivity, R.color.color_ff444655));
    tvLeftContent.setTextColor(tvLeftContent.isSelected() ?  ResUtils.getColor(mActivity, R.color.color_777777)
            : ResUtils.getColor(mActivity, R.color.color_ff444655));
  }

  private void initData(HashMap<String, List<LabelEntity>> labelsByType) {
    rvStoreEatType.setLayoutManager(new GridLayoutManager(mActivity, 4));
    rvStoreEatType.setNestedScrollingEnabled(false);
    HashMap<String, Integer> decorationMap = new HashMap<>();
    decorationMap.put("top_decoration", 15);
    decorationMap.put("right_decoration", 9);
    rvStoreEatType.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationMap));
    // Decoration is added only here, so tab switches through syncData do not add more spacing.
    syncData(labelsByType, "whatEatLabels");
  }

  private void syncData(HashMap<String, List<LabelEntity>> labelsByType, final String labelType) {
    // A labelType other than the two known keys leaves this empty list, which gives an empty grid.
    List<LabelEntity> labelEntities = new ArrayList<>();
    if (StrUtils.isEquals("whatEatLabels", labelType)) {
      labelEntities = labelsByType.get("whatEatLabels");
    } else if (StrUtils.isEquals("whoEatLabels", labelType)) {
      labelEntities = labelsByType.get("whoEatLabels");
    }

    // A new adapter is made for each tab switch rather than reusing the old one.
    storeEatAdapter =
        new StoreEatAdapter(R.layout.item_store_eat_type_tab_textview_layout, labelEntities,
            mActivity);
    rvStoreEatType.setAdapter(storeEatAdapter);

    // The click lambda needs an effectively final copy because labelEntities is reassigned above.
    final List<LabelEntity> finalLabelEntities = labelEntities;
    storeEatAdapter.setOnItemClickListener((helper, view2, position) -> {
      LabelEntity labelEntity = finalLabelEntities.get(position);
      // Null entries in the list are skipped without navigation.
      if (labelEntity != null) {
        if (StrUtils.isEquals("whoEatLabels", labelType)) {
          DiningInRestaurantActivity.Companion.goToPageByLabel(mActivity, labelEntity.getId());
        } else if (StrUtils.isEquals("whatEatLabels", labelType)) {
          DiningInRestaurantActivity.Companion.goToPageByCategoryLabel(mActivity, labelEntity.getId());
        }
      }
    });
  }

  public void removeView() {
    mListView.removeHeaderView(view);
  }
}
