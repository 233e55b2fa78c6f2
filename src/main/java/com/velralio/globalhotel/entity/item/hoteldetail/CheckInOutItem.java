/*
 * Holds the state of the check-in and check-out section: stay dates and the local current date as
 * Calendars, their date and weekday strings, adult and child counts, the night-count text, filter
 * data and two tax-price flags. isHasTopFilter tells whether top filters exist, after first
 * letting the patch proxy supply the answer.
 */
package com.velralio.globalhotel.entity.item.hoteldetail;

import com.velralio.globalhotel.activity.fragment.inter.IGlobalHotelRestructDetail;
import com.velralio.globalhotel.entity.ProductFilterItem;
import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CheckInOutItem extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemType() {
        return 49;
    }

    public Calendar checkinCalendar; // 入住日期
    public Calendar checkoutCalendar; // 离店日期
    public Calendar localCurrentCalendar; // 本地当前日期

    public IGlobalHotelRestructDetail detailImp;

    public String adultNum;
    public String childNum;

    public String checkinDate;
    public String checkinWeek;
    public String checkoutDate;
    public String checkoutWeek;
    public String checkInNightCount;

    /**
     * Maps an Integer key to a filter item, separately from the top-filter and filter lists below.
     */
    public HashMap<Integer, ProductFilterItem> mFilterRes;

    public List<ProductFilterItem> mTopFilters;

    public List<ProductFilterItem> mFilters;
    
    /**
     * Both tax-price flags start false, so the tax option is off and unselected unless set.
     */
    public boolean isShowTaxPricerEnable = false;
    public boolean isShowTaxPriceSelected = false;
    
    public boolean isHasTopFilter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12926, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Returns false for a null list and for an empty one; a list with one filter gives true.
        return (mTopFilters != null && mTopFilters.size() != 0);
    }
}
