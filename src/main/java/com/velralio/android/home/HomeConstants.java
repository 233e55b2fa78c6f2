/*
 * Holds relative path segments that HomeApi appends to the API base URL.
 */
package com.velralio.android.home;

/**
 * app常量地方
 *
 */
public class HomeConstants {

	/**
	 * Fields are mutable, but HomeApi constants copy their values when the enum initializes, so
	 * later reassignment does not reach them.
	 */
	public static String hotelBasePath = "hotel/";
	public static String advBasePath = "adv/";
	public static String globalHotelV2BasePath = "globalHotelv2/";
	public static String globalHotelV3BasePath = "globalHotelv3/";
	public static String flightRelayBasePath = "/flight/relay/";
	// 机票接口路径
	public static String flightBasePath = "flight/";
	//秒杀
	public static String secKillBasePath = "mtools/secKill946/";
}
