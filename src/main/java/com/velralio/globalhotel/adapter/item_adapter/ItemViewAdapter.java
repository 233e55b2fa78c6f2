/*
 * Adapter for a mixed list of BaseItem rows. Each item's getItemType() is both the ListView view
 * type and the key into a static table of BaseItemView classes, which createItemView instantiates
 * by reflection. getView reuses a recycled BaseItemView when offered one, otherwise creates one,
 * and then always binds the current item. Types without a table entry get an EmptyItemView that
 * binds nothing.
 */
package com.velralio.globalhotel.adapter.item_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.velralio.globalhotel.widget.item_view.HotelListItemView;
import com.velralio.globalhotel.widget.item_view.base.BaseItemView;
import com.velralio.globalhotel.widget.item_view.hotel_detail2.HotelDetailCheckInOutItemView;
import com.velralio.globalhotel.widget.item_view.hotel_detail2.HotelDetailFilterNoRoomItemView;
import com.velralio.globalhotel.widget.item_view.hotel_detail2.HotelDetailHeadItemView;
import com.velralio.globalhotel.widget.item_view.hotel_detail2.HotelDetailMotherRoomItemView;
import com.velralio.globalhotel.widget.item_view.hotel_detail2.HotelDetailMotherRoomMoreItemView;
import com.velralio.globalhotel.widget.item_view.hotel_detail2.HotelDetailNetErrorRefreshItemView;
import com.velralio.globalhotel.widget.item_view.hotel_detail2.HotelDetailRoomItemView;
import com.velralio.globalhotel.widget.item_view.hotel_detail2.HotelDetailSectionItemView;
import com.velralio.globalhotel.widget.item_view.hotel_detail2.HotelDetailSonRoomItemView;
import com.velralio.globalhotel.widget.item_view.hotel_detail2.HotelDetailSonRoomMoreItemView;
import com.velralio.globalhotel.widget.item_view.hotel_detail2.HotelDetailUnAggregationMoreItemView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * BaseItem 列表的 adapter：行的 view 类型就是 item 的 getItemType()，每种类型由对应的 BaseItemView 显示。
 */
public class ItemViewAdapter extends BaseAdapter {

    /** item 类型 -> 显示它的 view；没有登记的类型显示为空行 */
    private static final Map<Integer, Class<? extends BaseItemView>> ITEM_VIEWS = new HashMap<>();

    static {
        // Several types share HotelDetailSectionItemView and two share HotelDetailSonRoomItemView.
        // Each class needs a public constructor taking only a Context, since createItemView looks
        // it up with getConstructor.
        ITEM_VIEWS.put(22, HotelListItemView.class);
        ITEM_VIEWS.put(49, HotelDetailCheckInOutItemView.class);
        ITEM_VIEWS.put(50, HotelDetailHeadItemView.class);
        ITEM_VIEWS.put(51, HotelDetailSectionItemView.class);
        ITEM_VIEWS.put(52, HotelDetailNetErrorRefreshItemView.class);
        ITEM_VIEWS.put(53, HotelDetailSectionItemView.class);
        ITEM_VIEWS.put(54, HotelDetailRoomItemView.class);
        ITEM_VIEWS.put(55, HotelDetailFilterNoRoomItemView.class);
        ITEM_VIEWS.put(56, HotelDetailMotherRoomItemView.class);
        ITEM_VIEWS.put(57, HotelDetailMotherRoomMoreItemView.class);
        ITEM_VIEWS.put(58, HotelDetailSonRoomItemView.class);
        ITEM_VIEWS.put(59, HotelDetailSonRoomMoreItemView.class);
        ITEM_VIEWS.put(62, HotelDetailUnAggregationMoreItemView.class);
        ITEM_VIEWS.put(63, HotelDetailSonRoomItemView.class);
        ITEM_VIEWS.put(65, HotelDetailSectionItemView.class);
        ITEM_VIEWS.put(66, HotelDetailSectionItemView.class);
        ITEM_VIEWS.put(67, HotelDetailSectionItemView.class);
        ITEM_VIEWS.put(68, HotelDetailSectionItemView.class);
        ITEM_VIEWS.put(70, HotelDetailSectionItemView.class);
    }

    /** item 类型都小于此数 */
    private static final int VIEW_TYPE_COUNT = 100;

    /**
     * Starts empty so getCount works before setItems is called.
     */
    private ArrayList<BaseItem> items = new ArrayList<>();

    public void setItems(ArrayList<BaseItem> items) {
        // Does not call notifyDataSetChanged; the caller must trigger it, as the around-hotels
        // subclass does with refresh.
        this.items = items != null ? items : new ArrayList<BaseItem>();
    }

    public ArrayList<BaseItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BaseItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Also decides which recycled view getView receives, since ListView only hands back views
        // of the same type.
        return items.get(position).getItemType();
    }

    /** 为 position 处的 item 新建一个 view */
    public BaseItemView createItemView(int position, ViewGroup parent) {
        Context context = parent.getContext();
        Class<? extends BaseItemView> viewClass = ITEM_VIEWS.get(getItemViewType(position));
        if (viewClass != null) {
            try {
                Constructor<? extends BaseItemView> constructor = viewClass.getConstructor(Context.class);
                return constructor.newInstance(context);
            } catch (ReflectiveOperationException e) {
                // Reflection failures, such as a missing Context constructor, surface as an
                // IllegalStateException naming the class.
                throw new IllegalStateException("cannot create " + viewClass.getName(), e);
            }
        }
        return new EmptyItemView(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseItemView itemView;
        // Because recycling is per view type, a reused view matches the item's type. A convertView
        // that is not a BaseItemView is never reused.
        if (convertView instanceof BaseItemView) {
            itemView = (BaseItemView) convertView;
        } else {
            itemView = createItemView(position, parent);
        }
        // Binding runs on every call, fresh or reused, so item views must fully reset themselves
        // from the item.
        itemView.bindData(getItem(position));
        return itemView;
    }

    /** 没有登记 view 的 item 类型 */
    private static class EmptyItemView extends BaseItemView<BaseItem> {

        EmptyItemView(Context context) {
            super(context);
        }

        @Override
        public int getResLayout() {
            // Returns 0 as the layout id; with initViews and bindData empty, the row stays blank.
            return 0;
        }

        @Override
        public void initViews() {
        }

        @Override
        public void bindData(BaseItem item) {
        }
    }
}
