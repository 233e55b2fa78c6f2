/*
 * Drives the check-in and check-out date header on the hotel details screen. bindViews caches the
 * header views, bindClickListeners sends taps on the three date triggers to onClick, and
 * updateDateViews draws the dates, weekday labels and night count from the activity's request
 * parameters. A tap opens the date picker seeded with the current dates. handleDatepickerResult
 * then checks the returned span, and only when a date actually changed does it clear the selected
 * fast filters, write the new dates through applyDatepickerParam, save them and redraw. bindViews
 * must run before the others, because updateDateViews uses the view fields it fills without null
 * checks.
 */
package com.velralio.hotel.activity.detailsnew;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dp.android.elong.AppConstants;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDatePickerNewActivity;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.FastFilterIns;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelMVTTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.List;

public class DetailsFunctionHeaderOperation extends HotelDetailsModel implements
        View.OnClickListener {

    // Hot-fix redirect used by the PatchProxy checks
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until bindViews finds it; bindClickListeners, hideCheckinTrigger and updateResponse all
     * check for null, so before binding they leave it alone.
     */
    RelativeLayout checkinCheckoutTrigger = null;
    /**
     * These views are filled by bindViews and written by updateDateViews without null checks, so
     * binding must happen before any redraw.
     */
    private TextView dateCountView;
    private TextView checkinDateView;
    private TextView checkoutDateView;
    private TextView checkinWeekView;
    private TextView checkoutWeekView;
    private ImageView morningCheckinImage;
    private ImageView morningCheckoutImage;

    public DetailsFunctionHeaderOperation(HotelDetailsActivityNew activity,
                                          View root, HotelDetailsResponseNew response) {
        super(activity, root, response);
    }

    @Override
    public void bindViews(boolean reset) {
        // The boolean reset is boxed as a Byte of 1 or 0 to fit the PatchProxy argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18575,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Without a root view nothing can be looked up, so every view field keeps its previous
        // value, which is null on the first call.
        if (rootView == null) {
            return;
        }

        checkinCheckoutTrigger = (RelativeLayout) rootView
                .findViewById(R.id.hotel_details_checkin_checkout_trigger);
        dateCountView = (TextView) rootView.findViewById(R.id.hotel_detail_date_count);
        checkinDateView = (TextView) rootView.findViewById(R.id.hotel_details_checkin_date);
        checkoutDateView = (TextView) rootView.findViewById(R.id.hotel_details_checkout_date);
        checkinWeekView = (TextView) rootView.findViewById(R.id.hotel_details_checkin_date_weekname);
        checkoutWeekView = (TextView) rootView.findViewById(R.id.hotel_details_checkout_date_weekname);

        morningCheckinImage = (ImageView) rootView.findViewById(R.id.hotel_morning_checkin);
        morningCheckoutImage = (ImageView) rootView.findViewById(R.id.hotel_morning_checkout);
    }

    @Override
    public void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18576, new Class[0], void.class).isSupported) {
            return;
        }
        // The combined trigger is wired only if bindViews found it; OnClickListenerAgent is given
        // this object as the listener, so taps end up in onClick.
        if (checkinCheckoutTrigger != null) {
            checkinCheckoutTrigger.setOnClickListener(new OnClickListenerAgent(this));
        }
        if (rootView != null) {
            // The separate check-in and check-out triggers are looked up on each call rather than
            // cached, and are used without a null check, so the layout needs both ids.
            View checkinTrigger = rootView.findViewById(R.id.hotel_details_checkin_trigger);
            checkinTrigger.setOnClickListener(new OnClickListenerAgent(this));
            View checkoutTrigger = rootView.findViewById(R.id.hotel_details_checkout_trigger);
            checkoutTrigger.setOnClickListener(new OnClickListenerAgent(this));
        }
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18577, new Class[0], void.class).isSupported) {
            return;
        }
        // Only the date views are redrawn; the held response is not read on this path.
        updateDateViews();
    }

    /**
     * Hides the combined date trigger; a later non-null updateResponse makes it visible again.
     */
    public void hideCheckinTrigger() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18578, new Class[0], void.class).isSupported) {
            return;
        }
        if (checkinCheckoutTrigger != null) {
            checkinCheckoutTrigger.setVisibility(View.GONE);
        }
    }

    private void updateDateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18579, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (rootView == null) {
            return;
        }
        // 酒店信息request没有初始化
        HotelInfoRequestParam requestParam = activity.getRequestParam();
        if (requestParam == null) {
            return;
        }


        // Both morning badges are hidden on every redraw that gets past the guards; nothing in
        // this class shows them.
        morningCheckoutImage.setVisibility(View.GONE);
        morningCheckinImage.setVisibility(View.GONE);
        String checDate = DateTimeUtils.formatDate("M月d日", requestParam.CheckInDate);
        String checkOutDate = HotelUtils.formatCalendar("M月d日", requestParam.getCheckOutDate());
        checkinDateView.setText(checDate);
        checkoutDateView.setText(checkOutDate);
        checkinDateView.setTextColor(activity.getResources().getColor(R.color.ih_main_color));
        checkoutDateView.setTextColor(activity.getResources().getColor(R.color.ih_main_color));

        checkinWeekView.setText(DateTimeUtils.getWeekDayText(1, requestParam.CheckInDate, true));
        checkoutWeekView.setText(DateTimeUtils.getWeekDayText(1, requestParam.CheckOutDate, true));
        // When check-in falls on CalendarUtils' reference day, both weekday labels turn white on
        // their drawable backgrounds. Otherwise they turn grey, and their background and padding
        // are cleared.
        if (HotelUtils.isSameDay(CalendarUtils.getReferenceDate(), requestParam.CheckInDate)) {
            checkinWeekView.setTextColor(Color.parseColor("#ffffff"));
            checkoutWeekView.setTextColor(Color.parseColor("#ffffff"));
            checkinWeekView.setBackground(activity.getResources().getDrawable(R.drawable.ih_details_checkin_date_back));
            checkoutWeekView.setBackground(activity.getResources().getDrawable(R.drawable.ih_details_checkout_date_back));
        } else {
            checkinWeekView.setTextColor(Color.parseColor("#ff888888"));
            checkoutWeekView.setTextColor(Color.parseColor("#ff888888"));
            checkinWeekView.setBackground(null);
            checkoutWeekView.setBackground(null);
            checkinWeekView.setPadding(0, 0, 0, 0);
            checkoutWeekView.setPadding(0, 0, 0, 0);
        }

        // The label shows the value from DateTimeUtils.getDaysBetween for the two request dates
        // without adjustment.
        int dayCount = DateTimeUtils.getDaysBetween(requestParam.CheckInDate, requestParam.CheckOutDate);
        dateCountView.setText("共" + dayCount + "晚");

    }


    /**
     * Copies the picked dates into the request parameters (CheckInDate/CheckOutDate) and the order
     * parameters (ArriveDate/LeaveDate), each only when that target and param are non-null, then
     * redraws. With a null param nothing is copied, but the header is still redrawn from the
     * existing dates.
     */
    public void applyDatepickerParam(HotelDatepickerParam param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 18580, new Class[]{HotelDatepickerParam.class},
                void.class).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        HotelInfoRequestParam requestParam = activity.getRequestParam();
        if (requestParam != null && param != null) {
            requestParam.CheckInDate = param.checkInDate;
            requestParam.CheckOutDate = param.checkOutDate;
        }
        HotelOrderSubmitParam orderSubmitParam = activity.getOrderParam();
        if (orderSubmitParam != null && param != null) {
            orderSubmitParam.ArriveDate = param.checkInDate;
            orderSubmitParam.LeaveDate = param.checkOutDate;
        }
        updateDateViews();
    }

    /**
     * Replaces the held response. A non-null one shows the date trigger and redraws; a null one
     * hides the trigger and leaves the date views as they were.
     */
    public void updateResponse(HotelDetailsResponseNew response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18582, new Class[]{HotelDetailsResponseNew.class},
                void.class).isSupported) {
            return;
        }
        this.response = response;
        if (response != null) {
            if (checkinCheckoutTrigger != null) {
                checkinCheckoutTrigger.setVisibility(View.VISIBLE);
            }
            refresh();
        } else {
            if (checkinCheckoutTrigger != null) {
                checkinCheckoutTrigger.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the picker's result Intent, which carries the chosen dates under the
     * HotelDatepickerParam extra, the same key onClick uses to send them.
     */
    public void handleDatepickerResult(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18583, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }

        // A finishing activity or an unbound header skips the result, so no dialog or view update
        // runs against a closing screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }


        if (rootView == null) {
            return;
        }

        HotelDatepickerParam datepickerParam = (HotelDatepickerParam) data
                .getSerializableExtra("HotelDatepickerParam");
        if (datepickerParam == null) {
            return;
        }
        // A stay that is too long shows a warning and keeps the old dates. The message is
        // formatted with the limit (dateSpanMaxDays, or 20 when that is zero or negative) and the
        // customer service phone text.
        if (exceedsMaxDays(datepickerParam)) {
            int maxDays = AppConstants.dateSpanMaxDays > 0 ? AppConstants.dateSpanMaxDays
                    : 20;
            DialogUtils
                    .showInfo(activity,
                            String.format(
                                    activity.getResources().getString(
                                            R.string.ih_date_warning_days),
                                    maxDays, activity.getResources().getString(R.string.ih_hotel_customer_service_telephone_show)),
                            true);
            return;
        }

        HotelInfoRequestParam requestParam = activity.getRequestParam();

        // Nothing is applied unless daysBetween reports a non-zero gap for check-in or check-out.
        // The selected fast filters are dropped whenever new dates are applied.
        if (CalendarUtils.daysBetween(requestParam.CheckInDate,
                datepickerParam.checkInDate) != 0
                || CalendarUtils.daysBetween(requestParam.CheckOutDate,
                datepickerParam.checkOutDate) != 0) {
            List<FastFilterIns> tempFastFilterInsArr = activity
                    .getSelectedFilters();
            if (tempFastFilterInsArr != null) {
                tempFastFilterInsArr.clear();
            }

            // Check-in goes through resetTime here only when daysBetween from the current calendar
            // is positive. exceedsMaxDays has already passed both non-null dates through resetTime
            // once.
            if (CalendarUtils.daysBetween(CalendarUtils.getCurrentCalendar(),
                    datepickerParam.checkInDate) > 0) {
                HotelUtils.resetTime(datepickerParam.checkInDate);
            }

            HotelUtils.resetTime(datepickerParam.checkOutDate);
            applyDatepickerParam(datepickerParam);
            // requestParam is read after applyDatepickerParam has updated it, so the new dates are
            // the ones saved.
            HotelSearchUtils.saveCheckDates(activity, requestParam.CheckInDate,
                    requestParam.CheckOutDate);
            activity.disableAutofill();

        }

    }

    /**
     * Returns true when daysBetween of the chosen dates exceeds dateSpanMaxDays, or 20 when that
     * is not positive. With the fallback limit, a gap of 21 returns true and 20 returns false.
     * Both non-null dates are passed to HotelUtils.resetTime in place, which changes the caller's
     * param objects. With no check-out date the result is false.
     */
    private boolean exceedsMaxDays(HotelDatepickerParam datepickerParam) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{datepickerParam}, this, changeQuickRedirect, false, 18584,
                new Class[]{HotelDatepickerParam.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Calendar checkInDate = null;
        if (datepickerParam.checkInDate != null) {
            checkInDate = datepickerParam.checkInDate;
            HotelUtils.resetTime(checkInDate);
        }
        Calendar checkOutDate = null;
        if (datepickerParam.checkOutDate != null) {
            checkOutDate = datepickerParam.checkOutDate;
            HotelUtils.resetTime(checkOutDate);
            int maxDays = AppConstants.dateSpanMaxDays > 0 ? AppConstants.dateSpanMaxDays
                    : 20;
            if (CalendarUtils.daysBetween(checkInDate, checkOutDate) > maxDays) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18585, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (activity == null || rootView == null) {
            return;
        }

        // Taps that the activity reports as rapid are ignored.
        if (activity.isRapidClick()) {
            return;
        }
        if (view.getId() == R.id.hotel_details_checkin_checkout_trigger
                || view.getId() == R.id.hotel_details_checkin_trigger
                || view.getId() == R.id.hotel_details_checkout_trigger) {
            HotelInfoRequestParam requestParam = activity.getRequestParam();
            if (requestParam == null) {
                return;
            }
            // The picker gets the current request dates, today as startDate and a dateRange of 90,
            // and is opened with request code 3.
            Bundle bundle = new Bundle();
            HotelDatepickerParam datepickerParam = new HotelDatepickerParam();
            datepickerParam.checkInDate = requestParam.CheckInDate;
            datepickerParam.checkOutDate = requestParam.CheckOutDate;
            datepickerParam.startDate = DateTimeUtils.getCurrentDate();
            datepickerParam.dateRange = 90;
            bundle.putSerializable("HotelDatepickerParam", datepickerParam);

            activity.openActivityForResultNoAnim(HotelDatePickerNewActivity.class, bundle, 3);
            // Each picker launch records two analytics events, a click event and an info event,
            // both tagged with the hotel id.
            HotelMVTTools.recordClickEvent("hotelDetailPage", "checkindate",
                    "hid", requestParam.HotelId);
            InfoEvent event = new InfoEvent();
            event.put("hid", requestParam.HotelId);
            MVTTools.recordInfoEvent("hotelDetailPage", "time", event);
        }
    }

}
