/*
 * Lists hotel facility categories: each row shows the category name, an icon looked up by type id
 * when one is mapped, and a nested grid of that category's facility names fed by the inner
 * SheShiFuWuAdapter. Outer rows are inflated fresh each call; the inner grid recycles its cells
 * through a ViewHolder.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FacilityOptimize;
import com.velralio.hotel.entity.FacilityOptimizeData;
import com.velralio.hotel.ui.SpecialGridView;
import com.velralio.hotel.utils.FacilityHashMap;
import com.velralio.hotel.utils.HotelUtils;

import java.util.List;

/**
 * 酒店设施分类列表adapter
 * 
 */
public class NewSheshiAdapter extends BaseAdapter {
	private List<FacilityOptimize> optimizeList;
	private Context context;

	public NewSheshiAdapter(Context context, List<FacilityOptimize> optimizeList) {
		this.context = context;
		this.optimizeList = optimizeList;
	}
	/**
	 * Returns 0 when the type id has no entry in typeIconMap; callers treat 0 as "no icon".
	 */
	private int getIconResId(FacilityOptimize optimize) {
		if (FacilityHashMap.typeIconMap.containsKey(optimize.getTypeId()))
			return FacilityHashMap.typeIconMap.get(optimize.getTypeId());
		return 0;
	}

	public int getCount() {
		if (optimizeList == null)
			return 0;
		return optimizeList.size();
	}

	/**
	 * Item lookups return null and ids 0, so item-based AdapterView calls get no data from this
	 * adapter.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is built and tagged, but convertView is ignored, so each row is inflated anew
		// and the tag is never read back.
		ViewHolder holder = new ViewHolder();
		View views = LayoutInflater.from(context).inflate(
				R.layout.ih_hotel_new_sheshi_item, null);
		holder.titleView = (TextView) views
				.findViewById(R.id.title);
		holder.titleImageView = (ImageView) views
				.findViewById(R.id.titleImage);
		holder.sheshiGridView = (SpecialGridView) views
				.findViewById(R.id.sheshi_list);
		views.setTag(holder);
		FacilityOptimize optimize = optimizeList.get(position);
		holder.titleView.setText(optimize.getTypeName());
		// With no mapped icon the ImageView keeps whatever the layout defines.
		if(getIconResId(optimize)>0){
		holder.titleImageView.setImageResource(getIconResId(optimize));
		}
		// A new inner adapter per row binds that category's facility list into the grid.
		holder.sheshiAdapter = new SheShiFuWuAdapter(optimize.getFacilityOptimizeData());
		holder.sheshiGridView.setAdapter(holder.sheshiAdapter);
		return views;
	}

	public class ViewHolder {
		private TextView titleView;
		private ImageView titleImageView;
		private SpecialGridView sheshiGridView;
		private SheShiFuWuAdapter sheshiAdapter;
	}
	
	public class SheShiFuWuAdapter extends BaseAdapter{
		List<FacilityOptimizeData> facilityDataList = null;
		public SheShiFuWuAdapter(List<FacilityOptimizeData> dataList){
			this.facilityDataList = dataList;
		}
		@Override
		public int getCount() {
			if(facilityDataList==null)
				return 0;
			return facilityDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return facilityDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			TextView contentView;

			ViewHolder() {
			}
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A recycled cell carries its holder as a tag, so findViewById runs only on first
			// inflation.
			if (convertView == null) {
				convertView = View.inflate(parent.getContext(),
						R.layout.ih_item_hotel_facilities_sheshifuwu, null);
				holder = new ViewHolder();
				holder.contentView = (TextView) convertView
						.findViewById(R.id.item_hotel_facilities_sheshe_content);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Each facility name passes through highlightFreeText before display.
			holder.contentView.setText(HotelUtils.highlightFreeText(facilityDataList.get(position).getName()));
			return convertView;
		}
		
	}
}
