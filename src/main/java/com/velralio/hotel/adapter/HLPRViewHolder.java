/*
 * Wraps one RecyclerView row. It caches child views by id so repeated lookups skip findViewById,
 * and it turns clicks on the whole row into onItemClick calls carrying the row's position. The
 * constructor wires the click handling, so a listener set later through setOnItemClickListener
 * receives every click from then on, and earlier clicks are ignored. create, findView and onClick
 * first offer the call to PatchProxy and use the patch's result when it reports isSupported.
 */
package com.velralio.hotel.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 封装ViewHolder
 */
public class HLPRViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Maps view id to child view and is filled lazily by findView.
     */
    private SparseArray<View> views;
    private View rootView;
    private OnHotelListPirceRangeItemClickListener itemClickListener;
    public static ChangeQuickRedirect changeQuickRedirect;

    public HLPRViewHolder(View view) {
        super(view);
        views = new SparseArray<View>();
        rootView = view;

        View item = rootView;
        if (this instanceof View.OnClickListener) {
            // Clicks on the root view reach onClick through an OnClickListenerAgent built around
            // this holder.
            item.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            item.setOnClickListener(this);
        }
    }

    /**
     * 创建ViewHolder
     * @param view 视图
     * @return ViewHolder
     */
    public static HLPRViewHolder create(final View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 20134, new Class[]{View.class}, HLPRViewHolder.class);
        if (result.isSupported) {
            return (HLPRViewHolder) result.result;
        }
        return new HLPRViewHolder(view);
    }

    /**
     * 查找子视图并缓存
     * @param viewId 视图ID
     * @return 子视图
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(final int viewId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 20135, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (T) result.result;
        }

        View v = views.get(viewId);
        // A cache miss looks the id up under the root view and stores the result. An id with no
        // matching child stores null, so it is looked up again on every call.
        if (v == null) {
            v = rootView.findViewById(viewId);
            views.put(viewId, v);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) v;
    }

    public interface OnHotelListPirceRangeItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 设置item点击事件
     * @param itemClickListener item点击事件监听
     */
    public void setOnItemClickListener(OnHotelListPirceRangeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20136, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (HLPRViewHolder.this.itemClickListener != null) {
            // getPosition is read at click time; with no listener set, the click is dropped.
            itemClickListener.onItemClick(v, getPosition());
        }

    }
}
