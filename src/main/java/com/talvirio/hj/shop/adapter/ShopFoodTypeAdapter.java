/*
 * Binds the category sidebar of a shop menu. Each row shows a category name, bold black when its
 * position equals the checked index, plus a count badge looked up by name in the badges map.
 * setChecked moves the checked index and redraws. setType selects a category by name, skipping
 * calls while fromClick is set and scrolling the sidebar so the new selection is in view. typeStr
 * holds the checked category's name and starts as the first category's, matching checked's initial
 * 0.
 */
package com.talvirio.hj.shop.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.data.bean.FoodCategoryBean;

import java.util.HashMap;
import java.util.List;

public class ShopFoodTypeAdapter extends BaseQuickAdapter<FoodCategoryBean, BaseViewHolder> {

    private List<FoodCategoryBean> data;
    private int checked;
    /**
     * Keyed by category name; only values above zero show a badge. updateBadge swaps in the
     * caller's map, and getBadges returns the held map itself.
     */
    private HashMap<String, Long> badges = new HashMap<>();
    private String typeStr;//pos0
    /**
     * While true, setType changes no selection; it clears only on a call naming the category in
     * typeStr, e.g. with typeStr at the third category it stays true through calls for the first
     * and second and clears on the third.
     */
    public boolean fromClick;

    public ShopFoodTypeAdapter(@Nullable List<FoodCategoryBean> data) {
        super(R.layout.item_shop_food_type_item, data);
        this.data = data;
        if (data != null && data.size() > 0)
            typeStr = data.get(0).getCategoryName();
    }

    public void updateBadge(HashMap<String, Long> badges) {
        this.badges = badges;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, FoodCategoryBean item) {
        bindCategory(holder, item);
    }

    protected void bindCategory(BaseViewHolder holder,
                                FoodCategoryBean category) {
        holder.setText(R.id.shop_food_type_name, category.getCategoryName()).setTag(R.id.item_main, category.getCategoryName());
        if (holder.getAdapterPosition() == checked) {
            holder.setTextColor(R.id.shop_food_type_name, Color.BLACK).setTypeface(R.id.shop_food_type_name, Typeface.DEFAULT_BOLD);
        } else {
            holder.setTextColor(R.id.shop_food_type_name, ContextCompat.getColor(mContext, R.color.color_ff444655)).setTypeface(R.id.shop_food_type_name, Typeface.DEFAULT);
        }
        if (badges.containsKey(category.getCategoryName()) && badges.get(category.getCategoryName()) > 0) {
            holder.setVisible(R.id.item_badge, true)
                    .setText(R.id.item_badge, String.valueOf(badges.get(category.getCategoryName())));
        } else {
            holder.setVisible(R.id.item_badge, false);
        }
    }

    public void setChecked(int checked) {
        this.checked = checked;
        // checked must be a valid index of the data; typeStr follows it so setType can skip a type
        // that is already selected.
        typeStr = getData().get(checked).getCategoryName();
        notifyDataSetChanged();
    }

    /**
     * 根据分类名选中对应项
     *
     * @param type 选中的类型
     */
    public void setType(String type) {
        if (fromClick) {
            fromClick = !type.equals(typeStr);
            return;
        }

        if (type.equals(typeStr)) {
            return;
        }

        // The first row whose name matches and that is not already checked is selected and
        // scrolled to; an unknown name changes nothing.
        for (int i = 0; i < getData().size(); i++) {
            //先修改被点击标记
            if (getData().get(i).getCategoryName().equals(type)
                    && i != checked) {
                setChecked(i);
                moveToPosition(i);
                break;
            }
        }
    }

    private void moveToPosition(int position) {
        // 第一个可见位置
        LinearLayoutManager manager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        if (EmptyUtils.isEmpty(manager))
            return;
        int firstItem = manager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = manager.findLastVisibleItemPosition();
        // With more than five items the last visible position is taken three lower, so targets in
        // the bottom rows also scroll: rows 0 to 9 visible gives a limit of 6, and row 8 scrolls.
        // Targets between the first and that limit stay put.
        if (getItemCount() > 5) {
            lastItem -= 3;
        }
        // 然后区分情况
        if (position <= firstItem) {
            // 当要置顶的项在当前显示的第一个项的前面时
            getRecyclerView().scrollToPosition(position);
        } else if (position > lastItem) {
            // 当要置顶的项在当前显示的最后一项的后面时
            getRecyclerView().scrollToPosition(position);
            // 目标项在可见子视图中的下标
            int n = position - manager.findFirstVisibleItemPosition();
            // scrollToPosition only brings the row into view; the child's top offset is then
            // scrolled smoothly so the row ends at the top, provided it is among the laid-out
            // children.
            if (0 <= n && n < getRecyclerView().getChildCount()) {
                int top = getRecyclerView().getChildAt(n).getTop();
                getRecyclerView().smoothScrollBy(0, top);
            }
        }
    }

    public HashMap<String, Long> getBadges() {
        return badges;
    }
}
