/*
 * Shows mall search results, one row per SearchEasyMallsResp, with the seller name as a title and
 * the current search term highlighted through setSignText. Under it goes a free-shipping line
 * built from the seller's send price. setSearchName only stores the term, so the list must be
 * bound or refreshed after it for the highlight to change.
 */
package com.talvirio.hj.ecommerce.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.SignKeyWordTextView;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.data.resp.SearchEasyMallsResp;

import java.util.List;

public class SearchMallsAdapter extends BaseQuickAdapter<SearchEasyMallsResp, BaseViewHolder> {
    /**
     * Holds the context given to the constructor; it is stored but not read within this class.
     */
    private Context mContext;
    /**
     * Null until setSearchName is called, and passed as is to the highlight on each bind.
     */
    private String searchName;

    public SearchMallsAdapter(int layoutResId, @Nullable List<SearchEasyMallsResp> data, Context context) {
        super(layoutResId, data);
        this.mContext =context;
    }

    public void setSearchName(String str){
        this.searchName = str;
    }

    /**
     * Binding is marked as needing Lollipop or later, as is bindMallItem.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, SearchEasyMallsResp item) {
        bindMallItem(helper,item);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void bindMallItem(BaseViewHolder helper, SearchEasyMallsResp malls){
        SignKeyWordTextView keyWordMainTitle = helper.getView(R.id.keywork_main_title);
        TextView tvSendPrice = helper.getView(R.id.tv_sell_free_price);

        keyWordMainTitle.setText(StrUtils.filterEmpty(malls.getSellName()));
        // The keyword is set after the text so it is applied to the seller name just bound.
        keyWordMainTitle.setSignText(searchName);

        // The formatted send price is wrapped between "满" and "包邮", giving the free-shipping
        // threshold line, such as "满99包邮" for a price of 99.
        String sellPirce ="满"+ BigDecimalUtils.showNoZeroTwoFloorStr(malls.getSellSendPrice()) +"包邮";
        tvSendPrice.setText(sellPirce);

    }
}
