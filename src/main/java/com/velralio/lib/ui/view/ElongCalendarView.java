/*
 * A date-range picker for hotel check-in and check-out that shows the chosen dates, weekday labels
 * and night count, and closes its Activity when dismissed. Callers set the page kind with
 * setFromWhichPage, then call setData or loadParamFromIntent. setData fixes today, normalizes the
 * dates, gives clones to the DatePickerRecyclerView through refreshRangePicker, fetches holidays
 * and inflates the bottom bar once. Picker callbacks update the bottom bar, forward to the
 * caller's listener and refresh the top hint. refreshAll redraws the header texts from the shared
 * checkInDate and checkOutDate fields. Most methods first offer the call to PatchProxy and return
 * early when it reports the call as handled.
 */
package com.velralio.lib.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.utils.DensityUtil;
import com.velralio.base.utils.ToastUtil;
import com.velralio.lib.ui.view.calendar.CalendarHttpUtil;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.calendar.DatePickerRecyclerView;
import com.velralio.lib.ui.view.calendar.GetStatutoryHoliday;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.lib.ui.view.calendar.WeekHeaderView;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ElongCalendarView extends LinearLayout {

    /**
     * Shared static redirect passed to each PatchProxy.proxy call in this class; a handled result
     * makes the method skip its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so assigning it in loadParamFromIntent changes the range of every instance.
     * refreshRangePicker adds this many months to today to find the last selectable month.
     */
    public static int monthsAhead = 12;
    /**
     * Zone ID that refreshRangePicker applies to both dates when isBeijingTime is set.
     */
    public static String beijingTimeZoneId = "GMT+08";
    private String fromWhichPage;
    /**
     * onRangeSelected returns true only while the night count stays below this value, so with 365
     * a range of exactly 365 nights returns false.
     */
    private int maxDays = 365;// 可以选择的最大天数
    private boolean bottomBarEnabled = false;// bottom的可使用性
    /**
     * Status values for setBottomViewStatus: check-in shows neither bottom control, check-out
     * shows the hint, sure shows the confirm button.
     */
    private final int STATUS_CHECK_IN = 1;
    private final int STATUS_CHECK_OUT = 2;
    private final int STATUS_SURE = 3;
    /**
     * When true, refreshRangePicker moves both dates into the Beijing zone and keeps their day
     * fields; dismiss resets it to false.
     */
    private boolean isBeijingTime = false;

    private boolean pickerFromCheckout;
    private AttributeSet attrs;
    /**
     * Same object as this view, because inflate attaches the layout to this and returns the root
     * it attached to.
     */
    private View rootView;

    private TextView topHintView;
    private ImageView checkInTagView;
    private TextView timezoneHintView;
    private Calendar checkInDate;
    private TextView checkInDateView;
    private TextView checkInWeekdayView;
    private TextView totalNightView;
    private ImageView checkOutTagView;
    private Calendar checkOutDate;
    private TextView checkOutDateView;
    private TextView checkOutWeekdayView;
    private LinearLayout calendarContainer;

    private View bottomView;
    private TextView checkoutPickerHintView;
    private Button sureButton;
    private View.OnClickListener sureClickListener;

    private WeekHeaderView weekHeaderView;

    private DatePickerRecyclerView datePickerView;
    /**
     * Caller's listener; when it is set, the internal picker listener forwards both callbacks to
     * it.
     */
    private DatePickerRecyclerView.OnDatePickerListener pickerListener;
    private ProgressBar progressBar;

    // 真实的今天date
    private Calendar today;
    // Unshifted today that setData starts from on each call.
    private Calendar baseToday;

    /**
     * Delay in milliseconds before dismiss finishes the Activity on the internal hotel page.
     */
    private final int DELAY_MILLIS = 1000;

    private TimeZone timeZone;

    /**
     * Page keys compared against fromWhichPage. Because equals is called on these constants, a
     * null page matches neither.
     */
    public static String globalHotelPage = "globalHotelPage";
    public static String internalHotelPage = "internalHotelPage";

    /**
     * Only the AttributeSet constructors call initAttributes. With this one the layout is not
     * inflated and every view field stays null.
     */
    public ElongCalendarView(Context context) {
        super(context);
    }

    public ElongCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ElongCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);

    }

    /**
     * Inflates view_calendar into this view, caches its child views and makes a tap on the root
     * finish the Activity. Every later method relies on these fields.
     */
    private void initAttributes(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 24471,
                new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.attrs = attrs;
        rootView = inflate(getContext(), R.layout.view_calendar, this);
        // Semi-transparent black backdrop behind the calendar.
        setBackgroundColor(Color.parseColor("#99000000"));
        topHintView = (TextView) rootView.findViewById(R.id.topHintTv);
        timezoneHintView = (TextView) rootView.findViewById(R.id.hotel_timezone_hint);
        checkInDateView = (TextView) rootView.findViewById(R.id.hotel_date_picker_checkin_date);
        checkInWeekdayView = (TextView) rootView.findViewById(R.id.hotel_date_picker_checkin_weekday);
        totalNightView = (TextView) rootView.findViewById(R.id.hotel_date_picker_total_night);
        checkOutDateView = (TextView) rootView.findViewById(R.id.hotel_date_picker_checkout_date);
        checkOutWeekdayView = (TextView) rootView.findViewById(R.id.hotel_date_picker_checkout_weekday);
        calendarContainer = (LinearLayout) rootView.findViewById(R.id.hotel_date_picker_calendar);

        checkInTagView = (ImageView) rootView.findViewById(R.id.hotel_date_picker_checkin_tag);
        checkOutTagView = (ImageView) rootView.findViewById(R.id.hotel_date_picker_checkout_tag);
        weekHeaderView = (WeekHeaderView) rootView.findViewById(R.id.weekheadView);
        datePickerView = (DatePickerRecyclerView) rootView.findViewById(R.id.datepickerview_hotel_civil);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_wheel_bar);

        TypedArray typedArray = getContext().obtainStyledAttributes(this.attrs, R.styleable.MyCalendarView);
        typedArray.getColor(R.styleable.MyCalendarView_calendar_color, 0xFF000000);
        typedArray.getColor(R.styleable.MyCalendarView_calendar_textsize, 23);
        // The TypedArray must be recycled once it has been read.
        typedArray.recycle();
        View.OnClickListener rootClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24500,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finishActivity();
            }
        };
        // A tap on the root that no child consumes closes the Activity through finishActivity.
        rootView.setOnClickListener(new OnClickListenerAgent(rootClickListener));

    }

    /**
     * Reads a HotelDatepickerParam from the Activity's Intent and passes its dates to setData.
     * paramJson first names a boolean extra. When that extra is true, the JSON in the
     * "HotelDatepickerParam" string extra is parsed; otherwise the same key is read as a
     * Serializable. A null parameter finishes the Activity without calling setData.
     */
    public void loadParamFromIntent(Activity activity, String paramJson, boolean bottomBarEnabled, int incrementMonthCount) {
        if (PatchProxy.proxy(new Object[]{activity, paramJson, Byte.valueOf(bottomBarEnabled ? (byte) 1 : (byte) 0), Integer.valueOf(incrementMonthCount)}, this, changeQuickRedirect, false, 24472,
                new Class[]{Activity.class, String.class, boolean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.bottomBarEnabled = bottomBarEnabled;
        // This is a static assignment, so the month count holds for all instances until it is
        // changed again.
        ElongCalendarView.monthsAhead = incrementMonthCount;
        HotelDatepickerParam hotelDatepickerParam = null;
        try {
            if (activity.getIntent().getBooleanExtra(paramJson, false)) {
                paramJson = activity.getIntent().getStringExtra("HotelDatepickerParam");
                if (!TextUtils.isEmpty(paramJson)) {
                    hotelDatepickerParam = new Gson().fromJson(paramJson, HotelDatepickerParam.class);
                    JSONObject jsonObject = JSONObject.parseObject(paramJson);
                    // After the Gson parse, each date's year, month and day are overwritten from
                    // the nested checkOutDate and checkInDate objects of the raw JSON. If either
                    // object is missing, getJSONObject yields null and the next call throws, which
                    // the catch handles.
                    JSONObject checkOutDateJson = jsonObject.getJSONObject("checkOutDate");
                    hotelDatepickerParam.checkOutDate.set(Calendar.YEAR, checkOutDateJson.getIntValue("year"));
                    hotelDatepickerParam.checkOutDate.set(Calendar.MONTH, checkOutDateJson.getIntValue("month"));
                    hotelDatepickerParam.checkOutDate.set(Calendar.DAY_OF_MONTH, checkOutDateJson.getIntValue("dayOfMonth"));
                    JSONObject checkInDateJson = jsonObject.getJSONObject("checkInDate");
                    hotelDatepickerParam.checkInDate.set(Calendar.YEAR, checkInDateJson.getIntValue("year"));
                    hotelDatepickerParam.checkInDate.set(Calendar.MONTH, checkInDateJson.getIntValue("month"));
                    hotelDatepickerParam.checkInDate.set(Calendar.DAY_OF_MONTH, checkInDateJson.getIntValue("dayOfMonth"));
                }
            } else {
                hotelDatepickerParam = (HotelDatepickerParam) activity.getIntent().getSerializableExtra("HotelDatepickerParam");
            }

        } catch (Exception e) {
            // Any parse or Intent failure is reported, clears the page kind and finishes the
            // Activity before any date is used.
            RemoteService.reportException("WHB", e);
            fromWhichPage = "";
            finishActivity();
            return;
        }

        if (hotelDatepickerParam == null) {
            finishActivity();
            return;
        }

        pickerFromCheckout = hotelDatepickerParam.pickerFromCheckout;
        checkInDate = hotelDatepickerParam.checkInDate;
        checkOutDate = hotelDatepickerParam.checkOutDate;
        setData(pickerFromCheckout, checkInDate, checkOutDate);
    }

    /**
     * 传入Intent中序列化的数据
     *
     * @param pickerFromCheckout 是否从离店确定日期的选择器过来
     */
    public void setData(boolean pickerFromCheckout, Calendar checkInDate, Calendar checkOutDate) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(pickerFromCheckout ? (byte) 1 : (byte) 0), checkInDate, checkOutDate}, this, changeQuickRedirect, false, 24473,
                new Class[]{Boolean.TYPE, Calendar.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both dates are required. If either is null the view stays unchanged: there is no holiday
        // fetch and no bottom bar.
        if (checkInDate == null || checkOutDate == null) {
            return;
        }
        // baseToday is captured once, or supplied by the four-argument setData, and each call
        // clones it. Because of this, the six-hour shift below never accumulates across calls.
        if (baseToday == null) {
            baseToday = CalendarUtils.getCurrentCalendar();
        }
        today = (Calendar) baseToday.clone();
        // In the early morning, on non-global pages, today moves back six hours; for example,
        // 02:00 becomes 20:00 of the previous day, so that previous day is passed on as today.
        // Global pages keep the real date.
        if (CalendarUtils.isEarlyMorning() && !globalHotelPage.equals(fromWhichPage)) {
            today.add(Calendar.HOUR_OF_DAY, -6);
        }
        // A year at or below 1000 counts as an unset date and is replaced with the current
        // calendar. Other dates are kept by reference, not copied.
        if (checkInDate.get(Calendar.YEAR) <= 1000) {
            this.checkInDate = CalendarUtils.getCurrentCalendar();
        } else {
            this.checkInDate = checkInDate;
        }
        if (checkOutDate.get(Calendar.YEAR) <= 1000) {
            this.checkOutDate = CalendarUtils.getCurrentCalendar();
        } else {
            this.checkOutDate = checkOutDate;
        }

        this.pickerFromCheckout = pickerFromCheckout;
        // Needs today and both dates set above. It builds the range from them and refreshes the
        // header texts.
        refreshRangePicker();

        // Holidays arrive asynchronously and are handed to the picker on success; errors are
        // ignored. A new request is issued on every setData call.
        CalendarHttpUtil.getInstance().fetchHolidays(getContext(), new CalendarHttpUtil.ReponseCallBack() {

            @Override
            public void onSuccess2(List staturotys) {
                if (PatchProxy.proxy(new Object[]{staturotys}, this, changeQuickRedirect, false, 24501,
                        new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                setRestWorkDayList(staturotys);
            }

            @Override
            public void onError2(String notifyContent) {
            }

        });
        // 创建bottom视图
        if (bottomBarEnabled && rootView != null && bottomView == null) {
            // A ViewStub can be inflated only once, so the bottomView null check keeps later calls
            // from repeating it. bottomBarEnabled must already be true here, or the bottom views
            // stay null.
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.calendar_viewstub);
            viewStub.inflate();
            checkoutPickerHintView = (TextView) rootView.findViewById(R.id.hotel_date_picker_checkout_picker_hint);
            sureButton = (Button) rootView.findViewById(R.id.hotel_date_picker_sure);
            bottomView = rootView.findViewById(R.id.bottom);
        }
        // Global pages swap the top hint for the time-zone hint, and internal pages choose a hint
        // text. Any other page leaves both hints unchanged.
        if (globalHotelPage.equals(fromWhichPage)) {
            topHintView.setVisibility(View.GONE);
            timezoneHintView.setVisibility(View.VISIBLE);
        } else if (internalHotelPage.equals(fromWhichPage)) {
            updateTopHint();
        }
    }

    /**
     * Outside the early morning the hint only states Beijing time. In the early morning the text
     * depends on whether CalendarUtils reports check-in as yesterday, as the day before the offset
     * calendar, or neither.
     */
    private void updateTopHint() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24474,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (CalendarUtils.isEarlyMorning()) {
            if (checkInDate != null && CalendarUtils.isYesterday(checkInDate)) {
                setTopHintStr("当前已过0点，如需凌晨6点前入住，请选择“今天凌晨”入住<br>入住离店时间均为北京时间");
            } else if (checkInDate != null && CalendarUtils.isPreviousDay(CalendarUtils.getCalendarWithOffset(true), checkInDate)) {
                setTopHintStr("酒店一般14点后办理入住，如需提前入住，请提前和酒店联系<br>入住离店时间均为北京时间");
            } else {
                setTopHintStr("入住离店时间为北京时间,今天凌晨6点前入住，入住日请选择“今天凌晨”");
            }
        } else {
            setTopHintStr("入住离店时间为北京时间");
        }
    }

    /**
     * Works like the three-argument setData but also fixes the base today: a copy of the given
     * calendar, or the current calendar when it is null. Callers need this form to control today,
     * because the shorter form keeps any base already stored.
     */
    public void setData(boolean pickerFromCheckout, Calendar today, Calendar checkInDate, Calendar checkOutDate) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(pickerFromCheckout ? (byte) 1 : (byte) 0), today, checkInDate, checkOutDate}, this, changeQuickRedirect, false, 24475,
                new Class[]{Boolean.TYPE, Calendar.class, Calendar.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        if (checkInDate == null || checkOutDate == null) {
            return;
        }
        this.pickerFromCheckout = pickerFromCheckout;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        if (today != null) {
            this.baseToday = (Calendar) today.clone();
        } else {
            this.baseToday = CalendarUtils.getCurrentCalendar();
        }
        setData(pickerFromCheckout, checkInDate, checkOutDate);
    }

    /**
     * Shows the bottom bar and at most one control for the given status. Check-in and unknown
     * values hide both controls. It does nothing until the bar is both enabled and inflated by
     * setData.
     */
    private void setBottomViewStatus(int status) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, false, 24476,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!bottomBarEnabled || checkoutPickerHintView == null || sureButton == null
                || bottomView == null || sureButton == null) {
            return;
        }
        bottomView.setVisibility(View.VISIBLE);
        checkoutPickerHintView.setVisibility(View.INVISIBLE);
        sureButton.setVisibility(View.INVISIBLE);
        switch (status) {
            case STATUS_CHECK_IN:
                break;
            case STATUS_CHECK_OUT:
                checkoutPickerHintView.setVisibility(View.VISIBLE);
                break;
            case STATUS_SURE:
                sureButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the selectable range from today to the last day of the month that lies monthsAhead
     * months later. For example, today on the 15th with monthsAhead 12 gives the 15th of the same
     * month a year on, and the day is then raised to that month's last day, such as 31. The picker
     * receives clones of both dates.
     */
    private void refreshRangePicker() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24477,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // 转换成北京时间
        if (isBeijingTime) {
            // setTimeZone keeps the instant, which can move the calendar day in the new zone. The
            // year, month and day are read first and written back so the date stays the same.
            int checkInYear = checkInDate.get(Calendar.YEAR);
            int checkInMonth = checkInDate.get(Calendar.MONTH);
            int checkInDay = checkInDate.get(Calendar.DAY_OF_MONTH);
            checkInDate.setTimeZone(TimeZone.getTimeZone(beijingTimeZoneId));
            checkInDate.set(Calendar.YEAR, checkInYear);
            checkInDate.set(Calendar.MONTH, checkInMonth);
            checkInDate.set(Calendar.DAY_OF_MONTH, checkInDay);
            int checkOutYear = checkOutDate.get(Calendar.YEAR);
            int checkOutMonth = checkOutDate.get(Calendar.MONTH);
            int checkOutDay = checkOutDate.get(Calendar.DAY_OF_MONTH);
            checkOutDate.setTimeZone(TimeZone.getTimeZone(beijingTimeZoneId));
            checkOutDate.set(Calendar.YEAR, checkOutYear);
            checkOutDate.set(Calendar.MONTH, checkOutMonth);
            checkOutDate.set(Calendar.DAY_OF_MONTH, checkOutDay);

        }
        Calendar maxDate = (Calendar) today.clone();
        maxDate.add(Calendar.MONTH, monthsAhead);
        maxDate.set(Calendar.DAY_OF_MONTH, CalendarUtils.getDaysInMonth(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH)));
        // These locals shadow the fields. Cloning keeps the picker from changing the stored dates
        // directly.
        Calendar checkInDate = (Calendar) this.checkInDate.clone();
        Calendar checkOutDate = (Calendar) this.checkOutDate.clone();
        setRangePickerParams(pickerFromCheckout, today, maxDate, checkInDate, checkOutDate, "入住", "离店", new DatePickerRecyclerView.OnDatePickerListener() {

            @Override
            public void onDateSelected(Calendar date) {
                if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 24502,
                        new Class[]{Calendar.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The first tap picks check-in. With the bottom bar the checkout hint appears;
                // without it, a toast asks for the checkout date.
                if (bottomBarEnabled) {
                    setBottomViewStatus(STATUS_CHECK_OUT);
                } else {
                    ToastUtil.showToast(getContext(), "请选择离店日期");
                }
                if (pickerListener != null) {
                    pickerListener.onDateSelected(date);
                }
                // Only the internal page recomputes the top hint, since it depends on the new
                // check-in day.
                if (internalHotelPage.equals(fromWhichPage)) {
                    updateTopHint();
                }
            }

            // Returns true only while the range stays below maxDays nights. A global page switches
            // the bottom bar on here, but the confirm button appears only if setData already
            // inflated the bar.
            @Override
            public boolean onRangeSelected(Calendar checkInDate, Calendar checkOutDate) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{checkInDate, checkOutDate}, this, changeQuickRedirect, false, 24503,
                        new Class[]{Calendar.class, Calendar.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (pickerListener != null) {
                    pickerListener.onRangeSelected(checkInDate, checkOutDate);
                }
                if (globalHotelPage.equals(fromWhichPage)) {
                    bottomBarEnabled = true;
                }
                setBottomViewStatus(STATUS_SURE);
                return CalendarUtils.daysBetween(checkInDate, checkOutDate) < maxDays;
            }
        });
        // Header texts refresh at once from the stored fields, independent of any picker callback.
        refreshAll();
    }

    /**
     * 设置拾取器参数
     */
    public void setRangePickerParams(boolean pickerFromCheckout,
                                     Calendar today, Calendar maxDate, Calendar checkInDate,
                                     Calendar checkOutDate, String mCheckinDateLabel,
                                     String mCheckoutDateLabel, DatePickerRecyclerView.OnDatePickerListener pickerListener) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(pickerFromCheckout ? (byte) 1 : (byte) 0), today, maxDate, checkInDate,
                        checkOutDate, mCheckinDateLabel, mCheckoutDateLabel, pickerListener},
                this, changeQuickRedirect, false, 24478,
                new Class[]{Boolean.TYPE, Calendar.class, Calendar.class, Calendar.class, Calendar.class,
                        String.class, String.class, DatePickerRecyclerView.OnDatePickerListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the current fromWhichPage along, so setFromWhichPage has to run first for the
        // picker to see the page kind.
        if (datePickerView != null) {
            datePickerView.setRangePickerParams(pickerFromCheckout,
                    fromWhichPage, today, maxDate, checkInDate, checkOutDate,
                    mCheckinDateLabel, mCheckoutDateLabel, pickerListener);
        }
    }

    /**
     * Wraps a non-null listener in OnClickListenerAgent and clears the click handler on null. The
     * confirm button exists only after setData has inflated the bottom bar; an earlier call shows
     * a toast and the listener is only stored.
     */
    public void setSureClick(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 24479,
                new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.sureClickListener = listener;
        if (sureButton != null) {
            if (sureClickListener != null) {
                sureButton.setOnClickListener(new OnClickListenerAgent(sureClickListener));
            } else {
                sureButton.setOnClickListener(sureClickListener);
            }
        } else {
            ToastUtil.showToast(getContext(), "Button 为 null");
        }
    }

    public void setPickerFromCheckout(boolean pickerFromCheckout) {
        this.pickerFromCheckout = pickerFromCheckout;
    }

    /**
     * progressBar is null unless an AttributeSet constructor inflated the layout.
     */
    public void setProgressBarVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 24480,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        progressBar.setVisibility(visibility);
    }

    /**
     * Shows or hides the check-in tag; on global pages a shown tag also gets the morning drawable.
     */
    public void setCheckInTagVisibility(boolean flag) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24481,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (flag) {
            checkInTagView.setVisibility(View.VISIBLE);
            if (isGlobalPage()) {
                checkInTagView.setBackgroundResource(R.drawable.check_in_morning);
            }
        } else {
            checkInTagView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the checkout tag; on global pages a shown tag also gets the noon drawable.
     */
    public void setCheckOutTagVisibility(boolean flag) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24482,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (flag) {
            checkOutTagView.setVisibility(View.VISIBLE);
            if (isGlobalPage()) {
                checkOutTagView.setBackgroundResource(R.drawable.check_out_noon);
            }
        } else {
            checkOutTagView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces both dates by reference and redraws the header. The picker range is not rebuilt.
     */
    public void setDates(Calendar checkInDate, Calendar checkOutDate) {
        if (PatchProxy.proxy(new Object[]{checkInDate, checkOutDate}, this, changeQuickRedirect, false, 24483,
                new Class[]{Calendar.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        refreshAll();
    }

    /**
     * Clearing checkout makes the header show blank checkout texts and no night count.
     */
    public void setCheckInOnly(Calendar checkInDate) {
        if (PatchProxy.proxy(new Object[]{checkInDate}, this, changeQuickRedirect, false, 24484,
                new Class[]{Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        this.checkInDate = checkInDate;
        checkOutDate = null;
        refreshAll();
    }

    /**
     * Each update reads checkInDate directly, so it must be non-null here; only checkOutDate may
     * be null.
     */
    private void refreshAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24485,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        updateCheckInViews();
        updateCheckOutViews();
        updateNightCount();
    }

    /**
     * Non-global pages: when CalendarUtils reports check-in as overnight after the zone calendar,
     * the next day's date is shown with the label early today and the tag becomes visible.
     * Otherwise the label is today, tomorrow or the weekday. Global pages always show the weekday
     * and set the calendar's top margin.
     */
    private void updateCheckInViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24486,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (checkInTagView == null || checkInWeekdayView == null) {
            return;
        }
        String dateStr = formatDate(checkInDate);
        checkInDateView.setText(dateStr);
        Calendar cal = CalendarUtils.getCalendarForZone(isBeijingTime);
        if (!isGlobalPage()) {
            if (CalendarUtils.isOvernightAfter(cal, checkInDate)) {
                Calendar checkOutDate2 = (Calendar) checkInDate.clone();
                checkOutDate2.add(Calendar.DAY_OF_MONTH, 1);
                String dateStr2 = formatDate(checkOutDate2);
                checkInDateView.setText(dateStr2);
                checkInWeekdayView.setText("今天凌晨");
                checkInTagView.setVisibility(View.VISIBLE);
            } else if (CalendarUtils.isSameDay(cal, checkInDate)) {
                checkInWeekdayView.setText("今天");
            } else {
                // cal is advanced one day so the same-day test checks for tomorrow.
                cal.add(Calendar.DATE, 1);
                if (CalendarUtils.isSameDay(cal, checkInDate)) {
                    checkInWeekdayView.setText("明天");
                } else {
                    String weekday = CalendarUtils.getChineseWeekday(checkInDate);
                    checkInWeekdayView.setText(weekday);
                }
            }
        } else {
            String weekday = CalendarUtils.getChineseWeekday(checkInDate);
            checkInWeekdayView.setText(weekday);
            // On global pages the calendar gets an 80 dp top margin when today is early morning
            // and check-in is today; otherwise it gets 62 dp.
            if (CalendarUtils.isEarlyMorningAt(today) && CalendarUtils.isSameDay(checkInDate, today)) {

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) calendarContainer.getLayoutParams();
                layoutParams.setMargins(0, DensityUtil.dip2px(getContext(), 80.0f), 0, 0);
                calendarContainer.setLayoutParams(layoutParams);

            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) calendarContainer.getLayoutParams();
                layoutParams.setMargins(0, DensityUtil.dip2px(getContext(), 62.0f), 0, 0);
                calendarContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The tag is hidden first and shown only for an overnight check-in on non-global pages, even
     * when checkout is null. A one-night overnight stay is labelled today noon; otherwise checkout
     * is labelled today, tomorrow or by weekday, relative to the offset calendar.
     */
    private void updateCheckOutViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24487,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (checkOutTagView == null || checkOutDateView == null) {
            return;
        }
        checkOutTagView.setVisibility(View.GONE);
        boolean shouldResetTime = !globalHotelPage.equals(fromWhichPage);
        Calendar cal = CalendarUtils.getCalendarWithOffset(shouldResetTime);
        if (CalendarUtils.isOvernightAfter(cal, checkInDate) && !isGlobalPage()) {
            checkOutTagView.setVisibility(View.VISIBLE);
        }
        // setCheckInOnly leaves checkout null. Both texts are cleared and nothing more is
        // computed.
        if (checkOutDate == null) {
            checkOutDateView.setText("");
            checkOutWeekdayView.setText("");
            return;
        }
        String dateStr = formatDate(checkOutDate);
        checkOutDateView.setText(dateStr);
        if (!isGlobalPage()) {
            if (CalendarUtils.isOvernightAfter(cal, checkInDate) && CalendarUtils.daysBetween(checkInDate, checkOutDate) == 1) {
                checkOutWeekdayView.setText("今天中午");
            } else if (CalendarUtils.isSameDay(cal, checkOutDate)) {
                checkOutWeekdayView.setText("今天");
            } else {
                cal.add(Calendar.DATE, 1);
                if (CalendarUtils.isSameDay(cal, checkOutDate)) {
                    checkOutWeekdayView.setText("明天");
                } else {
                    String weekday = CalendarUtils.getChineseWeekday(checkOutDate);
                    checkOutWeekdayView.setText(weekday);
                }
            }
        } else {
            String weekday = CalendarUtils.getChineseWeekday(checkOutDate);
            checkOutWeekdayView.setText(weekday);
        }
    }

    /**
     * Blank when either date is missing. Non-global pages wrap the count in parentheses.
     */
    private void updateNightCount() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24488,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (totalNightView == null) {
            return;
        }
        if (checkInDate == null || checkOutDate == null) {
            totalNightView.setText("");
            return;
        }
        if ((checkInDate == null && checkOutDate == null) && bottomView != null) {
            bottomView.setVisibility(View.GONE);
        }
        int diffDay = CalendarUtils.daysBetween(checkInDate, checkOutDate);
        SpannableString volume = null;
        if (!globalHotelPage.equals(fromWhichPage)) {
            volume = new SpannableString("(共 " + diffDay + " 晚" + ")");
        } else {
            volume = new SpannableString("共 " + diffDay + " 晚");
            // The span enlarges only the digits, to 17 dip. For 12 nights the text is 共 12 晚, and
            // the span covers indices 2 to 4, after the leading character and the space.
            volume.setSpan(new AbsoluteSizeSpan(17, true), 2, ("" + diffDay).length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        totalNightView.setText(volume);
    }

    /**
     * Calendar months are zero-based, so one is added: MONTH 2 with day 5 gives 3月5日. calendar
     * must not be null.
     */
    private String formatDate(Calendar calendar) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{calendar}, this, changeQuickRedirect, false, 24489,
                new Class[]{Calendar.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }


    /**
     * Read by onRangeSelected, so a change applies from the next range selection.
     */
    public void setMaxDays(int maxDays) {
        this.maxDays = maxDays;
    }

    /**
     * Makes the top hint visible and renders str as HTML, so <br> breaks lines. An empty or null
     * str keeps the previous text. Global pages also center the hint, remove its icon and split 6
     * and 3 dp padding with the time-zone hint.
     */
    public void setTopHintStr(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 24490,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (topHintView != null) {
            topHintView.setVisibility(View.VISIBLE);
            if (globalHotelPage.equals(fromWhichPage)) {
                topHintView.setGravity(Gravity.CENTER);
                topHintView.setCompoundDrawables(null, null, null, null);
                topHintView.setPadding(0, DensityUtil.dip2px(getContext(), 6.0f), 0, DensityUtil.dip2px(getContext(), 3.0f));
                timezoneHintView.setPadding(0, DensityUtil.dip2px(getContext(), 3.0f), 0, DensityUtil.dip2px(getContext(), 6.0f));
            }
            if (!TextUtils.isEmpty(str)) {
                topHintView.setText(Html.fromHtml(str));
            }
        }
    }

    /**
     * On global pages the time-zone hint gets 6 dp of padding above and below.
     */
    public void setTopHintVisiable(int visible) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(visible)}, this, changeQuickRedirect, false, 24491,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        topHintView.setVisibility(visible);
        if (globalHotelPage.equals(fromWhichPage)) {
            timezoneHintView.setPadding(0, DensityUtil.dip2px(getContext(), 6.0f), 0, DensityUtil.dip2px(getContext(), 6.0f));
        }
    }

    /**
     * Called from the holiday fetch callback. It gives the list to the picker and requests a
     * redraw.
     */
    private void setRestWorkDayList(List<GetStatutoryHoliday.StatutoryHoliday> staturotys) {
        if (PatchProxy.proxy(new Object[]{staturotys}, this, changeQuickRedirect, false, 24492,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (datePickerView != null) {
            datePickerView.setRestWorkDayList(staturotys);
            invalidate();
        }
    }

    public void setPickerListener(DatePickerRecyclerView.OnDatePickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * Only stored here. refreshRangePicker reads the flag on the next setData.
     */
    public void setIsBeiJingTime(boolean isBeijingHotel, TimeZone timeZone) {
        this.isBeijingTime = isBeijingHotel;
        this.timeZone = timeZone;
    }

    /**
     * Should run before setData, which reads fromWhichPage for the early-morning shift, the hints
     * and the picker. A global page also enables the bottom bar.
     */
    public void setFromWhichPage(String fromWhich) {
        if (PatchProxy.proxy(new Object[]{fromWhich}, this, changeQuickRedirect, false, 24493,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.fromWhichPage = fromWhich;
        if (globalHotelPage.equals(fromWhich)) {
            this.bottomBarEnabled = true;
        }
        if (weekHeaderView != null) {
            weekHeaderView.setFromWhich(fromWhichPage);
            weekHeaderView.invalidate();
        }
        applyPageStyle();
    }

    /**
     * Only the internal page gets the rounded backgrounds, 12 sp text in color 0xFFBC9668 and a
     * leading icon on the top hint. Other pages keep the layout defaults.
     */
    private void applyPageStyle() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24494,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (internalHotelPage.equals(fromWhichPage)) {
            topHintView.setBackgroundResource(R.drawable.tophint_bg_12_radius);
            topHintView.setTextColor(0xFFBC9668);
            topHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            calendarContainer.setBackgroundResource(R.drawable.bg_12_radius);
            Drawable drawable = getResources().getDrawable(R.drawable.ih_hotel_fillin_half_tip_new1);
            // A drawable given to setCompoundDrawables needs bounds, here its intrinsic size, or
            // it draws nothing.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            topHintView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Takes effect at the bottom bar inflation in the next setData and in later
     * setBottomViewStatus calls.
     */
    public void setBottomEnabled(boolean bottomEnabled) {
        this.bottomBarEnabled = bottomEnabled;
    }

    /**
     * Slides the view up from one full height of itself below its place to its place, over 300 ms.
     */
    public void playSlideIn() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24495,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        TranslateAnimation mShowAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAnimation.setDuration(300);
        setAnimation(mShowAnimation);
    }

    /**
     * Resets the Beijing flag, then finishes the Activity: after DELAY_MILLIS on the internal
     * page, and at once on any other page.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24496,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        isBeijingTime = false;
        if (internalHotelPage.equals(fromWhichPage)) {
            // A new handler is created for each call, bound to the calling thread's Looper.
            // Because it holds the context only weakly, a collected context makes the message do
            // nothing.
            CountDownHandler countDownHandler = new CountDownHandler(getContext());
            countDownHandler.sendEmptyMessageDelayed(1001, DELAY_MILLIS);
        } else {
            finishActivity();
        }
    }

    /**
     * Assumes the view's context is an Activity. It finishes the Activity and replaces the
     * transition with no enter animation and the dialog exit animation.
     */
    private void finishActivity() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24497,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ((Activity) getContext()).finish();
        ((Activity) getContext()).overridePendingTransition(0, R.anim.elong_dialog_exit_anim);
    }

    /**
     * Static nested class, so a pending message does not keep this view alive.
     */
    public static class CountDownHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final WeakReference<Context> contextRef;

        public CountDownHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 24505,
                    new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Only message 1001, the one dismiss sends, finishes the Activity, and only while the
            // context is still reachable and is an Activity.
            if (msg.what == 1001) {
                if (contextRef.get() != null && contextRef.get() instanceof Activity) {
                    ((Activity) contextRef.get()).finish();
                    ((Activity) contextRef.get()).overridePendingTransition(0, R.anim.elong_dialog_exit_anim);
                }
            }
        }
    }

    /**
     * equals is called on the constant, so a null fromWhichPage counts as not global.
     */
    private boolean isGlobalPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24499,
                new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return globalHotelPage.equals(fromWhichPage);
    }
}
