/*
 * Binds each dish in a shopping-cart list: image, name, quantity, total price, promotion text, a
 * market-price total when it exceeds the selling price, a check box and a sale-status label. The
 * check box writes its state back into the dish's unChecked flag and reports the dish's total
 * price to the single registered OnCheckedItemDishesListener. That listener also receives taps and
 * long presses on the row. setTextviewStatus uses status and dishLimit to decide whether the row
 * shows a check box at all.
 */
package com.talvirio.hj.shop.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;
import com.talvirio.hj.shop.utils.TextViewUtils;

import java.util.List;

public class GlobalCartDishesItemAdapter extends BaseQuickAdapter<DishInfoBean, BaseViewHolder> {
    /**
     * Single listener, possibly null; every callback site checks for null, so rows bind and
     * respond without one.
     */
    private OnCheckedItemDishesListener mOnCheckedItemDishesListener;

    public GlobalCartDishesItemAdapter(@Nullable List<DishInfoBean> data) {
        super(R.layout.item_global_adapter_cart_dishes, data);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder viewHolder, DishInfoBean dishInfoBean) {
        convertDish(viewHolder, dishInfoBean);
    }

    @SuppressLint("SetTextI18n")
    protected void convertDish(BaseViewHolder viewHolder, final DishInfoBean dish) {
        RoundedImageView rivDishImg = (RoundedImageView) viewHolder.getView(R.id.riv_dishes_image);
        TextView tvCondition = (TextView) viewHolder.getView(R.id.tv_condition);//活动信息
        GlideUtil.into(mContext, dish.getDishImgUrl(), rivDishImg, R.drawable.activity_normal);
        // Quantity shows as "×" plus the count, so 3 gives "×3". The price is the total from
        // GoodsPriceUtils.dealFoodTotalPrice, not the unit price.
        viewHolder.setText(R.id.tv_dishes_name, dish.getDishName())
                .setText(R.id.tv_dishes_number, "×" + dish.getDishNumber())
                .setText(R.id.tv_dishes_price, BigDecimalUtils.showNoZeroTwoFloorStr(GoodsPriceUtils.dealFoodTotalPrice(dish)) + "");
        //活动信息
        if (!EmptyUtils.isEmpty(dish.getConditionInfo())) {
            // The else branch hides the view so a recycled row drops promotion text left by an
            // earlier dish.
            tvCondition.setVisibility(View.VISIBLE);
            tvCondition.setText(dish.getConditionInfo());
        } else {
            tvCondition.setVisibility(View.GONE);
        }

        TextView tvOriginalPriceCompany = (TextView) viewHolder.getView(R.id.tv_original_price_company);
        TextView tvOriginalPrice = (TextView) viewHolder.getView(R.id.tv_original_price);
        ImageView ivDishesZhe = (ImageView) viewHolder.getView(R.id.iv_dishes_zhe);
        //市场价价格
        if (dish.getDishMarketPrice() > dish.getPrice()) {
            // The original total is the market price times the count: a market price of 12.5 and 2
            // dishes gives 25 before formatting. The discount icon is shown alongside.
            TextViewUtils.addAbadonLine(tvOriginalPriceCompany);
            TextViewUtils.addAbadonLine(tvOriginalPrice);
            tvOriginalPriceCompany.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText(BigDecimalUtils.showNoZeroTwoFloorStr(BigDecimalUtils.mul(dish.getDishMarketPrice(), dish.getDishNumber())) + "");
            ivDishesZhe.setVisibility(View.VISIBLE);
        } else {
            // A market price equal to or below the selling price hides both original-price views
            // and the discount icon.
            tvOriginalPriceCompany.setVisibility(View.GONE);
            tvOriginalPrice.setVisibility(View.GONE);
            ivDishesZhe.setVisibility(View.GONE);
        }

        final CheckBox cbDishes = (CheckBox) viewHolder.getView(R.id.rb_dishes_check);
        ImageView ivDishesLeft = (ImageView) viewHolder.getView(R.id.iv_dishes_left);
        //复用的item上旧的监听不能被下面的setChecked触发
        cbDishes.setOnCheckedChangeListener(null);
        //如果item设置为选中，复选框设为false ,不设为true  ，否则已经取消勾选的菜品会显示勾选状态。
        if (dish.isUnChecked()) {
            // The stored flag is unChecked, so a dish shows as checked unless it was explicitly
            // unchecked.
            cbDishes.setChecked(false);
        } else {
            cbDishes.setChecked(true);
        }

        //商品状态
        TextView tvDishStatus = (TextView) viewHolder.getView(R.id.tv_dishes_status);
        // Runs after setChecked and may hide the box for unsellable dishes, but it leaves the
        // checked value set above unchanged.
        setTextviewStatus(tvDishStatus, dish.getStatus(), dish.getDishLimit(), cbDishes, ivDishesLeft);

        cbDishes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Keeps the dish's flag in step with the box, so the state survives when this
                    // row is recycled and rebound.
                    dish.setUnChecked(false);
                } else {
                    dish.setUnChecked(true);
                }

