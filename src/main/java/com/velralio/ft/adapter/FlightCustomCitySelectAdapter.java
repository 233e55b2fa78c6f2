/*
 * Shows cities in one adapter where placeholder rows carry a letter and ordinary rows carry a
 * city. Letter rows get their own view type and bold text on a grey background, and they cannot be
 * clicked. getPositionForSection lets a letter index jump to them, offset by the number of list
 * header views set through setmHeaderViewCount.
 */
package com.velralio.ft.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velralio.ft.base.adapter.ElongBaseAdapter;
import com.velralio.ft.entity.CityInfo;

/**
 * 按字母分组的城市列表：分组占位行显示字母，其余行显示城市名（国际城市附国家名）。
 */
public class FlightCustomCitySelectAdapter extends ElongBaseAdapter<CityInfo> {

    /** 国际城市列表 */
    public static final int TYPE_GLOBAL = 1;

    private static final int VIEW_TYPE_LETTER = 0;
    private static final int VIEW_TYPE_CITY = 1;

    /**
     * TYPE_GLOBAL adds the country name to each city. The one-argument constructor passes 0, which
     * shows names only.
     */
    private final int cityType;
    /** 列表头部视图数，字母定位时加上 */
    private int mHeaderViewCount;

    public FlightCustomCitySelectAdapter(Context context) {
        this(context, 0);
    }

    public FlightCustomCitySelectAdapter(Context context, int cityType) {
        super(context);
        this.cityType = cityType;
    }

    public void setmHeaderViewCount(int headerViewCount) {
        this.mHeaderViewCount = headerViewCount;
    }

    /** 字母对应的列表位置（含头部视图），没有该字母时为 -1 */
    public int getPositionForSection(String letter) {
        if (letter == null) {
            return -1;
        }
        // Linear scan that ignores case and takes the first matching placeholder. For example,
        // letter b with a placeholder B at index 5 and one header view returns 6.
        for (int i = 0; i < getCount(); i++) {
            CityInfo info = getItem(i);
            if (info != null && info.isPlaceHolder && letter.equalsIgnoreCase(info.firstLatter)) {
                return i + mHeaderViewCount;
            }
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay within 0..getViewTypeCount()-1, so the ListView recycles letter rows only into
        // letter rows.
        return getItem(position).isPlaceHolder ? VIEW_TYPE_LETTER : VIEW_TYPE_CITY;
    }

    @Override
    public boolean isEnabled(int position) {
        return !getItem(position).isPlaceHolder;
    }

    @Override
    public ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        TextView textView = new TextView(mContext);
        // Converts 12dp to pixels for the current screen density; the vertical padding is half of
        // that.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        // Uses AbsListView.LayoutParams because the row sits directly in a list view.
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void bindViewHolder(int position, ViewHolder holder, View convertView, ViewGroup parent) {
        TextView textView = (TextView) holder.convertView;
        CityInfo info = getItem(position);
        // Typeface and background are set in both branches, so a reused view keeps no style from
        // its previous row.
        if (info.isPlaceHolder) {
            textView.setText(info.firstLatter);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setBackgroundColor(Color.parseColor("#f4f4f4"));
        } else {
            String name = info.getName();
            if (cityType == TYPE_GLOBAL && info.countryName != null && info.countryName.length() > 0) {
                // A name A with country B shows as "A，B". A null or empty country leaves the name
                // alone.
                name = name + "，" + info.countryName;
            }
            textView.setText(name);
            textView.setTypeface(Typeface.DEFAULT);
            textView.setBackgroundColor(Color.WHITE);
        }
    }
}
