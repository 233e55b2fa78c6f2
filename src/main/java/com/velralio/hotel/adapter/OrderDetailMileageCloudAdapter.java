/*
 * Shows order entitlement status rows: a title with a colon appended, two description lines and a
 * status name whose text color comes from a color string in the data. Each row is inflated anew on
 * every call; the holder is tagged but never reused. Item lookups return null and ids 0.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.EntitlementStatusInfo;

import java.util.List;

/**
 * 订单明细资源列表adapter
 */
public class OrderDetailMileageCloudAdapter extends BaseAdapter {

	/**资源列表*/
	private List<EntitlementStatusInfo> entitlementList; 
	private Context context;

	public OrderDetailMileageCloudAdapter(Context context, List<EntitlementStatusInfo> entitlementList) {
		this.entitlementList = entitlementList;
		this.context=context;
	}

	public int getCount() {
		if (entitlementList == null)
			return 0;
		return entitlementList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new row.
		ViewHolder holder = new ViewHolder();
		View views = LayoutInflater.from(context).inflate(
				R.layout.ih_hotel_order_detail_mileage_cloud_item, null);
		holder.titleView = (TextView) views
				.findViewById(R.id.title);
		holder.desTopView = (TextView) views
				.findViewById(R.id.des_top);
		holder.desBottomView = (TextView) views
				.findViewById(R.id.des_bottom);
		holder.stateView = (TextView) views
				.findViewById(R.id.state);
		views.setTag(holder);
		EntitlementStatusInfo orderDetailMileageCloud = entitlementList.get(position);
		// Example: a tag name of "Upgrade" is shown as "Upgrade:".
		holder.titleView.setText(orderDetailMileageCloud.getTagName()+":");
		holder.desTopView.setText(orderDetailMileageCloud.getEntitleDesc());
		holder.desBottomView.setText(orderDetailMileageCloud.getSubDesc());
		holder.stateView.setText(orderDetailMileageCloud.getEntitlementStatusName());
		// Color.parseColor throws on a string it cannot parse, such as one lacking a valid
		// "#RRGGBB" form; the exception is swallowed so the status keeps the layout's default
		// color.
		try{
			holder.stateView.setTextColor(Color.parseColor(orderDetailMileageCloud.getColorValue()));
		}catch(Exception ex){
			
		}
		return views;
	}

	public class ViewHolder {
		/**资源标题*/
		private TextView titleView;
		/**累计获得或可用最高money*/
		private TextView desTopView;
		/**安排下次升级或已使用money*/
		private TextView desBottomView;
		/**资源状态*/
		private TextView stateView;
		
	}
}
