/*
 * Shows reissue-invoice entries, and each row is a ReissueInvoiceHolder that receives its entity
 * and the click callback given to the adapter. The adapter only hands the callback on and never
 * calls it itself.
 */
package com.velralio.myelong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velralio.myelong.entity.ReissueInvoiceEntity;
import com.velralio.myelong.ui.viewholder.ReissueInvoiceHolder;

import java.util.List;

/**
 *
 * 重开发票适配器
 *
 */

public class ReissueInvoiceAdapter extends BaseAdapter {

    private Context context;
    private List<ReissueInvoiceEntity> entities;
    private onItemClickCallBack itemClickCallBack;

    public ReissueInvoiceAdapter(Context context, List<ReissueInvoiceEntity> entities, onItemClickCallBack itemClickCallBack) {
        this.context = context;
        this.entities = entities;
        this.itemClickCallBack = itemClickCallBack;
    }

    public interface onItemClickCallBack {
        public void onItemClick(ReissueInvoiceEntity entity);
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are never reached for it.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return this.entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View result;
        ReissueInvoiceEntity entity = entities.get(position);
        // A recycled view that is not a ReissueInvoiceHolder is replaced, so the cast below always
        // succeeds.
        if (view == null || !(view instanceof ReissueInvoiceHolder)) {
            result = new ReissueInvoiceHolder(context);
        } else {
            result = view;
        }
        ((ReissueInvoiceHolder) result).bindData(entity, itemClickCallBack);
        return result;
    }
}