                if (mOnCheckedItemDishesListener != null) {
                    // Passes the dish's total price, not the unit price, together with the new
                    // check state.
                    mOnCheckedItemDishesListener.onChecked(GoodsPriceUtils.dealFoodTotalPrice(dish), isChecked);
                }

            }
        });
        View llRecycler = viewHolder.getView(R.id.ll_dishes_container);
        llRecycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCheckedItemDishesListener != null) {
                    // A plain tap reports only the dish id.
                    mOnCheckedItemDishesListener.onClickItemView(dish.getDishId());
                }
            }
        });
        llRecycler.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnCheckedItemDishesListener != null) {
                    mOnCheckedItemDishesListener.onLongClickItemView(dish.getDishId(), dish.getSpecIds());
                }
                // Returning true consumes the long press, so the click listener above does not
                // also fire.
                return true;
            }
        });

    }


    /**
     * 设置菜品状态，未售，停售，下架
     */
    private void setTextviewStatus(TextView tvDishStatus, int status, int dishLimit, CheckBox cbDishes, ImageView ivDishesLeft) {
        // Status 0 means on sale: the box is shown and dishLimit picks the label. 0 gives "售罄",
        // -999 hides the label, and any other n shows n plus "份", so 5 gives "5份".
        String info = "";
        switch (status) {
            case 0:
                cbDishes.setVisibility(View.VISIBLE);
                ivDishesLeft.setVisibility(View.GONE);
                if (dishLimit == 0) {
                    tvDishStatus.setVisibility(View.VISIBLE);
                    tvDishStatus.setText("售罄");
                } else if (dishLimit == -999) {
                    //正常
                    tvDishStatus.setVisibility(View.GONE);
                    tvDishStatus.setText("");
                } else {
                    tvDishStatus.setVisibility(View.VISIBLE);
                    info = dishLimit + "份";
                    tvDishStatus.setText(info);
                }
                break;
            // Statuses 1, 2 and 3 all swap the check box for the left icon, so such dishes cannot
            // be toggled from the row; they differ only in the label text.
            case 1:
                cbDishes.setVisibility(View.GONE);
                ivDishesLeft.setVisibility(View.VISIBLE);
                tvDishStatus.setVisibility(View.VISIBLE);
                tvDishStatus.setText("停售");
                break;
            case 2:
                cbDishes.setVisibility(View.GONE);
                ivDishesLeft.setVisibility(View.VISIBLE);
                tvDishStatus.setVisibility(View.VISIBLE);
                tvDishStatus.setText("已下架");
                break;
            case 3:
                cbDishes.setVisibility(View.GONE);
                ivDishesLeft.setVisibility(View.VISIBLE);
                tvDishStatus.setVisibility(View.VISIBLE);
                tvDishStatus.setText("售罄");
                break;

            // Any other status code only clears and hides the label. The check box and left icon
            // keep whatever visibility this recycled row last had.
            default:
                tvDishStatus.setVisibility(View.GONE);
                tvDishStatus.setText("");

                break;
        }
    }

    /**
     * Replaces any earlier listener, since only one is held at a time.
     */
    public void setOnCheckedItemDishesListener(OnCheckedItemDishesListener listener) {
        this.mOnCheckedItemDishesListener = listener;
    }

    /**
     * Row callbacks: onChecked gets the dish total price and the new check state, onClickItemView
     * gets the dish id, and onLongClickItemView gets the id and the spec id string.
     */
    public interface OnCheckedItemDishesListener {
        void onChecked(double price, boolean isChecked);

        void onClickItemView(int dishId);

        void onLongClickItemView(int dishId, String dishSpecIds);
    }
}
