/*
 * Binds shop-name search suggestions. Each row shows the shop name in a keyword-marking text view,
 * given the current search text, along with an optional lowest full-reduction activity, the grade,
 * monthly sales and distance. setSearchName only stores the text, so rows pick it up the next time
 * they are bound or refreshed.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.math.DistanceFormatUtils;
import com.alvilia.library.widgets.SignKeyWordTextView;
import com.talvirio.hj.R;
import com.talvirio.hj.home.data.entity.SearchShopEntity;

import java.util.List;

public class SearchShopsAdapter extends BaseQuickAdapter {

    private Context mContext;
    /**
     * Starts empty, so rows bound before setSearchName receive an empty sign text.
     */
    private String searchName = "";

    /**
     * Marked LOLLIPOP-only, matching the annotation on bindShopItem.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindShopItem(helper, (SearchShopEntity) item);
    }

    public SearchShopsAdapter(int layoutResId, @Nullable List<SearchShopEntity> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public void setSearchName(String name) {
        this.searchName = name;
    }

    /**
     * 绑定商家
     *
     * @param helper
     * @param entity 商家信息
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void bindShopItem(BaseViewHolder helper, final SearchShopEntity entity) {
        SignKeyWordTextView textView = helper.getView(R.id.text1);
        TextView tv_activity = helper.getView(R.id.tv_activity);
        SearchShopEntity.lowestFullActive activeBean = entity.getActiveBean();
        // Without a lowest full-reduction activity, the activity line is hidden. Otherwise it
        // reads 满, then the arrival amount, then 减, then the full amount: arrival 30 and full 5
        // give 满30减5.
        if (activeBean != null) {
            Log.e("是否为空", "不是");
            tv_activity.setVisibility(View.VISIBLE);
            tv_activity.setText("满" + activeBean.getArrivalAmount() + "减" + activeBean.getFullAmount());
        } else {
            Log.e("是否为空", "是");
            tv_activity.setVisibility(View.GONE);
        }

        textView.setText(StrUtils.filterEmpty(entity.getSellName()));
        textView.setSignText(searchName);
        // Grade, sales count and distance go through resource format strings; distance uses the
        // one-argument formatDistance.
        helper.setText(R.id.tv_score, ResUtils.getString(mContext, R.string.score, BigDecimalUtils.showOneFloorStr(entity.getSellGrade())))
                .setText(R.id.tv_on_sale, ResUtils.getString(mContext, R.string.on_sale, entity.getDishOrderNumber()))
                .setText(R.id.shop_meters, StrUtils.filterEmpty(DistanceFormatUtils.formatDistance(entity.getMeters())));
    }
}
