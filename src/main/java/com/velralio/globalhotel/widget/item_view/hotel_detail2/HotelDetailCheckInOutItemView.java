/*
 * Renders a hotel-detail list row with the check-in and check-out dates and their weekday names,
 * the night count, the adult and child counts, and a row of filter buttons. bindData unpacks a
 * CheckInOutItem into setData. setData fills the text views, attaches click listeners that forward
 * to an IGlobalHotelRestructDetail callback, and then rebuilds the filter row. initViews must have
 * looked up the child views before setData runs. Every click does nothing when the callback is
 * null.
 */
package com.velralio.globalhotel.widget.item_view.hotel_detail2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;
import com.velralio.globalhotel.activity.fragment.inter.IGlobalHotelRestructDetail;
import com.velralio.globalhotel.entity.ProductFilterItem;
import com.velralio.globalhotel.entity.item.hoteldetail.CheckInOutItem;
import com.velralio.globalhotel.utils.Utils;
import com.velralio.globalhotel.widget.item_view.base.BaseItemView;
import com.velralio.lib.ui.view.calendar.CalendarUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class HotelDetailCheckInOutItemView extends BaseItemView<CheckInOutItem> {

	public TextView countDateText;
	public TextView arriveDateText;
	public TextView leaveDateText;
	public TextView adultsCountText;
	public TextView childrenCountText;
	public TextView checkinText;
	public TextView checkoutText;
	public View arriveLayout;
	public View leaveLayout;
	public View memberLayout;
	public LinearLayout filterContainer;
	/**
	 * Kept from the constructor and used to inflate the filter entries and load resources in every
	 * setData call.
	 */
	Context context;
	/**
	 * Holds the top-filter list passed to the most recent setData call.
	 */
	List<ProductFilterItem> productFilters;

	public HotelDetailCheckInOutItemView(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public int getResLayout() {
		return R.layout.gh_global_hotel_restruct_detail_date_and_room_suspend;
	}

	@Override
	public void initViews() {
		arriveDateText = (TextView) findViewById(R.id.tv_arrive_date_global_hotel_restruct_details);
		leaveDateText = (TextView) findViewById(R.id.tv_leave_date_global_hotel_restruct_details);
		countDateText = (TextView) findViewById(R.id.tv_count_date_global_hotel_restruct_details);
		adultsCountText = (TextView) findViewById(R.id.tv_adults_count_global_hotel_restruct_details);
		childrenCountText = (TextView) findViewById(R.id.tv_children_count_global_hotel_restruct_details);
		memberLayout = findViewById(R.id.layout_member_global_hotel_restruct_details);
		arriveLayout = findViewById(R.id.layout_date_global_hotel_restruct_details_arrive);
		leaveLayout = findViewById(R.id.layout_date_global_hotel_restruct_details_leave);
		checkinText = (TextView) findViewById(R.id.tv_restruct_details_checkin);
		checkoutText = (TextView) findViewById(R.id.tv_restruct_details_checkout);
		filterContainer = (LinearLayout) findViewById(R.id.global_hotel_detail_filter_container);
	}

	@Override
	public void bindData(CheckInOutItem item) {
		setData(item.localCurrentCalendar, item.checkinCalendar, item.checkoutCalendar, item.checkinDate, item.checkoutDate, item.adultNum, item.childNum, item.checkInNightCount, item.isShowTaxPricerEnable, item.isShowTaxPriceSelected,
				item.mTopFilters, item.mFilterRes, item.mFilters, item.detailImp);
	}

	/**
	 * Each call fully redraws the row from its arguments: icons, texts and listeners are
	 * overwritten, and the filter row is rebuilt from scratch.
	 */
	public void setData(Calendar localCurrentCalendar, Calendar mCheckInDate, Calendar mCheckOutDate, String checkinDate, String checkoutDate, String adultNum, String childNum, String checkInNightCount, boolean isShowTaxPricerEnable,
			boolean isShowTaxPriceSelected, List<ProductFilterItem> topFilters, HashMap<Integer, ProductFilterItem> mFilterRes,
			List<ProductFilterItem> mFilters, final IGlobalHotelRestructDetail detailCallback) {
		productFilters = topFilters;
		Drawable drawable;
		// 是否是清晨(凌晨到次日计算)
		if (CalendarUtils.isPreviousDay(localCurrentCalendar, mCheckInDate)) {
			drawable = context.getResources().getDrawable(R.drawable.gh_check_in_morning);
			// setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to
			// the intrinsic minimum size first; without this the icon would have zero size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			checkinText.setCompoundDrawables(drawable, null, null, null);
		} else {
			// Clearing the icon matters because the row can be rebound, and an icon from an
			// earlier call would otherwise stay visible.
			checkinText.setCompoundDrawables(null, null, null, null);
		}

		// 是否是下午
		if (CalendarUtils.isSameDayOfYear(localCurrentCalendar, mCheckOutDate)) {
			drawable = context.getResources().getDrawable(R.drawable.gh_check_out_noon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			checkoutText.setCompoundDrawables(drawable, null, null, null);
		} else {
			checkoutText.setCompoundDrawables(null, null, null, null);
		}

		// The date string from the caller is shown as given, and the weekday name is derived
		// separately from the Calendar, so the two must describe the same day.
		arriveDateText.setText(checkinDate + " " + CalendarUtils.getWeekdayName(mCheckInDate.getTime()));
		leaveDateText.setText(checkoutDate + " " + CalendarUtils.getWeekdayName(mCheckOutDate.getTime()));
		// The night count is shown with the 晚 (night) suffix, for example "3" becomes "3晚".
		countDateText.setText(checkInNightCount + "晚");
		// Concatenating with an empty string makes a null count display as the text "null" rather
		// than throw.
		adultsCountText.setText(adultNum + "");
		childrenCountText.setText(childNum + "");

		memberLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (detailCallback != null) {
					detailCallback.memberPersionClick(v);
				}
			}
		});

		// The arrive-date row passes isCheckIn true and the leave-date row passes false, so the
		// picker opens on the date that was tapped.
		leaveLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (detailCallback != null) {
					detailCallback.checkInOutDateClick(v, false);
				}
			}
		});

		arriveLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (detailCallback != null) {
					detailCallback.checkInOutDateClick(v, true);
				}
			}
		});

		// 设置筛选条件
		filterContainer.removeAllViews();

		// The container was emptied just above, so every setData call rebuilds its entries instead
		// of piling up duplicates. The three calls run in this order so the row reads: total-price
		// toggle, then the top filters, then the filter button.
		setShowTaxPriceEnable(isShowTaxPricerEnable, isShowTaxPriceSelected, detailCallback);
		addFilterItems(topFilters, mFilterRes, mFilters, detailCallback);
		this.setFilterBtn(mFilterRes, detailCallback);
	}

	/**
	 * Adds the trailing "筛选" entry, which opens the filter panel through showFilter and marks
	 * active filters with a red dot.
	 */
	public void setFilterBtn(HashMap<Integer, ProductFilterItem> mFilterRes, final IGlobalHotelRestructDetail detailCallback) {
		View view = LayoutInflater.from(context).inflate(R.layout.gh_global_hotel_restruct_detail_date_and_room_suspend_filter_item, null);
		TextView contentTv = (TextView) view.findViewById(R.id.tv);
		View bg = view.findViewById(R.id.content_layout);
		bg.setBackgroundResource(R.drawable.gh_global_hotel_filter_item_normal_white);
		contentTv.setTextColor(context.getResources().getColorStateList(R.color.gh_global_hotel_checked_color));
		contentTv.setText("筛选");

		TextView ablShowMsgCount = (TextView) view.findViewById(R.id.redcircle);

		// The dot appears whenever mFilterRes holds at least one entry. A null or empty map hides
		// it.
		if (mFilterRes != null && mFilterRes.values() != null) {
			int size = mFilterRes.size();
			if (size > 0) {
				ablShowMsgCount.setVisibility(View.VISIBLE);
			} else {
				ablShowMsgCount.setVisibility(View.GONE);
			}
		} else {
			ablShowMsgCount.setVisibility(View.GONE);
		}
		Drawable dra = contentTv.getContext().getResources().getDrawable(R.drawable.gh_detail_filter_icon);
		dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
		// The filter icon sits to the right of the label, with 4 dp of padding converted to pixels
		// for the current screen density.
		contentTv.setCompoundDrawables(null, null, dra, null);
		contentTv.setCompoundDrawablePadding(Utils.dip2px(getContext(), 4));

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (detailCallback != null) {
					detailCallback.showFilter();
				}
			}
		});

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// A weight of 1 on each entry makes the entries share the container's free space equally.
		lp.weight = 1;
		filterContainer.addView(view, lp);

	}

	/**
	 * Adds the "看总价" toggle entry. Its appearance depends only on the two flags passed in, not on
	 * any state stored in this view.
	 */
	public void setShowTaxPriceEnable(boolean isEnable, boolean isSelected, final IGlobalHotelRestructDetail detailCallback) {
		View view = LayoutInflater.from(context).inflate(R.layout.gh_global_hotel_restruct_detail_date_and_room_suspend_filter_item, null);
		TextView contentTv = (TextView) view.findViewById(R.id.tv);
		View bg = view.findViewById(R.id.content_layout);
		bg.setBackgroundResource(R.drawable.gh_global_hotel_item_white_bg);
		contentTv.setTextColor(context.getResources().getColorStateList(R.color.gh_global_hotel_checked_color));
		contentTv.setText("看总价");

		// When the toggle is disabled, it shows the fixed disabled text colour and its listener is
		// removed, so taps do nothing.
		if (!isEnable) {
			bg.setEnabled(false);
			contentTv.setTextColor(Color.parseColor("#ffB4BCCC"));
			bg.setOnClickListener(null);

		} else {
			bg.setEnabled(true);
			// The checked background and main colour are applied only when the toggle is both
			// enabled and selected. Otherwise it keeps the white background set above.
			if (isSelected) {
				bg.setBackgroundResource(R.drawable.gh_global_hotel_filter_item_checked);
				contentTv.setTextColor(getResources().getColor(R.color.main_color));
			}

			bg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (detailCallback != null) {
						detailCallback.switchTaxPriceClick(v);
					}

				}
			});
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		filterContainer.addView(view, lp);
	}

	/**
	 * Inflates one entry per top filter at a fixed height of 44 dp. A null or empty list adds no
	 * filter entries and hides the whole container instead.
	 */
	public void addFilterItems(List<ProductFilterItem> items, HashMap<Integer, ProductFilterItem> mFilterRes, List<ProductFilterItem> mFilters, final IGlobalHotelRestructDetail detailCallback) {
		// 设置筛选条件
		if (items != null && items.size() != 0) {
			filterContainer.setVisibility(View.VISIBLE);
			for (int i = 0; i < items.size(); i++) {
				final ProductFilterItem filterItem = items.get(i);

				View view = LayoutInflater.from(context).inflate(R.layout.gh_global_hotel_restruct_detail_date_and_room_suspend_filter_item, null);
				View bg = view.findViewById(R.id.content_layout);
				TextView contentTv = (TextView) view.findViewById(R.id.tv);

				bg.setBackgroundResource(R.drawable.gh_global_hotel_item_white_bg);
				contentTv.setTextColor(context.getResources().getColorStateList(R.color.gh_global_hotel_checked_color));

				contentTv.setText(filterItem.name != null ? filterItem.name : "");
				// An entry stays clickable only when disable equals 1. Any other value, such as 0,
				// greys it out and removes its listener.
				if (filterItem.disable != 1) {
					bg.setEnabled(false);
					contentTv.setTextColor(Color.parseColor("#ffB4BCCC"));
					bg.setOnClickListener(null);
				} else {
					bg.setEnabled(true);
					boolean selected = false;
					if (mFilters != null) {
						for (ProductFilterItem item : mFilters) {
							// An entry counts as selected when any item in mFilters has the same
							// id and an equal name. Matching the id alone is not enough.
							if (item.id == filterItem.id && item.name.equals(filterItem.name)) {
								selected = true;
								break;
							}
						}
					}
					if (selected) {
						bg.setBackgroundResource(R.drawable.gh_global_hotel_filter_item_checked);
						contentTv.setTextColor(getResources().getColor(R.color.main_color));
					}

					// The selection state is captured when the row is bound. A click reports that
					// state rather than re-checking it, so the row has to be bound again for the
					// reported state to change.
					final boolean mSelected = selected;
					bg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (detailCallback != null) {
								detailCallback.onFilterItemClick(filterItem, mSelected);
							}

						}
					});
				}

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 44));
				lp.weight = 1;
				filterContainer.addView(view, lp);
				filterContainer.setClickable(true);
			}
		} else {
			// Hiding the container here also hides the toggle added before it, since both live in
			// the same container.
			filterContainer.setVisibility(View.GONE);
		}
	}
}
