package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;

import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.ui.CheckableFlowAdapter;
import com.velralio.hotel.ui.FlowLayout;

import java.util.List;

/**
 * 热门品牌: one checkable tag per brand, its Chinese name, blue when checked.
 */
public class HotelHotBrandAdapter extends CheckableFlowAdapter<HotelFilterInfo> {
    private final Context context;

    public HotelHotBrandAdapter(Context context, List<HotelFilterInfo> brands) {
        super(brands);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, HotelFilterInfo brand) {
        final CheckedTextView tag = new CheckedTextView(context) {
            @Override
            public void setChecked(boolean checked) {
                super.setChecked(checked);
                setTextColor(checked ? Color.parseColor("#4499FF") : Color.parseColor("#333333"));
                setBackgroundColor(checked ? Color.parseColor("#E8F1FF") : Color.parseColor("#F6F6F6"));
            }
        };
        int padding = (int) (context.getResources().getDisplayMetrics().density * 8);
        tag.setPadding(padding * 2, padding, padding * 2, padding);
        tag.setGravity(Gravity.CENTER);
        tag.setChecked(false);
        tag.setText(brand == null || brand.getNameCn() == null ? "" : brand.getNameCn());
        return tag;
    }
}
