package com.velralio.android.home.hotel;

/**
 * 首页酒店搜索用的价格档位; 与酒店模块共用同一份 priceSteps
 */
public class HotelConstants extends com.velralio.hotel.HotelConstants {
    /** 默认价格档位 */
    public static final int[] defaultPriceSteps = priceStepValues;
    /** 当前价格档位的最大下标 */
    public static int maxPriceIndex = defaultPriceSteps.length - 1;
}
