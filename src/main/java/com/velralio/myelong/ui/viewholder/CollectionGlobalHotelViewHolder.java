/*
 * Shows one saved hotel as a row in a collection list: a ConstraintLayout that inflates its own
 * layout and has ButterKnife fill its child-view fields when it is built. The adapter builds it
 * with the adapter itself, a click listener and the starting edit flag. bindData then refills
 * every child for one HotelCollection, and it can run again on the same view, so each branch sets
 * both the shown and the hidden state it needs. In edit mode the row shifts to show a check icon,
 * and taps toggle the item's isChecked flag and report the adapter's overall check state.
 * Otherwise taps pass the item to onCollectionClick, and the delete area passes it to
 * onCollectionChecked.
 */
package com.velralio.myelong.ui.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.myelong.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.myelong.adapter.CollectionAdapter;
import com.velralio.myelong.entity.others.HotelCollection;
import com.velralio.myelong.ui.CheckableImageView;
import com.velralio.myelong.utils.MyElongUtils;
import com.velralio.myelong.utils.StringUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.DecimalFormat;

public class CollectionGlobalHotelViewHolder extends ConstraintLayout {
	/**
	 * Static hook passed to every PatchProxy.proxy call in this class; when a call reports
	 * isSupported, the method returns without running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context context;
	/**
	 * Built once in the constructor and reused by every bindData: caches on disk and in memory,
	 * shows the no-room drawable for an empty or failed URL, and rounds corners by 4dp.
	 */
	private DisplayImageOptions displayOptions;
	@BindView(R.id.view_sp_line)
	 View spLineView;
	@BindView(R.id.view_sp_item)
	 View spLineItem;
	@BindView(R.id.tv_time)
	 TextView timeTv;
	@BindView(R.id.iv_image)
	 ImageView imageIv;
	@BindView(R.id.rtv_bus_label)
	 TextView busLabelTv;
	@BindView(R.id.tv_hotel_name)
	 TextView hotelNameTv;
	@BindView(R.id.tv_hotel_name_en)
	 TextView hotelNameEnTv;
	@BindView(R.id.tv_hotel_score)
	 TextView scoreTv;
	@BindView(R.id.tv_hotel_comment_num)
	 TextView commentNumTv;
	@BindView(R.id.tv_hotel_address)
	 TextView addressTv;
	@BindView(R.id.ll_price_layout)
	 ConstraintLayout priceLayout;
	@BindView(R.id.tv_price_collect_price)
	 TextView collectPriceTv;
	@BindView(R.id.tv_price)
	 TextView priceTv;
	@BindView(R.id.tv_price_desc)
	 TextView priceDescTv;
	@BindView(R.id.group_price)
	 ConstraintLayout priceGroup;
	@BindView(R.id.tv_no_price)
	 TextView noPriceTv;
	@BindView(R.id.iv_is_offline)
	 ImageView offLineIv;
	@BindView(R.id.swipe_layout)
	 SwipeMenuLayout swipeLayout;
	@BindView(R.id.cl_left_delete_btn_layout)
	 ConstraintLayout deleteLayout;
	@BindView(R.id.cl_detail_layout)
	 ConstraintLayout detailLayout;
	@BindView(R.id.iv_select)
	 CheckableImageView selectIv;
	private CollectionAdapter.CollectionClickListener clickListener;
	/**
	 * The detail listener reads this field when it is clicked, so setEditType changes what a tap
	 * does at once, but the row's shift and swipe lock change only on the next bindData.
	 */
	private boolean editType;
	private CollectionAdapter adapter;

	public void setEditType(boolean editType) {
		this.editType = editType;
	}

