/*
 * Supplies the rows of a ListView of promotion filters. Each row shows an item's name, styled by
 * keywords in that name, plus an optional description and a red dot driven by flags on a
 * HotelFastFilterRedPointUtil. Binding a row also copies the item's isSelected flag into the
 * ListView's checked state. The list passed to the constructor is kept by reference and read on
 * every getCount and getView, so later changes appear once the ListView rebinds. getCount,
 * getItem, getView and applyPromotionStyle first offer the call to PatchProxy, and they return the
 * patch's result when it reports isSupported.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.utils.HotelFastFilterRedPointUtil;
import com.velralio.hotel.utils.HotelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FastFilterPromotionAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ListView listView;
    private Resources resources;
    /**
     * Never null: the constructor swaps a null argument for an empty ArrayList, so getCount
     * returns 0 and getView is never asked for a row.
     */
    private List<HotelFilterInfo> filterInfos;
    /**
     * Optional; while it is null, getView hides every red dot whatever the item id.
     */
    private HotelFastFilterRedPointUtil redPointUtil;

    public FastFilterPromotionAdapter(Context context, List<HotelFilterInfo> filterInfos, ListView listView) {
        this.context = context;
        this.listView = listView;
        if (filterInfos != null) {
            this.filterInfos = filterInfos;
        } else {
            this.filterInfos = new ArrayList<>();
        }
        this.resources = context.getResources();
    }

    public void setRedPointUtil(HotelFastFilterRedPointUtil redPointUtil) {
        this.redPointUtil = redPointUtil;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20127, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.filterInfos.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20128, new Class[]{Integer.TYPE}, Object.class);
        // An out-of-range position fails inside List.get instead of returning null.
        return result.isSupported ? result.result : this.filterInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Reports stable ids even though getItemId returns the position, so an id belongs to the slot
     * rather than to the item in it.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 20129, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflates with a null parent and stores the child views in a ViewHolder tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.ih_hotel_list_fastfilter_checkedlist_item, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_promotion_name);
            viewHolder.despView = (TextView) convertView.findViewById(R.id.tv_promotion_desp);
            viewHolder.redPoint = convertView.findViewById(R.id.hotel_red_point);
            viewHolder.checkedView = (CheckedTextView) convertView.findViewById(R.id.tv_checked);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HotelFilterInfo hotelFilterInfo = this.filterInfos.get(position);
        if (this.redPointUtil != null) {
            // The checks run in order and the first match wins, and every branch sets a
            // visibility, so a recycled row never keeps a stale dot. Example: id 12 with
            // needShowRedPoint true shows the dot. Id 12 with that flag false falls through to the
            // last test, fails isSpecialFilterId and is hidden. Id 100 shows the dot only when
            // needShowMileagePoint is true.
            if (hotelFilterInfo.getId() == 12 && this.redPointUtil.needShowRedPoint) {
                viewHolder.redPoint.setVisibility(View.VISIBLE);
            } else if (hotelFilterInfo.getId() == 7 && this.redPointUtil.needShowRedPointLongLive) {
                viewHolder.redPoint.setVisibility(View.VISIBLE);
            } else if (hotelFilterInfo.getId() == 8 && this.redPointUtil.needShowVipPoint) {
                viewHolder.redPoint.setVisibility(View.VISIBLE);
            } else if (!isSpecialFilterId(hotelFilterInfo.getId()) || !this.redPointUtil.needShowMileagePoint) {
                viewHolder.redPoint.setVisibility(View.GONE);
            } else {
                viewHolder.redPoint.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.redPoint.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(hotelFilterInfo.getNameCn());
        // The constructor already read resources; this refetch matters only if the field has
        // become null, because applyPromotionStyle reads colours from it.
        if (this.resources == null) {
            this.resources = this.context.getResources();
        }
        applyPromotionStyle(viewHolder, hotelFilterInfo);
        // An introduce value judged empty by HotelUtils.isEmptyValue hides the description.
        // Otherwise the description is shown and its text is replaced, which also clears text left
        // over on a recycled row.
        if (HotelUtils.isEmptyValue((Object) hotelFilterInfo.getIntroduce())) {
            viewHolder.despView.setVisibility(View.GONE);
        } else {
            viewHolder.despView.setVisibility(View.VISIBLE);
            viewHolder.despView.setText(hotelFilterInfo.getIntroduce());
        }
        // Copies isSelected into the ListView's checked state for this position. A selected item
        // also calls setSelection, so when several items are selected, the last one bound decides
        // where the list is positioned.
        if (hotelFilterInfo.isSelected) {
            this.listView.setItemChecked(position, true);
            this.listView.setSelection(position);
        } else {
            this.listView.setItemChecked(position, false);
        }
        return convertView;
    }

    /**
     * Sets the background and text colour from the first keyword group the Chinese name contains,
     * tested in order: empty name, the first group, the discount group, the last group, then the
     * default. Order settles overlaps; for example, a name holding words from both the first and
     * second groups gets ih_hotel_special_new_bg. The second group includes the single character
     * 折, so any name containing it matches there. Empty and unmatched names are styled
     * identically.
     */
    private void applyPromotionStyle(ViewHolder viewHolder, HotelFilterInfo hotelFilterInfo) {
        if (PatchProxy.proxy(new Object[]{viewHolder, hotelFilterInfo}, this, changeQuickRedirect, false, 20130, new Class[]{ViewHolder.class, HotelFilterInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (HotelUtils.isEmptyValue((Object) hotelFilterInfo.getNameCn())) {
            viewHolder.nameView.setBackgroundResource(R.drawable.ih_hotel_single_default_new_bg);
            viewHolder.nameView.setTextColor(this.resources.getColor(R.color.ih_hotel_list_text_blue));
        } else if (hotelFilterInfo.getNameCn().contains("今夜") || hotelFilterInfo.getNameCn().contains("甩卖") || hotelFilterInfo.getNameCn().contains("今日") || hotelFilterInfo.getNameCn().contains("特价") || hotelFilterInfo.getNameCn().contains("红包") || hotelFilterInfo.getNameCn().contains("限时") || hotelFilterInfo.getNameCn().contains("返现")) {
            viewHolder.nameView.setBackgroundResource(R.drawable.ih_hotel_special_new_bg);
            viewHolder.nameView.setTextColor(this.resources.getColor(R.color.ih_hotel_list_text_blue));
        } else if (hotelFilterInfo.getNameCn().contains("五折") || hotelFilterInfo.getNameCn().contains("八折") || hotelFilterInfo.getNameCn().contains("折") || hotelFilterInfo.getNameCn().contains("新客专享")) {
            viewHolder.nameView.setBackgroundResource(R.drawable.ih_hotel_details_wuzhe_new_bg);
            viewHolder.nameView.setTextColor(this.resources.getColor(R.color.ih_hotel_detail_header_red));
        } else if (hotelFilterInfo.getNameCn().contains("低价转") || hotelFilterInfo.getNameCn().contains("闪住")) {
            viewHolder.nameView.setBackgroundResource(R.drawable.ih_hotel_single_green_bg);
            viewHolder.nameView.setTextColor(this.resources.getColor(R.color.ih_hotel_detail_label_green_1));
        } else {
            viewHolder.nameView.setBackgroundResource(R.drawable.ih_hotel_single_default_new_bg);
            viewHolder.nameView.setTextColor(this.resources.getColor(R.color.ih_hotel_list_text_blue));
        }
    }

    /**
     * Holds the child views found once per inflated row; it is stored as the row's tag and read
     * back for recycled rows.
     */
    public class ViewHolder {
        CheckedTextView checkedView;
        TextView despView;
        TextView nameView;
        View redPoint;

        ViewHolder() {
        }
    }

    /**
     * True only for the five ids 99 to 103; getView uses it to tie those ids to
     * needShowMileagePoint.
     */
    private boolean isSpecialFilterId(int id) {
        return 103 == id || 99 == id || 100 == id || 101 == id || 102 == id;
    }
}
