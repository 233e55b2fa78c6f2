/*
 * Fills a list or grid with room facility lines: each RoomAdditionInfo becomes one text row
 * showing its Content, with an icon chosen by its Key. getView maps the six known keys window,
 * network, floor, area, bed and personnum to types 1 to 6. setDrawableByType turns that type into
 * a left-hand drawable unless showDrawable is false, and any other key hides the row. The text
 * colour comes from the textColor string, so setTextColor affects rows bound afterwards. getCount,
 * getItem, getView and setDrawableByType first offer the call to PatchProxy and return when a
 * patch reports isSupported.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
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
public class HotelAdditionInfoAdapter extends BaseAdapter {
    public class AdditionInfoType {
    }

    /**
     * Caches the single TextView of a row; it is stored as the row's tag so recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        public TextView textView;

        private ViewHolder() {
        }
    }

    /**
     * Must be a colour string that Color.parseColor accepts, such as #ffffff; otherwise getView
     * throws IllegalArgumentException.
     */
    private String textColor = "#ffffff";
    private Activity activity;
    private List<RoomAdditionInfo> infos;
    /**
     * When false, setDrawableByType returns before loading any icon; the two-argument constructor
     * sets it to true.
     */
    private boolean showDrawable = true;

    public static ChangeQuickRedirect changeQuickRedirect;

    public HotelAdditionInfoAdapter(Activity activity, List<RoomAdditionInfo> infos) {
        this(activity, infos, true);
    }

    /**
     * 构造函数
     * @param activity     Activity
     * @param infos        RoomAdditionInfo集合
     * @param showDrawable 是否显示Drawable
     */
    public HotelAdditionInfoAdapter(Activity activity,
                                    List<RoomAdditionInfo> infos, boolean showDrawable) {
        this.activity = activity;
        this.infos = infos;
        this.showDrawable = showDrawable;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20139, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as empty, so no rows are requested from getView.
        if (infos != null) {
            return infos.size();
        }
        return 0;
    }

    @Override
    public Object getItem(final int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20140, new Class[]{Integer.TYPE}, Object.class);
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 20141, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View vi = convertView;
        ViewHolder holder;
        if (vi == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            vi = inflater.inflate(R.layout.ih_hotel_photoview_gview_item, null);
            holder.textView = (TextView) vi.findViewById(R.id.hotel_additioninfo_txt);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // Applied before the null check, so even the row for a null entry gets the current colour.
        holder.textView.setTextColor(Color.parseColor(textColor));
        // A null entry skips every text, visibility and layout update below, so the row keeps
        // whatever it showed when last bound.
        RoomAdditionInfo info = infos.get(position);
        if (info != null) {
            holder.textView.setText(HotelUtils.highlightFreeText(info.Content));
            holder.textView.setVisibility(View.VISIBLE);
            // Each known key makes the text visible and passes an icon type, and these numbers
            // must match the switch in setDrawableByType. An unknown key such as "wifi" still sets
            // the text but hides the whole row with GONE.
            if ("window".equals(info.Key)) {
                setDrawableByType(holder.textView, 1);
            } else if ("network".equals(info.Key)) {
                setDrawableByType(holder.textView, 2);
            } else if ("floor".equals(info.Key)) {
                setDrawableByType(holder.textView, 3);
            } else if ("area".equals(info.Key)) {
                setDrawableByType(holder.textView, 4);
            } else if ("bed".equals(info.Key)) {
                setDrawableByType(holder.textView, 5);
            } else if ("personnum".equals(info.Key)) {
                setDrawableByType(holder.textView, 6);
            } else {
                holder.textView.setVisibility(View.GONE);
            }
            // Groups positions in threes: positions 0, 3 and 6 give 1, positions 1 and 4 give 2,
            // and positions 2 and 5 give 0. All three cases apply the same MATCH_PARENT by
            // WRAP_CONTENT LinearLayout params with left gravity, so every row ends up laid out
            // alike.
            int count = (position + 1) % 3;
            if (count == 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.LEFT;
                holder.textView.setLayoutParams(params);
                holder.textView.setGravity(Gravity.LEFT);
            } else if (count == 2) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.LEFT;
                holder.textView.setLayoutParams(params);
                holder.textView.setGravity(Gravity.LEFT);
            } else if (count == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.LEFT;
                holder.textView.setLayoutParams(params);
                holder.textView.setGravity(Gravity.LEFT);
            }
        }
        return vi;
    }

    /**
     * Sets the left compound drawable for a type from 1 to 6. Any other type, a missing activity
     * or resources, or showDrawable false leaves the view's drawables untouched, so a recycled row
     * keeps the icon it had.
     */
    private void setDrawableByType(TextView textView, int type) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(type)}, this, changeQuickRedirect, false, 20142, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || activity.getResources() == null) {
            return;
        }
        if (!showDrawable) {
            return;
        }
        Drawable drawable = null;

        // 类型与info.Key对应：1 window, 2 network, 3 floor, 4 area, 5 bed, 6 personnum
        switch (type) {
            case 1:
                drawable = activity.getResources().getDrawable(R.drawable.ih_hotel_room_window);
                break;
            case 2:
                drawable = activity.getResources().getDrawable(R.drawable.ih_hotel_room_net);
                break;
            case 3:
                drawable = activity.getResources().getDrawable(R.drawable.ih_hotel_room_floor);
                break;
            case 4:
                drawable = activity.getResources().getDrawable(R.drawable.ih_hotel_room_area);
                break;
            case 5:
                drawable = activity.getResources().getDrawable(R.drawable.ih_hotel_room_bed);
                break;
            case 6:
                drawable = activity.getResources().getDrawable(R.drawable.ih_hotel_room_person);
                break;
            default:
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size; the padding of 20 between icon and text is in pixels.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(20);

        }
    }

}
