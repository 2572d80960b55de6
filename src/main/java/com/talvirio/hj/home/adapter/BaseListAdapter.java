/*
 * Base for ListView adapters that keep their items in a list and give subclasses a ready context
 * and inflater. Each subclass still supplies getView. The mutators only change the list, so
 * callers must redraw through notifyDataSetChanged themselves.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {

  private List<E> mList = new ArrayList<>();

  protected Context context;
  protected LayoutInflater inflater;

  public BaseListAdapter(Context mContext) {
    this.context = mContext;
    inflater = LayoutInflater.from(mContext);
  }

  public BaseListAdapter(Context mContext,List<E> data) {
    this(mContext);
    // Keeps the caller's list itself, so later changes made through either reference show up in
    // both.
    this.mList = data;
  }

  @Override
  public int getCount() {
    return mList.size();
  }

  public void clearAll() {
    mList.clear();
  }

  public List<E> getData() {
    return mList;
  }

  public void addALL(List<E> data) {
    // Null or empty input is ignored, leaving the list unchanged.
    if (data == null || data.size() == 0) {
      return;
    }

    mList.addAll(data);
  }

  public void add(E data) {
    mList.add(data);
  }

  @Override
  public E getItem(int position) {
    return mList.get(position);
  }

  public void removeEntity(E e) {
    mList.remove(e);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
