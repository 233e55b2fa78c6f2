/*
 * A plain holder that keeps only the item view, for list adapters to extend.
 */
package com.velralio.hotel.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项的ViewHolder基类.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
