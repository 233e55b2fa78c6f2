/*
 * A list item of type 79 that holds one coupon filter, its checked state, and a listener for
 * changes to that state.
 */
package com.velralio.globalhotel.entity.item;

import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.velralio.globalhotel.entity.response.HotelListActivityResult;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 优惠券筛选条件
 */
public class HotelListCouponFilterItem extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HotelListActivityResult.HotelCouponFilter hotelCouponFilter;
    /**
     * Starts unchecked; nothing in this class changes it, so whoever handles the listener must
     * keep it up to date.
     */
    public boolean isChecked = false;

    public interface HotelListCouponFilterItemOnClickListener {
        void onCheckedChanged(boolean b);
    }

    public HotelListCouponFilterItemOnClickListener hotelListCouponFilterItemOnClickListener;

    @Override
    public int getItemType() {
        return 79;
    }
}
