/*
 * Shows one row per filter group, with its name above a horizontally scrolling line of item
 * labels. It keeps at most one chosen item per group in a map keyed by group id. Taps go to
 * selectItem, which toggles or replaces the group's entry, requests a redraw and hands the same
 * map to the listener. The map is shared by reference through the constructor, getter and setter,
 * so the caller sees each change directly.
 */
package com.velralio.globalhotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.globalhotel.entity.ProductFilter;
import com.velralio.globalhotel.entity.ProductFilterItem;
import com.velralio.globalhotel.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * 详情页产品筛选列表：每组一行（组名和其筛选项），每组至多选一项，选中项按组 id 记在 selectedFilters 中；
 * 点选中的项取消选择。
 */
public class GlobalHotelFilterListAdapter extends BaseAdapter {

    public interface onSelectedFilterChangeListener {
        void onSelectedFilterChanged(HashMap<Integer, ProductFilterItem> selected);
    }

    /**
     * Selected labels use the first colour; other labels and group titles use the second.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#4499FF");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final Context context;
    private List<ProductFilter> filters;
    private HashMap<Integer, ProductFilterItem> selectedFilters;
    private onSelectedFilterChangeListener listener;

    public GlobalHotelFilterListAdapter(Context context, List<ProductFilter> filters,
                                        HashMap<Integer, ProductFilterItem> selectedFilters) {
        this.context = context;
        this.filters = filters;
        // A null map is replaced by an empty one, so lookups in getView and selectItem never need
        // a null check.
        this.selectedFilters = selectedFilters != null ? selectedFilters : new HashMap<Integer, ProductFilterItem>();
    }

    public void setOnSelectedFilterChangeListener(onSelectedFilterChangeListener listener) {
        this.listener = listener;
    }

    public void setFilters(List<ProductFilter> filters) {
        this.filters = filters;
        notifyDataSetChanged();
    }

    public HashMap<Integer, ProductFilterItem> getSelectedFilters() {
        // Returns the live map, not a copy. Changing it without setSelectedFilters leaves rows
        // stale until the next redraw.
        return selectedFilters;
    }

    public void setSelectedFilters(HashMap<Integer, ProductFilterItem> selectedFilters) {
        this.selectedFilters = selectedFilters != null ? selectedFilters : new HashMap<Integer, ProductFilterItem>();
        notifyDataSetChanged();
    }

    /** 点选 filter 组的 item：已选中的取消，否则替换该组的选择 */
    public void selectItem(ProductFilter filter, ProductFilterItem item) {
        // Items match by id, not by reference. With item 7 selected in group 3, tapping 7 removes
        // key 3, and tapping 9 replaces it with 9.
        ProductFilterItem current = selectedFilters.get(filter.id);
        if (current != null && current.id == item.id) {
            selectedFilters.remove(filter.id);
        } else {
            selectedFilters.put(filter.id, item);
        }
        notifyDataSetChanged();
        // The listener is optional and receives the adapter's own map, not a snapshot.
        if (listener != null) {
            listener.onSelectedFilterChanged(selectedFilters);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is never reached with it.
        return filters == null ? 0 : filters.size();
    }

    @Override
    public ProductFilter getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and every call builds a fresh row, so each label's listener
        // captures the current filter and item.
        final ProductFilter filter = getItem(position);
        // 8dp converted to pixels; rows get twice that, 16dp, as horizontal padding.
        int padding = Utils.dip2px(context, 8);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding * 2, padding, padding * 2, padding);

        TextView title = new TextView(context);
        title.setText(filter.name);
        title.setTextColor(COLOR_NORMAL);
        title.setTextSize(14);
        row.addView(title);

        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(items);
        row.addView(scroll);

        ProductFilterItem selected = selectedFilters.get(filter.id);
        if (filter.list != null) {
            for (final ProductFilterItem item : filter.list) {
                TextView tv = new TextView(context);
                tv.setText(item.name);
                tv.setTextSize(12);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(padding, padding, padding, padding);
                // The comparison is by id, so a different object with the same id still shows as
                // chosen.
                boolean isSelected = selected != null && selected.id == item.id;
                tv.setSelected(isSelected);
                tv.setTextColor(isSelected ? COLOR_SELECTED : COLOR_NORMAL);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectItem(filter, item);
                    }
                });
                items.addView(tv);
            }
        }
        return row;
    }
}
