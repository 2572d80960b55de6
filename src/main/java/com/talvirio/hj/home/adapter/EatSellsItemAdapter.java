/*
 * Renders eat-sale items in a BaseQuickAdapter list. Each item's image and name are loaded into
 * the row, and the recommend-type label is always shown.
 */
package com.talvirio.hj.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.EatSellEntity;

import java.util.List;

public class EatSellsItemAdapter extends BaseQuickAdapter {

  public EatSellsItemAdapter(int layoutResId, @Nullable List data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    // The adapter and its list are raw, so every item must be an EatSellEntity or this cast
    // throws.
    convertEatSell(helper,(EatSellEntity) item);
  }

  protected void convertEatSell(BaseViewHolder helper, EatSellEntity item) {
    ImageView image = helper.getView(R.id.iv_eat_sells);
    // mContext is the context field that BaseQuickAdapter keeps, not one declared in this class.
    GlideUtil.into(mContext, StrUtils.filterEmpty(item.getSellImg()), image, R.drawable.icon_eat_sell);
    helper.setText(R.id.tv_eat_sell_name,StrUtils.filterEmpty(item.getSellName()));
    helper.setVisible(R.id.tv_recommend_type,true);
  }
}
