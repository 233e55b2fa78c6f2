/*
 * Shows one room product's details in a full-screen panel and lets the user book it. initViews
 * sets the layout, then bindContent reads the launch extras and runs one binder per section:
 * title, facilities, rules, entitlement tags, promotion tags, price, order bar and close. Each
 * binder is an AbsPopOperater that looks up its views, caches its data and picks a display branch
 * from the shared Header mode. Three content-resource requests, tagged 0, 1 and 2, come back to
 * onTaskPost, which fills in descriptions or adds tags in the PopTags binder. Booking starts a
 * child flow with request code 3005, which onActivityResult resolves.
 */
package com.velralio.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.adapter.HotelAdditionInfoAdapterNew;
import com.velralio.hotel.adapter.HotelRoomPopPromotionAdapter;
import com.velralio.hotel.adapter.HotelYouHuiAdapter;
import com.velralio.hotel.adapter.ShowAllListView;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.CancelRuleTable;
import com.velralio.hotel.entity.CancelRuleVisualization;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.DayPromotionRoomInfo;
import com.velralio.hotel.entity.EntitlementCloudTags;
import com.velralio.hotel.entity.GetHotelProductsByRoomTypeResp;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PriceInfo;
import com.velralio.hotel.entity.ProductDayPriceInfo;
import com.velralio.hotel.entity.ProductPromotionInfo;
import com.velralio.hotel.entity.ProductSubtitleInfo;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.PromotionCompositeInfo;
import com.velralio.hotel.entity.PromotionRoomInfo;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTips;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.entity.Share.ShareUrlText;
import com.velralio.hotel.share.ElongShare;
import com.velralio.hotel.ui.MaxHeightListView;
import com.velralio.hotel.ui.NoScrollGridView;
import com.velralio.hotel.ui.RoomPopBannerUiFrameLayout;
import com.velralio.hotel.ui.banner.OnBannerListener;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelShareUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The base class is parameterized on IResponse. Every request sent here asks for StringResponse,
 * so onTaskPost can cast each reply to that type.
 */
