package com.velralio.myelong.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 首屏统一接口返回数据的机票订单信息实体类
 * 
 * 
 */

public class RecentFlightOrderInfo implements Serializable {
	/**
	 * orderChannelType uses 1 for domestic and 0 for international. An unset value therefore reads
	 * as international, not domestic.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 航程类型
	 */
	public String tripType;
	/**
	 * 行程
	 */
	public List<RecentFlightJourneyInfo> flightJourneys;
	/**
	 * 国内/国际 1:国内 0:国际
	 */
	public int orderChannelType;
	/**
	 * 支付了多少G币
	 */
	public BigDecimal GpayAmount;
	/**
	 * 飞机票状态展示 待支付 已支付已换开 等
	 */
	public String orderStatusShow;
	/**
	 * 订单状态描述展示
	 */
	public String orderStatusDescShow;
	/**
	 * 订单号(给后端调用接口用)
	 */
	public String orderId;
	/**
	 * 订单号(给用户看)
	 */
	public String gorderId;
	/**
	 * 出发城市名称
	 */
	public String departCityName;
	/**
	 * 到达城市名称
	 */
	public String arriveCityName;
	/**
	 * 订单状态提示
	 */
	public String orderStatusTips;
	/**
	 * 订单类型
	 */
	public String orderType;
	/**
	 * 订单创建时间
	 */
	public String createOrderTime;
	/**
	 * 飞机票的订单行程个数
	 */
	public int flightCount;
	/**
	 * 订单来源
	 */
	public int orderSource;
	/**
	 * 飞机票价订单传给渠道底层的平台类型
	 */
	public int flightOrderType;
	/**
	 * 订单详情url
	 */
	public String orderDetailUrl;

}
