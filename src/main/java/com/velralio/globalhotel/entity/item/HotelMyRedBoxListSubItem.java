/*
 * A list item of type 76 that wraps a single coupon benefit entry.
 */
package com.velralio.globalhotel.entity.item;

import com.velralio.globalhotel.entity.IHotelCouponBenefit;
import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;

public class HotelMyRedBoxListSubItem extends BaseItem {
	public static ChangeQuickRedirect changeQuickRedirect;
	public IHotelCouponBenefit.CouponBenefitItem couponBenefit;

	@Override
	public int getItemType() {
		return 76;
	}
}
