/*
 * Builds the tag views for a flow layout of quick filters, using the ih_item_ht_filter_tag_new
 * item layout. The CheckableFlowAdapter base holds the FastFilterIns list, and getView inflates
 * one tag view per entry and shows its keyWord_cn text. When a patch registered on
 * changeQuickRedirect handles getView, PatchProxy's result is returned instead of the inflated
 * view.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FastFilterIns;
import com.velralio.hotel.ui.CheckableFlowAdapter;
import com.velralio.hotel.ui.FlowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 快速筛选标签Adapter类
 */
public class FilterTagNewAdapter extends CheckableFlowAdapter<FastFilterIns> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;// 上下文

    /**
     * 快速筛选标签Adapter类构造
     * @param fastFilterInses 规则List
     * @param context         上下文
     */
    public FilterTagNewAdapter(List<FastFilterIns> fastFilterInses, Context context) {
        super(fastFilterInses);
        this.context = context;
    }

    /**
     * 设置列表子项View
     * @param flowLayout 布局
     * @param position   位置
     * @param entity     实体
     * @return View 返回View
     */
    @Override
    public View getView(FlowLayout flowLayout, int position, FastFilterIns entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{flowLayout, new Integer(position), entity}, this, changeQuickRedirect, false, 20133, new Class[]{FlowLayout.class, int.class, FastFilterIns.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflates a new view on every call without a parent, so no view is reused between calls
        // and the root layout params of ih_item_ht_filter_tag_new are dropped.
        View inflate = LayoutInflater.from(context).inflate(R.layout.ih_item_ht_filter_tag_new, null);
        TextView textView = (TextView) inflate.findViewById(R.id.hotel_filter_tag_des);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.hotel_filter_tag_del);
        // A null keyWord_cn shows as empty text, since TextView treats a null CharSequence as
        // empty.
        textView.setText(entity.getKeyWord_cn());
        return inflate;
    }
}
