/*
 * Shows one page of today's special-sale dishes with picture, name, sale price, struck-through
 * market price, a tag row and a monthly sales count. It holds the whole list and offsets positions
 * by mIndex * mPageSize, both when counting and when binding. initTags works out the discount and
 * purchase-limit tags for each row from values prepared in onBindViewHolder. A tap reports the
 * dish id and sale id to the listener set with setOnItemClickListener.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.SsbUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.DaySellEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 今日特卖
 */
public class DaySellAdapter extends RecyclerView.Adapter<DaySellAdapter.DaySellViewHolder> {
  private List<DaySellEntity> mData;

  private Context mContext;
  private int mIndex;  //下标
  private int mPageSize; //页数大小
  private final LayoutInflater mLayoutInflater;
  private final static String KEY_TAG_IS_DISCOUNT = "key_tag_is_discount";
  private final static String KEY_TAG_IS_DISH_NOW_LIMIT = "key_tag_is_dish_now_limit";
  private OnItemClickListener onItemClickListener;
  private Map<FlowLayout, Map<String, TextView>> daySellTagMap;

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public DaySellAdapter(@Nullable List<DaySellEntity> mData, Context context, int mIndex,
      int mPageSize) {
    mContext = context;
    this.mData = mData;
    this.mIndex = mIndex;
    this.mPageSize = mPageSize;
    mLayoutInflater = LayoutInflater.from(mContext);
    daySellTagMap = new HashMap<>();
  }

  /**
   * 新建一个视图
   */
  @NonNull
  @Override
  public DaySellViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = mLayoutInflater.inflate(R.layout.item_radius_day_sell, viewGroup, false);
    return new DaySellViewHolder(view);
  }

  /**
   * 关联数据
   */
  @Override
  public void onBindViewHolder(@NonNull DaySellViewHolder daySellViewHolder, int position) {
    // On page 2 with page size 3, position 1 reads element 7.
    final int index = position + (mIndex * mPageSize);

    DaySellEntity daySellEntity = mData.get(index);

    GlideUtil.into(mContext, StrUtils.filterEmpty(daySellEntity.getDishPic()), daySellViewHolder.ivDishPic, R.drawable.breakfast_sell_bg);
    daySellViewHolder.tvDishName.setText(StrUtils.filterEmpty(daySellEntity.getDishName()));

    double dishSellPrice = daySellEntity.getDishSellPrice();
    String str = String.format(mContext.getString(R.string.str_money), BigDecimalUtils.showNoZeroTwoFloorStr(dishSellPrice));
    daySellViewHolder.tvDishSellPrice.setText(StrUtils.filterEmpty(str));
    double dishMarketPrice = daySellEntity.getDishMarketPrice();
    String marketPriceStr = String.format(mContext.getString(R.string.shop_price_format),BigDecimalUtils.showNoZeroTwoFloorStr(dishMarketPrice));
    // The value is scaled by ten before the check. A value of 0.85 gives 8.5 and counts as a
    // discount, while 1.0 gives 10 and 0 gives 0, and neither of those does.
    double discount = daySellEntity.getDiscount()*10;
    boolean isDiscount = discount>0 && discount<10;
    daySellViewHolder.tvDishMarkerPrice.setText(StrUtils.filterEmpty(marketPriceStr));
    SsbUtils.getInstance().setSSB(StrUtils.filterEmpty(marketPriceStr)).setDeleteSpan(daySellViewHolder.tvDishMarkerPrice);
    // 1、用超级字符设置删除线；2、没打折的则不显示其对比价格
    daySellViewHolder.tvDishMarkerPrice.setVisibility(isDiscount ? View.VISIBLE:View.GONE);

    initTags(daySellViewHolder, daySellEntity, isDiscount, discount);
    daySellViewHolder.tvSaleNum.setText(StrUtils.filterEmpty(ResUtils.getString(mContext,R.string.on_sale_num,daySellEntity.getMonthSell())));

    /*绑定点击事件*/
    daySellViewHolder.itemView.setOnClickListener(v -> {
      // Reads the list again at tap time, so it reports whatever item sits at that index when
      // tapped.
      DaySellEntity entity = mData.get(index);
      if (onItemClickListener != null)
        onItemClickListener.onItemClickListener(entity.getDishId(),entity.getSellId());
    });
  }

  private void initTags(BaseViewHolder helper, DaySellEntity entity, boolean isDiscount, double discount) {
    FlowLayout flCountTag = helper.getView(R.id.fl_dish_count_tag);
    int limit = entity.getDishNowLimit();
    // -999: no purchase limit
    boolean limited = limit != -999;
    // The tag row shows if either tag can show. A limit of -999 with no discount hides the whole
    // row.
    flCountTag.setVisibility(isDiscount || limited ? View.VISIBLE : View.GONE);

    TextView tvDiscount = helper.getView(R.id.at_discount);
    // The discount text uses the scaled value, so 8.5 is what goes into the dish_count pattern.
    String discountStr = EmptyUtils.checkStringNull(ResUtils.getString(mContext, R.string.dish_count, BigDecimalUtils.showNoZeroTwoFloorStr(discount)));
    tvDiscount.setText(StrUtils.filterEmpty(discountStr));
    tvDiscount.setVisibility(isDiscount ? View.VISIBLE : View.GONE);

    TextView tvNotLimit = helper.getView(R.id.at_dish_now_limit);
    // A positive limit shows the remaining count and zero shows the sold-out text. Any negative
    // limit, -999 included, hides the label without updating its text.
    if (limit > 0) {// remaining limited count
      tvNotLimit.setText(StrUtils.filterEmpty(String.format(mContext.getString(R.string.shop_goods_limit_count_format), String.valueOf(limit))));
    } else if (limit == 0) {// sold out
      tvNotLimit.setText(StrUtils.filterEmpty(String.format(mContext.getString(R.string.shop_goods_tv_sold_out))));
    }

    tvNotLimit.setVisibility(limit < 0 ? View.GONE : View.VISIBLE);
  }

  @Override
  public int getItemCount() {
    // Same page arithmetic as in onBindViewHolder. With 7 items and page size 3, pages show 3, 3
    // and then 7 - 6 = 1.
    return mData.size() > (mIndex + 1) * mPageSize ? mPageSize : mData.size() - mIndex * mPageSize;
  }

  /**
   * Holds the fixed row views. The tag views are fetched in initTags through getView instead.
   */
  class DaySellViewHolder extends BaseViewHolder {
    private ImageView ivDishPic;
    private TextView tvDishName;
    private TextView tvDishSellPrice;
    private TextView tvDishMarkerPrice;
    private TextView tvSaleNum;

    public DaySellViewHolder(View itemView) {
      super(itemView);
      ivDishPic = itemView.findViewById(R.id.dish_name_img);
      tvDishName = itemView.findViewById(R.id.dish_name);
      tvDishSellPrice = itemView.findViewById(R.id.tv_dish_sell_price);
      tvDishMarkerPrice = itemView.findViewById(R.id.tv_dish_market_price);
      tvSaleNum = itemView.findViewById(R.id.tv_sale_num);
    }
  }

  public interface OnItemClickListener {
    void onItemClickListener(int dishId,int sellId);
  }
}
