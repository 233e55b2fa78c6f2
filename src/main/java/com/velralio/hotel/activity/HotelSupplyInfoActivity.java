/*
 * Shows the suppliers passed in the "hotelsupplierinfo" intent extra as a list, one row per
 * supplier with its short name and a button that opens HotelSupplyImageActivity with that
 * supplier's licenseUrl. onCreate reads the response and attaches AdapterSupplierInfo to the list
 * view that initViews looks up. If the response, its supplier list or the list view is missing, or
 * the list is empty, the activity finishes instead. The adapter and bindHolder both read the
 * shared suppliers field, and ViewHolder keeps each row's child views on the recycled row.
 */
package com.velralio.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.hotel.adapter.ShowAllListView;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HotelSupplierInfoResponse;
import com.velralio.hotel.entity.SupplierInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商信息
 */
public class HotelSupplyInfoActivity extends BaseVolleyActivity
{
	private TextView titleView; // 标题
	/**
	 * Starts empty so the adapter counts 0 until onCreate points it at the response's own list,
	 * which is shared by reference.
	 */
	private List<SupplierInfo> suppliers = new ArrayList<SupplierInfo>();
	private ShowAllListView supplierListView;
	HotelSupplierInfoResponse supplierInfoResponse;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.velralio.hotel.base.BaseVolleyActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		supplierInfoResponse = (HotelSupplierInfoResponse) getIntent().getSerializableExtra(
				"hotelsupplierinfo");
		// A null response, a null supplier list and zero suppliers all end the activity rather
		// than showing an empty screen.
		if (null != supplierInfoResponse && null != supplierInfoResponse.supplier)
		{
			suppliers = supplierInfoResponse.supplier;
			if (suppliers.size() <= 0)
			{
				finish();
				return;
			}
			AdapterSupplierInfo adapterSupplierInfo = new AdapterSupplierInfo();
			// supplierListView is set by initViews; if that lookup has not run or found no view,
			// there is nothing to attach the adapter to, so the activity finishes.
			if (supplierListView == null)
			{
				finish();
				return;
			}
			supplierListView.setAdapter(adapterSupplierInfo);
		}
		else
		{
			finish();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.velralio.hotel.base.BaseVolleyActivity#initViews()
	 */
	@Override
	public void initViews()
	{
		super.initViews();
		setContentView(R.layout.ih_hotel_supplier_info_activity);
		titleView = (TextView) findViewById(R.id.common_head_title_center);
		if (titleView != null)
		{
			titleView.setText("供应商证照信息");
			titleView.setVisibility(View.VISIBLE);
		}
		supplierListView = (ShowAllListView) findViewById(R.id.hotel_supplier_info_listview);
	}

	public class AdapterSupplierInfo extends BaseAdapter
	{

		/**
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount()
		{
			if (suppliers != null)
			{
				return suppliers.size();
			}
			return 0;
		}

		/**
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int position)
		{
			// Positions at or past the list size return null instead of raising an
			// IndexOutOfBoundsException.
			if (suppliers != null && position < suppliers.size())
			{
				return suppliers.get(position);
			}
			return null;
		}

		/**
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position)
		{
			// Every row reports id 0, so item ids cannot tell rows apart.
			return 0;
		}

		/**
		 * @see android.widget.Adapter#getView(int,
		 *      android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// A row is inflated only when no recycled view is offered; a recycled row already
			// carries its ViewHolder as its tag, so the findViewById lookups run once per row
			// view.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(HotelSupplyInfoActivity.this).inflate(
						R.layout.ih_item_hotel_supplier, null);

				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.item_hotel_supplier_name);
				holder.checkButton = (TextView) convertView
						.findViewById(R.id.item_hotel_supplier_check_btn);
				holder.divider = convertView.findViewById(R.id.item_hotel_supplier_sp);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			bindHolder(position, holder);
			return convertView;
		}
	}

	private void bindHolder(int position, ViewHolder holder)
	{
		// An out-of-range position or a null entry returns early, and a recycled row then keeps
		// the text and listener it showed before.
		if (suppliers == null || suppliers.size() <= position)
			return;
		final SupplierInfo supplierInfo = suppliers.get(position);
		if(supplierInfo == null){
			return;
		}
		holder.nameView.setText(supplierInfo.shortName);
		// Only the last row hides its divider: with 3 suppliers, positions 0 and 1 show it and
		// position 2 hides it. Both states are set explicitly because recycled rows may carry the
		// other one.
		if (position == (suppliers.size() - 1))
		{
			holder.divider.setVisibility(View.GONE);
		}
		else
		{
			holder.divider.setVisibility(View.VISIBLE);
		}
		// The listener captures this position's supplierInfo and is replaced on every bind, so a
		// recycled button opens the license image of the supplier it now shows, passed as
		// supplierImgUrl.
		holder.checkButton.setOnClickListener(new OnClickListenerAgent(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(HotelSupplyInfoActivity.this,
								HotelSupplyImageActivity.class);
						intent.putExtra("supplierImgUrl", supplierInfo.licenseUrl);
						startActivity(intent);
					}
				}));
	}

	public class ViewHolder
	{
		public TextView nameView;
		public TextView checkButton;
		public View divider;
	}

}
