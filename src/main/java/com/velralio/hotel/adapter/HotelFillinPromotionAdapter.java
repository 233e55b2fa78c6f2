/*
 * Builds the rows of a promotion list for a HotelOrderActivity from a list of HotelOrderFee
 * entries. getView inflates a row for each position, collects its child views into a ViewHolder
 * and passes it to bindViewHolder. bindViewHolder hides every optional widget, then shows and
 * wires controls according to the fee's couponType. Taps and checkbox changes go to the
 * PromotionListener given at construction, and checkbox changes also write the choice back into
 * the fee. The single expanded flag is shared by all service rows, and toggling it redraws the
 * whole list through notifyDataSetChanged.
 */
package com.velralio.hotel.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnCheckedChangeListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.utils.HotelUtils;

import java.util.List;

public class HotelFillinPromotionAdapter extends BaseAdapter {

	private HotelOrderActivity activity;

	private List<HotelOrderFee> fees;

	private PromotionListener listener;
	/**
	 * Shared by every row. When true, service-row descriptions get up to 10 lines and the up
	 * arrow; when false, they get 1 line and the down arrow. Only the service branch's toggle
	 * flips it.
	 */
	boolean expanded = false;

	public HotelFillinPromotionAdapter(HotelOrderActivity activity, List<HotelOrderFee> fees, PromotionListener listener) {
		this.activity = activity;
		this.fees = fees;
		this.listener = listener;
	}

