/*
 * Hotel payment counter built on AbsPaymentCounterActivity. initLocalData reads the order flags
 * from the launching Intent. When the page was opened from order creation, requestServerData then
 * asks the hotel server for order confirmation text. processTask routes each reply back by its
 * PaymentExtraApi value. The confirmation text goes to one of two places: a risk list in foot2, or
 * a combined room, time and risk notice in emergencyView, which onClick folds and unfolds. Every
 * method first lets PatchProxy substitute a patched body and returns at once when one runs.
 */
package com.velralio.paymentimpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.entity.hotel.OrderConfirmInfo;
import com.velralio.entity.hotel.ProcessTimeDescList;
import com.velralio.entity.hotel.RiskDescList;
import com.velralio.entity.hotel.RoomDescList;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.paymentimpl.bean.GetBefundTokenReq;
import com.velralio.paymentimpl.bean.GetHotelOrderConfirmInfoReq;
import com.velralio.utils.MathUtils;
import com.velralio.utils.SPUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class HotelPaymentCounterImpl extends AbsPaymentCounterActivity {
	/**
	 * Read by PatchProxy in each method below to decide whether a patched body runs instead of the
	 * code that follows.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private ImageView headSwitch;
	private TextView headView;
	/**
	 * 是否展开标记
	 */
	private boolean isExpandedFlag = false;
	/**
	 * Set only in initLocalData and sent unchanged as IsVouch in the confirmation request.
	 */
	private boolean isVouch = false;// 是否担保单
	private boolean isInstant = false;// 是否即住单
	/**
	 * The initializer value 1 is overwritten in initLocalData, where a missing AuthorizeType extra
	 * gives 0.
	 */
	private int authorizeType = 1;
	/**
	 * When true, requestServerData also fetches the order confirmation text.
	 */
	private boolean isFromGenerateOrder;

	/**
	 * Label shown next to the total price by setPriceInfo; each concrete counter supplies its own.
	 */
	public abstract String getTotalPriceTag();

	@Override
	public void initLocalData(Bundle bundle) {
		// When PatchProxy reports that a patched body ran, the original one is skipped; the same
		// guard opens every method in this class.
		if (PatchProxy.proxy(new Object[] { bundle }, this, changeQuickRedirect, false, 32933, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
			return;
		}
		// The base class setup runs before the hotel extras are read from the same Intent.
		super.initLocalData(bundle);
		Intent intent = getIntent();
		isVouch = intent.getBooleanExtra("IsVouch", false);
		isInstant = intent.getBooleanExtra("IsInstant", false);
		authorizeType = intent.getIntExtra("AuthorizeType", 0);
		isFromGenerateOrder = intent.getBooleanExtra("isFromGenerateOrder",
				false);
	} 

	@Override
	public void setPriceInfo() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32934, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Formats totalPrice with MathUtils.formatPrice and puts the yuan sign and a space in
		// front of it.
		setPriceData(
				"￥ " + MathUtils.formatPrice(totalPrice), getTotalPriceTag());
	}

	@Override
	public void requestServerData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32935, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.requestServerData();
		// Only pages opened from order creation ask for confirmation info, and always with
		// PayStatus 0, since false is passed.
		if (isFromGenerateOrder)
			getOrderProcess(false);
	}

	@Override
	public void tryRequestBefundToken() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32936, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// A non-empty notifyUrl means no token request is sent. Otherwise the hotel_getPayToken
		// reply comes back through processTask to resolveGetTokenData.
		if (!Utils.isEmptyString(notifyUrl))
			return;
		GetBefundTokenReq req = new GetBefundTokenReq();
		req.OrderId = orderId;
		requestHttp(req, PaymentExtraApi.hotel_getPayToken, StringResponse.class);
	}

	@Override
	public void processTask(ElongRequest request, IResponse<?> response) {
		if (PatchProxy.proxy(new Object[] { request, response }, this, changeQuickRedirect, false, 32937,
				new Class[] { ElongRequest.class, IResponse.class }, Void.TYPE).isSupported) {
			return;
		}
		// The base class sees every response first; the code below only handles requests whose
		// husky is a PaymentExtraApi constant.
		super.processTask(request, response);
		// The class comparison filters out other IHusky types before the cast below, which would
		// otherwise throw ClassCastException.
		if (!request.getRequestOption().getHusky().getClass()
				.equals(PaymentExtraApi.class))
			return;
		PaymentExtraApi husky = (PaymentExtraApi) request.getRequestOption()
				.getHusky();
		switch (husky) {
		case hotel_getPayToken:
			resolveGetTokenData(JSON.parseObject(response.toString()));
			break;
		case hotel_hotelOrderConfirmInfo:
			// The view is chosen from values stored in SPUtil, not from the isInstant and
			// authorizeType fields. A non-instant order with authorize type 2 gets the combined
			// notice; all others get the risk list.
			if (!SPUtil.getInstance().isInstant(this)
					&& SPUtil.getInstance().getAuthorizeType(this) == 2) {
				refreshOrderConfirmInfoView(JSON.parseObject(
						response.toString(), OrderConfirmInfo.class));
			} else {
				refreshOrderConfirmInfoRiskDescListView(JSON.parseObject(
						response.toString(), OrderConfirmInfo.class));
			}
			break;
		// Replies for groupon_getBefundToken and hotel_CreateGlobalFlightOrder land here and are
		// only checked for an error payload.
		default:
			checkResponseIsError(response.toString());
			break;
		}
	}

	/**
	 * 非VIP会员单处理相关逻辑
	 * 
	 * @param orderConfirmInfo
	 */
	private void refreshOrderConfirmInfoRiskDescListView(
			OrderConfirmInfo orderConfirmInfo) {
		if (PatchProxy.proxy(new Object[] { orderConfirmInfo }, this, changeQuickRedirect, false, 32938,
				new Class[] { OrderConfirmInfo.class }, Void.TYPE).isSupported) {
			return;
		}
		// Missing info or an empty risk list leaves foot2 unchanged.
		if (Utils.isEmptyString(orderConfirmInfo))
			return;
		RiskDescList riskDescListEntity = orderConfirmInfo.getRiskDescList();
		if (Utils.isEmptyString(riskDescListEntity)
				|| Utils.isEmptyString(riskDescListEntity.getInfos())
				|| riskDescListEntity.getInfos().size() <= 0)
			return;
		StringBuilder sb = new StringBuilder();
		// Numbers each entry from 1 and joins the entries with newlines, with none after the last
		// one.
		for (int i = 0; i < riskDescListEntity.getInfos().size(); i++) {
			sb.append((i + 1)
					+ "."
					+ riskDescListEntity.getInfos().get(i));
			if (i != riskDescListEntity.getInfos().size() - 1) {
				sb.append('\n');
			}
		}
		String result = sb.toString();
		// Example: infos A and B build 1.A, a newline, then 2.B, and the replacements turn this
		// into A, a newline, then B. Each replace removes every occurrence of its prefix, and only
		// the prefixes 1. to 5. are stripped.
		result=result.replace("1.", "");
		result=result.replace("2.", "");
		result=result.replace("3.", "");
		result=result.replace("4.", "");
		result=result.replace("5.", "");
		// foot2 belongs to the base class; the text is shown in red only when that view exists.
		if (null != foot2) {
			foot2.setTextColor(getResources().getColor(R.color.common_red));
			foot2.setVisibility(View.VISIBLE);
			foot2.setText(result);
		}
	}

	/**
	 * VIP会员单处理相关逻辑
	 * 
	 * @param orderConfirmInfo
	 */
	private void refreshOrderConfirmInfoView(OrderConfirmInfo orderConfirmInfo) {
		if (PatchProxy.proxy(new Object[] { orderConfirmInfo }, this, changeQuickRedirect, false, 32939,
				new Class[] { OrderConfirmInfo.class }, Void.TYPE).isSupported) {
			return;
		}
		if (Utils.isEmptyString(orderConfirmInfo))
			return;
		// sb stays null unless the room list has entries. A null sb stops the time and risk parts
		// from being added, so nothing is shown without room text.
		StringBuilder sb = null;
		RoomDescList roomDescListEntity = orderConfirmInfo.getRoomDescList();
		if (!Utils.isEmptyString(roomDescListEntity)
				&& !Utils.isEmptyString(roomDescListEntity.getInfos())
				&& roomDescListEntity.getInfos().size() > 0) {
			sb = new StringBuilder();
			for (int i = 0; i < roomDescListEntity.getInfos().size(); i++) {
				sb.append(roomDescListEntity.getInfos().get(i));
			}
		}
		ProcessTimeDescList processTimeDescListEntity = orderConfirmInfo
				.getProcessTimeDescList();
		if (!Utils.isEmptyString(processTimeDescListEntity)
				&& !Utils.isEmptyString(processTimeDescListEntity.getInfos())
				&& processTimeDescListEntity.getInfos().size() > 0) {
			String processTime = processTimeDescListEntity.getInfos().get(0);
			// Only the first time entry is used, and only when its position is 0. Example: room R,
			// time T and risks X and Y build R(T)，X。Y。
			if (processTimeDescListEntity.getPosition() == 0 && sb != null) {
				sb.append("(" + processTime + ")，");
			}
		}
		RiskDescList riskDescListEntity = orderConfirmInfo.getRiskDescList();
		if (!Utils.isEmptyString(riskDescListEntity)
				&& !Utils.isEmptyString(riskDescListEntity.getInfos())
				&& riskDescListEntity.getInfos().size() > 0 && sb != null) {
			for (int i = 0; i < riskDescListEntity.getInfos().size(); i++) {
				sb.append(riskDescListEntity.getInfos().get(i) + "。");
			}
		}
		// An empty result leaves the views and isExpandedFlag untouched.
		if (sb == null || TextUtils.isEmpty(sb.toString()))
			return;
		if (emergencyView != null) {
			emergencyView.setTextColor(getResources().getColor(R.color.common_red));
			emergencyView.setVisibility(View.VISIBLE);
			// The notice starts collapsed at two lines with an ending ellipsis, the same state
			// that the collapse branch of onClick restores.
			emergencyView.setLines(2);
			emergencyView.setEllipsize(TextUtils.TruncateAt.END);
			emergencyView.setText(sb.toString());
			if (emergencySwitch != null) {
				// Clicks on the switch reach onClick below, wrapped in OnClickListenerAgent when
				// this is a listener.
				if (this instanceof View.OnClickListener) {
					emergencySwitch
							.setOnClickListener(new OnClickListenerAgent(this));
				} else {
					emergencySwitch.setOnClickListener(this);
				}
				emergencySwitch.setVisibility(View.VISIBLE);
			}
			if (null != emergencyContaniner) {
				// The container is shown only when the notice text is visible and a switch exists
				// to fold it.
				if (View.VISIBLE == emergencyView.getVisibility()
						&& null != emergencySwitch) {
					emergencyContaniner.setVisibility(View.VISIBLE);
				}
			}

		}
		// Resets the fold state to match the two-line text set above.
		isExpandedFlag = false;
	}

	/**
	 * 获取订单处理时间的描述等相关参数
	 * 
	 * @param IsVouch
	 *            为true时PayStatus取1，否则取0
	 */
	private void getOrderProcess(boolean IsVouch) {
		if (PatchProxy.proxy(new Object[] { new Byte(IsVouch ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 32940,
				new Class[] { boolean.class }, Void.TYPE).isSupported) {
			return;
		}
		// Without an order id no request is sent.
		if (Utils.isEmptyString(orderId)) {
			return;
		}
		GetHotelOrderConfirmInfoReq req = new GetHotelOrderConfirmInfoReq();
		// orderId must hold a decimal integer; otherwise Integer.valueOf throws
		// NumberFormatException.
		req.OrderId = Integer.valueOf(orderId);
		// PayStatus comes from the argument, while IsVouch comes from the field loaded in
		// initLocalData.
		req.PayStatus = IsVouch ? 1 : 0;
		req.IsVouch = isVouch;
		req.IsInstant = isInstant;
		req.AuthorizeType = authorizeType;
		requestHttp(req, PaymentExtraApi.hotel_hotelOrderConfirmInfo,
				StringResponse.class);
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 32941, new Class[] { View.class },
				Void.TYPE).isSupported) {
			return;
		}
		// Only the notice switch is handled here; super.onClick still runs for every view, this
		// one included.
		if (v.getId() == R.id.payment_counter_emergency_info_switch) {
			if (emergencyView != null && emergencySwitch != null) {
				// 点击展开预警告知
				if (!isExpandedFlag) {
					// Expanding drops the line limit and the ellipsis so the full notice text
					// shows.
					isExpandedFlag = true;
					emergencySwitch
							.setImageResource(R.drawable.payment_counter_emergency_head_switch_pressed);
					emergencyView.setSingleLine(false);
					emergencyView.setEllipsize(null);
				} else { // 缩起预警告知
					isExpandedFlag = false;
					emergencySwitch
							.setImageResource(R.drawable.payment_counter_emergency_head_switch_normal);
					// Collapsing restores the two-line limit set in refreshOrderConfirmInfoView.
					emergencyView.setLines(2);
					emergencyView.setEllipsize(TextUtils.TruncateAt.END);
				}
			}
		}

		super.onClick(v);
	}

	@Override
	public Intent getCAPasswordResetActivityIntent(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 32942,
				new Class[] { Context.class }, Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
		try {
			// Builds the cash password page intent from RouteConfig. Any exception is logged and
			// null is returned, so callers must cope with null.
			return Mantis.createIntent(context,RouteConfig.MyElongCashSetPwdActivity.getPackageName(), RouteConfig.MyElongCashSetPwdActivity.getAction());
		} catch (Exception e) {
			LogWriter.logException("AbsPaymentCounterActivity", -2, e);
		}
		return null;
	}

}
