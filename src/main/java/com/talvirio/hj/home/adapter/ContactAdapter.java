/*
 * Feeds an indexable city list with two row kinds: title rows that show an index heading, and
 * content rows that each show one PlaceNameEntity. The library decides which rows are titles and
 * calls the matching create and bind pair. The casts in the bind methods therefore rely on each
 * holder coming from its own create method.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvirio.hj.R;
import com.talvirio.hj.greendao.entity.PlaceNameEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactAdapter extends IndexableAdapter<PlaceNameEntity> {
  private LayoutInflater mInflater;

  public ContactAdapter(Context context) {
    mInflater = LayoutInflater.from(context);
  }

  @Override
  public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
    // Inflating against the parent without attaching lets the row keep its layout parameters until
    // RecyclerView adds it.
    View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
    return new IndexVH(view);
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
    View view = mInflater.inflate(R.layout.item_contact, parent, false);
    return new ContentVH(view);
  }

  @Override
  public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
    IndexVH vh = (IndexVH) holder;
    vh.tvIndex.setText(indexTitle);
  }

  @Override
  public void onBindContentViewHolder(RecyclerView.ViewHolder holder, PlaceNameEntity entity) {
    ContentVH vh = (ContentVH) holder;
    // The city row shows the entity's getCityUrl value.
    vh.tvCity.setText(entity.getCityUrl());
  }

  private class IndexVH extends RecyclerView.ViewHolder {
    TextView tvIndex;

    public IndexVH(View itemView) {
      super(itemView);
      tvIndex = itemView.findViewById(R.id.tv_index);
    }
  }

  private class ContentVH extends RecyclerView.ViewHolder {
    TextView tvCity;

    public ContentVH(View itemView) {
      super(itemView);
      tvCity = itemView.findViewById(R.id.tv_city);
    }
  }
}
