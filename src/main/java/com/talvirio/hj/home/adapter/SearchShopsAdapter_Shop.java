/*
 * Binds search-result shops to list rows, showing each shop's name, score, sale count and
 * distance. The row's name view also receives the keyword stored by setSearchName. That keyword is
 * read at bind time, so it should be set before rows are bound or refreshed.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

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

public class SearchShopsAdapter_Shop extends BaseQuickAdapter {

    private Context mContext;
    /**
     * Stays null until setSearchName is called. Assigning it does not rebind rows that are already
     * shown.
     */
    private String searchName;

    public SearchShopsAdapter_Shop(int layoutResId, @Nullable List<SearchShopEntity> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    /**
     * The adapter is declared with a raw type, so every item is cast here; an item that is not a
     * SearchShopEntity throws ClassCastException.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        SearchShopEntity entity = (SearchShopEntity) item;
        bindShop(helper, entity);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void bindShop(BaseViewHolder helper, SearchShopEntity entity) {
        SignKeyWordTextView tv_shop_name = helper.getView(R.id.tv_shop_name);
        tv_shop_name.setText(StrUtils.filterEmpty(entity.getSellName()));
        // Passes the current searchName to the name view's setSignText after the plain name text
        // is set.
        tv_shop_name.setSignText(searchName);
        // The shop grade is formatted by BigDecimalUtils.showOneFloorStr and then placed into the
        // R.string.score template.
        helper.setText(R.id.tv_score,
                ResUtils.getString(mContext, R.string.score, BigDecimalUtils.showOneFloorStr(entity.getSellGrade())));
        helper.setText(R.id.tv_on_sale,
                ResUtils.getString(mContext, R.string.on_sale, entity.getDishOrderNumber()
                ));
        helper.setText(R.id.shop_meters, StrUtils.filterEmpty(DistanceFormatUtils.formatDistance((entity.getMeters()))));
    }
}
