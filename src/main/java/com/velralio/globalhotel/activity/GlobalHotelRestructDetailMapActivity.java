package com.velralio.globalhotel.activity;

import com.velralio.activity.hotel.global.GlobalHotelDetailMapActivity;

/**
 * 详情页的酒店地图：详情页带来的 hotel_name、mapUrl、longitude、latitude 正是
 * GlobalHotelDetailMapActivity 读的参数，由它显示。
 */
public class GlobalHotelRestructDetailMapActivity extends GlobalHotelDetailMapActivity {
}
