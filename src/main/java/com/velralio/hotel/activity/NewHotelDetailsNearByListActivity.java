/*
 * Shows a list of hotels recommended near the hotel described by a request parameter passed in the
 * intent, and opens hotel details when a row is tapped. onCreate reads that parameter and calls
 * loadNearbyList, which sends a JSON request tagged 1. onTaskPost parses each string response and
 * routes it by tag: tag 1 goes to showHotelList, which builds the HotelListAdapter, and tag 37
 * goes to handleContentResource, which updates promoteText. The adapter's caller listener starts
 * the tag 37 request through requestContentResource. The fields requestParam, hotelListResponse
 * and listAdapter are shared by these steps, and the list must be loaded before item clicks can be
 * served.
 */
package com.velralio.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.adapter.HotelListAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelRankListInfo;
import com.velralio.entity.hotel.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.RankingListInfo;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class NewHotelDetailsNearByListActivity extends BaseVolleyActivity<IResponse<?>> implements
		AdapterView.OnItemClickListener {
	/**
	 * Passed to the PatchProxy.proxy call at the top of each method; when that call's result
	 * reports isSupported, the method returns without running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Search parameters read from the intent in onCreate. When they are null, no request is sent
	 * and the no-result layout stays visible. Their city, dates and SearchTraceID are copied into
	 * every hotel-detail request.
	 */
	private HotelInfoRequestParam requestParam;
	private LinearLayout noResultLayout;
	private ListView nearbyListView;
	/**
	 * Set by showHotelList. openHotelDetail indexes its HotelList by the clicked row position, so
	 * it must hold the same list the adapter shows.
	 */
	private HotelListResponse hotelListResponse;
	/**
	 * Null until a non-empty list arrives; handleContentResource checks for null before pushing
	 * new promotion text into it.
	 */
	HotelListAdapter listAdapter;
	/**
	 * Optional area filter from the intent, forwarded unchanged to the detail page when present.
	 */
	private HotelSearchChildDataInfo areaFilterInfo;
	// 小文案-未登录推广文案
	private String promoteText = "";
	
	
	/**
	 * Read from the intent and added to every nearby-list request under CHANNEL_CODE_KEY; it may
	 * be null if the extra is absent.
	 */
	private String channelCode;
	
	@Override
	public void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17954, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		setContentView(R.layout.ih_new_hotel_details_nearby_list);
		View common_head_back = findViewById(R.id.common_head_back);
		if (this instanceof View.OnClickListener) {
			// The activity is wrapped in OnClickListenerAgent before being registered as the back
			// button's listener.
			common_head_back.setOnClickListener(new OnClickListenerAgent((View.OnClickListener)this));
		} else {
			common_head_back.setOnClickListener(this);
		}
		noResultLayout = (LinearLayout) findViewById(R.id.new_hotel_details_nearby_noresult_layout);
		nearbyListView = (ListView) findViewById(R.id.new_hotel_details_nearby_list);
		AdapterView.OnItemClickListener listener = this;
		// The class implements OnItemClickListener, so the ternary always picks the
		// OnItemClickListenerAgent wrapper around this activity.
		nearbyListView.setOnItemClickListener(listener instanceof AdapterView.OnItemClickListener ? new OnItemClickListenerAgent(listener) : listener);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17955, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();	
		// The parameter may arrive as a HotelInfoRequestParam object or as its JSON string. An
		// absent extra or any other type leaves requestParam null.
		Serializable serializable = intent.getSerializableExtra("HotelDetailsNearByParam");
		channelCode = intent.getStringExtra(HotelConstants.CHANNEL_CODE_KEY);
		if(serializable instanceof HotelInfoRequestParam){
			requestParam = (HotelInfoRequestParam)serializable;
		}else if(serializable instanceof String){
			requestParam = JSONObject.parseObject((String) serializable, HotelInfoRequestParam.class);
		}
		if(requestParam == null){
			// Uses views bound in initViews, so those views must exist before this branch runs.
			nearbyListView.setVisibility(View.GONE);
	        noResultLayout.setVisibility(View.VISIBLE);
		}else{
			areaFilterInfo = (HotelSearchChildDataInfo) this.getIntent().getSerializableExtra("hotelfilterinfo_area");
			// Forced to false on every request sent from this page, whatever value the caller
			// passed.
			requestParam.isNewRoomSeq = false;
			setHeader("相似酒店推荐");
			// Replaces the empty default; getStringExtra yields null when the extra is missing.
			// The value is later handed to the adapter's promotion dialog.
			promoteText = intent.getStringExtra("strPromoteXieChengUnLogin");
			loadNearbyList();
			
			MVTTools.recordShowEvent("recommandedhotellistPage");
		}
	}

	private void loadNearbyList() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17956, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Creates a trace ID only when none exists. This lets a reload from onActionClick, and
		// every detail page opened from here, reuse the same ID.
		if (StringUtils.isEmpty(requestParam.getSearchTraceID())) {
			requestParam.refreshSearchTraceID();
		}
		// Asks the service for 50 nearby recommended hotels.
		requestParam.setNeedNearbyRecHotelNum(50);
		// Converted to a fastjson JSONObject so that keys the parameter class lacks can be added
		// below.
		JSONObject requestJSON = (JSONObject) JSON.toJSON(requestParam);
		if(HotelUtils.needControlTag()){
			// The controlTag key is added only when HotelUtils.needControlTag() returns true.
			requestJSON.put("controlTag", 4194304);
		}
		if (requestJSON == null) {
			return ;
		}
		
		requestJSON.put("isNewJavaApi", true);
		requestJSON.put("isGetRequest", true);
		requestJSON.put(HotelConstants.CHANNEL_CODE_KEY,channelCode);
		requestJSON.put("RespCompress", true);
		requestJSON.put("Key", AppConstants.REQUEST_KEY);
		// The request body is kept in the inherited pendingData field and extended there before
		// being set as the request's JSON parameter.
		pendingData = requestJSON;
		((JSONObject)pendingData).put("searchMVT",  MVTTools.getMvtValue("searchMVT"));
		((JSONObject)pendingData).put("CurrencySupport", true);
		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam((JSONObject)pendingData);
		// onTaskPost matches tag 1 to route this response to showHotelList; changing it here
		// requires changing the switch too.
		requestOption.setTag(1);
		// Sends the request with the search trace ID and the entrance and activity IDs of the
		// recommend-by-nearby path, so the request can be traced back to this page.
		sendRequestWithTrace(requestOption, HotelAPI.hotelDetailNearbyHotelList,
				StringResponse.class, true,requestParam.getSearchTraceID(),HotelSearchTraceIDConnected.getIdWithRecommendListByNear.getStrEntraceId(),HotelSearchTraceIDConnected.getIdWithRecommendListByNear.getStrActivityId(),"NewHotelDetailsNearByListActivity");
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> operation) {
		if (PatchProxy.proxy(new Object[]{request, operation}, this, changeQuickRedirect, false, 17957, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
			return;
		}
        // A null response returns early, as does a JSON parse failure below; in both cases
        // super.onTaskPost is not reached.
        if (operation == null)
            return;
        
        JSONObject jsonResult;
        try {
            StringResponse stringResponse = (StringResponse) operation;
            jsonResult = (JSONObject) JSON.parse(stringResponse.getContent());
        }
        catch (JSONException e) {
            LogWriter.logException("PluginBaseActivity", "", e);
            return;
        }
        
		Object rqsTag = request.getRequestOption().getTag();
		// The response is routed only when checkResponse accepts it and the tag is an Integer.
		// Unknown tags do nothing here, and super.onTaskPost then runs in each of these cases.
		if (checkResponse(jsonResult) && rqsTag instanceof Integer) {
			switch ((Integer) rqsTag) {
			case 1:
				showHotelList(jsonResult);
				break;
			case 37:
				// 获取周边小文案
				handleContentResource(jsonResult);
				break;

			}
		}
        super.onTaskPost(request, operation);
    }
	
	
	/**  显示周边酒店列表 **/
	private void showHotelList(JSONObject result) {
		if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17958, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
			return;
		}
		if (result != null) {
			hotelListResponse = (HotelListResponse) JSON.toJavaObject(result, HotelListResponse.class);
			// A null response object, a missing HotelList or an empty HotelList all show the
			// no-result layout instead of the list.
			if (hotelListResponse == null || hotelListResponse.HotelList == null || hotelListResponse.HotelList.size() < 1) {
				nearbyListView.setVisibility(View.GONE);
		        noResultLayout.setVisibility(View.VISIBLE);
			} else {
				// The adapter gets a fresh HotelSearchParam and list type 1. It first receives
				// promoteText with the flag false; handleContentResource later passes true with
				// updated text.
				listAdapter = new HotelListAdapter(this, new HotelSearchParam(), hotelListResponse);
	        	listAdapter.setListType(1);
	        	listAdapter.showAdDialog(promoteText, false);
	        	listAdapter.setHotelCallerListener(new HotelListAdapter.HotelCallerListener() {
					
					@Override
					public void onCallerRequested() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17964, new Class[0], Void.TYPE).isSupported) {
							return;
						}
						// When the adapter requests it, the promotion text is fetched with a
						// dialog shown. The reply comes back through onTaskPost as tag 37.
						requestContentResource(true);
					}
				});
	        	nearbyListView.setAdapter(listAdapter);
	        	// Adds the hotel count to the title; for example, 12 hotels give "相似酒店推荐(12家)".
	        	setHeader("相似酒店推荐" + "(" + hotelListResponse.getHotelList().size() + "家)");
			}
		} else {
			nearbyListView.setVisibility(View.GONE);
	        noResultLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 17959, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// The click is logged with the row position converted to a string before the detail page
		// opens.
		MVTTools.recordClickEvent("recommandedhotellistPage", "recommendhotel", "hsn", position+"");
		openHotelDetail(position);
	}
	/**带上位置索引和SearchTraceID的打开酒店详情**/
	private void openHotelDetail(int position) {
		if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17960, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		Intent intent = UtilHotelDetailsAbout.getHotelDetailsIntent(this);

		HotelInfoRequestParam param = new HotelInfoRequestParam();
		// The ListView position is used directly as an index into the response list, which works
		// because no header rows are added to this ListView.
		HotelListItem hotelInfo = hotelListResponse.getHotelList().get(position);
		// City, dates and trace ID come from this page's request, while hotel ID, signing and
		// around-sale flags come from the clicked item.
		param.CityName = requestParam.CityName;
		param.CityID = requestParam.CityID;
		param.CheckInDate = requestParam.CheckInDate;
		param.CheckOutDate = requestParam.CheckOutDate;
		param.IsUnsigned = hotelInfo.isUnsigned();
		param.HotelId = hotelInfo.getHotelId();
		param.IsAroundSale = hotelInfo.isIsAroundSale();
		param.SearchTraceID = requestParam.SearchTraceID;
		
		// The item's loom value is copied only when it is non-empty.
		if(!HotelUtils.isEmpty((Object) hotelInfo.getLoom())){
			param.setLoom(hotelInfo.getLoom());
		}
		
		// The card number is attached only for a logged-in user.
		if (User.getInstance().isLogin()) 
		{
			param.CardNo = User.getInstance().getCardNo();
		}
		
		intent.putExtra("PSGRecommendReason", hotelInfo.getRecomandReason());
		intent.putExtra("HotelInfoRequestParam", param);
		intent.putExtra("hotelindex", position);
		intent.putExtra("hasHongbao", hotelListResponse.isHasHongbao());
		intent.putExtra("orderEntrance", 1003);//相似酒店推荐
		intent.putExtra(AppConstants.ENTRANCE_ID_KEY, HotelSearchTraceIDConnected.getIdWithRecommendByXiangSiHotel.getStrEntraceId());
		intent.putExtra(AppConstants.ACTIVITY_ID_KEY,HotelSearchTraceIDConnected.getIdWithRecommendByXiangSiHotel.getStrActivityId());
		
		if(areaFilterInfo != null){
			intent.putExtra("hotelfilterinfo_area", areaFilterInfo);
		}
		
		String orderH5channel = getIntent().getStringExtra("orderH5channel");
		if (!HotelUtils.isEmpty((Object) orderH5channel)) {
			intent.putExtra("orderH5channel", orderH5channel);
		}
				
		// Only the first non-null rank entry is converted and attached, because the loop breaks
		// after it. For example, with [null, A, B], A is sent and B is ignored.
		List<RankingListInfo> rankLists = hotelInfo.getRankList();
		if (rankLists != null && rankLists.size() > 0) {
			for (int i = 0; i < rankLists.size(); i++) {
				RankingListInfo info = rankLists.get(i);
				if (info == null)
					continue;
				HotelRankListInfo rankListInfo = new HotelRankListInfo();
				rankListInfo.setRankListId(info.getId());
				rankListInfo.setLevel(info.getLevel());
				rankListInfo.setLevelId(info.getLevelId());
				intent.putExtra("HotelRankListInfo",
						rankListInfo);
				break;
			}
		}
		// The helper adds the item's remaining extras before the detail page starts.
		UtilHotelDetailsAbout.putHotelListItemExtras(intent, hotelInfo, this);		
		startActivity(intent);
	}
	
	@Override
	public void onActionClick()
	{
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17961, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Reloads with the same requestParam. The trace ID is now non-empty, so it is kept.
		loadNearbyList();
	}


	private void requestContentResource(boolean isShowDialog) {
		if (PatchProxy.proxy(new Object[]{new Boolean(isShowDialog)}, this, changeQuickRedirect, false, 17962, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Builds a public request asking for the non-member promotion slot of the hotel list page,
		// tagged 37 so that onTaskPost hands the reply to handleContentResource.
		JSONObject jsonRequest = JSONInterfaceManager.getPublicRequestJson();
		jsonRequest.put("productLine", "Android");
		jsonRequest.put("channel", "Hotel");
		jsonRequest.put("page", "HotelListPage");
		jsonRequest.put("positionId", "nonmember");
		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(jsonRequest);
		requestOption.setTag(37);
		sendRequestOnce(requestOption, HotelAPI.contentResource, StringResponse.class, isShowDialog);
		
	}
	/**
	 * 获取小文案ContentResource
	 * @param result
	 */
	private void handleContentResource(JSONObject result){
		if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17963, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
			return;
		}
		
		try {
			// On a null result or an IsError flag, the method returns and promoteText keeps its
			// current value.
			if (result == null || result.getBooleanValue("IsError")) {
				return;
			}
			ContentResourceResult contentResult = JSON
					.toJavaObject(result, ContentResourceResult.class);
			if (contentResult == null) {
				return;
			}
			List<ResourceContent> contentList = contentResult.getContentList();
			// Only the first content entry is checked, and it is used only when its positionId
			// matches the "nonmember" slot that was requested. Any exception, such as a null
			// positionId, is caught below and logged.
			if (contentList != null && contentList.size() > 0
					&& contentList.get(0).getPositionId().equals("nonmember")) {
				// 文案有更新了
				promoteText = contentList.get(0).getContent();
				if (listAdapter != null) {
					listAdapter.showAdDialog(promoteText, true);
				}
			}
		} catch (Exception e) {
			LogWriter.logException("PluginBaseActivity", "", e);
		}	
	}
	
	@Override
	public boolean isNetErrorRequest(ElongRequest mElongRequest)
	{
		// Returns true for every request, whatever request is passed.
		return true;
	}
}