	public CollectionGlobalHotelViewHolder(Context context, CollectionAdapter adapter,
	                                       CollectionAdapter.CollectionClickListener clickListener, boolean editType) {
		super(context);
		this.context = context;
		this.clickListener = clickListener;
		this.editType = editType;
		this.adapter = adapter;
		// Inflates straight into this view; ButterKnife.bind must come after, because its lookups
		// search the children added here.
		LayoutInflater.from(context).inflate(R.layout.uc_layout_collection_global_hotel_item, this);
		ButterKnife.bind(this);
		displayOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true)
				.showImageForEmptyUri(R.drawable.uc_hotel_no_room)
				.showImageOnFail(R.drawable.uc_hotel_no_room)
				.displayer(new RoundedBitmapDisplayer(MyElongUtils.dp2px(context, 4))).build();
	}

	public void bindData(HotelCollection collection, int position, boolean showTimeLinHeader) {
		// The boolean is boxed as a Byte of 1 or 0, and the Class array lists the declared
		// parameter types.
		if (PatchProxy.proxy(new Object[]{collection, new Integer(position), new Byte(showTimeLinHeader ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30435, new Class[]{HotelCollection.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		swipeLayout.c();
		// Header rows show the time text and the item separator but hide the top line; other rows
		// show only the top line.
		if (showTimeLinHeader) {
			timeTv.setText(collection.timeDesc);
			timeTv.setVisibility(VISIBLE);
			spLineView.setVisibility(INVISIBLE);

			spLineItem.setVisibility(VISIBLE);
		} else {
			timeTv.setVisibility(GONE);
			spLineView.setVisibility(VISIBLE);
			spLineItem.setVisibility(GONE);
		}
		if (editType) {
			// Before the first layout pass getWidth returns 0, so 42dp is used instead. A negative
			// scroll moves the content right, for example by 42dp, which exposes the check icon,
			// and swiping is locked while editing.
			int width = selectIv.getWidth();
			if (width <= 0) {
				width = MyElongUtils.dp2px(context, 42);
			}
			swipeLayout.scrollTo(-width, 0);
			swipeLayout.setSwipeEnable(false);
		} else {
			swipeLayout.scrollTo(0, 0);
			swipeLayout.setSwipeEnable(true);
		}
		// The listener captures this call's collection, and each bind sets a new one, so a reused
		// row never acts on an item it showed earlier.
		View.OnClickListener detailClickListener = new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30436, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				if (editType) {
					collection.isChecked = !collection.isChecked;
					selectIv.setChecked(collection.isChecked);
					if (clickListener != null) {
						// Unchecking always clears the select-all state, while checking sets it
						// only when the adapter reports that every item is checked; in both cases
						// onEditModeChanged then gets whether any item is still checked.
						if (!collection.isChecked) {
							clickListener.onAllCheckedChanged(false);
						} else {
							if (adapter.isAllChecked()) {
								clickListener.onAllCheckedChanged(true);
							}
						}
						clickListener.onEditModeChanged(adapter.hasCheckedItem());
					}
				} else {
					if (clickListener != null) {
						clickListener.onCollectionClick(collection);
					}
				}
			}
		};
		if (detailClickListener instanceof View.OnClickListener) {
			// Wrapped in OnClickListenerAgent before it is set on the detail area.
			detailLayout.setOnClickListener(new OnClickListenerAgent(detailClickListener));
		} else {
			detailLayout.setOnClickListener(detailClickListener);
		}
		// Restores the icon from the model, because a reused view may still show the previous
		// item's state.
		selectIv.setChecked(collection.isChecked);
		ImageLoader.getInstance().displayImage(collection.picUrl, imageIv, displayOptions);
		GradientDrawable layoutGradientDrawable = new GradientDrawable();
		layoutGradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
		layoutGradientDrawable.setShape(GradientDrawable.RECTANGLE);
		int left_top_radis = MyElongUtils.dp2px(context, 2);
		int right_top_radis = MyElongUtils.dp2px(context, 6);
		// The eight values are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
		// top-left is rounded by 2dp, bottom-right by 6dp, and the other two corners are square.
		layoutGradientDrawable.setCornerRadii(new float[]{left_top_radis, left_top_radis, 0, 0,
				right_top_radis, right_top_radis, 0, 0});
		layoutGradientDrawable.setColors(new int[]{0xff65b7ff, 0xff469bff});
		busLabelTv.setBackground(layoutGradientDrawable);
		busLabelTv.setText("酒店");
		hotelNameTv.setText(collection.hotelName);
		hotelNameEnTv.setText(collection.hotelNameEn);
		if (collection.rating > 0) {
			String ratingTips = "";
			if (!StringUtils.isBlank(collection.ratingTips)) {
				ratingTips = collection.ratingTips;
			}
			// For example, a rating of 4.56 formats as "4.6". Zero or a negative rating takes the
			// fallback text, and blank tips add nothing after the unit.
			DecimalFormat decimalFormat = new DecimalFormat("#0.0");
			String rating = decimalFormat.format(collection.rating);
			String score = rating + "分  " + ratingTips;
			SpannableStringBuilder ssb = new SpannableStringBuilder(score);
			AbsoluteSizeSpan tipsSpan = new AbsoluteSizeSpan(MyElongUtils.sp2px(context, 12));
			// The span starts right after the digits, so only the unit and the tips are drawn at
			// 12sp and the number keeps the view's own size.
			ssb.setSpan(tipsSpan, rating.length(), score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			scoreTv.setText(ssb);
		} else {
			scoreTv.setText("暂无评分");
		}
		// Counts of zero or less show the fallback text instead of a number.
		if (collection.totalComment > 0) {
			commentNumTv.setText(collection.totalComment + "条点评");
		} else {
			commentNumTv.setText("暂无点评");
		}

		// Traffic info is preferred, and the plain address is used only when traffic info is
		// blank.
		addressTv.setText(StringUtils.isBlank(collection.trafficInfo) ? collection.address : collection.trafficInfo);
		// Colors are reset on every bind, because the no-price branch below greys them and a
		// reused view would otherwise stay grey.
		hotelNameTv.setTextColor(getResources().getColor(R.color.uc_color_333333));
		hotelNameEnTv.setTextColor(getResources().getColor(R.color.uc_color_333333));
		scoreTv.setTextColor(getResources().getColor(R.color.uc_color_4A9BFE));
		// Offline hides the whole price layout, so noPriceTv and priceGroup keep whatever state
		// they had, hidden along with their parent.
		if (collection.isOffline) {
			offLineIv.setVisibility(VISIBLE);
			priceLayout.setVisibility(GONE);
		} else {
			offLineIv.setVisibility(GONE);
			priceLayout.setVisibility(VISIBLE);
			noPriceTv.setVisibility(GONE);
			priceGroup.setVisibility(VISIBLE);
			if (collection.price > 0) {
				// The price is cut to an int, for example 398.7 gives the symbol plus " 398".
				// indexOf finds where "398" starts, and the 18sp span covers just those digits.
				String price_desc = context.getResources().getString(R.string.uc_rmb_symbol) + " " + (int) collection.price;
				String number = "" + (int) collection.price;
				int index = price_desc.indexOf(number);
				SpannableStringBuilder ssb = new SpannableStringBuilder(price_desc);
				AbsoluteSizeSpan span = new AbsoluteSizeSpan(MyElongUtils.sp2px(context, 18));
				ssb.setSpan(span, index, index + number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				priceTv.setText(ssb);
				// For example, a collected price of 450 and a current price of 398.7 give a cut of
				// 51.3, shown with at most two decimals. A cut of zero or less hides both the old
				// price and the note.
				double cutPrice = collection.collectionPrice - collection.price;
				if (cutPrice > 0) {
					// The collected price is concatenated as a double, so 450 shows as "450.0".
					collectPriceTv.setText(context.getResources().getString(R.string.uc_rmb_symbol) + collection.collectionPrice);
					// ORs the strike-through flag into the paint's existing flags, so other paint
					// flags are kept.
					collectPriceTv.getPaint().setFlags(collectPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					collectPriceTv.setVisibility(VISIBLE);
					priceDescTv.setText("比收藏时降" + new DecimalFormat("#0.##").format(cutPrice) + "元");
					priceDescTv.setVisibility(VISIBLE);
				} else {
					collectPriceTv.setVisibility(GONE);
					priceDescTv.setVisibility(GONE);
				}
			} else {
				// A price of zero or less greys the name and score and shows the no-price text in
				// place of the price group.
				hotelNameTv.setTextColor(getResources().getColor(R.color.uc_color_888888));
				scoreTv.setTextColor(getResources().getColor(R.color.uc_color_888888));
				hotelNameEnTv.setTextColor(getResources().getColor(R.color.uc_color_888888));
				noPriceTv.setVisibility(VISIBLE);
				priceGroup.setVisibility(GONE);
			}
		}
		// Like the detail listener, this one captures the current collection and is replaced on
		// every bind.
		View.OnClickListener deleteClickListener = new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30437, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				if (clickListener != null) {
					clickListener.onCollectionChecked(collection);
				}
			}
		};
		if (deleteClickListener instanceof View.OnClickListener) {
			deleteLayout.setOnClickListener(new OnClickListenerAgent(deleteClickListener));
		} else {
			deleteLayout.setOnClickListener(deleteClickListener);
		}
	}
}
