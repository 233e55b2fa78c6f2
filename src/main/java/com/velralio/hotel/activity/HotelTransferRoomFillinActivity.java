/*
 * Lets the user set a resale price for a booked hotel order and submit it as a new or changed
 * resale. onCreate reads the order number, a preset price, two preset amounts, the night count and
 * the transfer type from the intent, then sends a page-info request and two content-resource
 * requests. onTaskPost handles every reply and picks the branch by the HotelAPI value the request
 * was sent with: page info fills pageInfo and the views through initDialogs, and content replies
 * fill the rule text or the tip banner by request tag. Typing a price or tapping a reference price
 * recomputes the commission, the net amount and resaleAmount. The confirm button checks that
 * amount against the allowed range before submitting, so pageInfo must be loaded before any price
 * handling runs.
 */
package com.velralio.hotel.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.adapter.TransferRoomReferenceAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.ReferenceInfo;
import com.velralio.hotel.entity.ResalePageInfoResp;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.MVTTools;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RouteNode(path = "/HotelTransferRoomFillinActivity")
public class HotelTransferRoomFillinActivity extends BaseVolleyActivity<IResponse<?>> implements
		View.OnFocusChangeListener, AdapterView.OnItemClickListener {
	private long orderNo; // 订单号
	/**
	 * Both content-resource replies overwrite this list, so it holds whichever reply arrived last.
	 */
	private List<ResourceContent> contentList;
	/**
	 * Built in initDialogs only when resaleBasePrice is non-null; otherwise it stays null and
	 * resetPriceViews sets a null hint.
	 */
	private SpannableString hintSpannable;
	private LinearLayout transferRoomLayout;
	private ScrollView scrollView;
	private LinearLayout tipLayout;
	private TextView tipText;
	private ImageView tipCloseImage;
	private GridView referenceGridView;
	private TransferRoomReferenceAdapter referenceAdapter;
	private RelativeLayout bottomLayout;
	private LinearLayout notResultLayout;
	private Button notResultButton;
	/**
	 * Null until a getResalePageInfo reply is parsed; the price, reference and submit methods all
	 * read it.
	 */
	private ResalePageInfoResp pageInfo;
	private EditText priceInput;
	private TextView actualPriceView, elongPriceView, orderPriceView,
			resalePriceView, transferRuleText;
	private TextView hotelNameView, roomTypeView, checkinDateView,
			checkoutDateView, checkinWeekView, checkoutWeekView, nightNumView;
	private TextView resaledConfirmView;// 确认转卖
	private Calendar arriveCalendar, leaveCalendar;
	/**
	 * Starts from the intent extra and is replaced in initDialogs, either by pageInfo.nightsCount
	 * or by the day count between the two dates.
	 */
	private int nights;
	private final int initialZero = 0;
	private final int initialOne = 1;
	/**
	 * Whole-number price last parsed from the input or taken from the preset; sent as ResaleAmount
	 * on submit.
	 */
	private int resaleAmount = 0;// 输入的价格
	/**
	 * Set by formatMaxResale; it stays 0 until page info with a base price loads, so the confirm
	 * range check fails before that.
	 */
	private int maxResaleAmount = 0;// 最高转卖的价格
	/**
	 * 0 means the extra was absent and the screen closes at once; 1 submits generateResellOrder
	 * and 2 submits modifyResaleOrder.
	 */
	private int transferType=0;// 1：重写发起转卖 2：修改已转卖订单

	private DecimalFormat priceFormat = new DecimalFormat("0.00");// 原价格式化
	/**
	 * Updated by onFocusChange; lets the text watcher tell user typing apart from a
	 * reference-price fill, because onItemClick clears focus first.
	 */
	private boolean inputFocused = false;// 输入框是否获得焦点

	/**
	 * These three presets are copied into pageInfo after it parses, so they take precedence over
	 * whatever the server sent in those fields.
	 */
	public int inputPrice = 0;
	public BigDecimal elongPrice = BigDecimal.ZERO;
	public BigDecimal actualPrice = BigDecimal.ZERO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderNo = getIntent().getLongExtra("OrderNo", 0);
		inputPrice = getIntent().getIntExtra("input_price_text", 0);
		// getSerializableExtra yields null when the extra is absent; replacing null with ZERO
		// keeps the later equals(BigDecimal.ZERO) checks from dereferencing null.
		elongPrice = (BigDecimal) getIntent().getSerializableExtra("elong_price_text");
		if (elongPrice == null) {
			elongPrice = BigDecimal.ZERO;
		}
		actualPrice = (BigDecimal) getIntent().getSerializableExtra("actual_price_text");
		if (actualPrice == null) {
			actualPrice = BigDecimal.ZERO;
		}
		nights = getIntent().getIntExtra("nightsCount", 0);
		transferType = getIntent().getIntExtra("type", 0);
		// Returning before bindViews means no views are looked up and no request is sent for a
		// missing type.
		if(transferType == 0){
			finish();
			return;
		}
		bindViews();
		requestResalePageInfo();
		// Tags 0 and 1 route the replies in onTaskPost: tag 0 fills the rule text and tag 1 fills
		// the tip banner.
		requestContentResource("HotelSecondhand", "Secondhand", 0);
		requestContentResource("HotelSecondhand", "Tophint", 1);
		listenKeyboardLayout();// 软键盘监听
	}

	@Override
	public void initViews() {
		setContentView(R.layout.ih_hotel_transfer_room_fillin);
	}

	/**
	 * 填充view
	 */
	private void bindViews() {
		hotelNameView = (TextView) findViewById(R.id.hotel_order_detail_hotel_top_name);
		roomTypeView = (TextView) findViewById(R.id.hotel_order_detail_room_type);
		checkinDateView = (TextView) findViewById(R.id.hotel_order_detail_checkin_date);
		checkoutDateView = (TextView) findViewById(R.id.hotel_order_detail_checkout_date);
		checkinWeekView = (TextView) findViewById(R.id.hotel_order_detail_checkin_week);
		checkoutWeekView = (TextView) findViewById(R.id.hotel_order_detail_checkout_week);
		nightNumView = (TextView) findViewById(R.id.hotel_order_detail_night_num);
		orderPriceView = (TextView) findViewById(R.id.order_price);
		priceInput = (EditText) findViewById(R.id.input_price);
		actualPriceView = (TextView) findViewById(R.id.actual_price);
		elongPriceView = (TextView) findViewById(R.id.elong_price);
		resalePriceView = (TextView) findViewById(R.id.elong_resale_price);
		transferRuleText = (TextView) findViewById(R.id.transfer_room_rule_text);

		resaledConfirmView = (TextView) findViewById(R.id.hotel_confirm_order_resaled);
		// The activity itself is the click listener for these views, and onClick dispatches on the
		// view id.
		findViewById(R.id.tv_hotel_order_resaled_hint).setOnClickListener(this);
		findViewById(R.id.common_head_back).setOnClickListener(this);
		resaledConfirmView.setOnClickListener(this);

		tipLayout = (LinearLayout) findViewById(R.id.hotel_transferroom_tip_layout);
		tipText = (TextView) findViewById(R.id.hotel_transferroom_tip);
		tipCloseImage = (ImageView) findViewById(R.id.hotel_transferroom_close);
		tipCloseImage.setOnClickListener(this);

		referenceGridView = (GridView) findViewById(R.id.hotel_transfer_room_reference_gridview);
		referenceGridView.setOnItemClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.hotel_transfer_room_scrollview);
		transferRoomLayout = (LinearLayout) findViewById(R.id.hotel_transfer_room_layout);

		notResultLayout = (LinearLayout) findViewById(R.id.hotel_transferroom_notresult);
		notResultButton = (Button) findViewById(R.id.hotel_transferroom_notresult_btn);
		notResultButton.setOnClickListener(this);

		bottomLayout = (RelativeLayout) findViewById(R.id.hotel_transferroom_bottom);

	}

	/**
	 * 填充转卖页面的数据
	 */
	@SuppressWarnings("deprecation")
	private void initDialogs() {
		hotelNameView.setText(pageInfo.hotelName);
		roomTypeView.setText(pageInfo.mRoomTypeName);
		// parseCalendar may return null for either date; the fallback uses parseDate, which
		// accepts a "(millis+zone)" form or a plain digit string.
		arriveCalendar = HotelUtils.parseCalendar(pageInfo.arriveDate);
		leaveCalendar = HotelUtils.parseCalendar(pageInfo.leaveDate);
		if (arriveCalendar != null && leaveCalendar != null) {
			checkinDateView.setText(HotelUtils.formatMonthDay(arriveCalendar));
			checkoutDateView.setText(HotelUtils.formatMonthDay(leaveCalendar));
			checkinWeekView.setText(HotelUtils.getWeekName(arriveCalendar));
			checkoutWeekView.setText(HotelUtils.getWeekName(leaveCalendar));
		} else {
			checkinDateView.setText(this.formatDate(this
					.parseDate(pageInfo.arriveDate)));
			checkoutDateView.setText(this.formatDate(this
					.parseDate(pageInfo.leaveDate)));
			checkinWeekView.setText(this.getWeekDay(this
					.parseDate(pageInfo.arriveDate)));
			checkoutWeekView.setText(this.getWeekDay(this
					.parseDate(pageInfo.leaveDate)));
		}
		// Example: resaleBasePrice 500 and resaleRate 0.9 give maxresale "450" and rate 9, so the
		// hint reads "需低于订单价9折(¥450)".
		if (pageInfo.resellInfo.resaleBasePrice != null) {
			orderPriceView.setText("" + HotelUtils.formatPrice(
					pageInfo.resellInfo.resaleBasePrice.doubleValue()));
			String maxresale = formatMaxResale();
			// Truncates to a whole number, so a resaleRate of 0.85 shows as 8.
			int rate = (int) (pageInfo.resellInfo.resaleRate.doubleValue() * 10);
			// intValue() is 1 for any rate from 1.0 up to just below 2, and those rates get the
			// plain cap hint without a discount figure.
			if (pageInfo.resellInfo.resaleRate.intValue() == 1) {
				hintSpannable = new SpannableString("需低于¥" + maxresale);
			} else {
				hintSpannable = new SpannableString("需低于订单价" + rate + "折(¥"
						+ maxresale + ")");
			}
		}

		if (hintSpannable != null) {
			// Size 13 in dip, because the second argument is true; the span covers the whole hint.
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(13, true);
			hintSpannable.setSpan(sizeSpan, 0, hintSpannable.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceInput.setHint(new SpannedString(hintSpannable));
		}
		// The text watcher is only attached further down, so this setText does not run
		// updatePrices; the confirm label, the enabled state and resaleAmount are set by hand here
		// instead.
		if (pageInfo.input_price_text > 0) {
			priceInput.setText(String.valueOf(pageInfo.input_price_text));
			priceInput.setHint("");
			findViewById(R.id.input_price_mark).setVisibility(View.VISIBLE);
			resaledConfirmView.setEnabled(true);
			resaledConfirmView.setText("¥ "
					+ String.valueOf(pageInfo.input_price_text) + "元  确认转卖");
			resaleAmount = pageInfo.input_price_text;
		}
		if (!pageInfo.elong_price_text.equals(BigDecimal.ZERO)) {
			elongPriceView.setText("-¥ "
					+ priceFormat.format(pageInfo.elong_price_text));
			elongPriceView.setTextColor(this.getResources().getColor(R.color.ih_hotel_order_fillin_popup_hongbao_black));
		}
		if (!pageInfo.actual_price_text.equals(BigDecimal.ZERO)) {
			actualPriceView.setText("" + priceFormat.format(pageInfo.actual_price_text));
		}
		// A positive night count from the intent takes precedence over the count computed from the
		// dates.
		if (pageInfo.nightsCount > 0) {
			nights=pageInfo.nightsCount;
		} else {
			nights = DateTimeUtils.getIntervalDays(arriveCalendar, leaveCalendar);
		}
		if (nights > 0) {
			// roomCount is cast to int for display.
			nightNumView.setText("（" + nights + "晚 " + (int) pageInfo.roomCount + "间）");
		} else {
			nightNumView.setVisibility(View.INVISIBLE);
		}
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// A leading zero clears the field; that setText("") fires afterTextChanged with
				// empty text, which runs resetPriceViews.
				if (s.toString().indexOf('0') == 0) {
					ToastUtil.showAtBottom(HotelTransferRoomFillinActivity.this, "起始金额不能输入: 0");
					priceInput.setText("");
					priceInput.setHint(hintSpannable);
					findViewById(R.id.input_price_mark).setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Blank text resets the amounts, and any other text is parsed and recomputed by
				// updatePrices.
				if (!TextUtils.isEmpty(s.toString().trim())) {
					updatePrices(s.toString());
				}else{
					resetPriceViews();
				}
				// Only typing while the field is focused clears the grid selection, so a price
				// filled by tapping a reference keeps that cell checked.
				if (inputFocused) {
					selectReference(-1);// 取消选中状态
				}
			}
		};
		// Clearing focus before attaching the listener leaves inputFocused false at the start.
		priceInput.clearFocus();
		priceInput.setOnFocusChangeListener(this);
		priceInput.addTextChangedListener(textWatcher);

		// Example: a commisionRate of 0.05 becomes 5 and shows as "(转让价的 5%)"; the fraction is
		// truncated.
		int commissionRate = (int)(pageInfo.resellInfo.commisionRate.doubleValue() * 100);
		resalePriceView.setText("收取佣金(转让价的 " + commissionRate + "%)");
		// The adapter is created only when reference prices exist; selectReference returns early
		// on a null list, so it never touches a missing adapter.
		if (pageInfo.referencePriceInfos != null) {
			initReferenceAdapter();
		}
	}
	
	
	/**
	 * 重置金额显示
	 */
	private void resetPriceViews(){
		// Returns to the empty state: zero amounts, a disabled confirm button, the hint restored
		// and the currency mark hidden.
		actualPriceView.setText("0");
		elongPriceView.setText("-¥ 0");
		elongPriceView.setTextColor(this.getResources().getColor(R.color.ih_hotel_transfer_room_text));
		resaledConfirmView.setText("确认转卖");
		resaledConfirmView.setEnabled(false);
		priceInput.setHint(hintSpannable);
		findViewById(R.id.input_price_mark).setVisibility(View.GONE);
	}

	/**
	 * 更新金额显示
	 */
	private void updatePrices(String s) {
		if (s.toString().indexOf('0') != 0) {
			resaledConfirmView.setEnabled(true);
			findViewById(R.id.input_price_mark).setVisibility(View.VISIBLE);
			priceInput.setHint("");
		} else {
			resaledConfirmView.setEnabled(false);
			findViewById(R.id.input_price_mark).setVisibility(View.GONE);
		}
		// Example: "300" with commisionRate 0.05 gives a commission of 15.00, a net of 285.00, the
		// label "300元  确认转卖" and a resaleAmount of 300.
		Double writePrice = Double.valueOf(s.toString().trim());
		// new BigDecimal(double) takes the exact binary value of the double before multiplying by
		// the rate.
		Double rePrice = new BigDecimal(writePrice).multiply(pageInfo.resellInfo.commisionRate).doubleValue();
		String priceText = priceFormat.format(rePrice);
		elongPriceView.setText("-¥ " + priceText);
		elongPriceView.setTextColor(this.getResources().getColor(R.color.ih_hotel_order_fillin_popup_hongbao_black));
		
		Double heji = writePrice - rePrice;
		String actualhripriceText = priceFormat.format(heji);
		actualPriceView.setText("" + actualhripriceText);
		resaledConfirmView.setText(s.toString().trim() + "元  确认转卖");
		resaleAmount = Integer.valueOf(s.toString().trim());
	}

	private String formatMaxResale(){
		// Base price times rate, truncated to int; for example 500 × 0.9 gives 450, and 333 × 0.85
		// (283.05) gives 283.
		maxResaleAmount = (int)(new BigDecimal(pageInfo.resellInfo.resaleBasePrice.doubleValue()).multiply(new BigDecimal(pageInfo.resellInfo.resaleRate.doubleValue()))).doubleValue();
		return String.valueOf(maxResaleAmount);
	}
	
	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped before any handling, including the base class's.
		if(isRapidClick()){
			return;
		}
		super.onClick(v);
		if (v.getId() == R.id.common_head_back) {
			goBackWithAnim();
		} else if (v.getId() == R.id.tv_hotel_order_resaled_hint) {// 转卖攻略
			MVTTools.recordClickEvent("transferPage", "transferurl");
			Intent webintent = new Intent(this, WebViewActivity.class);
			webintent.putExtra("title", "转让房攻略");
			webintent.putExtra("url","http://promotion.example/payment/2016/payexplain/index.html");
			webintent.putExtra("isShare", false);
			startActivity(webintent);
		} else if (v.getId() == R.id.hotel_confirm_order_resaled) {
			MVTTools.recordClickEvent("transferPage", "confirmedorder");
			// Submits only when backMoney ≤ amount ≤ maxResaleAmount and amount > 0; for example,
			// with backMoney 200 and a max of 450, 300 is submitted and 500 opens the range
			// dialog.
			if (resaleAmount <= maxResaleAmount && resaleAmount > initialZero && resaleAmount >= pageInfo.backMoney.intValue()) {// 输入的金额在限定范围内
				submitResaleOrder();
			} else {
				// formatMaxResale recomputes maxResaleAmount while building the dialog text
				// "输入价格(¥200 -¥450)".
				DialogUtils.showSimpleDialog(this, null,"输入价格("+ "¥"+pageInfo.backMoney.intValue() + " -¥"+formatMaxResale()+")", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
			}
		} else if (v.getId() == R.id.hotel_transferroom_close) {
			tipLayout.setVisibility(View.GONE);
		} else if (v.getId() == R.id.hotel_transferroom_notresult_btn) {
			requestResalePageInfo();
			requestContentResource("HotelSecondhand", "Secondhand", 0);
			requestContentResource("HotelSecondhand", "Tophint", 1);
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		super.onTaskPost(request, response);
		if (response == null) {
			return;
		}
		JSONObject jsonObject = null;
		try {
			// Every request here asks for StringResponse, so the content is parsed as JSON; a
			// parse failure is logged and the reply dropped.
			jsonObject = (JSONObject) JSONObject
					.parse(((StringResponse) response).getContent());
		} catch (JSONException e) {
			LogWriter.logError("PluginBaseActivity", "", e);
			return;
		}
		// Error code 2248 is checked before checkResponse; its dialog closes the screen when
		// dismissed.
		if (jsonObject.getString("ErrorCode").equals("2248")) {
			DialogUtils.showSimpleDialog(this, null,
					jsonObject.getString("ErrorMessage"),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			return;
		}
		// Replies are dispatched only when checkResponse accepts them.
		if (checkResponse(jsonObject)) {
			// getHusky returns the HotelAPI value given to sendRequestOnce, which decides the
			// branch.
			HotelAPI api = (HotelAPI) request.getRequestOption().getHusky();
			switch (api) {
			// Both submit outcomes report RESULT_OK to the caller and close the screen.
			case generateResellOrder:
				setResult(Activity.RESULT_OK);
				goBackWithAnim();
				break;
			case modifyResaleOrder:
				setResult(Activity.RESULT_OK);
				goBackWithAnim();
				break;
			case getResalePageInfo:
				// These views can be hidden by showNotResult(true), so a successful page-info
				// reply shows them again.
				scrollView.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
				handleResalePageInfo(jsonObject);
				break;
			case contentResource:
				ContentResourceResult resales = JSON.toJavaObject(jsonObject,
						ContentResourceResult.class);
				// The tag is the requestCode set in requestContentResource; a reply without a tag
				// is ignored.
				Object object = request.getRequestOption().getTag();
				if (object == null) {
					return;
				}
				int position = (Integer) object;
				switch (position) {
				case 0:
					if (resales != null) {
						contentList = resales.getContentList();
						if (contentList != null && contentList.size() > 0) {
							transferRuleText.setText(contentList.get(0)
									.getContent().toString());
						}
					}
					break;
				case 1:
					showContentResource(resales);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 提交转卖申请
	 */
	private void submitResaleOrder() {
		RequestOption requestOption = new RequestOption();
		JSONObject jsonObjectParam = new JSONObject();
		// Rate and commission come from the loaded pageInfo, so they match the values shown on
		// screen.
		jsonObjectParam.put("OrderId", orderNo);
		jsonObjectParam.put("CardNo", User.getInstance().getCardNo());
		jsonObjectParam.put("ResaleAmount", resaleAmount);
		jsonObjectParam.put("ResaleRate", pageInfo.resellInfo.resaleRate);
		jsonObjectParam.put("CommisionRate", pageInfo.resellInfo.commisionRate);
		requestOption.setJsonParam(jsonObjectParam);
		// Type 1 creates the resale and type 2 modifies it; any other type sends nothing.
		if(transferType==initialOne){
			sendRequestOnce(requestOption, HotelAPI.generateResellOrder, StringResponse.class, true);
		}else if(transferType==2){
			sendRequestOnce(requestOption, HotelAPI.modifyResaleOrder, StringResponse.class, true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Records a page-view event on every resume, not only on first display.
		MVTTools.recordShowEvent("transferPage");
	}

	/**
	 * 请求常规资源
	 */
	private void requestContentResource(String page, String positionId, int requestCode) {
		JSONObject jsonObjectParam = new JSONObject();
		jsonObjectParam.put("productLine", "Android");
		jsonObjectParam.put("channel", "Hotel");
		jsonObjectParam.put("page", page);
		jsonObjectParam.put("positionId", positionId);
		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(jsonObjectParam);
		// The tag travels with the request and comes back in onTaskPost to pick where the content
		// goes.
		requestOption.setTag(requestCode);
		sendRequestOnce(requestOption, HotelAPI.contentResource, StringResponse.class, true);
	}

	/**
	 * 显示常规资源
	 */
	private void showContentResource(ContentResourceResult resales) {
		if (resales == null) {
			return;
		}
		contentList = resales.getContentList();
		if (contentList != null && contentList.size() > 0) {
			// Only the first content entry is shown, and the banner appears only when one exists.
			tipText.setText(contentList.get(0).getContent().toString());
			tipLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 请求转卖信息
	 */
	private void requestResalePageInfo() {
		// When offline, the placeholder is shown but the request is still sent.
		if (!HotelUtils.isNetworkAvailable(this)) {
			this.showNotResult(true);
		} else {
			this.showNotResult(false);
		}
		JSONObject jsonObjectParam = new JSONObject();
		jsonObjectParam.put("cardNo", User.getInstance().getCardNo());
		jsonObjectParam.put("orderNo", orderNo);
		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(jsonObjectParam);
		sendRequestOnce(requestOption, HotelAPI.getResalePageInfo,
				StringResponse.class, true);
	}

	/**
	 * 处理转卖信息
	 */
	private void handleResalePageInfo(JSONObject jsonObject) {
		// An empty reply shows the placeholder and leaves pageInfo unchanged.
		if (HotelUtils.isEmpty((Object) jsonObject)) {
			showNotResult(true);
			return;
		}
		showNotResult(false);
		pageInfo = JSONObject.toJavaObject(jsonObject, ResalePageInfoResp.class);
		if(pageInfo!=null){
			// The presets from the launching screen overwrite these parsed fields before the views
			// are filled.
			pageInfo.input_price_text=inputPrice;
			pageInfo.elong_price_text=elongPrice;
			pageInfo.actual_price_text=actualPrice;
			pageInfo.nightsCount=nights;
		}
		initDialogs();
	}

	/**
	 * 填充参考价到输入框
	 * 
	 * @param position
	 *            参考价列表角标
	 */
	private void fillReferencePrice(int position) {
		// promptAmount is truncated to int; the setText fires the watcher, which recomputes the
		// prices through updatePrices.
		ReferenceInfo referenceInfo = pageInfo.referencePriceInfos.get(position);
		priceInput.setText(String.valueOf(referenceInfo.promptAmount.intValue()));
	}

	/**
	 * 选中状态变更
	 * 
	 * @param position
	 *            角标
	 */
	private void selectReference(int position) {
		if (pageInfo.referencePriceInfos == null) {
			return;
		}
		// A negative position clears every check mark; afterTextChanged uses -1 for this.
		if (position < 0) {
			for (ReferenceInfo referenceInfo : pageInfo.referencePriceInfos) {
				referenceInfo.isChecked = false;
			}
			referenceAdapter.setData(pageInfo.referencePriceInfos);
			referenceAdapter.notifyDataSetChanged();
			return;
		}
		// Leaves exactly one entry checked, the one at position.
		for (int i = 0; i < pageInfo.referencePriceInfos.size(); i++) {
			if (i == position) {
				pageInfo.referencePriceInfos.get(i).isChecked = true;
			} else {
				pageInfo.referencePriceInfos.get(i).isChecked = false;
			}
		}
		referenceAdapter.setData(pageInfo.referencePriceInfos);
		referenceAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化参考价列表
	 */
	private void initReferenceAdapter() {
		referenceAdapter = new TransferRoomReferenceAdapter(this);
		referenceAdapter.setData(pageInfo.referencePriceInfos);
		referenceGridView.setAdapter(referenceAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Focus is cleared before filling, so the watcher sees inputFocused false and keeps this
		// selection.
		priceInput.clearFocus();
		selectReference(position);// 选择当前的
		fillReferencePrice(position);// 填充参考价到输入框
		// Hides the soft keyboard after the fill.
		HotelUtils.hideSoftInput(this, priceInput, 0);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		inputFocused = hasFocus;
	}

	/**
	 * 展示缺省页面
	 */
	private void showNotResult(boolean isShow) {
		// Passing false only hides the placeholder; the content views are shown again by a
		// successful page-info reply.
		if (isShow) {
			notResultLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else {
			notResultLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取星期
	 */
	private String getWeekDay(Date time) {
		// DAY_OF_WEEK runs from 1 for Sunday, so subtracting 1 indexes this array; a null date
		// uses the current day.
		String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		Calendar cal = Calendar.getInstance();
		if (time != null) {
			cal.setTime(time);
		}
		int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (index < 0) {
			index = 0;
		}
		return weekDays[index];
	}

	private Date parseDate(String dateTime) {
		// Takes the digits between "(" and the following "+" as epoch milliseconds.
		if (dateTime != null && dateTime.contains("(") && dateTime.contains("+")) {
			int startIndex = dateTime.indexOf("(") + 1;
			int endIndex = dateTime.indexOf("+", startIndex);
			String timesmpil = dateTime.substring(startIndex, endIndex);
			long startTime = Long .parseLong(timesmpil);
			return new Date(startTime);
		} else if (dateTime != null) {
			// Otherwise the whole string must be digits to be read as milliseconds; anything else
			// returns null.
			Pattern p = Pattern.compile("[0-9]+");
			Matcher m = p.matcher(dateTime);
			if (m.matches()) {
				long startTime = Long.parseLong(dateTime);
				return new Date(startTime);
			}
		}
		return null;
	}

	/**
	 * 格式化动态日期MM-dd
	 */
	private String formatDate(Date date) {
		if (date == null) {
			return "";
		}
		// Month-day form used when the calendar parse fails; a null date shows an empty string.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
		return dateFormat.format(date);
	}

	/**
	 * 监听软键盘弹出隐藏导致的layout变化
	 */
	private void listenKeyboardLayout(){
		final View decorView= this.getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				decorView.getWindowVisibleDisplayFrame(r);
				// The part of the decor view outside the visible frame, minus the status bar, is
				// taken as the keyboard height; for example, a height of 1920 with a frame from 72
				// to 1000 leaves 920.
				int visibleHeight = r.bottom - r.top;
				int screenHeight = decorView.getHeight() - visibleHeight;
				int screenStatusHeight=HotelUtils.getStatusBarHeight(HotelTransferRoomFillinActivity.this);
				int mutableScreenHeight = screenHeight - screenStatusHeight;// 实际的不可见布局高度
				if (null != scrollView && null!= transferRoomLayout) {
					// Above 300 px the keyboard counts as open: 100 dp of bottom padding and a
					// scroll to 200 dp keep the input in view. Otherwise both are reset to zero.
					if (mutableScreenHeight>300) {
						transferRoomLayout.setPadding(0, 0, 0, HotelUtils.dpToPx(HotelTransferRoomFillinActivity.this, 100));
						scrollView.smoothScrollTo(0,HotelUtils.dpToPx(HotelTransferRoomFillinActivity.this, 200));
					} else {
						transferRoomLayout.setPadding(0,0,0,0);
						scrollView.smoothScrollTo(0,0);
					}
				}
				
			}
		});
	}
}
