/*
 * Feeds a list of category names to an AdapterView, one inflated row per name with the name set as
 * its text.
 */
package com.talvirio.hj.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.hj.R;

import java.util.List;

/**
 * One row per category name of the send category page.
 */
public class SendCategoryShowAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, not copied; edits to the caller's list show after the adapter is told its
     * data changed.
     */
    private final List<String> names;

    public SendCategoryShowAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public String getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are and only refilled; new rows are inflated with
        // attachToRoot false because the AdapterView adds them itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_send_category_show, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_send_category_name)).setText(getItem(position));
        return convertView;
    }
}
