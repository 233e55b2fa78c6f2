/*
 * Base list adapter that keeps a list of items and builds each row through createViewHolder,
 * storing the holder as the view's tag. getView reuses that holder when a recycled view carries
 * one, and it always calls bindViewHolder to fill the row.
 */
package com.velralio.ft.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，按 ViewHolder 复用行视图；子类创建并绑定 ViewHolder。
 */
public abstract class ElongBaseAdapter<T> extends BaseAdapter {

    /** 一行视图及其子视图 */
    public static class ViewHolder {
        public final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }
    }

    protected Context mContext;
    private List<T> items = new ArrayList<T>();

    public ElongBaseAdapter(Context context) {
        this.mContext = context;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // The given list is kept, not copied, so later changes to it show after
        // notifyDataSetChanged. A null list becomes an empty one.
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from List.get.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a ViewHolder tag is replaced by a new one rather than cast.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = createViewHolder(position, LayoutInflater.from(mContext), parent);
            convertView = holder.convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(position, holder, convertView, parent);
        return convertView;
    }

    public abstract ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent);

    public abstract void bindViewHolder(int position, ViewHolder holder, View convertView, ViewGroup parent);
}
