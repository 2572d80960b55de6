/*
 * Binds one recommended merchant row: a type label looked up in strNameTypeList by adapter
 * position, the merchant name, and a FlowLayout of tags rebuilt on every bind. When the merchant
 * has an actives list, the tags come from its entries. Type "1" gives a discount label, type "2"
 * gives a full-reduction label, and other types are skipped. Only when actives is null does it
 * show the VIP tag and the business-state tag instead.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ViewUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.home.data.entity.RecommendBusinessmanEntity;
import com.talvirio.hj.utils.ShopTypeManager;

import java.util.List;

public class RecommendBusinessmanAdapter extends BaseQuickAdapter<RecommendBusinessmanEntity,BaseViewHolder> {
    private Context mContext;
    private List<String> strNameTypeList;

    public RecommendBusinessmanAdapter(int layoutResId, @Nullable List<RecommendBusinessmanEntity> data,List<String> strNameTypeList, Context context) {
        super(layoutResId, data);
        this.mContext = context;
        this.strNameTypeList = strNameTypeList;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBusinessmanEntity item) {

        // The row's adapter position indexes strNameTypeList, so that list needs an entry at every
        // position this adapter shows.
        int adapterPosition = helper.getAdapterPosition();
        String typeName = strNameTypeList.get(adapterPosition);
        helper.setText(R.id.tv_recommend_businessman_type, StrUtils.filterEmpty(typeName + ":"));
        helper.setText(R.id.tv_recommend_businessman_name, StrUtils.filterEmpty(item.getSellName()));

        FlowLayout mFlowLayout = helper.getView(R.id.fl_full_reduction);
        int SpacingMargin = ResUtils.getDimens(mContext, R.dimen.dp_5);
        // Clears the tags of the previous binding, because the holder's FlowLayout is reused.
        mFlowLayout.removeAllViews();

        //处理商家类型
        mFlowLayout.addView(ViewUtils.addFlowLabel(StrUtils.filterEmpty(typeName + ":"), mContext, R.layout.view_tag_name, R.id.tv_recommend_businessman_type, 0));

        //处理商家名
        String sellName = StrUtils.filterEmpty(item.getSellName());
        // Inflated with no parent, so margin params are set by hand to put a dp_5 left gap before
        // the tag.
        TextView mTextView = (TextView)LayoutInflater.from(mContext).inflate(R.layout.view_tag_sellname,null);
        ViewGroup.MarginLayoutParams mMarginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        mMarginLayoutParams.setMargins(SpacingMargin, 0, 0, 0);
        mTextView.setLayoutParams(mMarginLayoutParams);
        mTextView.setText(sellName);
        mFlowLayout.addView(mTextView);

        List<RecommendBusinessmanEntity.ActivesBean> activeData = item.getActives();

        if (activeData != null){

            //处理商家优惠折扣
            if (activeData.size() > 0){

                for (int k = 0;k < activeData.size();k++){

                    RecommendBusinessmanEntity.ActivesBean activesBean = activeData.get(k);

                    if (StrUtils.isEquals("1",activesBean.getActiveType())){
                        //显示减免优惠的标签
                        mFlowLayout.addView(ViewUtils.addFlowLabel(StrUtils.filterEmpty(activesBean.getActiveName()), mContext, R.layout.item_shop_active_tab_textview_layout, R.id.tv_fund_label, R.drawable.shape_discount_bg_ff4a73));
                    } else if (StrUtils.isEquals("2",activesBean.getActiveType())){
                        //显示满减优惠标签
                        int ArrivalAmount;
                        int FullAmount;
                        try {
                            // Values are parsed as Double and truncated, so "20.9" becomes 20. A
                            // value that fails to parse makes the catch skip only this active.
                            ArrivalAmount = new Double(StrUtils.filterEmpty(activesBean.getArrivalAmount())).intValue();
                            FullAmount = new Double(StrUtils.filterEmpty(activesBean.getFullAmount())).intValue();
                        } catch (NumberFormatException e) {
                            continue;
                        }

                        // R.string.text_full is formatted with the arrival amount first and the
                        // full amount second.
                        String strText = ResUtils.getString(mContext,R.string.text_full, ArrivalAmount, FullAmount);

                        TextView mTextViewTwo = (TextView)LayoutInflater.from(mContext).inflate(R.layout.item_shop_active_tab_textview_layout,null);
                        ViewGroup.MarginLayoutParams mMarginLayoutParamsTwo = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        mMarginLayoutParamsTwo.setMargins(SpacingMargin, 0, 0, 0);
                        mTextViewTwo.setLayoutParams(mMarginLayoutParamsTwo);
                        mTextViewTwo.setText(strText);
                        mFlowLayout.addView(mTextViewTwo);
                    }
                }
            }
        } else {

            //处理是否是vip
            if (item.isVip()){
                String vipName = ResUtils.getString(mContext,R.string.shop_tag_is_vip);
                TextView mTextViewVip = (TextView)LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_vip,null);
                ViewGroup.MarginLayoutParams mMarginLayoutParamsVip = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                mMarginLayoutParamsVip.setMargins(SpacingMargin, 0, 0, 0);
                mTextViewVip.setLayoutParams(mMarginLayoutParamsVip);
                mTextViewVip.setText(vipName);
                mFlowLayout.addView(mTextViewVip);
            }

            //显示该商家当前营业状态
            if (item.getType() >= 0 && String.valueOf(item.getType()) != null) {

                String stateText = StrUtils.filterEmpty(ShopTypeManager.getStateTextForShopList(item.getType(), mContext));
                //处理标签
                TextView mtvType = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_type, null);
                ViewGroup.MarginLayoutParams mMarginLayoutParamsGroupsType = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                mMarginLayoutParamsGroupsType.setMargins(0, 0, 0, 0);
                mtvType.setLayoutParams(mMarginLayoutParamsGroupsType);
                mtvType.setText(stateText);
                mFlowLayout.addView(mtvType);
            }
        }
    }
}
