/*
 * Backs the fast-filter popup list: each row is one filter group whose title is drawn in a
 * TextView and whose sub-options go into a MultipleTextViewSingleAndMultipleGroup. The constructor
 * first prunes sub-options with a count of zero or less, and groups left empty, then resolves the
 * drawables and colors once. Taps on options restyle the tapped view by hand and add or remove the
 * option in the caller's selectedList, which this adapter mutates directly. After each tap the
 * confirm button is enabled and recolored depending on whether anything is selected. displayMode
 * picks between two layout and color sets.
 */
package com.velralio.hotel.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.FastFilterIns;
import com.velralio.hotel.ui.MultipleTextViewSingleAndMultipleGroup;
import com.velralio.hotel.utils.HotelUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 
 * @description: 快速筛选
 * 
 */
public class NewHotelListFastFilterAdapter extends BaseAdapter {

	private BaseVolleyActivity activity;
	/**
	 * Group list, pruned in place by the constructor, so the caller's list loses zero-count
	 * entries too.
	 */
	private List<FastFilterIns> fastFilterList;
	private TextView confirmView;
	/**
	 * Shared with the caller; clicks add and remove entries here and its size drives the confirm
	 * button state.
	 */
	private List<FastFilterIns> selectedList;

	// 仅仅需要一次初始化的数据
	private int selectedBackground;
	private int normalBackground;
	private int selectedTextColor;
	private int normalTextColor; // 灰
	/**
	 * 1 selects the alternate layout, background and colors; any other value uses the default set.
	 */
	private int displayMode = 0;
	private int altNormalBackground;
	private int altSelectedBackground;
	private int altNormalTextColor;
	private int altSelectedTextColor;

	public NewHotelListFastFilterAdapter(BaseVolleyActivity activity,
			List<FastFilterIns> selectedList, List<FastFilterIns> fastFilterList,
			TextView confirmView) {
		super();
		this.activity = activity;
		this.selectedList = selectedList;
		this.fastFilterList = fastFilterList;
		this.confirmView = confirmView;

		// Removal goes through the iterators so the lists can shrink while being walked; a group
		// is dropped once every sub-option in it had count <= 0.
		for (Iterator<FastFilterIns> ite = this.fastFilterList.iterator(); ite
				.hasNext();) {
			FastFilterIns fastFilterIns = ite.next();
			List<FastFilterIns> subList = fastFilterIns
					.getSubFastFilterIns();
			for (Iterator<FastFilterIns> subIte = subList.iterator(); subIte
					.hasNext();) {
				FastFilterIns subItem = subIte.next();
				if (subItem.getCount() <= 0) {
					subIte.remove(); // 1.删除count=0的项
				}
			}
			// 如果该组所有子项都被清除了，group项也应被删除
			if (subList == null || subList.size() == 0) {
				ite.remove();
			}
		}
		// Background drawables are stored as resource ids, while text colors are resolved to ARGB
		// values here, once, rather than on every click.
		selectedBackground = R.drawable.ih_shape_multiple_textview_selected;
		normalBackground = R.drawable.ih_shape_multiple_textview_normal;
		selectedTextColor = activity.getResources().getColor(
				R.color.ih_main_color);
		normalTextColor = activity.getResources().getColor(
				R.color.ih_hotel_commen_color_gray);
		altNormalBackground = R.drawable.ih_bg_f4f4f4_32px;
		altSelectedBackground = R.drawable.ih_bg_ffffff_stroke_4499ff_32px;
		altNormalTextColor = activity.getResources().getColor(
				R.color.ih_hotel_txt_color_333);
		altSelectedTextColor = activity.getResources().getColor(
				R.color.ih_main_color);
	}

	@Override
	public int getCount() {
		if (fastFilterList == null)
			return 0;
		return fastFilterList.size();
	}

