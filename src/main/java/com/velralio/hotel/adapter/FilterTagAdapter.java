/*
 * Builds the views for a flow layout of filter tags. The CheckableFlowAdapter base receives the
 * FastFilterIns list, and getView turns each entry into one inflated tag showing the entry's
 * keyWord_cn text. getView first offers the call to PatchProxy and returns the patch's view when
 * it reports isSupported.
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

public class FilterTagAdapter extends CheckableFlowAdapter<FastFilterIns> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public FilterTagAdapter(List<FastFilterIns> fastFilterInses, Context context) {
        super(fastFilterInses);
        this.context = context;
    }

    @Override // com.velralio.hotel.ui.CheckableFlowAdapter
    public View getView(FlowLayout flowLayout, int i, FastFilterIns fastFilterIns) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{flowLayout, new Integer(i), fastFilterIns}, this, changeQuickRedirect, false, 20132, new Class[]{FlowLayout.class, Integer.TYPE, FastFilterIns.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A fresh view is inflated on every call with no parent, so nothing is reused between
        // calls and the layout root's own layout params are not applied here.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.ih_hotel_filter_tag_item, null);
        ((TextView) inflate.findViewById(R.id.hotel_filter_tag_des)).setText(fastFilterIns.getKeyWord_cn());
        ImageView deleteView = (ImageView) inflate.findViewById(R.id.hotel_filter_tag_del);
        return inflate;
    }
}
