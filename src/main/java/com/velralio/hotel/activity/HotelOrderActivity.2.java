package com.velralio.hotel.activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dp.android.elong.IConfig;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.fillin.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.fillin.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTitleFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUtils;
import com.velralio.hotel.activity.fillin.HotelOrderHongBaoMaiDianFunction;
import com.velralio.hotel.activity.fillin.HotelOrderPhoneVerifyActivity;
import com.velralio.hotel.adapter.HotelArriveTimeGridAdapter;
import com.velralio.hotel.adapter.HotelArriveTimeNewGridAdapter;
import com.velralio.hotel.adapter.HotelOrderBedAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.entity.DelieverTypeInfo;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.SpecialOption;
import com.velralio.hotel.entity.VerifyProductBeforeCreateOrderResp;
import com.velralio.hotel.ui.AutoAdjustTextView;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.Calendar;
import java.util.List;

@RouteNode(path = "/HotelOrderActivity")
public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>>
		implements IValueSelectorListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	private HotelOrderActivity hostActivity;

	public HotelOrderSubmitParam submitParam;
	public int roomCount = 1;
	private int personCount = 1;
	private boolean allowMorePerson = false;
	private int maxPersonWithoutConfirm = 4;
	private String confirmText = "一定";

	/**
	 * 晚到时间
	 */
	public int selectedIndex = -1;

	public List<DelieverTypeInfo> delieverTypes;

	public String selectedText;
	private int childCount = 0;
	private int roomIndex = 0;

	public boolean stateFlag;

	/**
	 * Starts at -1 so the first updateSpecialTip call always runs. After that it holds the last
	 * tip type (0, 1 or 2), and unless isPageTypeOne() is true, a repeated call with the same type
	 * is skipped.
	 */
	private int fillinMode = -1;
	private HotelOrderFillinCustomerInfoFunction customerInfoFunction;

	private boolean roomCountEditable = true;

	public boolean allowDetain;

	private int stayDays = 1;// 住几天，默认一晚

	public List<SpecialOption> specialOptions;
	public HotelOrderHongBaoMaiDianFunction hongBaoFunction;

	private HotelOrderFillinTitleFunction titleFunction;
	private HotelOrderFillinPriceFunction priceFunction;
	public String confirmTip = "";
	String lastProductId = "";

	public boolean hasLoginPrompt = false;

	public boolean isChanged = false;

	private boolean dataChanged;

	private String firstCachedText = "";
	private String secondCachedText = "";
	private String thirdCachedText = "";

	/**
	 * 更新酒店入住须知。
	 */
	private void updateCheckInNotice() {
		// When a Robust patch is installed for this method, the patch runs instead and the rest of
		// the body is skipped. Every method here starts the same way.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				17118, new Class[0], Void.TYPE).isSupported)
			return;
		String applicablePeopleTipsB = submitParam.RoomInfo.getRatePlanInfo()
				.getApplicablePeopleTipsB();
		titleFunction.showForeignGuestsTip(applicablePeopleTipsB);

		LinearLayout llChnblEoNtce = (LinearLayout) findViewById(
				R.id.hotel_order_fillin_check_in_notice);
		TextView tvChnblEoNtceTitle = (TextView) findViewById(
				R.id.hotel_order_fillin_check_in_notice_title);
		TextView tvChnblEoNtceText = (TextView) findViewById(
				R.id.hotel_order_fillin_check_in_notice_text);

		String cs = HotelUtils.cachedString;
		// 点时房不需要显示
		if (!isHourRoomSelected()) {
			llChnblEoNtce.setVisibility(View.VISIBLE);
			// The cached text is used only when it has at least three newline-separated parts and
			// the first equals this hotel's id. Parts 1 and 2 become the title and the body. A
			// non-empty cache that does not match leaves both views unchanged. The defaults are
			// used only when the cache is empty.
			if (HotelUtils.isNotEmpty(cs)) {
				String[] cbeno = cs.split("\n");
				if (null != cbeno && cbeno.length >= 3 && cbeno[0]
						.equals(submitParam.getHotelId())) {
					String titleValue = cbeno[1];
					String textValue = cbeno[2];
					tvChnblEoNtceTitle.setText(titleValue + "：");
					tvChnblEoNtceText.setText(textValue);
				}
			} else {
				tvChnblEoNtceTitle.setText(
						getString(R.string.ih_hotel_fillin_check_in_notice_default_title));
				tvChnblEoNtceText.setText(getString(
						R.string.ih_hotel_fillin_check_in_notice_default_content));
			}
		} else {
			llChnblEoNtce.setVisibility(View.GONE);
		}
		if (isHuaZhuMember()) {
			findViewById(R.id.hotel_order_fillin_botao_newmember_rule)
					.setVisibility(View.VISIBLE);
			TextView tv_hotel_order_fillin_botao_newmember_rule_text = (TextView) findViewById(
					R.id.hotel_order_fillin_botao_newmember_rule_text);
			TextView tv_hotel_order_fillin_botao_newmember_rule_title = (TextView) findViewById(
					R.id.hotel_order_fillin_botao_newmember_rule_title);
			// If the room is neither a BoTao nor a HuaZhu share, the rule block is shown with its
			// texts left unchanged.
			if (submitParam.RoomInfo.isBoTaoShare()) {
				tv_hotel_order_fillin_botao_newmember_rule_text
						.setText(R.string.ih_hotel_fillin_botao_newmember_tip);
				tv_hotel_order_fillin_botao_newmember_rule_title.setText(
						R.string.ih_hotel_order_fillin_newmember_botao_title);
			} else if (submitParam.RoomInfo.isHuaZhuShare()) {
				tv_hotel_order_fillin_botao_newmember_rule_text
						.setText(R.string.ih_hotel_fillin_huazhu_newmember_tip);
				tv_hotel_order_fillin_botao_newmember_rule_title.setText(
						R.string.ih_hotel_order_fillin_newmember_huazhu_title);
			}
		} else {
			findViewById(R.id.hotel_order_fillin_botao_newmember_rule)
					.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新登录相关View的显示。
	 */
	private void updateLoginView(boolean p) {
		if (PatchProxy.proxy(new Object[] { new Byte(p ? (byte) 1 : (byte) 0) },
				this, changeQuickRedirect, false, 17119,
				new Class[] { boolean.class }, Void.TYPE).isSupported)
			return;
		initHeadTitle();
		if (HotelOrderFillinUtils.isLogin()) {
			findViewById(R.id.hotel_order_fillin_unlogin_gotologin)
					.setVisibility(View.GONE);
		} else {
			findViewById(R.id.hotel_order_fillin_unlogin_gotologin)
					.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化标题部分
	 */
	private void initHeadTitle() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				17120, new Class[0], Void.TYPE).isSupported)
			return;
		findViewById(R.id.common_head_title_bottom_separator)
				.setVisibility(View.GONE);
		ImageView back = (ImageView) findViewById(R.id.common_head_back);
		back.setImageResource(R.drawable.ih_hoteldetail_backarrow_light);
		findViewById(R.id.hotel_order_fillin_title_layout).setBackgroundResource(
				R.color.ih_hotel_fillin_room_card_bg);
		AutoAdjustTextView headTitleTV = (AutoAdjustTextView) findViewById(
				R.id.common_head_title_center);
		headTitleTV.setTextColor(getResources().getColor(
				R.color.ih_common_white));
		if (submitParam != null) {
			headTitleTV.setText(submitParam.HotelName);
		}
		headTitleTV.setSpecialSize(17);
		headTitleTV.setMaxLines(2);
	}

	private void initMorePersonFlag() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				17121, new Class[0], Void.TYPE).isSupported)
			return;
		allowMorePerson = HotelOrderFillinUtils.isAllowMorePerson(submitParam.CityName);

		if (allowMorePerson) {
			RoomGroupInfo roomGroupInfo = submitParam.RoomInfo
					.getRoomGroupInfo();
			if (roomGroupInfo != null
					&& roomGroupInfo.getAdditionInfoList() != null) {
				List<RoomAdditionInfo> additionInfoList = roomGroupInfo
						.getAdditionInfoList();
				// Only the first "psnnum" entry counts. Content that is not a number, or is 0 or
				// less, gives 1. Example: "3" gives 3, and "abc" or "0" gives 1.
				for (int i = 0; i < additionInfoList.size(); i++) {
					if (additionInfoList.get(i).Key.equals("psnnum")) {
						int tmp = 1;
						try {
							tmp = Integer
									.valueOf(additionInfoList.get(i).Content);
						} catch (NumberFormatException e) {
							if (IConfig.isEnabled()) {
								e.printStackTrace();
							}
						}
						personCount = tmp > 0 ? tmp : 1;
						break;
					}
				}

			}
			// Set whenever the city allows more persons, even if the room has no group info or no
			// "psnnum" entry.
			submitParam.setIsAllowMorePsn(true);
		}
	}

	public void refreshOrderView(boolean updateTag) {
		if (PatchProxy.proxy(
				new Object[] { new Byte(updateTag ? (byte) 1 : (byte) 0) },
				this, changeQuickRedirect, false, 17122,
				new Class[] { boolean.class }, Void.TYPE).isSupported)
			return;
		// The order matters: updateFastBookTip sets fillinMode, and updateArriveTimeView reads it
		// right after (fillinMode == 0). updateArriveTimeView may then change selectedIndex, which
		// the price refresh and disableAutofill read.
		updateRoomCountText();
		updateFastBookTip();
		updateArriveTimeView(updateTag);
		refreshTitleInfo();
		priceFunction.refresh(true);
		disableAutofill();
	}

	/**
	 * 根据支付方式和担保情况更新下一步按钮的文案
	 */
	public void disableAutofill() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				17123, new Class[0], Void.TYPE).isSupported)
			return;
		TextView tv = (TextView) findViewById(R.id.hotelorder_fillin_next);
		// Checked in this order: a prepay room with a total of 0 or less submits directly, other
		// prepay rooms go to payment, and pay-at-hotel rooms go to the guarantee step only when
		// the chosen arrival time and counts need one.
		if (submitParam.RoomInfo.isPrepayRoom() && getPriceTotal() <= 0d) {
			tv.setText(R.string.ih_vup_commit);
		} else if (submitParam.RoomInfo.isPrepayRoom()) {
			tv.setText(R.string.ih_goto_pay);
		} else if (HotelOrderFillinUtils.isNeedVouch(submitParam.RoomInfo, selectedIndex,
				roomCount, childCount)) {
			tv.setText(R.string.ih_goto_vouch);
		} else {
			tv.setText(R.string.ih_vup_commit);
		}
	}

	/**
	 * 入住天数加一天，最多20天。
	 */
	public void initDialogs() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				17124, new Class[0], Void.TYPE).isSupported)
			return;
		// The stay is capped at 20 nights. At the cap only the buttons and day text are updated,
		// and LeaveDate does not move.
		if (stayDays >= 20) {
			stayDays = 20;
			customerInfoFunction.updateAddButton();
			customerInfoFunction.updateCheckInDays();
			return;
		} else {
			customerInfoFunction.updateAddButton();
		}
		// 增加一天
		submitParam.LeaveDate.add(Calendar.DATE, 1);
		refreshFillinViews(false);
		requestHotelProducts(19);
		stayDays++;
		customerInfoFunction.updateCheckInDays();
		customerInfoFunction.updateMinusButton();
		customerInfoFunction.updateAddButton();
		dataChanged = true;
		setSubmitEnabled(Boolean.valueOf(true));
	}

	public void subtractOneDay() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				17125, new Class[0], Void.TYPE).isSupported)
			return;
		// Floor of one night. At the floor LeaveDate is left alone and only the buttons and day
		// text are updated.
		if (stayDays <= 1) {
			stayDays = 1;
			customerInfoFunction.updateCheckInDays();
			customerInfoFunction.updateMinusButton();
			return;
		} else {
			customerInfoFunction.updateMinusButton();
		}

		// 减少一天
		submitParam.LeaveDate.add(Calendar.DATE, -1);
		refreshFillinViews(false);
		requestHotelProducts(19);
		stayDays--;
		customerInfoFunction.updateCheckInDays();
		customerInfoFunction.updateAddButton();
		customerInfoFunction.updateMinusButton();
		dataChanged = true;
		setSubmitEnabled(Boolean.valueOf(true));
	}

	/**
	 * 启动手机号校验界面
	 *
	 * @param phoneNum 手机号
	 */
	private void startPhoneVerify(String phoneNum) {
		if (PatchProxy.proxy(new Object[] { phoneNum }, this,
				changeQuickRedirect, false, 17126,
				new Class[] { String.class }, Void.TYPE).isSupported)
			return;
		Intent intent = new Intent();
		intent.setClass(this, HotelOrderPhoneVerifyActivity.class);
		intent.putExtra("mobileNo", phoneNum);
		// The verification result comes back to this activity with request code 3.
		startActivityForResult(intent, 3);
	}

	/**
	 *
	 * 更新到店时间部分。
	 *
	 * @param updateTag
	 */
	private void updateArriveTimeView(boolean updateTag) {
		if (PatchProxy.proxy(
				new Object[] { new Byte(updateTag ? (byte) 1 : (byte) 0) },
				this, changeQuickRedirect, false, 17127,
				new Class[] { boolean.class }, Void.TYPE).isSupported)
			return;
		int arriveTimeMode = HotelOrderFillinUtils.getArriveTimeMode(submitParam,
				fillinMode == 0, roomCount, childCount);

		LinearLayout selectTimeLink = (LinearLayout) findViewById(R.id.hotel_order_fillin_selecttimelink);
		// Both views are hidden first, so each mode shows at most the one its branch turns on back
		// to visible. Mode 2 shows neither.
		selectTimeLink.setVisibility(View.GONE);
		RelativeLayout selecttimeImm = (RelativeLayout) findViewById(R.id.hotel_order_fillin_selecttime_imm);
		selecttimeImm.setVisibility(View.GONE);
		TextView tipLable = (TextView) findViewById(
				R.id.hotel_order_fillin_selectedtime_lable);
		if (isHourRoomSelected()) {
			tipLable.setText(getString(R.string.ih_checkin_timelate_nosign_hourroom));
		} else {
			tipLable.setText(getString(R.string.ih_checkin_timelate_nosign));
		}
		switch (arriveTimeMode) {
		case 0:
			if (HotelOrderFillinUtils
					.canSelectArriveTime(submitParam.RoomInfo)) {
				List<HoldingTimeItem> options = submitParam.RoomInfo.HoldingTimeOptions;
				if (options.size() == 1 && options.get(0) != null
						&& options.get(0).isOnlyRightNowArray()) {
					selecttimeImm.setVisibility(View.VISIBLE);
					TextView title = (TextView) findViewById(
							R.id.hotel_order_fillin_selecttime_imm_title);
					title.setText(options.get(0).ShowTime);
					CheckedTextView check = (CheckedTextView) findViewById(
							R.id.hotel_order_fillin_selecttime_imm_checkbox);
					View.OnClickListener listener = new View.OnClickListener() {
						public static ChangeQuickRedirect changeQuickRedirect;

						@Override
						public void onClick(View v) {
							if (PatchProxy.proxy(new Object[] { v }, this,
									changeQuickRedirect, false, 17314,
									new Class[] { View.class },
									Void.TYPE).isSupported)
								return;
							if (v instanceof CheckedTextView) {
								CheckedTextView checkView = (CheckedTextView) v;
								checkView.toggle();

								setInvoiceRequired(true);

								boolean isChecked = checkView.isChecked();

								boolean isVouchedBefore = false;
								boolean isVouchedNow = false;

								// The vouch rule is compared for index -1 and index 0 in both
								// orders, so onVouchChanged runs only when toggling actually flips
								// whether a guarantee is needed.
								if (isChecked) {
									selectedIndex = 0;
									isVouchedBefore = HotelOrderFillinUtils.isNeedVouch(
											submitParam.RoomInfo, -1, roomCount,
											childCount);
									isVouchedNow = HotelOrderFillinUtils.isNeedVouch(
											submitParam.RoomInfo, 0, roomCount,
											childCount);
								} else {
									selectedIndex = -1;
									isVouchedBefore = HotelOrderFillinUtils.isNeedVouch(
											submitParam.RoomInfo, 0, roomCount,
											childCount);
									isVouchedNow = HotelOrderFillinUtils.isNeedVouch(
											submitParam.RoomInfo, -1, roomCount,
											childCount);
								}

								// 担保规则改变的时候，显示对应框
								if (isVouchedBefore != isVouchedNow) {
									onVouchChanged(false, 1, false);
								}

								refreshOrderView(false);

								MVTTools.recordClickEvent(
										"hotelFillingOrderPage", "immediately");
								HotelOrderFillinMVTUtils.recordImmediateCheckIn(hostActivity,
										isChecked);
							}
						}
					};
					if (listener instanceof View.OnClickListener) {
						check.setOnClickListener(
								new OnClickListenerAgent(listener));
					} else {
						check.setOnClickListener(listener);
					}
					// Only a full refresh resets the checkbox to the option's IsDefault. Other
					// refreshes keep the user's toggle.
					if (updateTag) {
						boolean flag = options.get(0).IsDefault;
						check.setChecked(flag);
						if (!flag) {
							selectedIndex = -1;
						} else {
							selectedIndex = 0;
						}
					}
				} else {
					if (this instanceof View.OnClickListener) {
						selectTimeLink.setOnClickListener(
								new OnClickListenerAgent(this));
					} else {
						selectTimeLink.setOnClickListener(this);
					}
					selectTimeLink.setVisibility(View.VISIBLE);

					// Falls back to the first IsDefault option, or to index 0 if none is marked. A
					// refresh with updateTag resets any earlier user choice.
					if (selectedIndex == -1 || updateTag) {
						int count = options.size();
						boolean mark = false;
						for (int i = 0; i < count; i++) {
							if (options.get(i).IsDefault) {
								selectedIndex = i;
								mark = true;
								break;
							}
						}
						if (!mark) {
							selectedIndex = 0;
						}
					}

					if (selectedIndex >= 0) {
						HoldingTimeItem hti = options.get(selectedIndex);
						TextView selectedtime = (TextView) findViewById(
								R.id.hotel_order_fillin_selectedtime);
						double moneyVouch = submitParam.RoomInfo
								.getVouchMoneyRmbByArriveTime(selectedIndex,
										roomCount);

						if (HotelOrderFillinUtils.isVouchAtArriveTime(submitParam.RoomInfo,
								selectedIndex) && moneyVouch > 0) {
							String strMoney = formatPriceWithUnit(moneyVouch,
									new Object[] { "¥" });
							String str = getString(
									R.string.ih_hotel_fillin_latetime_vouch,
									hti.ShowTime, strMoney);
							// The highlight starts at the first "¥" in the formatted string and
							// runs for the length of strMoney.
							int start = str.indexOf("¥");
							CharSequence textBuilder = StringUtils
									.getHighlightText(str, start,
											start + strMoney.length());
							selectedtime.setText(textBuilder);
						} else {
							if (hti.isIsrightNowArray()) {
								selectedtime.setText(hti.ShowTime
										+ getString(R.string.ih_hotel_fillin_time_imm_tip));
							} else {
								selectedtime.setText(hti.ShowTime);
							}
						}
					}
				}
			} else {
				selectedIndex = -1;
			}
			break;

		case 1:

			selectedIndex = -1;
			// 如果未选时点房则默认展示预计到店时间，选择时点房后隐藏该文案。
			if (!isHourRoomSelected()) {
				TextView selectedtime = (TextView) findViewById(
						R.id.hotel_order_fillin_selectedtime);
				HoldingTimeItem hti = HotelOrderFillinUtils.getDefaultHoldingTimeItem(
						submitParam.RoomInfo.DefaultOptionsForToday);
				selectedtime.setText(hti.ShowTime);

				// null instanceof is always false, so the else branch runs: the row shows the
				// default time for today and has no click listener.
				if (null instanceof View.OnClickListener) {
					selectTimeLink
							.setOnClickListener(new OnClickListenerAgent(null));
				} else {
					selectTimeLink.setOnClickListener(null);
				}
				selectTimeLink.setVisibility(View.VISIBLE);
			}
			break;

		case 2:
			selectedIndex = -1;
			break;
		}
	}

	/**
	 *
	 * 更新快速预定提示相关。
	 */
	private void updateFastBookTip() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				17128, new Class[0], Void.TYPE).isSupported)
			return;
		int count = roomCount;
		int fastBookCount = submitParam.RoomInfo.getOnTimeConfirmAmount();
		// Type 2 clears the fast-book tag with no message when the room is not on-time confirm or
		// its allowance is 0.
		if (!submitParam.RoomInfo.isIsOnTimeConfirm() || fastBookCount == 0) {
			updateSpecialTip(2, "");
			return;
		}

		if (submitParam.RoomInfo.isPrepayRoom()) {
			// Prepay rooms check only the room count. Example: fastBookCount 2 and roomCount 3
			// shows the room-count tip, and roomCount 2 shows the fast-book tip.
			if (count > fastBookCount && fastBookCount > 0) {
				updateSpecialTip(1, getString(R.string.ih_fastbook_roomcount_tip));
			} else {
				updateSpecialTip(0, getString(R.string.ih_fastbook_tip));
			}
		} else {
			// 优先判断特殊要求
			if (specialOptions != null && specialOptions.size() > 0
					&& roomIndex < specialOptions.size()
					&& specialOptions.get(roomIndex) != null && specialOptions
							.get(roomIndex).getCodeContext().contains(confirmText)) {
				updateSpecialTip(1, getString(R.string.ih_fastbook_special_tip));
			} else if (count > fastBookCount && fastBookCount > 0) {
				updateSpecialTip(1, getString(R.string.ih_fastbook_roomcount_tip));
			} else if (!allowMorePerson && count > maxPersonWithoutConfirm) {
				updateSpecialTip(1, getString(R.string.ih_fastbook_roomcount_tip));
			} else {
				updateSpecialTip(0, getString(R.string.ih_fastbook_tip));
			}
		}
	}

	private void updateSpecialTip(int type, String context) {

		if (PatchProxy.proxy(new Object[] { new Integer(type), context }, this,
				changeQuickRedirect, false, 17129,
				new Class[] { int.class, String.class }, Void.TYPE)
				.isSupported)
			return;
		// Skipping a repeat of the current type keeps the tip from showing again each time the
		// order view refreshes.
		if (!isPageTypeOne() && type == fillinMode) {
			return;
		}
		Room roomInfo = submitParam.RoomInfo;
		switch (type) {
		case 0: {
			fillinMode = 0;
			// Shows the first available tag with id 7 and a non-empty name. If none matches, the
			// tag shown before stays.
			for (ProductTagInfo tag : roomInfo.getTags()) {
				if (tag.isAvailable() && tag.getId() == 7 && !StringUtils
						.isEmpty(tag.getName())) {
					titleFunction.showFastbookTag(tag);
					break;
				}
			}
		}
			break;
		case 1: {
			fillinMode = 1;
			titleFunction.showFastbookTag((ProductTagInfo) null);
			// Type 1 also shows the context text as a tip, so the text passed in must not be empty
			// for that type.
			HotelUtils.showTip(this, context, true);
		}
			break;
		case 2: {
			fillinMode = 2;
			titleFunction.showFastbookTag((ProductTagInfo) null);
		}
			break;
		}

	}

	public void showBedTypeDialog() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				17130, new Class[0], Void.TYPE).isSupported)
			return;
		HotelUtils.hideSoftInput(this);

		// The popup opens only when there are special options. roomIndex is preselected, and this
		// activity gets the selection as the value listener.
		if (specialOptions != null && specialOptions.size() > 0) {
			HotelOrderBedAdapter adapter = new HotelOrderBedAdapter(this,
					specialOptions);
			PopupWindowUtils.showSingleCheckPopup(this,
					2,
					getString(R.string.ih_bed_type_require),
					adapter, roomIndex, this,
					getString(R.string.ih_select_bedtype_tips),
					null);
		}
	}

	/**
	 * 设置特殊要求，不为空时在首位插入“无”选项。
	 */
	public void setSpecialOptions(VerifyProductBeforeCreateOrderResp resp) {
		if (PatchProxy.proxy(new Object[] { resp }, this, changeQuickRedirect,
				false, 17131,
				new Class[] { VerifyProductBeforeCreateOrderResp.class },
				Void.TYPE).isSupported)
			return;
		if (resp != null) {
			specialOptions = resp.getSpecialOptionList();
			if (specialOptions != null && specialOptions.size() > 0) {
				// The "无" entry goes to index 0 of the list from resp, which is changed in place.
				// So roomIndex 0 means no bed request, and every server option shifts up by one:
				// [A, B] becomes [无, A, B]. An empty list gets no entry, and a null resp leaves
				// the previous list.
				SpecialOption variantOption = new SpecialOption();
				variantOption.setCodeContext("无");
				specialOptions.add(0, variantOption);

			}
		}
	}

	private void showArriveTimePopup() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				17132, new Class[0], Void.TYPE).isSupported)
			return;
		HotelUtils.hideSoftInput(this);
		String title = getString(R.string.ih_hotel_fillin_time_popwindow_title);
		String reminText = getString(R.string.ih_hotel_order_fillin_arrivetime_tip);
		// Hour rooms use their own title and show no reminder text.
		if (isHourRoomSelected()) {
			title = getString(R.string.ih_hotel_fillin_time_popwindow_title_hourroom);
			reminText = "";
		}

		if (isHotelConstantEnabled()) {
			HotelArriveTimeNewGridAdapter arriveTimeGridAdapter = new HotelArriveTimeNewGridAdapter(
					this, submitParam.RoomInfo.HoldingTimeOptions);
			PopupWindowUtils.showGridSingleCheckPopup(this, 0, R.layout.ih_popup_arrivetime_singlecheck_grid, title,
					arriveTimeGridAdapter, selectedIndex, this, reminText, null);
		} else {
			HotelArriveTimeGridAdapter arriveTimeGridAdapter = new HotelArriveTimeGridAdapter(
					this, submitParam.RoomInfo);
			PopupWindowUtils.showGridSingleCheckPopup(this, 0, R.layout.ih_popup_arrivetime_singlecheck_grid, title,
					arriveTimeGridAdapter, selectedIndex, this, reminText, null);
		}
	}

}