	@Override
	public Object getItem(int position) {
		// With no list this hands back an Integer 0 rather than a group.
		if (fastFilterList == null)
			return 0;
		return fastFilterList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never reused, so every row
		// rebuilds its option views.
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = null;
		if (displayMode == 1) {
			view = inflater.inflate(R.layout.ih_item_ht_fastfilter_pop, null);
		} else {
			view = inflater.inflate(
					R.layout.ih_new_hotel_list_fastfilter_listview_pop_item,
					null);
		}
		final TextView tvFastFilterListItem = (TextView) view
				.findViewById(R.id.tv_fastfilter_listview_pop_item);
		final MultipleTextViewSingleAndMultipleGroup multipleTVLayout = (MultipleTextViewSingleAndMultipleGroup) view
				.findViewById(R.id.multipleTVSingleAndMult_fastfilter_listview_pop_item);

		if (displayMode == 1) {
			multipleTVLayout.setBackGroundSelectedNew();
		}
		final FastFilterIns fastFilterIns = fastFilterList.get(position);
		if (fastFilterIns != null) {
			// 在括号前插入空格
			String keyword = fastFilterIns.getKeyWord_cn();
			// Example: "Breakfast(2)" has "(" at index 9, so two spaces go in before it, giving
			// "Breakfast  (2)"; the ASCII bracket is looked up first and the full-width one only
			// if there is none. Index 0 (bracket first) inserts nothing.
			boolean reg = keyword.contains("（") || keyword.contains("(");
			if (reg) {
				int index = keyword.indexOf("(");
				index = index < 0 ? keyword.indexOf("（") : index;
				if (index > 0) {
					StringBuilder sb = new StringBuilder();
					sb.append(keyword);
					sb.insert(index, "  ");
					keyword = sb.toString();
				}
			}
			// The pattern spans from the first opening bracket to the last closing one, ASCII or
			// full-width, and the gray color is passed for that span.
			CharSequence highlightName = HotelUtils
					.highlightMatches(
							keyword,
							"[\\(（][\\s\\S]*[\\)）]",
							activity.getResources().getColor(
									R.color.ih_hotel_list_text_gray));
			tvFastFilterListItem.setText(highlightName);
			// Options are marked selected when their Chinese keyword equals that of any entry in
			// selectedList; this only ever sets the flag to true and never clears it.
			if (selectedList != null && selectedList.size() > 0) {
				for (FastFilterIns selectedIns : selectedList) {
					List<FastFilterIns> subFastFilterIns = fastFilterIns
							.getSubFastFilterIns();
					for (FastFilterIns subIns : subFastFilterIns) {
						if (selectedIns.getKeyWord_cn().equals(
								subIns.getKeyWord_cn()))
							subIns.isSelected = true;
					}
				}
			}

			// The second argument is the single-choice flag: when true, the click handler below
			// keeps at most one option checked in this group.
			multipleTVLayout.setTextViews(fastFilterIns.getSubFastFilterIns(),
					fastFilterIns.isSelectMode());
			multipleTVLayout
					.setOnMultipleTVItemClickListener(new MultipleTextViewSingleAndMultipleGroup.OnMultipleTVItemClickListener() {
						@Override
						public void onItemClick(View view, int index,
								boolean isSelectMode,
								List<FastFilterIns> itemsDatas,
								TextView currCheckedView,
								FastFilterIns currCheckedItem) {
							FastFilterIns item = itemsDatas.get(index);
							if (isSelectMode) {
								// Single-choice: tapping the checked option unchecks it and leaves
								// the group with nothing selected.
								if (item.isSelected) { // 选中状态直接恢复未选中的状态
									if (displayMode == 1) {
										((TextView) view)
												.setTextColor(altNormalTextColor);
										view.setBackgroundResource(altNormalBackground);
									} else {
										((TextView) view)
												.setTextColor(normalTextColor);
										view.setBackgroundResource(normalBackground);
									}
									item.isSelected = false;
									removeSelectedItem(item);
								} else { // 需要改变
									// Another option in this group is checked: it is restyled,
									// unflagged and removed from selectedList before the tapped
									// one is checked, so only one option per group stays in the
									// list.
									if (currCheckedView != null) { // 有选中项，则需要重置到未选中状态
										if (displayMode == 1) {
											currCheckedView
													.setTextColor(altNormalTextColor);
											currCheckedView.setBackgroundResource(altNormalBackground);
										} else {
											currCheckedView
													.setTextColor(normalTextColor);
											currCheckedView.setBackgroundResource(normalBackground);
										}
										currCheckedItem.isSelected = false;
										removeSelectedItem(currCheckedItem);
										
										if (displayMode == 1) {
											((TextView) view)
													.setTextColor(altSelectedTextColor);
											view.setBackgroundResource(altSelectedBackground);
										} else {
											((TextView) view)
													.setTextColor(selectedTextColor);
											view.setBackgroundResource(selectedBackground);
										}
										item.isSelected = true;
										TextView tmpSelectView = (TextView) view;
										// The index tag and setCheckedViewAnditem let the group
										// report this view and item as
										// currCheckedView/currCheckedItem on the next tap.
										tmpSelectView.setTag(Integer
												.valueOf(index));
										selectedList.add(item);
										multipleTVLayout.setCheckedViewAnditem(
												tmpSelectView, item);
									} else {
										if (displayMode == 1) {
											((TextView) view)
													.setTextColor(altSelectedTextColor);
											view.setBackgroundResource(altSelectedBackground);
										} else {
											((TextView) view)
													.setTextColor(selectedTextColor);
											view.setBackgroundResource(selectedBackground);
										}
										item.isSelected = true;
										TextView tmpSelectView = (TextView) view;
										tmpSelectView.setTag(Integer
												.valueOf(index));
										selectedList.add(item);
										multipleTVLayout.setCheckedViewAnditem(
												tmpSelectView, item);
									}
								}

							} else { // 多选模式
								// Multi-select just toggles the tapped option; other options are
								// left alone.
								if (item.isSelected) {
									if (displayMode == 1) {
										((TextView) view)
												.setTextColor(altNormalTextColor);
										view.setBackgroundResource(altNormalBackground);
									} else {
										((TextView) view)
												.setTextColor(normalTextColor);
										view.setBackgroundResource(normalBackground);
									}
									item.isSelected = false;
									removeSelectedItem(item);
								} else {
									if (displayMode == 1) {
										((TextView) view)
												.setTextColor(altSelectedTextColor);
										view.setBackgroundResource(altSelectedBackground);
									} else {
										((TextView) view)
												.setTextColor(selectedTextColor);
										view.setBackgroundResource(selectedBackground);
									}
									item.isSelected = true;
									selectedList.add(item);
								}
							}
							// Evaluated after every tap across all groups, so the button stays
							// enabled while any group still has a selection.
							if (selectedList.size() > 0) {
								confirmView.setEnabled(true);
								if (displayMode == 1) {
									confirmView.setTextColor(Color
											.parseColor("#333333"));
								} else {
									confirmView.setTextColor(Color
											.parseColor("#777777"));
								}
							} else {
								confirmView.setEnabled(false);
								confirmView.setTextColor(Color
										.parseColor("#d3d3d3"));
							}
						}
					});
		}

		return view;
	}

	/**
	 * Read both when rows are built and when options are tapped, so set it before the list is
	 * shown.
	 */
	public void setDisplayMode(int mode) {
		this.displayMode = mode;
	}

	/**
	 * Matches by Chinese keyword rather than identity, and removes every entry with that keyword,
	 * so duplicates are all cleared.
	 */
	private void removeSelectedItem(FastFilterIns selectedItem) {
		if (selectedList != null && selectedList.size() > 0) {
			for (Iterator<FastFilterIns> selectedIte = selectedList.iterator(); selectedIte
					.hasNext();) {
				FastFilterIns fastFilters = selectedIte.next();
				if (fastFilters.getKeyWord_cn().equals(
						selectedItem.getKeyWord_cn())) {
					selectedIte.remove();
				}
			}
		}
	}

	public class ViewHolder {

	}

}
