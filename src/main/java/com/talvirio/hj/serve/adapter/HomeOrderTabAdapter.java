/*
 * Shows a row of order tabs, each with a selected state and an optional red dot, and reports which
 * tab was tapped. The selected index lives in currentPos. A tap updates it, rebinds every row so
 * only that tab looks selected, and then calls the listener with the new position.
 */
package com.talvirio.hj.serve.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.serve.data.bean.OrderTabBean;

import java.util.List;

public class HomeOrderTabAdapter extends BaseQuickAdapter<OrderTabBean,BaseViewHolder> {
    public int currentPos=0; //当前点击的位置
    OnViewClickListener clickListener;
    @Override
    protected void convert(BaseViewHolder helper, OrderTabBean item) {
        bindTab(helper,item);
    }
    public HomeOrderTabAdapter(int layoutResId, @Nullable List<OrderTabBean> data) {
        super(layoutResId, data);

    }
    /**
     * The layout passed to the constructor must contain item_homeorder_text and iv_red_point.
     */
    protected void bindTab(BaseViewHolder holder,OrderTabBean item){
        TextView item_homeorder_text=holder.getView(R.id.item_homeorder_text);

        ImageView item_homeorder_image=holder.getView(R.id.iv_red_point);

        // Selection is compared by adapter position, so a change to currentPos made from outside
        // shows only after the next rebind.
        if(holder.getAdapterPosition()==currentPos){
            item_homeorder_text.setSelected(true);
        }else{
            item_homeorder_text.setSelected(false);
        }
        item_homeorder_text.setText(item.getTabName());
        if (item.isShowRed()){
            item_homeorder_image.setVisibility(View.VISIBLE);
        }else{
            item_homeorder_image.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row is rebound before the callback runs, so the new selection is already
                // drawn when the listener is called.
                currentPos=holder.getAdapterPosition();
                notifyDataSetChanged();
                if(clickListener!=null){
                    clickListener.clickCallBack(currentPos);
                }
            }
        });

    }
    public void setOnViewClickListener(OnViewClickListener reClick) {
        this.clickListener = reClick;
    }

    public interface OnViewClickListener{
        void clickCallBack(int pos);
    }
}
