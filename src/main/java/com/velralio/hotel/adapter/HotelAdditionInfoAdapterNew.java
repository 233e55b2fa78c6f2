/*
 * Fills a list or grid with room facility rows, each pairing a title chosen from the entry's Key
 * with its Content text. getView maps the six keys window, network, floor, area, bed and personnum
 * to fixed Chinese titles, and it hides both views for any other key. The content colour comes
 * from the textColor string, parsed at every bind. getCount, getItem and getView first offer the
 * call to PatchProxy and return a patch's result when it reports isSupported.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.utils.HotelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 酒店设施Adapter类
 */
public class HotelAdditionInfoAdapterNew extends BaseAdapter {
    public class AdditionInfoType {
    }

    /**
     * Caches the content and title views of one row; it is kept as the row's tag so recycled rows
     * reuse them.
     */
    public class ViewHolder {
        public TextView contentView;
        public TextView titleView;

        private ViewHolder() {
        }
    }

    /**
     * Parsed by Color.parseColor on each bind; a string it rejects makes getView throw
     * IllegalArgumentException.
     */
    private String textColor = "#ffffff";
    private Activity activity;
    private List<RoomAdditionInfo> infos;
    private boolean showIcon = true;

    public static ChangeQuickRedirect changeQuickRedirect;

    public HotelAdditionInfoAdapterNew(Activity activity, List<RoomAdditionInfo> infos, boolean showIcon) {
        this.activity = activity;
        this.infos = infos;
        this.showIcon = showIcon;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20143, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list gives zero rows, which keeps getView from calling infos.get on it.
        if (infos != null) {
            return infos.size();
        }
        return 0;
    }

    @Override
    public Object getItem(final int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20144, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (infos != null) {
            return infos.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 20145, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View vi = convertView;
        ViewHolder holder;
        if (vi == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            vi = inflater.inflate(R.layout.ih_hotel_sheshi_item, null);
            holder.contentView = (TextView) vi.findViewById(R.id.hotel_additioninfo_txt);
            holder.titleView = (TextView) vi.findViewById(R.id.hotel_additioninfo_title);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // Only the content view takes textColor; the title keeps the colour set by its layout.
        holder.contentView.setTextColor(Color.parseColor(textColor));
        // A null entry skips every update below, so the row keeps whatever a recycled view last
        // showed.
        RoomAdditionInfo info = infos.get(position);
        if (info != null) {
            holder.contentView.setText(HotelUtils.highlightFreeText(info.Content));
            holder.contentView.setVisibility(View.VISIBLE);
            // Both views are made visible first because a recycled row may have been hidden by the
            // unknown-key branch; for example, a row hidden for key "wifi" reappears when it is
            // reused for key "bed".
            holder.titleView.setVisibility(View.VISIBLE);
            if ("window".equals(info.Key)) {
                holder.titleView.setText("窗户");
            } else if ("network".equals(info.Key)) {
                holder.titleView.setText("网络");
            } else if ("floor".equals(info.Key)) {
                holder.titleView.setText("楼层");
            } else if ("area".equals(info.Key)) {
                holder.titleView.setText("面积");
            } else if ("bed".equals(info.Key)) {
                holder.titleView.setText("床型");
            } else if ("personnum".equals(info.Key)) {
                holder.titleView.setText("可住");
            } else {
                holder.contentView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.GONE);
            }
        }
        return vi;
    }

}
