package com.velralio.entity.hotel;

import com.velralio.hotel.entity.ProductPromotionInfo;

/**
 * 房间可用的优惠券、红包：产品促销的一种（Room 的 Promotions 按 ProductPromotionInfo 读取）
 */
public class HotelCoupon extends ProductPromotionInfo {
    private static final long serialVersionUID = 1L;
}