public class HotelRoomDetailsPopActivity extends
		BaseVolleyActivity<IResponse<?>> {
	/**
	 * Set to this activity in initViews. The PopOrder binder reads it for resources, adapters and
	 * the global-environment check, so it is null before initViews runs.
	 */
	private Context context;
	private RoomPopBannerUiFrameLayout bannerLayout;
	private TextView photosCountView;
	private LinearLayout sheshiDesLayout;
	private ShowAllListView servicesListView;
	private View sheshiLine;
	private LinearLayout sheshiMoreLayout;
	private TextView sheshiMoreButton;
	private ImageView sheshiMoreImage;
	/**
	 * Rows for the expandable room-information list. They come from the first room's tips plus an
	 * optional synthesized other row, and cleanTips trims and prunes them. This class only ever
	 * appends to the list.
	 */
	private List<RoomTips> roomTips = new ArrayList<RoomTips>();
	/**
	 * Toggle state of the more-information row. It starts false, which matches the collapsed list
	 * and divider that setupServicesSection leaves behind.
	 */
	private boolean expanded;
	/**
	 * Display mode from the Header extra, shared by every section binder. A value outside 0 to 3
	 * leaves each section hidden after hideViews, because no show method runs.
	 */
	private int header = 0;

	/**
	 * Read from the fromtype extra with a default of 1. It only chooses the page name in the
	 * discount click event: 0 gives the booking page name, any other value the detail page name.
	 */
	private int fromType = 0;
	private List<Room> roomList;

	private GetHotelProductsByRoomTypeResp productsResponse;

	/**
	 * The central input: its RoomInfo drives every section. It is read from the intent, saved
	 * across recreation and restored. bindContent stops with a toast when it or its RoomInfo is
	 * missing.
	 */
	private HotelOrderSubmitParam orderSubmitParam;
	private HotelDetailsResponse hotelDetailsResponse;
	/**
	 * Defaults to true when the extra is absent. When false, PopOrder.findViews hides the order
	 * button.
	 */
	private boolean needShareAndShared;

	/**
	 * These three binders are kept as fields because later steps call into them. popTags receives
	 * network results in onTaskPost, and popPrice's text is copied into popOrder.
	 */
	private PopTags popTags;
	private PopPrice popPrice;
	private PopOrder popOrder;

	/**
	 * Order matters here: the layout must exist before the binders in bindContent call
	 * findViewById. The enter transition is applied last.
	 */
	@Override
	public void initViews() {
		context = this;
		setContentView(R.layout.ih_hotel_room_detail_pop_activity);
		// Sizes the window to fill the screen in both directions, whatever size the theme gives it
		// by default.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		initContentViews();
		bindContent();
		disableAutofill();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Records a show event every time the screen becomes visible, including when it returns
		// from a child screen.
		MVTTools.recordShowEvent("hotelRoomDetailPage");
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			orderSubmitParam = (HotelOrderSubmitParam) savedInstanceState
					.getSerializable("HotelOrderSubmitParam");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// A null bundle is replaced so that putSerializable cannot throw before the call reaches
		// super.
		if (outState == null) {
			outState = new Bundle();
		}
		outState.putSerializable("HotelOrderSubmitParam",
				orderSubmitParam);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Applies only the enter transition: this screen slides up while the previous one fades
	 * slowly. It runs at the end of initViews, after the content is set.
	 */
	private void disableAutofill() {
		int currentVersion = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
		if (currentVersion > 4) {
			overridePendingTransition(R.anim.ih_slide_up_in,
					R.anim.ih_slow_fade_out);
		}
	}

	/**
	 * Applies the exit transition: the screen underneath fades in while this one slides down. The
	 * back-key handler and the close buttons call it right after back(), so it pairs with finish.
	 */
	private void initDialogs() {
		int currentVersion = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
		if (currentVersion > 4) {
			overridePendingTransition(R.anim.ih_slow_fade_in,
					R.anim.ih_slide_down_out);
		}

	}

	/**
	 * Looks up the views that bindContent and setupServicesSection use, so it must run before
	 * them. The banner starts with looping off and an empty list, so nothing shows until
	 * refreshData supplies images.
	 */
	private void initContentViews() {
		bannerLayout = (RoomPopBannerUiFrameLayout) findViewById(R.id.hotel_details_room_header_toutou);
		bannerLayout.getSelf().setLoopEnabled(false)
				.setDatasShow(new ArrayList<>());

		photosCountView = (TextView) findViewById(R.id.hotel_room_photos_count);

		sheshiDesLayout = (LinearLayout) findViewById(R.id.ih_hotel_sheshi_des_layout);
		servicesListView = (ShowAllListView) findViewById(R.id.hotel_services_content);
		sheshiLine = findViewById(R.id.ih_hotel_sheshi_line);
		sheshiMoreLayout = (LinearLayout) findViewById(R.id.hotel_sheshi_more_layout);
		sheshiMoreButton = (TextView) findViewById(R.id.hotel_sheshi_more_button);
		sheshiMoreImage = (ImageView) findViewById(R.id.hotel_sheshi_more_image);
	}

	private void bindContent() {
		readIntent();

		// Without the order parameter or its room no section can bind. The method shows a fixed
		// error toast and returns, leaving the screen unbound instead of closing it.
		if (orderSubmitParam == null || orderSubmitParam.RoomInfo == null) {
			ToastUtil.showAtBottom(getApplicationContext(), "获取参数错误");
			return;
		}

		// The photo banner is configured only when group info exists. Otherwise it keeps the empty
		// initial state from initContentViews.
		if (orderSubmitParam.RoomInfo.getRoomGroupInfo() != null) {
			final List infos = orderSubmitParam.RoomInfo
					.getRoomGroupInfo().getImageList();
			if (infos != null && infos.size() > 0) {
				bannerLayout.setVisibility(View.VISIBLE);
				bannerLayout.setWidth(0);
				bannerLayout.refreshData(infos);
				photosCountView.setVisibility(View.VISIBLE);
				// The counter starts at the first image. For example, five images show 1/5, and
				// paging to index 2 makes onPageSelected show 3/5.
				photosCountView.setText("1/" + infos.size());
			} else {
				bannerLayout.setVisibility(View.GONE);
				photosCountView.setVisibility(View.GONE);
			}

			if (bannerLayout != null) {
				// The final infos list is captured, so the counter always divides by the size of
				// the list the banner was given. A tap opens the photo page at the tapped index.
				bannerLayout.setBannerListener(new OnBannerListener() {

					@Override
					public void onBannerClick(int idx) {
						openPhotoPage(idx);
					}

					@Override
					public void onPageSelected(int idx) {
						if (photosCountView != null
								&& orderSubmitParam.RoomInfo.getRoomGroupInfo() != null) {
							photosCountView
									.setText((idx + 1) + "/" + infos.size());
						}
					}

					@Override
					public void onBannerIdle() {
					}
				});
			}
		}

		// Sections bind in a fixed order. popPrice must be bound before popOrder.setPriceText
		// reads its text, and popTags must exist before either request below can return into
		// onTaskPost.
		setupServicesSection();
		new PopTitle(header).bind(orderSubmitParam);
		new PopService(header).bind(orderSubmitParam.RoomInfo);
		new PopRules(header).bind(orderSubmitParam.RoomInfo);
		new PopMileageTags(header).bind(orderSubmitParam.RoomInfo);
		popTags = new PopTags(header);
		popTags.bind(orderSubmitParam.RoomInfo);
		popPrice = new PopPrice(header);
		popPrice.bind(orderSubmitParam.RoomInfo);
		popOrder = new PopOrder(header);
		popOrder.bind(orderSubmitParam);
		// setYouhuiDesc reads the room that popOrder.bind stored just before, so it cannot run
		// before bind.
		popOrder.setYouhuiDesc();
		popOrder.setPriceText(popPrice.getPriceText());
		new PopClose(header).bind(orderSubmitParam.RoomInfo);
		// Both requests go out after every section is bound, and their replies arrive in
		// onTaskPost as tags 0 and 1. PopTags.addTag may already have sent tag 2 while it was
		// binding.
		loadDiscountDescription(false);
		loadProductTypeDescription();
	}

	/**
	 * Builds the collapsible room-information list only when hotel details came with the intent.
	 * The expand and collapse click handler is attached in every case.
	 */
	private void setupServicesSection() {
		if (hotelDetailsResponse != null) {
			final Room room = orderSubmitParam.RoomInfo;
			// roomList is created or cleared and then refilled, so it holds at most the current
			// room.
			if (roomList == null) {
				roomList = new ArrayList<Room>();
				if (room != null)
					roomList.add(room);

			} else {
				roomList.clear();
				if (room != null)
					roomList.add(room);
			}

			if (roomList != null && roomList.size() > 0) {

				if (roomList.get(0) != null && roomList.get(0).getTipsList() != null) {
					roomTips.addAll(roomList.get(0).getTipsList());
				}

				// cleanTips runs before the other row is appended, so only the room's own tips are
				// trimmed and pruned. buildOtherTip already returns null for empty text.
				RoomTips otherTip = buildOtherTip();
				cleanTips();
				if (otherTip != null)
					roomTips.add(otherTip);

				if (roomTips != null && roomTips.size() > 0) {
					sheshiDesLayout.setVisibility(View.VISIBLE);
				} else {
					sheshiDesLayout.setVisibility(View.GONE);
				}

				// The adapter is shared with HotelBookActivity and takes colors for the tip name
				// and the tip content. The list and its divider start hidden, and the click
				// handler below reveals them.
				HotelBookActivity.RoomServicesAdapter adapter = new HotelBookActivity.RoomServicesAdapter(this,
						roomTips, "#999999", "#555555");
				servicesListView.setAdapter(adapter);
				servicesListView.setVisibility(View.GONE);
				sheshiLine.setVisibility(View.GONE);

			} else {
				sheshiDesLayout.setVisibility(View.GONE);
			}
		}

		sheshiMoreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click flips expanded and switches the list, the divider, the label text and
				// the arrow icon together, so they always agree.
				expanded = !expanded;
				if (expanded) {
					servicesListView.setVisibility(View.VISIBLE);
					sheshiLine.setVisibility(View.VISIBLE);
					sheshiMoreButton.setText("收起房型信息");
					sheshiMoreImage.setBackground(getResources().getDrawable(
							R.drawable.ih_icon_arrow_up_new));
				} else {
					servicesListView.setVisibility(View.GONE);
					sheshiLine.setVisibility(View.GONE);
					sheshiMoreButton.setText("更多房型信息");
					sheshiMoreImage.setBackground(getResources().getDrawable(
							R.drawable.ih_icon_arrow_down_new));
				}
			}
		});

	}

	/**
	 * Turns the group's free-text other field into a tip row with a fixed label. It returns null
	 * when the parameter, the room or the group info is missing, when the text is empty, or when
	 * the text equals the fixed unknown marker.
	 */
	private RoomTips buildOtherTip() {
		if (orderSubmitParam == null || orderSubmitParam.RoomInfo == null
				|| orderSubmitParam.RoomInfo.getRoomGroupInfo() == null)
			return null;
		String description = orderSubmitParam.RoomInfo.getRoomGroupInfo().getOther();
		RoomTips value = null;
		if (!HotelUtils.isEmptyValue(description) && !"未知".equals(description)) {
			value = new RoomTips();
			value.setTipName("其他");
			value.setTipContent(description);
		}

		return value;
	}

	/**
	 * Trims every tip's content and removes the entries that end up empty. It walks backwards so
	 * that a removal does not shift indexes it has yet to visit: for example, [" a ", "  ", "b"]
	 * becomes ["a", "b"]. It returns the remaining count.
	 */
	private int cleanTips() {
		if (roomTips.size() > 0) {
			for (int i = roomTips.size() - 1; i >= 0; i--) {
				String key = roomTips.get(i).getTipContent();
				if (!HotelUtils.isEmptyValue(key))
					roomTips.get(i).setTipContent(key.trim());
				if (HotelUtils.isEmptyValue(roomTips.get(i).getTipContent())) {
					roomTips.remove(i);
				}
			}

		}

		return roomTips.size();
	}

	/**
	 * Reads every launch extra. If the order parameter has the wrong type, the method finishes the
	 * activity and returns at once. The field then stays null, so bindContent shows its error
	 * toast.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		try {
			orderSubmitParam = (HotelOrderSubmitParam) intent
					.getSerializableExtra("HotelOrderSubmitParam");
		} catch (ClassCastException e) {
			back();
			return;
		}
		hotelDetailsResponse = (HotelDetailsResponse) intent
				.getSerializableExtra("m_hotelDetailsInfoWithoutRoomGroup");
		header = intent.getIntExtra("Header", 0);
		fromType = intent.getIntExtra("fromtype", 1);
		productsResponse = (GetHotelProductsByRoomTypeResp) intent
				.getSerializableExtra("GetHotelProductsByRoomTypeResp");
		needShareAndShared = intent.getBooleanExtra(
				"isNeedShareAndShared", true);
	}

	/**
	 * Requests the discount description. The positionId is a prefix plus getDiscountPercent:
	 * isDiscountFan uses the plain prefix and isDiscountLiJian the LJ prefix, so a percent of 50
	 * gives HalfOffDescription50 or HalfOffDescriptionLJ50. With neither flag set, no positionId
	 * is sent.
	 */
	private void loadDiscountDescription(boolean locationCacheMode) {
		JSONObject requestJson = new JSONObject();
		requestJson.put("productLine", "Android");
		requestJson.put("channel", "Hotel");
		requestJson.put("page", "HotelDetail");

		Room room = orderSubmitParam.RoomInfo;
		if (room.isDiscountFan()) {
			requestJson.put("positionId",
					"HalfOffDescription" + room.getDiscountPercent());
		} else if (room.isDiscountLiJian()) {
			requestJson.put("positionId",
					"HalfOffDescriptionLJ" + room.getDiscountPercent());
		}

		RequestOption option = new RequestOption();
		option.setJsonParam(requestJson);
		// Tag 0 routes the reply in onTaskPost to popTags' description tag.
		option.setTag(0);

		sendRequestOnce(option, HotelAPI.contentResource, StringResponse.class,
				locationCacheMode);

	}

	/**
	 * Builds the same request body with a positionId chosen by the caller and tag 2.
	 * PopTags.addTag calls it for the id 29 tag.
	 */
	private void loadContentByPosition(String position, boolean locationCacheMode) {
		JSONObject requestJson = new JSONObject();
		requestJson.put("productLine", "Android");
		requestJson.put("channel", "Hotel");
		requestJson.put("page", "HotelDetail");
		requestJson.put("positionId", position);

		RequestOption option = new RequestOption();
		option.setJsonParam(requestJson);
		option.setTag(2);

		sendRequestOnce(option, HotelAPI.contentResource, StringResponse.class,
				locationCacheMode);
	}

	/**
	 * Parses the body as JSON and dispatches on the integer tag that the request option carries. A
	 * null response, a parse failure, or a case 0 or case 2 reply with an empty content list
	 * returns without reaching super.onTaskPost.
	 */
	@Override
	public void onTaskPost(final ElongRequest request,
			final IResponse<?> response) {
		if (response == null) {
			return;
		}

		JSONObject contentObj;
		try {
			// Every request in this class passes StringResponse.class to sendRequestOnce, so the
			// cast matches the response type that was requested.
			contentObj = (JSONObject) JSONObject.parse(((StringResponse) response)
					.getContent());
		} catch (JSONException e) {
			LogWriter.logError("HotelRoomDetailsPopActivity", "", e);
			return;
		}

		Object tag = request.getRequestOption().getTag();
		// A failed reply, or one with a tag that is not an Integer, skips the switch but still
		// reaches super.
		if (isSuccess(contentObj) && tag instanceof Integer) {
			switch ((Integer) tag) {
			// Case 0: the first content entry's text becomes the description of the id 8 tag kept
			// by addTag. The adapter then gets the list again, and the container is shown.
			case 0:

				JSONArray array = contentObj.getJSONArray("contentList");
				if (array == null || array.size() < 1) {
					return;
				}
				JSONObject obj = array.getJSONObject(0);
				String content = obj.getString("content");
				if (!HotelUtils.isEmptyValue(content)) {
					popTags.setTagDescription(content);
					popTags.updateAdapter();
					popTags.refreshList();
				}
				break;
			// Case 1: the whole reply is converted, and HotelUtils.getCompositeTag picks a tag for
			// the room's composite promotion. Prepend stays on from here, so this tag and every
			// later addTag go to the front of the list.
			case 1:

				ContentResourceResult result = JSON.toJavaObject(contentObj,
						ContentResourceResult.class);
				if (result != null) {
					List<ResourceContent> contentList = result
							.getContentList();
					PromotionCompositeInfo compositeInfo = orderSubmitParam.RoomInfo
							.getCompositeInfo();
					ProductTagInfo tag2 = HotelUtils.getCompositeTag(compositeInfo,
							contentList);
					if (tag2 != null) {
						popTags.setPrepend(true);
						popTags.addTag(tag2);
						popTags.updateAdapter();
						popTags.refreshList();
					}
				}
				break;
			// Case 2: applied only when the entry's positionId matches the one that
			// loadContentByPosition sends. Unlike cases 0 and 1, no adapter update or refresh call
			// follows.
			case 2:
				JSONArray array2 = contentObj.getJSONArray("contentList");
				if (array2 == null || array2.size() < 1) {
					return;
				}
				JSONObject obj2 = array2.getJSONObject(0);
				String content2 = obj2.getString("content");
				String type = obj2.getString("positionId");
				if ("HotelDescriptiontransfer".equals(type)) {
					popTags.setTransferDescription(content2);
				}
				break;
			default:
				break;
			}
		}
		super.onTaskPost(request, response);
	}

	/**
	 * Every close path comes through here. It only finishes the activity; callers that want the
	 * slide-down exit call initDialogs afterwards.
	 */
	@Override
	public void back() {
		finish();
	}

	/**
	 * Handles the booking flow that bookRoom starts with code 3005. If the user is logged in,
	 * RESULT_OK is passed back to the caller. Otherwise a RESULT_OK from the child opens the order
	 * page directly, provided hotel details were supplied. In every case this screen then closes.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 3005) {
			if (User.getInstance().isLogin()) {
				setResult(RESULT_OK);
			} else if (resultCode == RESULT_OK && hotelDetailsResponse != null) {
				Intent orderIntent = new Intent(this, HotelOrderActivity.class);
				orderIntent
						.putExtra("HotelOrderSubmitParam",
								orderSubmitParam);
				orderIntent
						.putExtra("m_hotelDetailsInfoWithoutRoomGroup",
								hotelDetailsResponse);
				startActivity(orderIntent);
			}
			back();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen with the slide-down exit and consumes the event. Every
		// other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			initDialogs();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Maps the composite product type to a content position and requests it with tag 1. Types 2,
	 * 3, 4, 5, 7 and 8 have a position, so type 4, for example, requests HotelDescriptionManJian.
	 * Any other type, or missing composite info, sends nothing.
	 */
	private void loadProductTypeDescription() {
		JSONObject requestJson = new JSONObject();
		requestJson.put("productLine", "Android");
		requestJson.put("channel", "Hotel");
		requestJson.put("page", "HotelDetail");

		String productType = "";
		PromotionCompositeInfo compositeInfo = orderSubmitParam.RoomInfo
				.getCompositeInfo();
		if (compositeInfo == null) {
			return;
		}
		switch (compositeInfo.getProductType()) {
		case 2:
			productType = "HotelDescriptionZheKou";
			break;
		case 3:
			productType = "HotelDescriptionZheKouDaBao";
			break;
		case 4:
			productType = "HotelDescriptionManJian";
			break;
		case 5:
			productType = "HotelDescriptionManJianDaBao";
			break;
		case 7:
			productType = "HotelDescriptionZheKouLJ";
			break;
		case 8:
			productType = "HotelDescriptionZheKouDaBaoLJ";
			break;
		default:
			break;
		}

		if (StringUtils.isEmpty(productType)) {
			return;
		}

		requestJson.put("positionId", productType);

		RequestOption option = new RequestOption();
		option.setJsonParam(requestJson);
		option.setTag(1);

		sendRequestOnce(option, HotelAPI.contentResource, StringResponse.class,
				false);
	}

	/**
	 * Returns the details read from the intent, which are null when the extra was absent.
	 */
	@Override
	public HotelDetailsResponse getHotelDetails() {
		return hotelDetailsResponse;
	}

	/**
	 * Screenshot handling is disabled while HotelEnvironmentUtils reports the special environment,
	 * and enabled otherwise.
	 */
	@Override
	public boolean isScreenshotEnabled() {
		if (HotelEnvironmentUtils
				.isSpecialEnvironment(this.getApplicationContext())) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onScreenshotTaken(String path) {
		super.onScreenshotTaken(path);
	}

	@Override
	public void onFeedback(String feedback) {
		super.onFeedback(feedback);
	}

	/**
	 * Opens the photo viewer at the tapped index. It passes a minimal parameter object holding the
	 * group's name as HotelName and the group info itself. The room's own group info is given a
	 * fresh addition-info list with the same elements before it is attached.
	 */
	private void openPhotoPage(int idx) {
		Intent intent = new Intent(this, HotelDetailPopPhotoActivity.class);

		RoomGroupInfo groupInfo = orderSubmitParam.RoomInfo.getRoomGroupInfo();
		intent.putExtra("fromPage", 1);

		HotelOrderSubmitParam param = new HotelOrderSubmitParam();
		param.Header = null;
		param.setCanBeExtendedInfo(null);
		param.HotelName = groupInfo.getName();
		RoomGroupInfo groupInfo2 = new RoomGroupInfo();
		groupInfo2.setImageList(groupInfo.getImageList());
		groupInfo.setImageList(groupInfo2.getImageList());
		groupInfo.setName(groupInfo.getName());
		List<RoomAdditionInfo> infos = new ArrayList<RoomAdditionInfo>();
		if (groupInfo.getAdditionInfoList() != null
				&& groupInfo.getAdditionInfoList().size() > 0) {
			for (int i = 0; i < groupInfo.getAdditionInfoList().size(); i++) {
				RoomAdditionInfo roomAdditionInfo = new RoomAdditionInfo();
				roomAdditionInfo = (RoomAdditionInfo) groupInfo.getAdditionInfoList().get(i);
				infos.add(roomAdditionInfo);
			}
		}

		groupInfo.setAdditionInfoList(infos);
		param.RoomGroupInfo = groupInfo;
		intent.putExtra("idx", idx);

		// Checked after the parameter is built: a null or empty image list returns without
		// starting the viewer.
		if (groupInfo2.getImageList() == null
				|| groupInfo2.getImageList().size() <= 0) {
			return;
		}

		intent.putExtra("HotelOrderPhotoParam", param);
		startActivity(intent);
	}

	/**
	 * Puts the room-type title in the header and scrolls the page to the top. Hour-room mode shows
	 * the hour-room name instead; the other modes show roomTypeName.
	 */
	@SuppressWarnings("unused")
	public class PopTitle extends AbsPopOperater<HotelOrderSubmitParam> {
		private TextView titleView;
		private ScrollView scrollView;

		private Room room;
		private RoomGroupInfo groupInfo;
		private String roomTypeName;
		private String rateplanName;
		private String subtitleName;

		public PopTitle(int mode) {
			super(mode);
		}

		@Override
		public void findViews() {
			titleView = (TextView) findViewById(R.id.hotel_name);
			scrollView = (ScrollView) findViewById(R.id.hotel_room_scroll);

			// Posted so that the scroll runs after the current layout pass, which leaves the page
			// at its top when it opens.
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					scrollView.scrollTo(0, 0);
				}
			});
		}

		@Override
		public void hideViews() {
			titleView.setVisibility(View.GONE);
		}

		/**
		 * Caches the names from the room. The subtitle is optional, so subtitleName stays null
		 * when the room has none.
		 */
		@Override
		public void bindData(HotelOrderSubmitParam param) {
			room = param.RoomInfo;
			groupInfo = room.getRoomGroupInfo();

			roomTypeName = room.getRoomTypeName();
			ProductSubtitleInfo subtitle = room.getSubtitle();
			rateplanName = room.getRateplanStructureNameCn();
			if (subtitle != null)
				subtitleName = subtitle.getName();
		}

		@Override
		public void showDefault() {
			String title = roomTypeName;
			titleView.setVisibility(View.VISIBLE);

			titleView.setText(title);
		}

		@Override
		public void showHourRoom() {
			// Hour-room mode requires getHourRoomInfo to be present on the room.
			String title = room.getHourRoomInfo().getHourRoomName();
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}

		@Override
		public void showVouch() {
			String title = roomTypeName;
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}

		@Override
		public void showPrepay() {
			showDefault();
		}
	}

	/**
	 * Shows the facility grid built by HotelProductHelper.getAdditionInfos. Every mode ends up in
	 * the same rendering method.
	 */
	public class PopService extends AbsPopOperater<Room> {

		private LinearLayout facilityLayout;
		private NoScrollGridView servicesGrid;

		private Room room;

		public PopService(int mode) {
			super(mode);
		}

		@Override
		public void findViews() {
			facilityLayout = (LinearLayout) findViewById(R.id.hotel_book_pop_facility);
			servicesGrid = (NoScrollGridView) findViewById(R.id.hotel_pop_services_gview);
		}

		@Override
		public void hideViews() {
			facilityLayout.setVisibility(View.GONE);
		}

		@Override
		public void bindData(Room data) {
			setRoom(data);
		}

		public void setRoom(Room room) {
			this.room = room;
		}

		@Override
		public void showDefault() {
			showHourRoom();
		}

		@Override
		public void showHourRoom() {
			// Without group info, or with an empty list of addition infos, the layout keeps the
			// hidden state that hideViews gave it.
			if (room.getRoomGroupInfo() == null) {
				return;
			}
			List<RoomAdditionInfo> infos = HotelProductHelper
					.getAdditionInfos(room.getRoomGroupInfo());
			if (!HotelUtils.isEmptyValue(infos)) {
				facilityLayout.setVisibility(View.VISIBLE);
				HotelAdditionInfoAdapterNew haian = new HotelAdditionInfoAdapterNew(
						HotelRoomDetailsPopActivity.this, infos, true);
				haian.setTextColor("#ff333333");
				servicesGrid.setAdapter(haian);

			}

		}

		@Override
		public void showVouch() {
			showHourRoom();
		}

		@Override
		public void showPrepay() {
			showHourRoom();
		}
	}

	/**
	 * Renders the payment, cancellation, extra-bed, guest-type and description rows. bindData
	 * precomputes every string, and showDefault, which every mode uses, decides visibility and
	 * colors.
	 */
	public class PopRules extends AbsPopOperater<Room> {
		private LinearLayout prepayLayout;
		private LinearLayout cancelableLayout;
		private LinearLayout canAddBedLayout;
		private LinearLayout inlandGuestLayout;
		private LinearLayout vouchLayout;
		private LinearLayout othersLayout;

		private LinearLayout cancelTableContainer;

		private PriceInfo priceInfo;
		private CancelRuleVisualization cancelVisual;
		private List<Integer> cancelTypes;
		private String payType;
		private String payTypeDesc;
		private String cancelTitle;
		private SpannableString cancelSpan;
		private String addBedText;
		private String extraBedInfo;
		private String homeGuestText;
		private String mainlandIdText;
		private String tipText;

		private TextView prepayTitle;
		private TextView prepayContent;
		private TextView cancelableTitle;
		private TextView cancelableHint;
		private TextView canAddBedHint;
		private TextView vouchHint;
		private TextView othersHint;
		private String describe;
		private String otherText;

		public PopRules(int mode) {
			super(mode);
		}

		@Override
		public void findViews() {
			prepayLayout = (LinearLayout) findViewById(R.id.ll_prepay);
			cancelableLayout = (LinearLayout) findViewById(R.id.ll_cancelable);
			canAddBedLayout = (LinearLayout) findViewById(R.id.ll_is_can_all_bed);
			inlandGuestLayout = (LinearLayout) findViewById(R.id.ll_inland_guest);
			vouchLayout = (LinearLayout) findViewById(R.id.ll_is_t_vouch);
			othersLayout = (LinearLayout) findViewById(R.id.ll_others);
			cancelTableContainer = (LinearLayout) findViewById(R.id.cancelable_table_parent_container);

			prepayTitle = (TextView) findViewById(R.id.tv_prepay);
			prepayContent = (TextView) findViewById(R.id.tv_prepay_content);
			cancelableTitle = (TextView) findViewById(R.id.tv_cancelable);
			cancelableHint = (TextView) findViewById(R.id.tv_cancelable_hint);
			canAddBedHint = (TextView) findViewById(R.id.tv_can_add_bed_hint);
			othersHint = (TextView) findViewById(R.id.tv_others_hint);
			vouchHint = (TextView) findViewById(R.id.tv_is_t_vouch_hint);
		}

		@Override
		public void hideViews() {
			canAddBedLayout.setVisibility(View.GONE);
			inlandGuestLayout.setVisibility(View.GONE);
			vouchLayout.setVisibility(View.GONE);
			othersLayout.setVisibility(View.GONE);
		}

		@Override
		public void bindData(Room room) {
			priceInfo = room.PriceInfo;
			if (room.getRatePlanInfo() != null) {
				cancelVisual = room.getRatePlanInfo()
						.getCancelRuleVisualization();
			}

			cancelTypes = room.getNewCancelType();
			// The pay-type label is chosen in priority order: prepay first, then vouch, otherwise
			// pay on arrival.
			if (room.isPrepayRoom()) {
				payType = getString(R.string.ih_hotel_book_pop_pay_online);
			} else if (room.isNeedVouch()) {
				payType = getString(R.string.ih_hotel_book_pop_pay_vouch);
			} else {
				payType = getString(R.string.ih_hotel_book_pop_pay_arrive);
			}
			payTypeDesc = room.getPayTypeDesc();
			// The last entry of the new cancel descriptions becomes the title, so ["A", "B"] gives
			// "B". Without them, the title is the first line of the rule that Cancel builds.
			if (null != room.getNewCancelDesc()
					&& room.getNewCancelDesc().size() > 0) {
				cancelTitle = (String) room.getNewCancelDesc().get(
						room.getNewCancelDesc().size() - 1);
			} else {
				cancelTitle = Cancel.create(room).getCancelRule();
			}

			// The highlighted body always comes from Cancel, even when the title came from
			// getNewCancelDesc.
			cancelSpan = Cancel.create(room).getHighlightedRule();
			addBedText = getString(R.string.ih_hotel_book_pop_add_bed);
			extraBedInfo = room.getExtraBedInfo();
			homeGuestText = getString(R.string.ih_hotel_book_pop_home_guest);
			mainlandIdText = getString(R.string.ih_hotel_book_pop_mainland_ID_check);
			tipText = getString(R.string.ih_hotel_book_pop_tip);
			describe = room.getDescribe();
			// When both are valid, the room description and the second description are joined with
			// a newline. Otherwise the second description alone is used, which can be the empty
			// string from getBoTaoDescription.
			if (HotelUtils.isValidString(describe)) {
				if (HotelUtils.isValidString(getBoTaoDescription()))
					describe = describe + "\n" + getBoTaoDescription();
			} else {
				describe = getBoTaoDescription();
			}

			// getRoomGroupInfo() may be null here, in which case there is no other text.
			if (room.getRoomGroupInfo() != null) {
				otherText = room.getRoomGroupInfo().getOther();
			}
		}

		/**
		 * Reads the inherited data field, which bind sets before it calls bindData, so it is the
		 * same room passed to bindData.
		 */
		private String getBoTaoDescription() {
			if (((Room) data).getBoTao121Product() != null
					&& ((Room) data).getBoTao121Product().isBoTao121Product) {
				return ((Room) data).getBoTao121Product().boTao121RpDescription;
			}
			return "";
		}

		/**
		 * Inflates one row per cancel-rule table entry and appends it to the container. The first
		 * row is bold with the title background; the last gets the bottom background and 1px
		 * padding. A single-entry table gets only the title styling, because i == 0 is checked
		 * first.
		 */
		private void buildCancelTable() {
			cancelTableContainer.setVisibility(View.VISIBLE);
			int count = cancelVisual.getCancelRuleTables().size();

			for (int i = 0; i < count; i++) {
				CancelRuleTable cancelRuleTable = (CancelRuleTable) cancelVisual
						.getCancelRuleTables().get(i);

				View view = LayoutInflater.from(HotelRoomDetailsPopActivity.this).inflate(
						R.layout.ih_popup_table, null);

				TextView time = (TextView) view.findViewById(R.id.table_time);
				TextView price = (TextView) view.findViewById(R.id.table_price);

				LinearLayout itemLayout = (LinearLayout) view
						.findViewById(R.id.table_item);
				LinearLayout itemBgLayout = (LinearLayout) view
						.findViewById(R.id.table_item_bg);
				if (i == 0) {
					time.getPaint().setFakeBoldText(true);
					price.getPaint().setFakeBoldText(true);

					itemLayout.setBackgroundResource(R.drawable.ih_table_title);
				} else if (i == count - 1) {
					itemLayout
							.setBackgroundResource(R.drawable.ih_table_bottom);
					itemBgLayout.setPadding(1, 1, 1, 1);
				}
				// An unparsable color string is caught and printed, and the price keeps its
				// default text color.
				if (!StringUtils.isEmpty(cancelRuleTable.getClolor())) {
					try {
						price.setTextColor(Color.parseColor(cancelRuleTable
								.getClolor()));

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				time.setText(cancelRuleTable.getRuleTime());
				price.setText(cancelRuleTable.getAmount());

				cancelTableContainer.addView(view);
			}

		}

		@Override
		public void showDefault() {
			prepayTitle.setText(payType);
			prepayContent.setText(payTypeDesc);

			// The cancellation row needs both the title and the highlighted body; if either is
			// empty, the whole row is hidden.
			if (!HotelUtils.isEmptyValue(cancelTitle) && !HotelUtils.isEmptyValue(cancelSpan)) {
				cancelableTitle.setText(cancelTitle + " :");
				cancelableHint.setText(cancelSpan);

				// -1 stands for no type. Only the first entry of getNewCancelType is considered.
				int type = -1;
				if (cancelTypes != null && cancelTypes.size() > 0) {
					type = cancelTypes.get(0);
				}

				if (null != cancelVisual) {
					if (!HotelUtils.isListEmpty(cancelVisual.getCancelRuleTables())) {
						// When a rule table exists, type 3 colors both title and body green and
						// type 1 colors the body dark gray. The table's free-cancel text then
						// replaces the hint set above. Without a table, only type 0 gets the green
						// color.
						if (type == 3) {
							cancelableTitle.setTextColor(Color
									.parseColor("#43C19E"));
							cancelableHint.setTextColor(Color
									.parseColor("#43C19E"));
						} else if (type == 1) {
							cancelableHint.setTextColor(Color
									.parseColor("#333333"));
						}

						buildCancelTable();

						if (null != cancelVisual) {
							cancelableHint.setText(cancelVisual
									.getFreeCancelRuleShowDesc());
						}
					} else {
						if (type == 0) {
							cancelableTitle.setTextColor(Color
									.parseColor("#43C19E"));
							cancelableHint.setTextColor(Color
									.parseColor("#43C19E"));
						}

					}
				} else {
					cancelTableContainer.setVisibility(View.GONE);
				}

			} else {
				cancelableLayout.setVisibility(View.GONE);
			}
			// The optional rows below only ever become visible here; their hidden default comes
			// from hideViews during bind.
			if (!HotelUtils.isEmptyValue(extraBedInfo)) {
				canAddBedLayout.setVisibility(View.VISIBLE);
				canAddBedHint.setText(HotelUtils
						.highlightFreeText(extraBedInfo));
			}
			if (priceInfo != null && priceInfo.getGuestType() == 2) {
				inlandGuestLayout.setVisibility(View.VISIBLE);
			}
			if (!HotelUtils.isEmptyValue(otherText)) {
				othersHint.setText(otherText);
				othersLayout.setVisibility(View.GONE);
			}
			if (!HotelUtils.isEmptyValue(describe)) {
				vouchLayout.setVisibility(View.VISIBLE);
				vouchHint.setText(describe);
			}
		}

		@Override
		public void showHourRoom() {
			showDefault();
		}

		@Override
		public void showVouch() {
			showDefault();
		}

		@Override
		public void showPrepay() {
			showDefault();
		}
	}

	/**
	 * Shows the rate plan's entitlement tags under their theme title. Every mode uses showVouch,
	 * which hides the section when there are no tags or the list is empty.
	 */
	public class PopMileageTags extends AbsPopOperater<Room> {
		private LinearLayout layout;
		private TextView titleView;
		private MaxHeightListView listView;
		private HotelRoomPopPromotionAdapter adapter;

		private EntitlementCloudTags tags;

		public PopMileageTags(int mode) {
			super(mode);
		}

		@Override
		public void findViews() {
			layout = (LinearLayout) findViewById(R.id.ih_hotel_book_pop_mileage_layout);
			titleView = (TextView) findViewById(R.id.ih_hotel_book_pop_mileage_title);
			listView = (MaxHeightListView) findViewById(R.id.ih_hotel_book_pop_mileage_list);
		}

		@Override
		public void bindData(Room data) {
			if (data.getRatePlanInfo() != null
					&& data.getRatePlanInfo().entitlementCloudTags != null) {
				tags = data.getRatePlanInfo().entitlementCloudTags;
			}
		}

		@Override
		public void hideViews() {
			layout.setVisibility(View.GONE);
		}

		@Override
		public void showVouch() {
			if (tags == null) {
				layout.setVisibility(View.GONE);
				return;
			}

			List<ProductTagInfo> infos = tags.entitlementTags;
			if (infos == null || infos.isEmpty()) {
				layout.setVisibility(View.GONE);
				return;
			}

			layout.setVisibility(View.VISIBLE);
			// A missing or invalid theme leaves the title empty, while the list still shows.
			if (HotelUtils.isValidString(tags.theme)) {
				titleView.setText(tags.theme);
			} else {
				titleView.setText("");
			}
			adapter = new HotelRoomPopPromotionAdapter(
					HotelRoomDetailsPopActivity.this, tags.entitlementTags);
			adapter.setAppLayerMode(true);
			listView.setAdapter(adapter);
		}

		@Override
		public void showHourRoom() {
			showVouch();
		}

		@Override
		public void showPrepay() {
			showVouch();
		}

		@Override
		public void showDefault() {
			showVouch();
		}
	}

	/**
	 * Holds the promotion tags in the benefits list, plus the two tags whose descriptions arrive
	 * later from the network. bind fills the list, onTaskPost may add to it or fill in
	 * descriptions, and updateAdapter and refreshList push the changes to the view.
	 */
	public class PopTags extends AbsPopOperater<Room> {
		private List<ProductTagInfo> tagList = new ArrayList<ProductTagInfo>();

		private LinearLayout container;
		private ListView listView;
		private HotelRoomPopPromotionAdapter adapter;

		private boolean prepend;

		private ProductTagInfo descTag;

		private ProductTagInfo transferTag;

		public PopTags(int mode) {
			super(mode);
		}

		@Override
		public void findViews() {
			container = (LinearLayout) findViewById(R.id.tag_details_list_youhui_layout);
			listView = (ListView) findViewById(R.id.tag_details_list_youhui_content);
		}

		@Override
		public void hideViews() {
			container.setVisibility(View.GONE);
		}

		@Override
		public void bindData(Room room) {

			// The rate plan's app-layer promotion tags replace room.getTags when there is at least
			// one, and the adapter is told which source was used.
			boolean isUseAppLayer = false;
			List<ProductTagInfo> info = room.getTags();
			if (room.getRatePlanInfo() != null
					&& room.getRatePlanInfo().getAppRpLayerPromotionTags() != null
					&& room.getRatePlanInfo().getAppRpLayerPromotionTags()
							.size() > 0) {
				info = room.getRatePlanInfo().getAppRpLayerPromotionTags();
				isUseAppLayer = true;
			}
			if (info != null && info.size() > 0) {
				for (ProductTagInfo t : info) {
					// Only tags that are available and have a non-empty name are kept.
					if (t.isAvailable()
							&& !StringUtils.isEmpty(t.getName())) {
						addTag(t);
					}
				}
			}
			// The adapter is created after the initial tags are added. Later additions reach it
			// through updateAdapter, which passes the same tagList again.
			adapter = new HotelRoomPopPromotionAdapter(
					HotelRoomDetailsPopActivity.this);
			listView.setAdapter(adapter);
			adapter.setAppLayerMode(isUseAppLayer);
			adapter.setTags(tagList);
		}

		/**
		 * Remembers the id 8 and id 29 tags so that later replies can fill in their descriptions;
		 * the id 29 tag also triggers the tag 2 request. Every tag, these two included, then goes
		 * to the front when prepend is on and to the end otherwise.
		 */
		public void addTag(ProductTagInfo tag) {
			if (tag.getId() == 8) {
				descTag = tag;
			} else if (tag.getId() == 29) {
				transferTag = tag;
				loadContentByPosition("HotelDescriptiontransfer", false);
			}

			{
				if (prepend)
					tagList.add(0, tag);
				else
					tagList.add(tag);
			}
		}

		public void updateAdapter() {
			adapter.setTags(tagList);
		}

		public void setPrepend(boolean prepend) {
			this.prepend = prepend;
		}

		/**
		 * Shows the container if there are any tags, then notifies the adapter of the change.
		 */
		public void refreshList() {
			showContainer();
			adapter.notifyDataSetChanged();
		}

		/**
		 * Never hides the container: an empty list leaves whatever state hideViews set.
		 */
		private void showContainer() {
			if (tagList == null || tagList.size() <= 0) {
				return;
			}
			container.setVisibility(View.VISIBLE);
		}

		public void setTagDescription(String description) {
			if (descTag != null) {
				descTag.setDescription(description);
			}
		}

		public void setTransferDescription(String description) {
			if (transferTag != null) {
				transferTag.setDescription(description);
			}
		}

		@Override
		public void showDefault() {
			showContainer();
		}

		@Override
		public void showHourRoom() {
			showDefault();
		}

		@Override
		public void showVouch() {
			showDefault();
		}

		@Override
		public void showPrepay() {
			showDefault();
		}

	}

	/**
	 * Computes the stay total and the discount buckets from the day prices and promotions. It has
	 * no views; the activity reads only priceText, the formatted average subtotal.
	 */
	public class PopPrice extends AbsPopOperater<Room> {

		private List<ProductDayPriceInfo> dayPrices;
		private double totalPrice;
		private double rebate;
		private double couponDiscount;
		private double promoDiscount;
		private double vouchDiscount;
		private double exclusiveDiscount;
		private double vouchMoney;
		private double prepayTotal;
		private PromotionCompositeInfo compositeInfo;
		private double giftDiscount;
		private double ticketDiscount;
		private double finalPrice;
		private boolean hotelTicket = false;

		private String priceText = "";

		public PopPrice(int mode) {
			super(mode);
		}

		@Override
		public void findViews() {

		}

		@Override
		public void hideViews() {

		}

		@Override
		public void bindData(Room data) {
			bindPrices(data);
		}

		public String getPriceText() {
			return priceText;
		}

		public void setFinalPrice(double price) {
			this.finalPrice = price;
		}

		/**
		 * The total is the sum of the day RMB prices, plus the minimum ticket total for
		 * hotel-ticket products. Prepay rooms subtract the coupon, exclusive, vouch and ticket
		 * discounts, so days of 300 and 320 with a 50 coupon give 570. Vouch rooms use the vouch
		 * amount for arrival option 0 and 1. getDayPrices must not be null.
		 */
		public void bindPrices(Room data) {
			dayPrices = data.getDayPrices();
			compositeInfo = data.getCompositeInfo();
			hotelTicket = data.getIsHotelTicketProduct();

			for (int i = 0; i < dayPrices.size(); ++i) {
				ProductDayPriceInfo dayPriceInfo = dayPrices.get(i);
				totalPrice = totalPrice + dayPriceInfo.getRmbPrice();
			}

			if (hotelTicket) {
				totalPrice = totalPrice + getTicketPrice(data);
			}
			finalPrice = totalPrice;

			if (data.getPriceInfo() != null) {
				priceText = MathUtils.formatTrimmed(data.getPriceInfo()
						.getAveragePriceSubTotal());
			}
			applyPromotions(compositeInfo);

			if (data.isPrepayRoom()) {

				if (data.getisExclusiveProduct()) {
					exclusiveDiscount = data.getExclusiveDiscount().doubleValue();
				}
				// A zero or negative exclusive discount is treated as 0, so it cannot raise the
				// prepay total.
				if (exclusiveDiscount <= 0) {
					exclusiveDiscount = 0;
				}

				prepayTotal = totalPrice - couponDiscount - exclusiveDiscount
						- vouchDiscount - ticketDiscount;
				finalPrice = prepayTotal;

			} else {
				if (data.isNeedVouch()) {
					vouchMoney = data.getVouchMoneyRmbByArriveTime(0, 1);

					finalPrice = vouchMoney;
				}
			}

			final double val = 1;
			setFinalPrice(finalPrice * val);
		}

		private double getTicketPrice(Room room) {
			return room.getHotelTicketProduct().getMinTicketSalePriceTotal()
					.doubleValue();
		}

		// sums the promotion limits of every day by promotion type
		private void applyPromotions(PromotionCompositeInfo info) {

			if (info == null) {
				return;
			}

			List<DayPromotionRoomInfo> dayInfo = info.getDayRoomInfos();
			if (dayInfo == null || dayInfo.size() < 1) {
				return;
			}
			// Each promotion's true upper limit goes into one bucket by type: 18, 1 and 27 into
			// rebate; 9 and 20 into coupon; 11 into vouch; 10 into promo; 63 into ticket; 62 into
			// gift. Other types are ignored. Two days each carrying a type 9 limit of 20 give a
			// couponDiscount of 40.
			for (int i = 0; i < dayInfo.size(); i++) {
				List<PromotionRoomInfo> promotionRoomInfos = dayInfo.get(i)
						.getPromotionRoomInfo();
				if (promotionRoomInfos == null || promotionRoomInfos.size() < 1) {
					continue;
				}

				for (int j = 0; j < promotionRoomInfos.size(); j++) {
					ProductPromotionInfo promotionInfo = promotionRoomInfos
							.get(j).getPromotionInfo();
					if (promotionInfo == null) {
						continue;
					}

					int type = promotionInfo.getType();
					double price = promotionInfo.getTrueUpperlimit();

					if (18 == type || 1 == type || 27 == type) {
						rebate += price;
					}

					if (9 == type || 20 == type) {
						couponDiscount += price;
					}

					if (11 == type) {
						vouchDiscount += price;
					}

					if (10 == type) {
						final double val = price;
						promoDiscount += val;
					}
					if (63 == type) {
						ticketDiscount += price;
					}
					if (62 == type) {
						final double val = price;
						giftDiscount += val;
					}
				}
			}

		}
	}

	/**
	 * Drives the bottom order bar: the button's state and click action for each mode, the price
	 * text, the discount badge and the discount breakdown block.
	 */
	public class PopOrder extends AbsPopOperater<HotelOrderSubmitParam> {

		private TextView orderButton;
		private Random random;
		private TextView priceView;
		private TextView avgPriceLabel;
		private TextView youhuiView;
		/**
		 * The button label for the bookable state; the web order address is held in orderUrlFull.
		 */
		private String orderUrl = "立即预订";
		private String orderUrlFull = "https://m.hotel.example/clockhotel/createorder/?";
		private String webOrderUrl = "";
		private String soldOutText = "已售完";
		private String closedText = "已打烊";

		private int disabledColor = Color.parseColor("#cccccc");
		private int redColor = Color.parseColor("#FF5555");
		private int whiteColor = Color.parseColor("#ffffff");
		private int grayColor = Color.parseColor("#888888");
		private int textColor = grayColor;
		private LinearLayout youhuiLayout;
		private ShowAllListView youhuiList;
		private HotelYouHuiAdapter youhuiAdapter;
		private Room room;
		private HotelOrderSubmitParam orderParam;
		private TextView yuanjiaView, youhuiPriceView, junjiaLabel,
				yuanFuhaoView, fuhaoView;
		private ScrollView scrollView;

		public PopOrder(int mode) {
			super(mode);
		}

		@Override
		public void bindData(HotelOrderSubmitParam data) {
			bindParam(data);
		}

		@Override
		public void findViews() {
			orderButton = (TextView) findViewById(R.id.room_to_order);
			// When false, the order button stays hidden, although the click listeners set later
			// are still attached.
			if (needShareAndShared) {
				orderButton.setVisibility(View.VISIBLE);
			} else {
				orderButton.setVisibility(View.GONE);
			}
			priceView = (TextView) findViewById(R.id.room_pay_price);
			avgPriceLabel = (TextView) findViewById(R.id.room_pay_junjia_label);
			youhuiView = (TextView) findViewById(R.id.room_pay_price_youhui_ptimize);
			youhuiLayout = (LinearLayout) findViewById(R.id.room_pay_model_youhui);
			scrollView = (ScrollView) findViewById(R.id.hotel_room_scroll);
			youhuiList = (ShowAllListView) findViewById(R.id.hotel_youhui_optimize_listview);
			yuanFuhaoView = (TextView) findViewById(R.id.hotel_youhui_yuan_fuhao);
			yuanjiaView = (TextView) findViewById(R.id.hotel_youhui_yuanjia);

			fuhaoView = (TextView) findViewById(R.id.hotel_youhui_fu_hao);
			youhuiPriceView = (TextView) findViewById(R.id.hotel_youhui_youhuijia);
			junjiaLabel = (TextView) findViewById(R.id.hotel_youhui_junjia_label);
		}

		@Override
		public void hideViews() {
		}

		public void bindParam(HotelOrderSubmitParam param) {
			this.orderParam = param;
			this.room = param.RoomInfo;
			// Supplies the random temp value that openWebOrder appends to the web order address.
			random = new Random();
		}

		@Override
		public void showDefault() {

			// An unavailable room disables the button and shows the sold-out label, with a gray
			// price. An available room shows the booking label with a red price.
			if (!room.isRoomAvailable()) {
				orderButton.setEnabled(false);
				orderButton.setText(soldOutText);
				orderButton.setTextColor(whiteColor);
				textColor = disabledColor;

				priceView.setTextColor(grayColor);
			} else {
				orderButton.setText(orderUrl);
				orderButton.setEnabled(true);
				orderButton.setTextColor(whiteColor);
				textColor = grayColor;
				priceView.setTextColor(redColor);
			}
			// Booking marks the room as not hourly and calls bookRoom with request code 3005. A
			// logged-in user's screen closes right away; otherwise it waits for onActivityResult.
			orderButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MVTTools.recordClickEvent("rpDetailPage", "book");
					room.setHourRoom(false);
					HotelProductHelper.bookRoom(HotelRoomDetailsPopActivity.this,
							room, orderParam, 0, 3005);

					if (User.getInstance().isLogin()) {
						back();
					}

				}
			});

			showYouhuiPrices();
		}

		/**
		 * Shows the struck-through original price, the discounted price and the promotion summary
		 * list. It does this only when the rebate, truncated to int, is positive and at least one
		 * summary exists, so a rebate of 0.8 counts as 0 and hides the block.
		 */
		public void showYouhuiPrices() {

			if (room == null) {
				return;
			}

			int rebate = 0;
			if (room.getRebateTotalPrice() != null) {
				rebate = (int) room.getRebateTotalPrice().doubleValue();
			}

			if (rebate > 0
					&& (room.getPromotionSummaryShow() != null && room
							.getPromotionSummaryShow().size() >= 1)) {

				String yuanStr = MathUtils.formatTrimmed(HotelProductHelper.getOriginalPrice(room));
				String youhuiStr = MathUtils.formatTrimmed(HotelProductHelper.getDiscountedPrice(room,
								true));

				youhuiLayout.setVisibility(View.VISIBLE);
				youhuiAdapter = new HotelYouHuiAdapter(context,
						room.getPromotionSummaryShow());
				youhuiList.setAdapter(youhuiAdapter);
				if (StringUtils.isNotEmpty(yuanStr)) {
					yuanFuhaoView.setVisibility(View.VISIBLE);
					yuanjiaView.setVisibility(View.VISIBLE);
					yuanjiaView.setText(yuanStr);

					// The strike-through flags are set on both the currency sign and the original
					// price so that they read as one crossed-out amount.
					if (yuanFuhaoView.getPaint() != null) {
						yuanFuhaoView.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
						yuanjiaView.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
					}
				} else {
					yuanFuhaoView.setVisibility(View.GONE);
					yuanjiaView.setVisibility(View.GONE);
				}

				if (StringUtils.isNotEmpty(youhuiStr)) {
					youhuiPriceView.setVisibility(View.VISIBLE);
					youhuiPriceView.setText(youhuiStr);
					if (!room.isRoomAvailable()) {
						fuhaoView.setTextColor(Color.parseColor("#888888"));
						youhuiPriceView.setTextColor(Color
								.parseColor("#888888"));
					}

				} else {
					fuhaoView.setVisibility(View.GONE);
					youhuiPriceView.setVisibility(View.GONE);
				}

				// The average label shows only when there is more than one day price.
				if (room == null || room.getDayPrices() == null) {
					junjiaLabel.setVisibility(View.GONE);
				} else if (room.getDayPrices().size() > 1) {
					junjiaLabel.setVisibility(View.VISIBLE);
				} else {
					junjiaLabel.setVisibility(View.GONE);
				}

			} else {
				youhuiLayout.setVisibility(View.GONE);
			}

		}

		/**
		 * Sold out takes priority over closing, and both disable the button. The closed state also
		 * grays the button text, while sold out keeps it white.
		 */
		@Override
		public void showHourRoom() {
			if (!room.isRoomAvailable()) {
				orderButton.setText(soldOutText);
				orderButton.setEnabled(false);
				orderButton.setTextColor(whiteColor);
				textColor = disabledColor;
				priceView.setTextColor(grayColor);
			} else if (room.getHourRoomInfo().isClosing()) {
				orderButton.setText(closedText);
				orderButton.setEnabled(false);
				orderButton.setTextColor(grayColor);
				textColor = disabledColor;
				priceView.setTextColor(grayColor);
			} else {
				orderButton.setText(orderUrl);
				orderButton.setEnabled(true);
				orderButton.setTextColor(whiteColor);
				textColor = grayColor;
				priceView.setTextColor(redColor);
			}

			orderButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MVTTools.recordClickEvent("rpDetailPage", "book");
					room.setHourRoom(true);

					// In the global environment the room is booked in the app. Otherwise a web
					// order page opens and this screen closes at once, whether or not the user is
					// logged in.
					if (HotelUtils.isGlobalHotelEnv(context)) {
						HotelProductHelper.bookRoom(
								HotelRoomDetailsPopActivity.this, room,
								orderParam, 0, 3005);
						if (User.getInstance().isLogin()) {
							back();
						}
					} else {
						openWebOrder(room);
						back();
					}

				}
			});
		}

		@Override
		public void showVouch() {
			showDefault();
		}

		@Override
		public void showPrepay() {
			showDefault();
		}

		/**
		 * Builds the web order address from the hotel, room and rate plan ids, the arrival and
		 * departure dates as yyyy-MM-dd, the session token and a random temp value. It opens the
		 * address in WebViewActivity without its header, then clears the saved last page.
		 */
		private void openWebOrder(Room room2) {
			String option1 = "hotelid=" + orderSubmitParam.HotelId;
			String option2 = "&roomid=" + room2.RoomId;
			String option3 = "&rateplanid=" + room2.RatePlanId;
			String option4 = "&checkindate="
					+ HotelUtils.formatDate("yyyy-MM-dd", orderSubmitParam.getArriveDate());
			String option5 = "&checkoutdate="
					+ HotelUtils.formatDate("yyyy-MM-dd", orderSubmitParam.getLeaveDate());
			String option6 = "&token=" + User.getInstance().getSessionToken();
			String option7 = "&temp=" + random.nextInt();
			webOrderUrl = orderUrlFull + option1 + option2 + option3 + option4
					+ option5 + "&productid=&from=android" + option6 + option7;
			Intent intent = new Intent(HotelRoomDetailsPopActivity.this,
					WebViewActivity.class);
			intent.putExtra("url", webOrderUrl.toString());

			intent.putExtra("isNeedHead", false);
			intent.putExtra("isFromClockHotel", true);

			HotelRoomDetailsPopActivity.this.startActivity(intent);
			HotelLastPagePreferencesUtils.clearLastPage(HotelRoomDetailsPopActivity.this);
		}

		/**
		 * Empty text shows a price of zero; otherwise the currency sign is prefixed, so "358"
		 * shows as ¥358. The average label becomes visible for more than one day price and is
		 * never hidden here.
		 */
		public void setPriceText(String text) {
			if (!StringUtils.isEmpty(text)) {
				priceView.setText("¥" + text);
			} else {
				priceView.setText("¥" + 0);
			}

			if (room != null && room.getDayPrices() != null
					&& room.getDayPrices().size() > 1) {
				avgPriceLabel.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Shows the discount badge with the rebate truncated to int and the currency symbol from
		 * resources, falling back to ¥. The first non-null other tag of type 5 replaces the
		 * default label, so a rebate of 35.9 with tag "X" reads "X ¥35".
		 */
		public void setYouhuiDesc() {

			int rebate = 0;
			if (room.getRebateTotalPrice() != null) {
				rebate = (int) room.getRebateTotalPrice().doubleValue();
			}
			String bi = "¥";

			if (context != null
					&& context.getResources() != null) {
				bi = context.getResources().getString(R.string.ih_price_symbol);
			}

			if (rebate > 0) {
				youhuiView.setVisibility(View.VISIBLE);
				String youhuiTitle = "优惠 " + bi + rebate;

				if (room != null && room.getRatePlanInfo() != null
						&& room.getRatePlanInfo().getOtherTags() != null
						&& room.getRatePlanInfo().getOtherTags().size() >= 1) {
					for (int i = 0; i < room.getRatePlanInfo().getOtherTags()
							.size(); i++) {
						ProductTagInfo tagInfo = (ProductTagInfo) room.getRatePlanInfo()
								.getOtherTags().get(i);
						if (tagInfo == null) {
							continue;
						}
						if (tagInfo.getType() == 5) {
							youhuiTitle = tagInfo.getName() + " " + bi + rebate;
							break;
						}
					}
				}
				youhuiView.setText(youhuiTitle);
				// Tapping the badge records a click and scrolls the page so that the discount
				// breakdown block is at the top.
				youhuiView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MVTTools.recordClickEvent(
								fromType == 0 ? "bookhotelPage"
										: "hotelDetailPage",
								"offerdetails_tanceng");
						if (scrollView != null && youhuiLayout != null) {
							scrollView.scrollTo(0, youhuiLayout.getTop());
						}
					}
				});

			} else {
				youhuiView.setVisibility(View.GONE);
			}
			// An unavailable room gets the gray badge background, whether or not the badge is
			// visible.
			if (room != null && !room.isRoomAvailable()) {
				youhuiView.setBackgroundResource(R.drawable.ih_bg_cccccc_15_all);
			}

		}
	}

	/**
	 * Wires both close controls to one handler, which records a click, finishes the screen and
	 * plays the slide-down exit.
	 */
	public class PopClose extends AbsPopOperater<Room> implements
			View.OnClickListener {

		private View closeHead;
		private View closePop;

		public PopClose(int mode) {
			super(mode);
		}

		@Override
		public void findViews() {
			closeHead = findViewById(R.id.room_head_close);
			closePop = findViewById(R.id.room_pop_close);
			closeHead.setOnClickListener(this);
			closePop.setOnClickListener(this);
		}

		@Override
		public void hideViews() {
		}

		@Override
		public void bindData(Room data) {
			bindRoom(data);
		}

		public void bindRoom(Room room) {
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.room_head_close
					|| v.getId() == R.id.room_pop_close) {
				MVTTools.recordClickEvent("rpDetailPage", "close");
				back();
				initDialogs();
			}
		}
	}

	/**
	 * Splits a room's cancel rule text into a title and a highlighted remainder. Both stay empty
	 * or null unless the text has at least two lines and the first two are non-empty.
	 */
	public static class Cancel {
		String cancelRule;
		SpannableString highlightedRule;

		public static Cancel create(Room room) {
			return new Cancel(room);
		}

		public void setCancelRule(String cancelRule) {
			this.cancelRule = cancelRule;
		}

		public void setHighlightedRule(SpannableString highlightedRule) {
			this.highlightedRule = highlightedRule;
		}

		public String getCancelRule() {
			return cancelRule;
		}

		public SpannableString getHighlightedRule() {
			return highlightedRule;
		}

		private Cancel(Room room) {
			String cancelRule = buildCancelRule(room);
			String rulePrefix = room.getBrightDesc();

			String title = "";
			SpannableString remaining = null;
			String[] lines = null;

			// first line is the title, the rest is highlighted
			if (!HotelUtils.isEmptyValue(cancelRule)
					&& !HotelUtils.isEmptyValue(lines = cancelRule.split("\n")) && lines.length > 1
					&& !HotelUtils.isEmptyValue(lines[0]) && !HotelUtils.isEmptyValue(lines[1])) {
				title = lines[0];
				// The substring skips the title and its newline, so "A\nB\nC" gives the title "A"
				// and passes "B\nC" with the room's bright description to StringUtils.highlight.
				remaining = StringUtils.highlight(cancelRule
						.substring(title.length() + 1), rulePrefix);
			}

			setCancelRule(title);
			setHighlightedRule(remaining);
		}

		/**
		 * Picks the text source by room kind. Prepay rooms join every prepay rule description with
		 * newlines. With coupons enabled, the vouch result and holding-time options decide. Vouch
		 * rooms use VouchSet's text, and all others use the cancelable description.
		 */
		private String buildCancelRule(Room data) {

			Room room = data;
			String cancelDesc = "";

			if (room.isPrepayRoom()) {

				if (room.PrepayRules != null && room.PrepayRules.size() > 0) {
					final int size = room.PrepayRules.size();
					for (int i = 0; i < size; ++i) {
						cancelDesc = cancelDesc + room.PrepayRules.get(i).Description;
						if (i != size - 1) {
							cancelDesc = cancelDesc + "\n";
						}
					}
				}

			} else if (HotelConstants.isCouponEnabled) {

				if (room.getVouchResult() != null) {

					List<HoldingTimeItem> items = room.getHoldingTimeOptions();

					if (room.isShowHoldingTime() && items != null
							&& items.size() > 0) {
						// Uses the first holding-time item marked default, or index 0 if none is.
						// That item's cancel-rule index picks from getCancelRuleOptions, so a
						// default at position 2 with index 1 returns option 1. An out-of-range
						// index returns the empty description.
						int index = 0;
						for (int j = 0; j < items.size(); j++) {
							HoldingTimeItem item = items.get(j);

							if (item != null && item.IsDefault) {
								index = j;
								break;
							} else {
								continue;
							}
						}
						HoldingTimeItem item = items.get(index);
						if (item != null) {
							index = item.getCancelRuleIndex();

							List<String> dataList = room.getCancelRuleOptions();

							if (dataList != null && dataList.size() > 0
									&& index < dataList.size()) {
								return dataList.get(index);

							} else {
								return cancelDesc;
							}
						} else {
							return cancelDesc;
						}
					} else {
						cancelDesc = room.getVouchResult().getCancelRule();
					}
				} else {
					cancelDesc = room.getCancelableDescription();
				}

			} else if (room.isNeedVouch()) {

				if (room.VouchSet != null) {
					cancelDesc = room.VouchSet.Descrition;
				}
			} else {
				cancelDesc = room.getCancelableDescription();
			}
			return cancelDesc;
		}
	}

	/**
	 * Supplies share payloads to the share listener interface, in link or image mode. Channels 0,
	 * 1 and 3 get a JSON-encoded ShareUrlText when hotel details exist. Channel 2, and channel 4
	 * in link mode, get channel text from HotelShareUtils, and any other case gets the empty
	 * string.
	 */
	public static class ScreenshotActionHandler implements ElongShare.ShareListener {
		private int shareMode;
		private HotelDetailsResponse hotelDetails;
		private Context context;
		private String shareUrl;
		private String shareTitle;
		private String imageUrl;
		private HotelResponseShareInfo shareInfo;

		private int getShareMode() {
			return shareMode;
		}

		/**
		 * For channels 0, 1 and 3, shareInfo templates are tried first, falling back to a link of
		 * shareUrl plus the hotel id. Without templates, the flag chooses between the hotel share
		 * builder and that same manual link.
		 */
		private String buildLinkShareContent(int channel) {
			if (1 != channel && channel != 0 && 3 != channel) {
				if (2 == channel) {
					return HotelShareUtils.getChannelShareText(shareInfo, channel);
				}
				if (4 == channel) {
					return HotelShareUtils.getChannelShareText(shareInfo, channel);
				}
			} else if (hotelDetails != null) {
				ShareUrlText text = new ShareUrlText();
				if (shareInfo != null && shareInfo.getShareTemplates() != null) {
					text = HotelShareUtils.getShareUrlText(shareInfo, channel, null, true);
					if (text == null) {
						text = new ShareUrlText();
						text.link = shareUrl + hotelDetails.getHotelId();
						text.drawbaleId = R.drawable.ih_shared_icon;
						text.desc = buildShareDescription();
						text.title = shareTitle;
					}
				} else if (AppConstants.isNewHotelShare) {
					text = ElongShare.buildHotelShareText(hotelDetails);
				} else {
					text.link = shareUrl + hotelDetails.getHotelId();
					text.drawbaleId = R.drawable.ih_shared_icon;
					text.desc = buildShareDescription();
					text.title = shareTitle;
				}
				return JSON.toJSONString(text);
			}
			return "";
		}

		private String buildImageShareContent(int channel) {
			if (1 != channel && channel != 0 && 3 != channel) {
				if (2 == channel) {
					return HotelShareUtils.getChannelShareText(shareInfo, channel);
				}
			} else if (hotelDetails != null) {
				ShareUrlText text = new ShareUrlText();
				text.drawbaleId = R.drawable.ih_shared_icon;
				text.shareType = 1;
				text.imgUrl = imageUrl;
				return JSON.toJSONString(text);
			}
			return "";
		}

		@Override
		public String getShareContent(int channel) {
			// mode 0 shares a link, mode 1 shares an image
			switch (getShareMode()) {
			case 0:
				return buildLinkShareContent(channel);
			case 1:
				return buildImageShareContent(channel);
			default:
				return "";
			}
		}

		/**
		 * Concatenates the share text resource, the hotel name in brackets, the address and a link
		 * made of shareUrl plus the hotel id. It needs both context and hotelDetails to be set.
		 */
		private String buildShareDescription() {
			String description = context.getString(R.string.ih_hotel_details_share_content) + "【"
					+ hotelDetails.getHotelName() + "】" + hotelDetails.getAddress();
			return description + "，查看详情：" + shareUrl + hotelDetails.getHotelId();
		}
	}

	/**
	 * Template for every section. bind stores the data, finds the views and lets the subclass
	 * cache values, then hides the optional views and calls at most one show method, chosen by
	 * mode. As an inner class, each subclass calls the activity's findViewById directly.
	 */
	public abstract class AbsPopOperater<T> implements IPopOperate<T> {
		protected T data;
		protected boolean isShowing = false;
		private int mode = 0;

		public AbsPopOperater(int mode) {
			this.mode = mode;
		}

		/**
		 * This order is required: PopTags.bindData sets an adapter on a view, so findViews must
		 * run first. Hiding happens before showing, so show methods only have to reveal what they
		 * need.
		 */
		public void bind(T data) {
			this.data = data;
			findViews();
			bindData(data);
			dispatchByMode();
		}

		// mode: 0 default, 1 hour room, 2 vouch, 3 prepay
		private void dispatchByMode() {
			// A mode outside 0 to 3 leaves only the hidden state.
			hideViews();
			if (this.mode == 0) {
				showDefault();
			} else if (this.mode == 1) {
				showHourRoom();
			} else if (this.mode == 2) {
				showVouch();
			} else if (this.mode == 3) {
				showPrepay();
			}
		}

		public abstract void findViews();

		public void showDefault() {
		}

		public abstract void bindData(T data);

		public void showHourRoom() {
		}

		public void showVouch() {
		}

		public void showPrepay() {
		}
	}

	public interface RoomType {
	}

	/**
	 * Only hideViews is declared here; the other section hooks are defined in AbsPopOperater.
	 */
	public interface IPopOperate<T> {
		void hideViews();
	}

}
