/*
 * Renders brand sale cards in a BaseQuickAdapter list. Each item is cast to BrandSellEntity, and
 * its sale name, dish name, price and picture are written into the row. A left or right card
 * background is chosen by the row's position.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.BrandSellEntity;

import java.util.List;

public class BrandSellsAdapter extends BaseQuickAdapter {
  private static final int EVEN_COUNT = 2;

  private Context mContext;

  public BrandSellsAdapter(int layoutId, @Nullable List<BrandSellEntity> datas, Context mContext) {
    super(layoutId, datas);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    // The adapter is raw, so every data item must be a BrandSellEntity or this cast throws.
    convertSell(helper, (BrandSellEntity) item);
  }

  protected void convertSell(BaseViewHolder helper, BrandSellEntity item) {
    FrameLayout recommendSells = helper.getView(R.id.fl_recommend_sells);
    // Alternates backgrounds. Positions 0, 2 and 4 take the left drawable, while 1, 3 and 5 take
    // the right, since for position 1 the check is (1 + 1) % 2 == 0.
    if ((helper.getAdapterPosition() + 1) % EVEN_COUNT == 0) {
      recommendSells.setBackground(ResUtils.getDrawable(mContext, R.drawable.vip_recommed_right));
    } else {
      recommendSells.setBackground(ResUtils.getDrawable(mContext, R.drawable.vip_recommed_left));
    }

    helper.setText(R.id.tv_recommend_sell_name, StrUtils.filterEmpty(item.getSellName()))
        .setText(R.id.tv_dish_name, StrUtils.filterEmpty(item.getDishName()));

    double dishSellPrice = item.getDishSellPrice();
    // The price is passed through showNoZeroTwoFloorStr and inserted into the str_money pattern.
    helper.setText(R.id.tv_dish_price, StrUtils.filterEmpty(String.format(mContext.getString(R.string.str_money), BigDecimalUtils.showNoZeroTwoFloorStr(dishSellPrice))));

    ImageView ivSell = helper.getView(R.id.dish_name_img);

    // The icon_recommend_sell drawable fills the image when the picture is empty or still loading.
    GlideUtil.into(mContext, StrUtils.filterEmpty(item.getDishPic()), ivSell, R.drawable.icon_recommend_sell);
  }
}
