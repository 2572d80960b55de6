/*
 * Keeps the contact list for a RecyclerView and leaves creating and binding the rows to
 * subclasses. addAll appends to the list and redraws all of it, and getItem throws for a position
 * outside the list.
 */
package com.talvirio.hj.mine.adapter;

import android.support.v7.widget.RecyclerView;

import com.talvirio.hj.mine.entity.ContactsInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 联系人列表 Adapter: holds the contacts; subclasses make and bind the rows.
 */
public abstract class ContactsListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<ContactsInfo> items = new ArrayList<>();

    public void addAll(Collection<ContactsInfo> collection) {
        items.addAll(collection);
        notifyDataSetChanged();
    }

    public ContactsInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
