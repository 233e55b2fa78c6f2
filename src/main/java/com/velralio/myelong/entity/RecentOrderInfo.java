/*
 * Holds one first-screen order entry. busiLine and sourceFrom describe the order, and one of
 * several per-product objects (flight, train, train transfer, hotel, international hotel, bus, car
 * rental, scenic ticket) carries its data. Shared fields add start and creation times, order
 * questions and an action icon. The unfilled product fields stay null.
 */
package com.velralio.myelong.entity;

import com.velralio.myelong.entity.response.OrderQuestions;

import java.io.Serializable;

/**
 * 首屏统一接口返回的订单信息实体类
 * 
 * 
 */

public class RecentOrderInfo implements Serializable {
	/**
	 * Fixed at 1, so stored instances read back only while the layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 订单行业标识
	 */
	public int busiLine;
	/**
	 * 订单来源
	 */
	public int sourceFrom;
	/**
	 * 飞机票订单数据
	 */
	public RecentFlightOrderInfo flightOrderInfo;
	/**
	 * 火车票订单数据
	 */
	public RecentTrainOrderInfo trainOrderInfo;
	/**
	 * 酒店订单数据
	 */
	public RecentHotelOrderInfo hotelOrderInfo;
	/**
	 * 汽车票接口数据
	 */
	public RecentBusOrderInfo busOrderInfo;
	/**
	 * 火车票中转订单数据
	 */
	public RecentTrainTransitOrderInfo trainTransitOrderInfo;
	/**
	 * 开始时间
	 */
	public String startTime;
	/**
	 * 租车数据
	 */
	public RecentOrderShortRentRespOrderInfo shortRentOrderInfo;
	/**
	 * 订单问题信息
	 */
	public OrderQuestions orderQuestions;

	/**
	 * 按钮图标标识
	 */
	public String actionIcon;
	/**
	 * 景区门票订单信息
	 */
	public RecentSceneryTicketOrderInfo sceneryTicketOrderInfo;
	/**
	 * 国际酒店订单信息
	 */
	public RecentIhotelOrderInfo ihotelOrderInfo;
	/**
	 * 订单创建时间
	 */
	public String createOrderTime;

}
