/*
 * Binds recommended-seller entries into list rows. convert casts each item to RecommendSellsEntity
 * and hands it to bindSellItem. That method picks a left or right background by row position,
 * fills in the seller, dish and price text, and loads the dish picture. The context given at
 * construction supplies the drawables, strings and image loading.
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
import com.talvirio.hj.home.data.entity.RecommendSellsEntity;

import java.util.List;

public class RecommendSellsAdapter extends BaseQuickAdapter {

    private Context mContext;
    /**
     * Divisor for the alternating backgrounds: rows whose 1-based position divides by 2 get the
     * right-hand drawable, and the others get the left.
     */
    private static final int EVEN_COUNT = 2;

    public RecommendSellsAdapter(int layoutResId, @Nullable List<RecommendSellsEntity> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSellItem(helper, (RecommendSellsEntity) item);
    }

    /**
     * 绑定商家
     *
     * @param helper
     * @param sellEntity
     */
    protected void bindSellItem(BaseViewHolder helper, RecommendSellsEntity sellEntity) {
        FrameLayout frameLayout = helper.getView(R.id.fl_recommend_sells);

        // 根据位置进行背景分布
        if ((helper.getAdapterPosition() + 1) % EVEN_COUNT == 0) {
            frameLayout.setBackground(ResUtils.getDrawable(mContext, R.drawable.popularity_recommend_right));
        } else {
            frameLayout.setBackground(ResUtils.getDrawable(mContext, R.drawable.popularity_recommend_left));
        }

        helper.setText(R.id.tv_recommend_sell_name, StrUtils.filterEmpty(sellEntity.getSellName()))
                .setText(R.id.tv_dish_name, StrUtils.filterEmpty(sellEntity.getDishName()));

        // The price goes through showNoZeroTwoFloorStr before it is placed into the str_money
        // format string.
        double price = sellEntity.getDishSellPrice();
        String priceStr = String.format(mContext.getString(R.string.str_money),
                BigDecimalUtils.showNoZeroTwoFloorStr(price));
        helper.setText(R.id.tv_dish_price, StrUtils.filterEmpty(priceStr));

        ImageView headImg = helper.getView(R.id.dish_name_img);
        String url = StrUtils.filterEmpty(sellEntity.getDishPic());
        // The URL is filtered for empty, and icon_recommend_sell is passed as the default image.
        GlideUtil.into(mContext, url, headImg, R.drawable.icon_recommend_sell);
    }
}
