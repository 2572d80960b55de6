/*
 * Lists an order's dishes for rating, each row with a two-option radio group, and records each
 * choice as a DishPraiseBean keyed by row position. bindDish restores a row's stored choice with
 * its listener detached, then attaches a listener that records new choices through addEvaluate.
 * getDishListResp gathers the recorded entries for the caller.
 */
package com.talvirio.hj.serve.adapter;

import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.serve.data.DishPraiseBean;
import com.talvirio.hj.serve.data.resp.ShopDishResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseEvaluateAdapter extends BaseQuickAdapter<ShopDishResultBean, BaseViewHolder> {

    private List<DishPraiseBean> mDishPraiseBean = new ArrayList<>();
    /**
     * Rows never touched have no entry, so unrated dishes are absent from getDishListResp.
     */
    private Map<Integer, DishPraiseBean> shopFoodEvaluateTo = new HashMap<>();

    public ReleaseEvaluateAdapter(int layoutResId, List<ShopDishResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDishResultBean item) {
        bindDish(helper, item);
    }

    protected void bindDish(BaseViewHolder helper, final ShopDishResultBean dish) {
        helper.setText(R.id.shop_food_name, dish.getDishName());
        RadioGroup radioGroup = helper.getView(R.id.shop_food_radio);
        // Detached first, so check or clearCheck on a recycled group does not fire the previous
        // row's listener and record a rating for the wrong dish.
        radioGroup.setOnCheckedChangeListener(null);
        DishPraiseBean storedRating = shopFoodEvaluateTo.get(helper.getLayoutPosition());
        if (storedRating == null) {
            radioGroup.clearCheck();
        } else {
            radioGroup.check(storedRating.getIsGood() == 0 ? R.id.shop_food_skr : R.id.shop_food_diss);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                DishPraiseBean mDishPraise = new DishPraiseBean();
                mDishPraise.setDishId(dish.getDishId());
                // isGood 0 marks shop_food_skr and 1 marks shop_food_diss, matching the restore
                // above.
                if (checkedId == R.id.shop_food_skr) {
                    mDishPraise.setIsGood(0);
                } else if (checkedId == R.id.shop_food_diss) {
                    mDishPraise.setIsGood(1);
                }
                addEvaluate(mDishPraise, helper.getAdapterPosition());
            }
        });
    }

    private void addEvaluate(DishPraiseBean dishPraise, int position) {

        // Other stored entries for the same dish id take the new isGood value before this position
        // is written, so duplicate rows of one dish agree.
        for (Map.Entry<Integer, DishPraiseBean> stringEntry : shopFoodEvaluateTo.entrySet()) {
            if (stringEntry.getValue().getDishId() == dishPraise.getDishId()) {
                stringEntry.getValue().setIsGood(dishPraise.getIsGood());
            }
        }
        shopFoodEvaluateTo.put(position, dishPraise);
    }

    public List<DishPraiseBean> getDishListResp() {
        // Each call refills the same list with the current entries.
        mDishPraiseBean.clear();
        // HashMap iteration order, so the result need not follow row order.
        for (Map.Entry<Integer, DishPraiseBean> stringDishPraiseBeanEntry : shopFoodEvaluateTo.entrySet()) {
            mDishPraiseBean.add(stringDishPraiseBeanEntry.getValue());
        }
        return mDishPraiseBean;
    }


}
