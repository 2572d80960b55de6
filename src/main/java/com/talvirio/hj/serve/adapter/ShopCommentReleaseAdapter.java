/*
 * Collects a good or bad rating for each goods row of a comment form. bindGoods restores each
 * row's radio choice from shopFoodEvaluateTo, which is keyed by position, and detaches the
 * listeners first so that the restore itself records nothing. A change in the radio group builds a
 * Praise with the goodsId and good set to 0 (positive) or 1 (negative), then stores it through
 * addEvaluate. Any check change or click on either button also calls OnRadioChangeListener, so the
 * host can re-evaluate the form, and getDishListResp returns the stored ratings.
 */
package com.talvirio.hj.serve.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.serve.data.req.Praise;
import com.talvirio.hj.serve.data.resp.Goods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCommentReleaseAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    /**
     * Output list reused across calls. getDishListResp clears and refills it, so a list returned
     * earlier changes too.
     */
    private List<Praise> mDishPraiseBean = new ArrayList<>();
    /**
     * One rating per rated row, keyed by adapter position. Rows that were never rated have no
     * entry.
     */
    private Map<Integer, Praise> shopFoodEvaluateTo = new HashMap<>();  //商品

    OnRadioChangeListener onRadioChangeListener;

    public ShopCommentReleaseAdapter(int layoutResId, List<Goods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        bindGoods(helper, item);
    }

    public void seOnRadioChangeListener(OnRadioChangeListener onRadioChangeListener) {
        this.onRadioChangeListener = onRadioChangeListener;
    }

    protected void bindGoods(BaseViewHolder baseViewHolder, Goods goods) {

        baseViewHolder.setText(R.id.shop_food_name, goods.getGoodsName());
        final RadioGroup ratingRadioGroup = baseViewHolder.getView(R.id.shop_food_radio);

        RadioButton shopFoodSkr = baseViewHolder.getView(R.id.shop_food_skr);
        RadioButton shopFoodDiss = baseViewHolder.getView(R.id.shop_food_diss);

        // Listeners are removed before restoring the check state. Otherwise clearCheck or check on
        // a recycled row would fire the old row's listeners and store a rating under the wrong
        // position.
        shopFoodSkr.setOnCheckedChangeListener(null);
        shopFoodDiss.setOnCheckedChangeListener(null);
        ratingRadioGroup.setOnCheckedChangeListener(null);
        Praise storedRating = shopFoodEvaluateTo.get(baseViewHolder.getLayoutPosition());
        if (storedRating == null) {
            ratingRadioGroup.clearCheck();
        } else {
            // A stored value of 0 checks the positive button, and any other value checks the
            // negative one.
            ratingRadioGroup.check(storedRating.isGood() == 0 ? R.id.shop_food_skr : R.id.shop_food_diss);
        }

        // The host is notified on both the check change and the click, so one tap can call
        // onChange more than once.
        shopFoodSkr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onRadioChangeListener != null) {
                    onRadioChangeListener.onChange();
                }
            }
        });

        shopFoodDiss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onRadioChangeListener != null) {
                    onRadioChangeListener.onChange();
                }
            }
        });

        shopFoodSkr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRadioChangeListener != null) {
                    onRadioChangeListener.onChange();
                }
            }
        });

        shopFoodDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRadioChangeListener != null) {
                    onRadioChangeListener.onChange();
                }
            }
        });

        /*商品评价*/
        ratingRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //好评 0     则为差评 1
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id that matches neither button leaves good at the value the
                // constructor set.
                Praise mShopFoodEvaluateTo = new Praise(0, 0);
                mShopFoodEvaluateTo.setGoodsId(goods.getGoodsId());
                if (checkedId == R.id.shop_food_skr) {
                    mShopFoodEvaluateTo.setGood(0);
                } else if (checkedId == R.id.shop_food_diss) {
                    mShopFoodEvaluateTo.setGood(1);
                }
                addEvaluate(mShopFoodEvaluateTo, baseViewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * First copies the new good value onto every stored entry with the same goodsId, so duplicate
     * goods rows share one rating, then stores or replaces this position's record. For example, if
     * goods 7 appears on rows 0 and 3, rating row 3 negative also sets row 0's stored value to 1.
     */
    private void addEvaluate(Praise praise, int adapterPostion) {
        for (Map.Entry<Integer, Praise> m : shopFoodEvaluateTo.entrySet()) {
            if (m.getValue().getGoodsId() == praise.getGoodsId()) {
                m.getValue().setGood(praise.isGood());
            }
        }
        shopFoodEvaluateTo.put(adapterPostion, praise);
    }

    //单个商品评价
    public List<Praise> getDishListResp() {
        // Adds one Praise per rated position in HashMap iteration order, which need not match row
        // order.
        mDishPraiseBean.clear();
        for (Map.Entry m : shopFoodEvaluateTo.entrySet()) {
            mDishPraiseBean.add((Praise) m.getValue());
        }
        return mDishPraiseBean;
    }

    public interface OnRadioChangeListener {
        void onChange();
    }
}