	/**
	 * Only the reference is swapped; the list shows the new fees only after the caller triggers
	 * notifyDataSetChanged.
	 */
	public void setFees(List<HotelOrderFee> fees) {
		this.fees = fees;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing on
		// size().
		if (fees != null) {
			return fees.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row instead of reusing convertView, so every widget is looked
		// up and bound from scratch.
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(activity).inflate(R.layout.ih_hotel_order_fillin_promotion_item, null);
		holder.title = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_title);
		holder.amount = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_amount);
		holder.desc = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_des);
		holder.tip = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_tip);
		holder.select = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_select);
		holder.checkbox = (CheckBox) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_checkbox);
		holder.divider = convertView.findViewById(R.id.hotel_order_fillin_promotion_item_div);
		holder.more = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_more);
		holder.tipLayout = (LinearLayout) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_tip_layout);
		holder.middleLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_middle_layout);
		holder.beforeTip = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_before_tip);
		holder.openClose = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_open_close);
		holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_label);
		holder.labelLeft = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_label_left);
		holder.labelRight = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_label_right);

		convertView.setTag(convertView);
		bindViewHolder(holder, fees.get(position));
		// The last row hides its divider. With 3 fees, positions 0 and 1 show it and position 2
		// does not.
		if (position == fees.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	public class ViewHolder {
		private TextView title;
		private TextView amount;
		private TextView desc;
		private TextView tip;
		private TextView select;
		private CheckBox checkbox;
		private View divider;
		private TextView more;
		private LinearLayout tipLayout;
		private RelativeLayout middleLayout;
		private TextView beforeTip;
		private TextView openClose;
		private LinearLayout labelLayout;
		private TextView labelLeft;
		private TextView labelRight;

		ViewHolder() {
		}
	}

	/**
	 * Order matters here. Every optional widget is hidden first, then the type branch reveals its
	 * own controls. The shared text fields at the end show amount, description and tip whenever
	 * their data is present, whatever the branch.
	 */
	private void bindViewHolder(final ViewHolder holder, final HotelOrderFee fee) {
		holder.amount.setVisibility(View.GONE);
		holder.select.setVisibility(View.GONE);
		holder.checkbox.setVisibility(View.GONE);
		holder.desc.setVisibility(View.GONE);
		holder.tipLayout.setVisibility(View.GONE);
		holder.more.setVisibility(View.GONE);
		holder.beforeTip.setVisibility(View.GONE);
		holder.openClose.setVisibility(View.GONE);
		holder.labelLayout.setVisibility(View.GONE);

		// These four types act as pickers. Tapping the select text or the middle area reports the
		// fee through onPromotionClick, and nothing is toggled here.
		if (11 == fee.couponType || 10 == fee.couponType || 62 == fee.couponType || 63 == fee.couponType) {
			holder.select.setVisibility(View.VISIBLE);
			holder.select.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onPromotionClick(fee);
					}
				}
			}));
			holder.middleLayout.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onPromotionClick(fee);
					}
				}
			}));
			// For 10 and 62 the before-tip appears only when an amount exists, so type 62 with an
			// empty amount shows none.
			if ((10 == fee.couponType || 62 == fee.couponType) && HotelUtils.isNotEmpty(fee.amount)) {
				holder.beforeTip.setVisibility(View.VISIBLE);
			}
		} else if (-1 == fee.couponType) {
			holder.more.setVisibility(View.VISIBLE);
			if (HotelUtils.isNotEmpty(fee.amount)) {
				holder.checkbox.setVisibility(View.VISIBLE);
				holder.checkbox.setChecked(activity.getPriceModelInfo().isCheckMileangeToCash());
				// The fee's selected flag is written only when a listener exists.
				holder.checkbox.setOnCheckedChangeListener(new OnCheckedChangeListenerAgent(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (listener != null) {
							fee.setSelected(isChecked);
							listener.onPromotionChecked(fee, isChecked);
						}
					}
				}));
				// Flipping the checkbox fires the change listener above, so a middle-area tap and
				// a direct checkbox tap both end in the same onPromotionChecked call.
				holder.middleLayout.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
					public void onClick(View v) {
						if (listener != null) {
							boolean currentIsChecked = holder.checkbox.isChecked();
							holder.checkbox.setChecked(!currentIsChecked);
						}
					}
				}));
			}

			// The label row needs both the label and its description; if either is empty it stays
			// hidden.
			if (HotelUtils.isNotEmpty(fee.getLabel()) && HotelUtils.isNotEmpty(fee.getLabelDes())) {
				holder.labelLayout.setVisibility(View.VISIBLE);
				holder.labelLeft.setText(fee.getLabel());
				holder.labelRight.setText(fee.getLabelDes());
			} else {
				holder.labelLayout.setVisibility(View.GONE);
			}

			holder.more.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onPromotionClick(fee);
					}
				}
			}));
		} else if (-2 == fee.couponType) {
			// Type -2 splits its taps. The select text and the middle area go to onPromotionClick,
			// while the more link goes to onPromotionDetailClick.
			holder.select.setVisibility(View.VISIBLE);
			holder.more.setVisibility(View.VISIBLE);
			holder.select.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onPromotionClick(fee);
					}
				}
			}));
			holder.middleLayout.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onPromotionClick(fee);
					}
				}
			}));
			holder.more.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onPromotionDetailClick(fee);
					}
				}
			}));
		} else if (-3 == fee.couponType) {
			// Type -3 offers only the more link, and a tap on it is reported as an ordinary
			// promotion click.
			holder.more.setVisibility(View.VISIBLE);
			holder.more.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onPromotionClick(fee);
					}
				}
			}));
		} else if (26 == fee.couponType) {
		} else if (fee.couponType > 0) {
			// Any other positive type is a toggle whose checkbox starts from the fee's own
			// selected flag. Type 26 is caught by the empty branch above, so it gets only the
			// shared text fields.
			holder.checkbox.setVisibility(View.VISIBLE);
			holder.checkbox.setChecked(fee.isSelected());
			holder.checkbox.setOnCheckedChangeListener(new OnCheckedChangeListenerAgent(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (listener != null) {
						fee.setSelected(isChecked);
						listener.onPromotionChecked(fee, isChecked);
					}
				}
			}));
			holder.middleLayout.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						boolean currentIsChecked = holder.checkbox.isChecked();
						holder.checkbox.setChecked(!currentIsChecked);
					}
				}
			}));
			// Types 1, 18 and 27 also show the before-tip, whether or not an amount is present.
			if (1 == fee.couponType || 18 == fee.couponType || 27 == fee.couponType) {
				holder.beforeTip.setVisibility(View.VISIBLE);
			}

			// A sharePromotion of exactly 1 adds the more link that opens details; any other value
			// keeps the link hidden.
			if (fee.sharePromotion == 1) {
				holder.more.setVisibility(View.VISIBLE);
				holder.more.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
					public void onClick(View v) {
						if (listener != null) {
							listener.onPromotionDetailClick(fee);
						}
					}
				}));
			} else {
				holder.more.setVisibility(View.GONE);
			}
		} else if (fee.isService) {
			// Reached only for types that are zero or negative and not -1, -2 or -3, and only when
			// isService is set. Such a type without isService shows just the shared text.
			holder.openClose.setVisibility(View.VISIBLE);
			// This runs before the description text is set at the end of bindViewHolder. It
			// applies the line limit and arrow from the shared flag, so the posted check below
			// measures text under that limit.
			updateExpandArrow(holder.openClose, holder.desc);
			// Show the expand toggle only when the description does not fit in one line
			holder.desc.post(new Runnable() {
				@Override
				public void run() {
					// This runs after layout; a hidden description has no layout and needs no
					// toggle. A count above 0 on the last line means the text was cut at the
					// one-line limit.
					Layout layout = holder.desc.getLayout();
					if (layout == null) {
						holder.openClose.setVisibility(View.GONE);
						return;
					}
					// The index is the last line. One line with no ellipsis hides the toggle. An
					// expanded description that wraps to 3 lines keeps the toggle visible, because
					// 3 > 1, so the user can collapse it again.
					int s = layout.getEllipsisCount(holder.desc.getLineCount() - 1);
					if (holder.desc.getLineCount() <= 1 && s <= 0) {
						holder.openClose.setVisibility(View.GONE);
					} else {
						holder.openClose.setVisibility(View.VISIBLE);
					}
				}
			});
			holder.openClose.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flipping the flag and redrawing rebinds every row, so each service row picks
					// up the new line limit and arrow together.
					expanded = !expanded;
					notifyDataSetChanged();
				}
			}));

		}

		// With an empty title, the layout's default title text stays in place.
		if (HotelUtils.isNotEmpty(fee.title)) {
			holder.title.setText(Html.fromHtml(fee.title));
		}
		if (HotelUtils.isNotEmpty(fee.amount)) {
			holder.amount.setVisibility(View.VISIBLE);
			holder.amount.setText(Html.fromHtml(fee.amount));
		}
		// A prebuilt spannable takes precedence over the HTML description string.
		if (fee.descSpannable != null) {
			holder.desc.setVisibility(View.VISIBLE);
			holder.desc.setText(fee.descSpannable);
		} else if (HotelUtils.isNotEmpty(fee.desc)) {
			holder.desc.setVisibility(View.VISIBLE);
			holder.desc.setText(Html.fromHtml(fee.desc));
		}
		// The tip text lives inside tipLayout, so showing the layout is what makes the tip
		// visible.
		if (HotelUtils.isNotEmpty(fee.tip)) {
			holder.tipLayout.setVisibility(View.VISIBLE);
			holder.tip.setText(Html.fromHtml(fee.tip));
		}
	}

	/**
	 * Bounds are set to the drawable's minimum size because setCompoundDrawables draws a drawable
	 * only within bounds already set on it.
	 */
	private void updateExpandArrow(TextView view, TextView desc) {
		if (!expanded) {
			desc.setMaxLines(1);
			Drawable arrowDown = activity.getResources().getDrawable(R.drawable.ih_hotel_grey_arrow_down);
			arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
			view.setCompoundDrawables(null, null, arrowDown, null);
		} else {
			desc.setMaxLines(10);
			Drawable arrowUp = activity.getResources().getDrawable(R.drawable.ih_hotel_grey_arrow_up);
			arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
			view.setCompoundDrawables(null, null, arrowUp, null);
		}
	}

	/**
	 * Every callback receives the same fee object that is bound to the row. Detail clicks come
	 * only from the more link on type -2 rows and on positive types with sharePromotion 1.
	 */
	public interface PromotionListener {

		void onPromotionClick(HotelOrderFee fee);

		void onPromotionChecked(HotelOrderFee fee, boolean isChecked);

		void onPromotionDetailClick(HotelOrderFee fee);
	}

}
