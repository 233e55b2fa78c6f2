/*
 * Wraps one RecyclerView row and reports clicks anywhere on it to an OnHotFilterItemClickListener,
 * together with the row's position. The constructor wires the root view's click handling, so
 * callers only need setOnItemClickListener; until then, clicks do nothing. getItemView hands back
 * the root view cast to whatever type the caller expects.
 */
package com.velralio.hotel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ViewHolder类
 */
public class HotFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private View rootView;
    private OnHotFilterItemClickListener itemClickListener;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * HotFilterViewHolder类的构造方法
     * @param view 视图
     */
    public HotFilterViewHolder(View view) {
        super(view);
        rootView = view;

        View item = rootView;
        if (this instanceof View.OnClickListener) {
            // Root view clicks go through an OnClickListenerAgent wrapping this holder before they
            // reach onClick.
            item.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            item.setOnClickListener(this);
        }
    }

    /**
     * 创建ViewHolder
     * @param view 视图
     */
    public static HotFilterViewHolder create(final View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 20137, new Class[]{View.class}, HotFilterViewHolder.class);
        if (result.isSupported) {
            return (HotFilterViewHolder) result.result;
        }
        return new HotFilterViewHolder(view);
    }

    /**
     * 获取视图
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getItemView() {
        // Unchecked cast of itemView, which is the same view held in rootView; a wrong expected
        // type fails with ClassCastException at the caller.
        return (T) this.itemView;
    }

    public interface OnHotFilterItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20138, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (HotFilterViewHolder.this.itemClickListener != null) {
            // With no listener the click is ignored, and onClick returns early when a patch
            // handles it.
            itemClickListener.onItemClick(view, getPosition());
        }

    }

    /**
     * 添加Item点击监听
     */
    public void setOnItemClickListener(OnHotFilterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
