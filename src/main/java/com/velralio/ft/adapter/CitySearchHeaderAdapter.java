/*
 * Renders a list of CityItem entries as single-text rows, each with an optional left icon and a
 * size and color chosen per item. createViewHolder inflates the row layout and wraps it in
 * CitySearchHeaderViewHolder, which binds the TextView through ButterKnife and records its
 * inflated text size. bindViewHolder then restyles that TextView for each position. Because
 * recycled rows keep their earlier styling, each branch below sets the icon, size and color
 * explicitly rather than only in the special cases.
 */
package com.velralio.ft.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.ft.R;
import com.velralio.ft.base.adapter.ElongBaseAdapter;
import com.velralio.ft.entity.CityItem;

import java.util.List;

public class CitySearchHeaderAdapter extends ElongBaseAdapter<CityItem> {

    public CitySearchHeaderAdapter(Context context, List<CityItem> data){
        super(context);
        this.setItems(data);
    }

    /**
     * Appends the single item to whatever list getItems() returns, so that list must already exist
     * and accept additions.
     */
    public CitySearchHeaderAdapter(Context context,CityItem data){
        super(context);
        this.getItems().add(data);
    }

    @Override
    public void bindViewHolder(int position, ViewHolder holder, View convertView, ViewGroup parent) {
        CitySearchHeaderViewHolder cityHolder = (CitySearchHeaderViewHolder)holder;
        final CityItem item = getItem(position);

        // cityMode 1 shows the location icon, 2 shows the info arrow, and any other value clears
        // the drawables; setCompoundDrawables uses the drawable's bounds, so they are set to its
        // minimum size first.
        if (item.cityMode == 1){
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.ft_ic_location);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            cityHolder.tv_city_item.setCompoundDrawables(drawable,null,null,null);
        }
        else if (item.cityMode == 2){
            Drawable infoArrow = mContext.getResources().getDrawable(R.drawable.ft_info_arrow);
            infoArrow.setBounds(0,0,infoArrow.getMinimumWidth(),infoArrow.getMinimumHeight());
            cityHolder.tv_city_item.setCompoundDrawables(infoArrow,null,null,null);
        }
        else{
            cityHolder.tv_city_item.setCompoundDrawables(null,null,null,null);
        }

        // The length test uses cityName even when ShortName is the text shown; a 9-character name
        // gets 14sp, an 8-character one gets back the size captured at creation, in pixels because
        // getTextSize returns pixels.
        if (item.cityName.length() > 8)
            cityHolder.tv_city_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        else
            cityHolder.tv_city_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, cityHolder.defaultTextSize);

        if (item.isSelected){
            cityHolder.tv_city_item.setTextColor(mContext.getResources().getColor(R.color.ft_common_blue));
        }
        else{
            cityHolder.tv_city_item.setTextColor(mContext.getResources().getColor(R.color.ft_common_new_black));
        }
        // ShortName wins when it is non-empty; a null or empty ShortName falls back to cityName.
        String cityname = TextUtils.isEmpty(item.ShortName)?item.cityName : item.ShortName;
        cityHolder.tv_city_item.setText(cityname);
    }

    @Override
    public ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ft_city_item_view, parent, false);
        return new CitySearchHeaderViewHolder(view);
    }

    @SuppressWarnings("WeakerAccess")
    public class CitySearchHeaderViewHolder extends ViewHolder{

        @BindView(R.id.tv_city_item)
        TextView tv_city_item;

        /**
         * Pixel text size from the layout, read once before any per-item resize so a recycled row
         * can be restored to it.
         */
        float defaultTextSize;

        CitySearchHeaderViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            defaultTextSize = tv_city_item.getTextSize();
        }
    }
}
