/*
 * Holds one hotel order for the first screen as public fields. These cover the order id, price to
 * pay, status objects, countdown values, payment options, resale and complaint info, the hotel and
 * room, stay dates, and action buttons. Nested types such as RecentHotelOrderStatus,
 * RecentOrderAndPayStatus and RecommendedReservation carry the structured parts. countDown counts
 * in seconds, and positive values mean time still remains.
 */
package com.velralio.myelong.entity;

import com.velralio.myelong.entity.others.ComplaintOrdersStatus;
import com.velralio.myelong.entity.response.RecentResellInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 首屏统一接口返回酒店订单信息实体类
 * 
 * 
 */

public class RecentHotelOrderInfo implements Serializable
{
	/**
	 * Fixed at 1, so instances serialized with this class read back only while the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 是否酒店票订单
	 */
	public boolean isHotelTicketOrder;
	private BigDecimal sumPrice;
	/**
	 * 酒店订单状态
	 */
	public RecentHotelOrderStatus hotelOrderStatus;
	/**
	 * 订单实付价格
	 */
	public String totalAmountNeedPay;
	/**
	 * 订单ID
	 */
	public String orderId;
	/**
	 * 订单倒计时时长
	 */
	public long baseCountTime;
	/**
	 * 退款或优惠信息
	 */
	public RecentOrderBackOrDiscount backOrDiscount;
	/**
	 * 订单状态及支付状态
	 */
	public RecentOrderAndPayStatus orderAndPayStatus;
	/**
	 * countDownTips 订单倒计时文案
	 */
	public String countDownTips;
	/**
	 * 距离订单失效时间或离店时间,正值：还未完成的倒计时 单位秒
	 */
	public long countDown;
	/**
	 * 酒店订单在各渠道的来源
	 */
	public int orderSource;

	/**
	 * vouchSet 担保信息
	 */
	public String vouchSet;

	/**
	 * payment 支付方式
	 */
	public int payment;

	/**
	 * cityId
	 */
	public String cityId;

	/**
	 * payType 支持的支付方式列表
	 */
	public List<String> PayTypes;

	/**
	 * 酒店票订单ID
	 */
	public String ticketOrderId;

	/**
	 * ticketDesc 酒店票描述
	 */
	public String ticketDesc;

	/**
	 * 订单复预订使用信息
	 */
	public RecentResellInfo recentResellInfo;

	/**
	 * 安心赔价格
	 */
	public BigDecimal insurancePrice;

	/**
	 * 安心赔标记
	 */
	public boolean isVouchInsurance;

	/**
	 * 订单的货币类型
	 */
	public String currency;

	/**
	 * 首屏返回的订单投诉状态
	 */
	public ComplaintOrdersStatus complaintOrdersStatus;

	/**
	 * 该酒店的电话号码
	 */
	public String hotelPhone;

	//==================首屏改版新增字段==================

	//酒店id
	public String hotelId;
	//酒店名称
	public String hotelName;

	public String cityName;
	//到店时间
	public Date arriveDate;
	//离店时间
	public Date leaveDate;
	//房型名称
	public String roomTypeName;
	//房份数
	public short roomCount;

	//操作按钮列表
	public RecommendedReservation recommendedReservation;

	//==================end=========================

	//为true表示是钟点房订单
	public boolean hourRoomOrder;

	/**
	 * This is a boxed Integer, so it stays null when no value is supplied, unlike the int fields
	 * here, which default to 0. Unboxing it while null throws NullPointerException.
	 */
	public Integer paymentFlowType;

	/**
	 * 用户id
	 */
	public int tcMemberId;

	/**
	 * 订单状态码
	 */
	public String stateCode;
}
