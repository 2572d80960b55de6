/*
 * Lists Baidu map PoiInfo results and writes each entry's name and address into its row. The entry
 * that is the list's first element is highlighted with a selected icon and a different text color.
 */
package com.talvirio.hj.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.ResUtils;
import com.talvirio.hj.R;

import java.util.List;

public class PoiAdapter extends BaseQuickAdapter {

    public PoiAdapter(int layoutId, @Nullable List<PoiInfo> data) {
        super(layoutId, data);
   }

   @Override
    protected void convert(BaseViewHolder helper, Object item) {
        PoiInfo data= (PoiInfo) item;
        convertPoi(helper,data);
    }

     protected void convertPoi(BaseViewHolder helper, PoiInfo item) {
        TextView textView = helper.itemView.findViewById(R.id.location_info);
        ImageView poiIcon = helper.itemView.findViewById(R.id.poi_icon);
        TextView locationAddress = helper.itemView.findViewById(R.id.location_address);
        // This is a reference comparison, not equals: only the exact object stored at index 0 is
        // highlighted, and that same object placed at another index would be highlighted there
        // too.
        if (item == mData.get(0)) {
            poiIcon.setImageResource(R.mipmap.ic_address_prefix_selected);
            textView.setTextColor(ResUtils.getColor(mContext, R.color.color_blue_e6));
        } else {
            poiIcon.setImageResource(R.mipmap.ic_address_prefix);
            textView.setTextColor(ResUtils.getColor(mContext, R.color.color_primary));
        }
        textView.setText(item.name);

        locationAddress.setText(item.address);
    }

}
