/*
 * Shows one tab's list of hotel questions and answers as a panel of its own. The constructor
 * inflates the layout, `setData` fills or refreshes the nested `AskAdapter` and wires row taps,
 * and `setSelected` shows or hides the whole panel. `setData` must run after construction, because
 * `initView` creates the list view it uses. The `listItem` that `setData` stores is read later by
 * each row's hotel button to label analytics events. Tapping a row whose question has a jump URL
 * opens it through `URLNativeH5Imp`; tapping a row's hotel button opens the hotel details screen.
 */
package com.velralio.hotel.activity.my_hotel.wenda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.velralio.common.image.ImageLoader;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.my_hotel.ViewHolder;
import com.velralio.hotel.activity.my_hotel.wenda.GetHotelQaSummaryInfoResBody.QAItem;
import com.velralio.hotel.activity.my_hotel.wenda.GetHotelQaSummaryInfoResBody.QAListItem;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.ui.MaxHeightListView;
import com.velralio.hotel.ui.RoundedImageView;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.nativeh5.imp.URLNativeH5Imp;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class AskContentItemView extends LinearLayout {
	/**
	 * Hook read by the `PatchProxy.proxy` calls in this class's own methods; when it holds a patch
	 * for a method, the call reports `isSupported` and that method returns without running its
	 * body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context context;
	private MaxHeightListView listView;
	private AskAdapter adapter;
	/**
	 * The item from the latest `setData` call; row button handlers read its `tabTitle` when they
	 * fire, so they report the most recent tab data, not the data the row was drawn from.
	 */
	private QAListItem listItem;
	private Button nextButton;
	private TextView tipContent;
	private LinearLayout errorLayout;

	public AskContentItemView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		// When a patch handles this method, the normal view setup below is skipped.
		if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 19624, new Class[] {}, Void.TYPE).isSupported) {
			return;
		}
		// Inflating with this view as root and `attachToRoot` true makes the layout's content
		// children of this `LinearLayout`; the returned view is this view itself.
		View view = LayoutInflater.from(context).inflate(R.layout.ih_el_page_hotel_list_ask_content_item, this, true);
		listView = (MaxHeightListView) view.findViewById(R.id.slv_hotel_list);
		errorLayout = (LinearLayout) view.findViewById(R.id.rl_err);

		nextButton = (Button) view.findViewById(R.id.btn_next);
		// The next button is hidden here and never shown again in this class, and the tip text is
		// fixed once; `setData` only toggles `errorLayout`.
		nextButton.setVisibility(View.GONE);
		tipContent = (TextView) view.findViewById(R.id.tip_content);
		tipContent.setText("暂无回答");
	}

	public void setData(final  QAListItem qaListItem) {
		if (PatchProxy.proxy(new Object[] { qaListItem }, this, changeQuickRedirect, false, 19625, new Class[] { QAListItem.class }, Void.TYPE).isSupported) {
			return;
		}
		listItem = qaListItem;
		// The first call creates the adapter and gives it to the list; later calls find the list's
		// adapter set and only swap the items, so the field and the list keep the same adapter.
		if (listView.getAdapter() != null) {
			adapter.setItems(qaListItem.qaItemList);
		}else {
			adapter = new AskAdapter(context, qaListItem.qaItemList);
			listView.setAdapter(adapter);
		}
		// 列表项点击事件
        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 19627, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
					return;
				}
				// The row comes from the list itself, so it is the same `QAItem` that `getView`
				// drew at that position.
				QAItem item = (QAItem) parent.getItemAtPosition(position);
				// Only rows with a non-empty `jumpUrl` navigate and log; other rows ignore the
				// tap. The cast requires that this view was built with an `Activity` context.
				if(!TextUtils.isEmpty(item.mainQAInfo.jumpUrl)){
					//跳转到详情页
					URLNativeH5Imp h5Imp=new URLNativeH5Imp();
					h5Imp.openUrl((Activity)context, item.mainQAInfo.jumpUrl);
					InfoEvent event = new InfoEvent();
					JSONObject eventLable = new JSONObject();
					// The label combines the tab title captured by this `setData` call with the
					// row's `titleInfo.tagId`, or null when the row has no `titleInfo`.
					eventLable.put("tabneme", qaListItem.tabTitle);
					eventLable.put("hotelid", item.titleInfo != null ? item.titleInfo.tagId : null);
					event.put("etinf", eventLable);
					MVTTools.recordInfoEvent("myhotel","wendaxiangqing",event);
				}
            }
        };
		if (onItemClickListener instanceof AdapterView.OnItemClickListener) {
			listView.setOnItemClickListener(new OnItemClickListenerAgent(onItemClickListener));
		} else {
			listView.setOnItemClickListener(onItemClickListener);
		}
		// The error layout is visible exactly when `HotelUtils.isEmptyList` reports the tab's item
		// list empty, and hidden otherwise.
		if(!HotelUtils.isEmptyList(qaListItem.qaItemList)){
			errorLayout.setVisibility(View.GONE);
		}else{
			errorLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		// The boolean is packed as a `Byte` to pass through the `Object[]` argument list. This
		// override only shows or hides the panel and does not call `super`, so the view's own
		// selected state is left unchanged.
		if (PatchProxy.proxy(new Object[] { new Byte(selected ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 19626, new Class[] {boolean.class }, Void.TYPE).isSupported) {
			return;
		}
		if (selected) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}

	/**
	 * Builds one row per `QAItem`: a hotel header, then a main question-and-answer block. It
	 * reuses recycled row views.
	 */
	public class AskAdapter extends CommonBaseAdapter<QAItem> {
		public static ChangeQuickRedirect changeQuickRedirect;

		public AskAdapter(Context context, List<QAItem> items) {
			super(context, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 19628, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
			if (proxyResult.isSupported) {
				return (View) proxyResult.result;
			}
			// A recycled row is reused as it is, so every field set below must be overwritten or
			// cleared to avoid showing the previous row's data.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.ih_el_page_hotel_list_ask_item, null);
			}
			RoundedImageView ivHotelIcon = (RoundedImageView) ViewHolder.findView(convertView, R.id.iv_hotel_icon);
			TextView tvHotelName = (TextView) ViewHolder.findView(convertView, R.id.tv_hotel_name);
			TextView btnLook = (TextView) ViewHolder.findView(convertView, R.id.btn_look);
			ImageView ivAskIcon = (ImageView) ViewHolder.findView(convertView, R.id.iv_ask_icon);
			TextView tvAskTitle = (TextView) ViewHolder.findView(convertView, R.id.tv_ask_title);
			TextView tvAskDate = (TextView) ViewHolder.findView(convertView, R.id.tv_ask_date);
			TextView tvAskCount = (TextView) ViewHolder.findView(convertView, R.id.tv_ask_count);
			ImageView ivAnswerIcon = (ImageView) ViewHolder.findView(convertView, R.id.iv_answer_icon);
			TextView tvAnswerTitle = (TextView) ViewHolder.findView(convertView, R.id.tv_answer_title);
			ImageView ivAnswerBestIcon = (ImageView) ViewHolder.findView(convertView, R.id.iv_answer_best_icon);
			TextView btnLookAnswer = (TextView) ViewHolder.findView(convertView, R.id.btn_look_answer);

			// When the item is null, neither block below runs, and a recycled row keeps whatever
			// it showed last.
			final QAItem item = (QAItem) getItem(position);
			if (item != null) {
				if(item.titleInfo != null){
					if (TextUtils.isEmpty(item.titleInfo.tagIcon)) {
						ivHotelIcon.setVisibility(View.GONE);
					} else {
						ivHotelIcon.setVisibility(View.VISIBLE);
						ImageLoader.loadImage(item.titleInfo.tagIcon, ivHotelIcon);
					}
					tvHotelName.setText(item.titleInfo.tagContent);
					btnLook.setText(item.titleInfo.tagJumpName);

					// The listener captures this row's final item. Only the emptiness of
					// `tagJumpUrl` is checked: the details screen is opened by passing `tagId` as
					// `HotelId`, and the URL itself is not used.
					OnClickListener onBtnLookClickListener = new OnClickListener() {
						public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
							if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19629, new Class[]{View.class}, Void.TYPE).isSupported) {
								return;
							}
							if(!TextUtils.isEmpty(item.titleInfo.tagJumpUrl)){
                            	//进入详情页
								Intent intent = UtilHotelDetailsAbout.getHotelDetailsIntent(context);
								HotelInfoRequestParam hotelParam = new HotelInfoRequestParam();
								hotelParam.HotelId = item.titleInfo.tagId;
								intent.putExtra("HotelInfoRequestParam", hotelParam);
								((Activity)context).startActivity(intent);
								InfoEvent event = new InfoEvent();
								JSONObject eventLable = new JSONObject();
								// `listItem` is the outer view's field, so the tab title logged is
								// the one from the latest `setData` call.
								eventLable.put("tabneme", listItem.tabTitle);
								eventLable.put("hotelid", item.titleInfo.tagId);
								event.put("etinf", eventLable);
								MVTTools.recordInfoEvent("myhotel","wendajiudian",event);
							}
                        }
                    };
					if(onBtnLookClickListener instanceof OnClickListener) {
						btnLook.setOnClickListener(new OnClickListenerAgent(onBtnLookClickListener));
					} else {
						btnLook.setOnClickListener(onBtnLookClickListener);
					}
				} else {
					// With no `titleInfo`, the header is blanked and the old click listener
					// removed, so a recycled row cannot open the previous row's hotel.
					ivHotelIcon.setVisibility(View.GONE);
					tvHotelName.setText("");
					btnLook.setText("");
					btnLook.setOnClickListener(null);
				}

			}
			if (item != null) {
				// When `mainQAInfo` is null, the question and answer views are not touched, and a
				// recycled row keeps its earlier content.
				if(item.mainQAInfo != null){
					if (TextUtils.isEmpty(item.mainQAInfo.questionIcon)) {
						ivAskIcon.setVisibility(View.GONE);
					} else {
						ivAskIcon.setVisibility(View.VISIBLE);
						ImageLoader.loadImage(item.mainQAInfo.questionIcon, ivAskIcon);
					}
					tvAskTitle.setText(item.mainQAInfo.questionContent);
					tvAskDate.setText(item.mainQAInfo.qaDate);

					// The answer-count text is hidden when empty, so no blank gap is left in the
					// row.
					if (TextUtils.isEmpty(item.mainQAInfo.answerCountDesc)) {
						tvAskCount.setVisibility(View.GONE);
					} else {
						tvAskCount.setVisibility(View.VISIBLE);
						tvAskCount.setText(item.mainQAInfo.answerCountDesc);
					}
					if (TextUtils.isEmpty(item.mainQAInfo.answerIcon)) {
						ivAnswerIcon.setVisibility(View.GONE);
					} else {
						ivAnswerIcon.setVisibility(View.VISIBLE);
						ImageLoader.loadImage(item.mainQAInfo.answerIcon, ivAnswerIcon);
					}
					tvAnswerTitle.setText(item.mainQAInfo.answerContent);
					// The server-supplied color string is converted through
					// `HotelUtils.parseColor`; `allQaColor` is handled the same way below.
					tvAnswerTitle.setTextColor(HotelUtils.parseColor(context,item.mainQAInfo.answerColor));
					tvAnswerTitle.setTag(item.mainQAInfo.markIcon);
					// The mark icon beside the answer is shown only when `markIcon` is non-empty.
					if(!TextUtils.isEmpty(item.mainQAInfo.markIcon)){
						ivAnswerBestIcon.setVisibility(View.VISIBLE);
						ImageLoader.loadImage(item.mainQAInfo.markIcon, ivAnswerBestIcon);
					}else{
						ivAnswerBestIcon.setVisibility(View.GONE);
					}
					btnLookAnswer.setText(item.mainQAInfo.jumpName);
					btnLookAnswer.setTextColor(HotelUtils.parseColor(context,item.mainQAInfo.allQaColor));
				}
			}

			return convertView;
		}

	}
}
