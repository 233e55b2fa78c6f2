package com.velralio.hotel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.ui.CheckableFlowAdapter;
import com.velralio.hotel.ui.FlowLayout;

import java.util.List;

/**
 * 文字标签: one grey rounded tag per string (the area introductions).
 */
public class StringFlowAdapter extends CheckableFlowAdapter<String> {

    private final Context context;

    public StringFlowAdapter(List<String> labels, Context context) {
        super(labels);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        view.setTextColor(context.getResources().getColor(R.color.ih_hotel_list_text_gray));
        int pad = (int) (context.getResources().getDisplayMetrics().density * 6);
        view.setPadding(pad, pad / 3, pad, pad / 3);
        view.setBackgroundResource(R.drawable.ih_bg_f6f6f6_32px);
        FlowLayout.MarginLayoutParams lp = new FlowLayout.MarginLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = pad;
        lp.bottomMargin = pad;
        view.setLayoutParams(lp);
        return view;
    }
}
