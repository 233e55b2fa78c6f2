/*
 * Hosts the Q&A module. `onCreateView` inflates the layout, looks up its views and sends one
 * request, and `onTaskPost` builds the screen from the reply. A usable reply fills a summary grid
 * through `AskSummaryAdapter`. For each entry in `myQAList`, it also adds an `AskTabItemView` to
 * the tab strip and an `AskContentItemView` to the container, stored in two arrays of equal length
 * indexed by tab position. `selectTab` walks both arrays so only the chosen index is highlighted
 * and visible. It depends on those arrays, so it can only run after a reply has built them. The
 * request is tagged 0, and only replies carrying that tag are handled.
 */
package com.velralio.hotel.activity.my_hotel.wenda;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.FragmentAgent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.activity.my_hotel.ViewHolder;
import com.velralio.hotel.activity.my_hotel.wenda.GetHotelQaSummaryInfoResBody.QAListItem;
import com.velralio.hotel.activity.my_hotel.wenda.GetHotelQaSummaryInfoResBody.QASummaryInfoItem;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.utils.HotelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class AskModuleFragment extends PluginBaseNetFragment<StringResponse> {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Root view inflated in `onCreateView`; `initViews` looks up every child in it, so it must be
	 * set first.
	 */
	private View contentView;
	private Context context;
	private TextView summaryTitle;
	private GridView summaryGrid;
	private LinearLayout tabIndicator;
	private FrameLayout fragmentContainer;
	private ScrollView scrollView;

	/**
	 * Both arrays are allocated to `myQAList`'s size on each reply with a non-empty list and stay
	 * null until then.
	 */
	private AskTabItemView[] tabItems;
	private AskContentItemView[] contentItems;

    @Override
    public void onAttach(Activity activity) {
		if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19630, new Class[]{Activity.class}, Void.TYPE).isSupported) {
			return;
		}
        super.onAttach(activity);
        // Stored for the adapters and child views that `onTaskPost` creates later.
        context = activity;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 19631, new Class[]{LayoutInflater.class, ViewGroup.class,Bundle.class}, View.class);
		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		}
		// Removes the entry stored under this key from the saved state before the view is built.
		if (savedInstanceState != null) {
			savedInstanceState.remove("android:support:fragments");
		}
		contentView = inflater.inflate(R.layout.ih_el_page_hotel_list_ask_module, null);
		initViews();
		// The request starts only after `initViews`, because the reply handler writes into the
		// views found there.
		loadData();

		FragmentAgent fragmentAgent = new FragmentAgent();
		String fragmentName = this.getClass().getName();
		// Prints the class name, then gives the same name to `FragmentAgent` for the content view.
		System.out.println(fragmentName);
		fragmentAgent.setFragmentName(contentView, fragmentName);
		return contentView;
	}
	private void initViews() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19632, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		initDialogs(getActivity());
		scrollView = (ScrollView) contentView.findViewById(R.id.scrollView);
		summaryTitle = (TextView) contentView.findViewById(R.id.tv_qa_summary_info_title);
		summaryGrid = (GridView) contentView.findViewById(R.id.sgv_qa_summary_list);
		tabIndicator = (LinearLayout) contentView.findViewById(R.id.tabIndicator);
		fragmentContainer = (FrameLayout) contentView.findViewById(R.id.fragment_container);
	}

	@Override
	public void initContentView() {

	}

    public void loadData() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19633, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
        requestQaData();
    }

	// UI刷新
	private void selectTab(int tabPosition) {
		if (PatchProxy.proxy(new Object[]{new Integer(tabPosition)}, this, changeQuickRedirect, false, 19634, new Class[]{int.class}, Void.TYPE).isSupported) {
			return;
		}
		// Example with 3 tabs and `tabPosition` 1: tab 1 is restyled as selected and content 1
		// becomes visible, while tabs 0 and 2 are restyled as unselected and their content is
		// hidden. A position outside the range hides every content panel.
		for (int i = 0; i < tabItems.length; i++) {
			tabItems[i].setSelected(i == tabPosition);
		}

		for (int i = 0; i < contentItems.length; i++) {
			contentItems[i].setSelected(i == tabPosition);
		}
	}

	public void showContent() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19635, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		scrollView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
		if (PatchProxy.proxy(new Object[]{elongRequest, iResponse}, this, changeQuickRedirect, false, 19636, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null response leaves `bodyObject` null and returns below. A parse failure is logged
		// and also returns, so nothing on screen changes.
		super.onTaskPost(elongRequest, iResponse);
		JSONObject bodyObject = null;
		if (iResponse != null)
			try {
				bodyObject = (JSONObject) JSONObject.parse(((StringResponse) iResponse).getContent());
			} catch (JSONException e) {
				LogWriter.logError("BaseFragment", "", e);
				return;
			}
		if (bodyObject == null) {
			return;
		}
		Object tag = elongRequest.getRequestOption().getTag();
		// Only a reply that passes the base class's `checkJSONResponse` and carries the `Integer`
		// tag 0 set by `requestQaData` is handled.
		if(checkJSONResponse(bodyObject)){
			if(tag instanceof Integer) {
				if((Integer)tag == 0) {
					// 问答列表
					GetHotelQaSummaryInfoResBody resBody = JSONObject.toJavaObject(bodyObject,GetHotelQaSummaryInfoResBody.class);
					if(resBody != null) {
						showContent();
						// 问答统计
						if(resBody.qaSummaryInfo != null && !HotelUtils.isEmptyList(resBody.qaSummaryInfo.summaryList)){
							summaryTitle.setVisibility(View.VISIBLE);
							summaryGrid.setVisibility(View.VISIBLE);

							String title = TextUtils.isEmpty(resBody.qaSummaryInfo.title)? "问答统计":resBody.qaSummaryInfo.title;
							summaryTitle.setText(title);
							summaryGrid.setAdapter(new AskSummaryAdapter(context,resBody.qaSummaryInfo.summaryList));
						}else{
							summaryTitle.setVisibility(View.GONE);
							summaryGrid.setVisibility(View.GONE);
						}

						// When `myQAList` is empty, none of the tab rebuilding below runs, so the
						// existing tabs and arrays stay as they were.
						if(!HotelUtils.isEmptyList(resBody.myQAList)){
							// Clearing the tab strip first keeps a repeated reply from adding a
							// second row of tabs.
							tabIndicator.removeAllViews();

                            int len = resBody.myQAList.size();
                            // 生成Tab子View初始化
                            tabItems = new AskTabItemView[len];
                            // 生成内容子View
                            contentItems = new AskContentItemView[len];

							for(int i=0;i<resBody.myQAList.size();i++){
								QAListItem modelFragmentBeen = resBody.myQAList.get(i);
								final AskTabItemView itemView = new AskTabItemView(context, i);
								// Every tab but the last shows its right divider. With 3 tabs,
								// indices 0 and 1 show it and index 2 does not.
								itemView.setData(modelFragmentBeen, i != len - 1);
								tabItems[i] = itemView;
								itemView.setTabItemClickLister(new AskTabItemView.TabItemClickLister() {
									public static ChangeQuickRedirect changeQuickRedirect;

									@Override
									public void onTabItemClick(int position, String tabTitle) {
										if (PatchProxy.proxy(new Object[]{new Integer(position), tabTitle}, this, changeQuickRedirect, false, 19638, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
											return;
										}
										// The tab reports its own construction index, which
										// matches its slot in both arrays.
										selectTab(position);
									}
								});

								// Zero width with weight 1 splits the strip evenly; with 4 tabs,
								// each gets a quarter of the width.
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1);
                                tabIndicator.addView(itemView, params);

								AskContentItemView contentItemView = new AskContentItemView(context);
                                contentItemView.setData(modelFragmentBeen);
                                contentItems[i] = contentItemView;
                                fragmentContainer.addView(contentItemView);
							}
							// After the build, the first tab is selected, so only the first
							// content panel is visible.
							selectTab(0);
						}
					}
					return;
				}
			}
		}
	}

	/**
	 * 请求问答相关数据
	 */
	public void requestQaData(){
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19637, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		// The request carries an empty JSON parameter object and tag 0; `onTaskPost` uses that tag
		// to route the reply.
		RequestOption requestOption = new RequestOption();
		JSONObject jasonObject = new JSONObject();
		try {
			requestOption.setTag(0);
		} catch (JSONException e) {
			LogWriter.logError("BaseFragment", "", e);
		}
		requestOption.setJsonParam(jasonObject);
		executeRequest(requestOption, HotelAPI.getHotelHomeBottomWendaDataOfMyHotel, StringResponse.class, true);
	}

	/**
	 * Renders each summary entry as a title and count, with dividers chosen by position.
	 */
	public class AskSummaryAdapter extends CommonBaseAdapter<QASummaryInfoItem> {
		public static ChangeQuickRedirect changeQuickRedirect;

		public AskSummaryAdapter(Context context, List<QASummaryInfoItem> items) {
			super(context, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 19639, new Class[]{int.class, View.class,ViewGroup.class}, View.class);
			if (proxyResult.isSupported) {
				return (View) proxyResult.result;
			}
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.ih_el_page_hotel_list_ask_summary_item, null);
			}
			TextView tvTitle = (TextView) ViewHolder.findView(convertView, R.id.tv_title);
			TextView tvContent = (TextView) ViewHolder.findView(convertView, R.id.tv_content);
			View lineRight = ViewHolder.findView(convertView, R.id.line_right);
			View lineBottom = ViewHolder.findView(convertView, R.id.line_bottom);

			QASummaryInfoItem item = (QASummaryInfoItem) getItem(position);
			tvTitle.setText(item.itemTitle);
			tvContent.setText(item.itemCount);

			// Items 0 to 2 show the bottom divider and later items hide it; only item 2 hides its
			// right divider. With 5 items, 0 and 1 show both lines, 2 shows only the bottom one,
			// and 3 and 4 show only the right one.
			if (position >= 3) {
				lineBottom.setVisibility(View.GONE);
			}else{
				lineBottom.setVisibility(View.VISIBLE);
			}
			if (position == 2) {
				lineRight.setVisibility(View.GONE);
			} else {
				lineRight.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}

}
