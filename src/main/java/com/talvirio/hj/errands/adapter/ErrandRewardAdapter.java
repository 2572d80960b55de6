/*
 * Lays out reward choices as cells of one fixed width and highlights the cell at currentPos. The
 * constructor computes that width once from the screen width, so every bind uses the same value.
 * Binding reads currentPos, so a change made through setCurrentPos only appears once rows are
 * bound again. Items are strings: one literal is shown as written and every other value gets a
 * yuan sign in front.
 */
package com.talvirio.hj.errands.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;

import java.util.List;

public class ErrandRewardAdapter extends BaseQuickAdapter{
    private Context mContext;
    private int itemWidth;
    private int currentPos;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRewardItem(helper, (String) item);
    }

    public ErrandRewardAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
        currentPos = 0;
        // Fits three cells in a row after a 60dp offset and four 12dp gaps. For example, on a
        // 1080px screen at 3px per dp: (1080 - 180 - 4*36) / 3 = 252px per cell.
        int space = SizeUtils.dp2px(12);
        int offset = SizeUtils.dp2px(60);
        itemWidth = (getScreenContentWidth(mContext) - offset - space * 4) / 3;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    private int getScreenContentWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    protected void bindRewardItem(final BaseViewHolder holder, final String reward) {
        // Writes straight into the existing layout params, so the item layout must already have
        // them.
        holder.itemView.getLayoutParams().width = itemWidth;
        TextView rewardText = holder.getView(R.id.item_reward_text);
        // The first position uses 16sp and all later ones 20sp.
        if (holder.getAdapterPosition() == 0) {
            rewardText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }else {
            rewardText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        // Items must be non-null, because equals is called on the item itself.
        if (reward.equals("不给了"))
            rewardText.setText(reward);
        else
            rewardText.setText("¥"+reward);
        // The selection is matched by adapter position, so it stays on the same slot if the list
        // changes.
        if(currentPos == holder.getAdapterPosition()) {
            rewardText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2c2c));
            rewardText.setBackgroundResource(R.drawable.white_round_4_red);
        }else {
            rewardText.setTextColor(ContextCompat.getColor(mContext, R.color.color_444555));
            rewardText.setBackgroundResource(R.drawable.white_round_4_d1);
        }

    }
}
