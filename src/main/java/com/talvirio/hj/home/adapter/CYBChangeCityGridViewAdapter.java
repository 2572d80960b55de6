/*
 * Adapts a list of OpenCityResp to a grid, showing each entry's region name in one TextView per
 * cell. The adapter keeps the list object it is given, not a copy.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.hj.R;
import com.talvirio.hj.home.data.entity.OpenCityResp;

import java.util.List;

/**
 * Grid of the open cities in the city picker's header.
 */
public class CYBChangeCityGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<OpenCityResp> list;

    public CYBChangeCityGridViewAdapter(Context context, List<OpenCityResp> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public OpenCityResp getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is passed in, otherwise inflates one without attaching
        // it to parent; the root is then cast to TextView, so the layout's root must be a
        // TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_open_city_textview_layout, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getRegionName());
        return convertView;
    }
}
