/*
 * Holds the cost breakdown of a hotel order as public fields with no accessors: daily room prices,
 * fee and coupon entries, promotion details, detail amounts, room and night counts and booking
 * flags. It has no behavior of its own; whatever builds or shows the breakdown reads and writes
 * the fields directly.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape and adding or removing
 * a field changes it.
 */
public class HotelOrderCostData implements Serializable {
	/**
	 * 每日房价
	 */
	public List<HotelOrderCostProductDayPrice> dayPrices;


	public int sharePromotion;// 是否显示分享减抵扣金额

	/**
	 * Plain double, unlike the fee entries below, which are HotelOrderFee objects.
	 */
	public double delieverFeeAmount;

	/**
	 * 自定义合计的fee
	 */
	public List<HotelOrderFee> ctripSummaryList;

	/**
	 * 金额(floatValue)
	 */
	public HashMap<Integer, Double> amount;
	/**
	 * 附加优惠
	 */
	public List<HotelOrderFee> additionCouponFee;
	/**
	 * 神券
	 */
	public List<HotelOrderFee> houseCouponFee;
	/**
	 * 时令房券
	 */
	public HotelOrderFee seasonCardFee;

	/**
	 * 优惠-虚拟金额
	 */
	public HotelOrderFee priceClaimFee;

	/**
	 * 优惠-奖励里程
	 */
	public HotelOrderFee givingMileageFee;

	/**
	 * 优惠-加价促销
	 */
	public FeePromotionDetails feePromotionDetails;

	/**
	 * 优惠-组合券
	 */
	public PromotionCompositeInfo compositeInfo;
	/**
	 * 明细-总房费
	 */
	public double totalRoomPriceRMB;
	/**
	 * 明细-常旅客购买累计优惠
	 */
	public double additionPrice;
	/**
	 * 明细-常旅客购买累计优惠 title
	 */
	public String additionTitle;
	/**
	 * 明细-意外险
	 */
	public double accidentInsurancePrice;
	/**
	 * 明细-意外险title
	 */
	public String accidentInsuranceTitle;
	/**
	 * 明细-取消保险
	 */
	public double cancelInsuranceCash;
	public String cancelInsuranceName;
	/**
	 * 明细-里程兑换金额
	 */
	public double mileangeToCashPrice;
	/**
	 *酒店套票
	 */
	public boolean isHotelTicketProduct;
	/**
	 * 总价
	 */
	public String totalPriceWithCurrency;
	/**
	 * 是否是小时房
	 */
	public boolean isHourRoom;
	/**
	 * 免费房名
	 */
	public String mileageFreeRoomName;
	/**
	 * 房间数
	 */
	public int roomCount;
	/**
	 * 间夜数
	 */
	public int roomNight;
	/**
	 * 保证金
	 */
	public double vouchMoney;

	/**
	 * 是否是预付房
	 */
	public boolean isPrepayRoom;
	public double checkUseHongbaoPrice;
}
