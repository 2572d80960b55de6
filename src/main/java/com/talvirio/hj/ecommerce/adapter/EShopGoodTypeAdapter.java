/*
 * Drives the category column of a shop menu. Each row shows a category name, in bold black when
 * its position is the checked one. It also shows a count badge taken from a map keyed by category
 * name. setType keeps the column in step with a category name reported from elsewhere by checking
 * the matching row and scrolling to it. The public fromClick flag pauses that sync after a click
 * until the reported name matches the checked category. typeStr follows the name of the checked
 * row and starts at the first category.
 */
package com.talvirio.hj.ecommerce.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.data.bean.GoodsCategoriesBean;

import java.util.HashMap;
import java.util.List;

/**
 * @description: 店铺-菜单类列表项适配器
 */
public class EShopGoodTypeAdapter extends BaseQuickAdapter<GoodsCategoriesBean, BaseViewHolder> {
    /**
     * Maps category name to count. Only positive counts show a badge, and names missing from the
     * map show none.
     */
    private HashMap<String, Long> badges = new HashMap<>();
    private List<GoodsCategoriesBean> data;
    public boolean fromClick;
    private int checked;
    private String typeStr;

    public EShopGoodTypeAdapter(@Nullable List<GoodsCategoriesBean> data) {
        super(R.layout.item_eshop_good_type_item, data);
        this.data = data;
        if (data != null && data.size() > 0) {
            this.typeStr = data.get(0).getCategoryName();
        }
    }

    /**
     * Replaces the whole map rather than merging into it, then redraws every row.
     */
    public void updateBadge(HashMap<String, Long> badges) {
        this.badges = badges;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoriesBean item) {
        bindCategoryItem(helper, item);
    }

    /**
     * 普通分类列表项
     */
    protected void bindCategoryItem(BaseViewHolder helper, GoodsCategoriesBean category) {
        helper.setText(R.id.shop_food_type_name, category.getCategoryName())
                .setTag(R.id.item_main, category.getCategoryName());
        if (helper.getAdapterPosition() == checked) {
            helper.setTextColor(R.id.shop_food_type_name, Color.BLACK)
                    .setTypeface(R.id.shop_food_type_name, Typeface.DEFAULT_BOLD);
        } else {
            helper.setTextColor(R.id.shop_food_type_name, ContextCompat.getColor(mContext, R.color.color_ff444655))
                    .setTypeface(R.id.shop_food_type_name, Typeface.DEFAULT);
        }
        // containsKey is checked first, so a name absent from the map never reaches the unboxing
        // comparison. A count of 0 hides the badge.
        if (badges.containsKey(category.getCategoryName()) && badges.get(category.getCategoryName()) > 0) {
            helper.setVisible(R.id.item_badge, true)
                    .setText(R.id.item_badge, String.valueOf(badges.get(category.getCategoryName())));
        } else {
            helper.setVisible(R.id.item_badge, false);
        }
    }


    public void setChecked(int checked) {
        this.checked = checked;
        // checked must be a valid index into the data, or get throws. typeStr is updated so that
        // later setType calls compare against the new selection.
        typeStr = getData().get(checked).getCategoryName();
        notifyDataSetChanged();
    }

    public void setType(String typeStr) {
        // While fromClick is set, incoming names only update the flag. It clears once a reported
        // name equals the checked category's name.
        if (fromClick) {
            fromClick = !typeStr.equals(this.typeStr);
            return;
        }
        if (typeStr.equals(this.typeStr)) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            // Selects only a row other than the checked one, and the first row with a matching
            // name wins.
            if (getData().get(i).getCategoryName().equals(typeStr) && i != this.checked) {
                setChecked(i);
                moveToPosition(i);
                break;
            }
        }
    }

    private void moveToPosition(int position) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        if (EmptyUtils.isEmpty(mLayoutManager)) return;
        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        // With more than 5 rows, the end of the visible range is pulled up by 3, so a target among
        // the bottom three visible rows still scrolls. If rows 0 to 9 are visible and the target
        // is 8, last becomes 6, so 8 scrolls.
        if (getItemCount() > 5) {
            lastVisibleItem = lastVisibleItem - 3;
        }
        if (position <= firstVisibleItem) {
            getRecyclerView().scrollToPosition(position);
        } else if (position > lastVisibleItem) {
            getRecyclerView().scrollToPosition(position);
            // After the jump, the target's child index is its position minus the first visible
            // position. Scrolling by that child's top moves it to the top edge, and the bounds
            // check skips this when the child index is out of range.
            int n = position - mLayoutManager.findFirstVisibleItemPosition();
            if (0 <= n && n < getRecyclerView().getChildCount()) {
                int top = getRecyclerView().getChildAt(n).getTop();
                getRecyclerView().smoothScrollBy(0, top);
            }
        }
    }

    /**
     * Returns the live map itself, so changes made through it appear on the next bind.
     */
    public HashMap<String, Long> getBadges() {
        return badges;
    }
}
