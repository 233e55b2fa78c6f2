/*
 * Backs a scrollable calendar in which each month takes two outer rows, a header row and a body
 * row holding a nested list of week rows, for either single-date or check-in/check-out range
 * picking. buildMonthIndex runs in each constructor and records every month's week count;
 * onBindViewHolder and WeeksAdapter turn outer positions into a flat row index that getWeekEntity
 * resolves to a month header or a week start date. Day taps from WeekViewNew go through
 * onDaySelected, which updates the selection fields, calls the listener and rebinds the list. The
 * click handler then places one shared nights-count hint using hintPosition and highlightedDay.
 * Most methods first ask PatchProxy, and a supported result replaces the method body.
 */
package com.velralio.lib.ui.view.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.base.utils.DensityUtil;
import com.velralio.lib.ui.view.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekViewAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to every PatchProxy.proxy call of the outer class; the inner adapter and the click
     * listener declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private String fromPage;
    /**
     * In range mode this is true while a start date is chosen and the next tap is read as the end
     * date. The click handler shows the nights hint only when it is false.
     */
    private boolean rangeStartSelected;
    /**
     * highlightedDay is the first day of the month whose header should draw the nights hint. Only
     * the click handler sets it, and every tap clears it; the constructor argument of the same
     * name goes to selectedDate instead.
     */
    private Calendar startDate, endDate, rangeStart, rangeEnd, highlightedDay;
    private DatePickerRecyclerView datePickerView;
    private DatePickerRecyclerView.OnDatePickerListener datePickerListener;
    /**
     * Holds one entry per month from startDate's month to endDate's month, each being that month's
     * week count plus one for its header. getWeekEntity walks it to split a flat row index.
     */
    private List<Integer> monthRowCounts;
    private int itemCount; // 周视图的总条数
    private String rangeStartHint, rangeEndHint;
    /**
     * A single hint view is reused for every nights hint. A view can have only one parent, so
     * showHint and the click handler detach it before it is added elsewhere.
     */
    private TextView totalDaysHint;

    // 存放月份/行数
    private HashMap<Integer, Integer> monthDayCounts = new HashMap<>();
    /**
     * Index 0 is the x offset chosen by computeHintOffset, where -60 means no column has been
     * chosen. Index 1 is the y offset taken from the tapped week row.
     */
    private int[] hintPosition; // 提示位置

    private List<GetStatutoryHoliday.StatutoryHoliday> statutoryHolidays; // 法定节假日数据
    private Calendar selectedDate; // 单选时被选中的那天
    private Map<String, ExtendEntity> extendEntities;
    private boolean allowSelectToday;
    private String tag;
    /**
     * Once this is false every tap is ignored. After construction nothing sets it back; the click
     * handler clears it after a completed range on the internalHotelPage page.
     */
    private boolean clickEnabled;
    private DatePickerRecyclerView.PickType pickType;

    /**
     * Sets up single-date picking. minDate and maxDate must be non-null because buildMonthIndex
     * clones them.
     */
    public WeekViewAdapterNew(Context context, DatePickerRecyclerView datePickerView, boolean allowSelectToday, Calendar minDate, Calendar maxDate, Calendar highlightedDay, String tag, DatePickerRecyclerView.OnDatePickerListener listener) {
        this.context = context;
        this.datePickerView = datePickerView;
        this.hintPosition = new int[2];
        this.pickType = DatePickerRecyclerView.PickType.SINGLE_PICKER;
        this.clickEnabled = true;
        this.allowSelectToday = allowSelectToday;
        this.startDate = minDate;
        this.endDate = maxDate;
        this.selectedDate = highlightedDay;
        this.tag = tag;
        this.datePickerListener = listener;
        buildMonthIndex();

        // There are two outer items per month, a header and a body, for each month built by
        // buildMonthIndex.
        this.itemCount = monthRowCounts.size() * 2;
        // Inflated without a parent, so that showHint can attach the text view to whichever hint
        // layout needs it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_calendar_hint, null);
        this.totalDaysHint = (TextView) view.findViewById(R.id.totalDaysHintTv);
    }

    public WeekViewAdapterNew(Context context, String fromPage, DatePickerRecyclerView datePickerView, boolean rangeStartSelected, Calendar minDate, Calendar maxDate, Calendar rangeStart, Calendar rangeEnd, String rangeStartHint, String rangeEndHint, DatePickerRecyclerView.OnDatePickerListener listener) {
        this.context = context;
        this.datePickerView = datePickerView;
        this.fromPage = fromPage;
        this.hintPosition = new int[2];
        this.pickType = DatePickerRecyclerView.PickType.RANGE_PICKER;
        this.clickEnabled = true;
        this.rangeStartSelected = rangeStartSelected;
        this.startDate = minDate;
        this.endDate = maxDate;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.rangeStartHint = rangeStartHint; // 入住日期提示
        this.rangeEndHint = rangeEndHint; // 离店日期提示
        this.datePickerListener = listener;
        Calendar curremtDate = CalendarUtils.getCalendarForZone(true);
        boolean isEarlyMorning = CalendarUtils.isEarlyMorningAt(curremtDate);
        // Only the day-of-month fields are compared. When it is early morning and startDate's day
        // is on or after today's day, startDate moves back one day. This changes the caller's
        // minDate object in place. For example, a start of 1 March during the early morning of 1
        // March moves to the last day of February.
        if (isEarlyMorning && ((Calendar) startDate.clone()).get(Calendar.DAY_OF_MONTH) >= curremtDate.get(Calendar.DAY_OF_MONTH)) {
            this.startDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        // Built after the shift, so a start moved into the previous month gets that month's header
        // and body.
        buildMonthIndex();
        this.itemCount = monthRowCounts.size() * 2;
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_calendar_hint, null);
        this.totalDaysHint = (TextView) view.findViewById(R.id.totalDaysHintTv);
    }

    /**
     * 设置扩展数据
     */
    public void setExtendEntities(Map<String, ExtendEntity> extendEntities) {
        if (PatchProxy.proxy(new Object[]{extendEntities}, this, changeQuickRedirect, false, 24670, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // Range-mode binding never passes extendEntities to the week views, so they are stored
        // only in single mode.
        if (this.pickType == DatePickerRecyclerView.PickType.SINGLE_PICKER) {
            this.extendEntities = extendEntities;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置法定节假日
     */
    public void setStatutoryHolidays(List<GetStatutoryHoliday.StatutoryHoliday> statutoryHolidays) {
        if (PatchProxy.proxy(new Object[]{statutoryHolidays}, this, changeQuickRedirect, false, 24671, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.statutoryHolidays = statutoryHolidays;
        // Rebinds every row so that each WeekViewNew receives the new list through
        // setCalendarParams.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 24672, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported)
            return (RecyclerView.ViewHolder) result.result;
        // Resets the hint column whenever any holder is created. A header's hint stays hidden
        // until the next computeHintOffset call.
        hintPosition[0] = -60;
        // A viewType of 1 comes from getItemViewType for even positions, which are month headers.
        if (viewType == 1) {
            // holder has total hint
            FrameLayout container = new FrameLayout(context);
            MonthHeaderView monthHeaderView = new MonthHeaderView(context);
            monthHeaderView.setFromWhichPage(fromPage);
            // hintLayout is stacked over the header so a nights hint can sit on the month's first
            // week row.
            AbsoluteLayout hintLayout = new AbsoluteLayout(context);
            RecyclerView.ViewHolder viewHolder = new MonthHeaderViewHolder(container, monthHeaderView, hintLayout);
            return viewHolder;
        } else {
            // The body stacks a month image, the nested week list and an overlay for hints.
            RelativeLayout root = new RelativeLayout(context);
            ImageView monthImage = new ImageView(context);
            AbsoluteLayout overlayLayout = new AbsoluteLayout(context);
            WeekContainerRecyclerView weekContainer = new WeekContainerRecyclerView(context);
            RecyclerView.ViewHolder viewHolder = new WeekViewLinearLayoutHolder(root, weekContainer, monthImage, overlayLayout);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 24673, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        int rows = 0;
        try {
            // For a body at position p this is the week count of month (p + 1) / 2. At position 0
            // no key exists, String.valueOf gives "null", parseInt throws and rows stays 0;
            // headers never use rows.
            rows = Integer.parseInt(String.valueOf(monthDayCounts.get((position + 1) / 2)));
        } catch (Exception e) {
        }
        finally {
            // This runs in finally so the index is built even when the lookup failed. It maps the
            // outer position to the flat index used by getWeekEntity, with one slot per header and
            // each earlier body's own week count. For example, position 3 after a first month of 5
            // weeks gives 1 + 5 + 1 = 7.
            final int[] computed = new int[]{0};
            for (int i = 0; i < position; i++) {
                if (i % 2 == 0) {
                    computed[0]++;
                } else {
                    computed[0] += monthDayCounts.get((i + 1) / 2);
                }
            }
            if (viewHolder instanceof MonthHeaderViewHolder) {
                MonthHeaderViewHolder holder = (MonthHeaderViewHolder) viewHolder;
                MonthHeaderView monthHeaderView = holder.monthHeaderView;
                // For a header, computed points at the header slot, so the entity is that month's
                // header.
                WeekViewEntity entity = getWeekEntity(computed[0]);
                if (entity != null && entity.isMonthHeader) {
                    monthHeaderView.setParams(entity.monthCalendar);
                    // hide top divider for first item
                    boolean isFirstItem = position == 0;
                    monthHeaderView.setHideDivider(isFirstItem);
                }
                AbsoluteLayout hintLayout = holder.hintLayout;
                hintLayout.removeAllViews();
                // The hint is drawn only after a column has been chosen since the last holder
                // creation, and only when highlightedDay is in this header's month and year.
                if (hintPosition[0] > -60 && highlightedDay != null && entity.monthCalendar != null) {
                    if (highlightedDay.get(Calendar.MONTH) == entity.monthCalendar.get(Calendar.MONTH) && highlightedDay.get(Calendar.YEAR) == entity.monthCalendar.get(Calendar.YEAR)) {
                        showHint(hintLayout, "共" + CalendarUtils.daysBetween(rangeStart, rangeEnd) + "晚", hintPosition);
                    }
                }
            } else if (viewHolder instanceof WeekViewLinearLayoutHolder) {
                final WeekViewLinearLayoutHolder holder = (WeekViewLinearLayoutHolder) viewHolder;
                WeekContainerRecyclerView weekContainer = holder.weekContainer;
                // A new inner adapter is made on every bind. It starts at the flat index of this
                // month's first week and lists rows weeks.
                weekContainer.setAdapter(new WeeksAdapter(holder, position, computed[0], rows));
                WeekViewEntity entity = getWeekEntity(computed[0]);
                if (entity.weekStartDate != null) {
                    // Only the month field is matched against rangeStart. On a match the inner
                    // list scrolls to its fourth week row.
                    if (rangeStart != null && entity.weekStartDate.get(Calendar.MONTH) == rangeStart.get(Calendar.MONTH)) {
                        weekContainer.scrollToPosition(3);
                    }
                }
                ImageView monthImage = holder.monthImage;
                try {
                    // Loads the drawable named month1 to month12 by reflection. On any exception
                    // the trace is printed and the holder keeps its previous background.
                    int monthNo = entity.weekStartDate.get(Calendar.MONTH) + 1;
                    Field field = R.drawable.class.getField("month" + monthNo);
                    monthImage.setBackgroundResource(field.getInt(field.getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 按点击位置所在的列计算提示的横向偏移
    private void computeHintOffset(float touchX) {
        if (PatchProxy.proxy(new Object[]{new Float(touchX)}, this, changeQuickRedirect, false, 24674, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        // touchX is divided by the screen width less 8dp, and the ratio is put into one of seven
        // equal columns. The x offset is the column's left edge, screenWidth / 7 per column,
        // shifted by small margins. For example, on a 1080-pixel screen day is 154, so a ratio of
        // 0.5 falls in the fourth column and gives 462 plus margin.
        float ratio = touchX / (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 8));
        int margin = -DensityUtil.dip2px(context, 10);
        int day = DensityUtil.getScreenWidth(context) / 7;
        if (ratio < (1f / 7)) {
            hintPosition[0] = 5;
        } else if (ratio >= (1f / 7) && ratio < (2f / 7)) {
            hintPosition[0] = day + margin + 15;
        } else if (ratio >= (2f / 7) && ratio < (3f / 7)) {
            hintPosition[0] = 2 * day + margin + 10;
        } else if (ratio >= (3f / 7) && ratio < (4f / 7)) {
            hintPosition[0] = 3 * day + margin;
        } else if (ratio >= (4f / 7) && ratio < (5f / 7)) {
            hintPosition[0] = 4 * day + margin;
        } else if (ratio >= (5f / 7) && ratio < (6f / 7)) {
            hintPosition[0] = 5 * day + margin;
        } else {
            // The last column uses its own inset so the hint stays inside the right edge.
            hintPosition[0] = 6 * day - DensityUtil.dip2px(context, 15);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    private void showHint(AbsoluteLayout container, String hintStr, int[] position) {
        if (PatchProxy.proxy(new Object[]{container, hintStr, position}, this, changeQuickRedirect, false, 24675, new Class[]{AbsoluteLayout.class, String.class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a target layout or the inflated hint view there is nothing to show.
        if (totalDaysHint == null || container == null)
            return;
        // Clears the hint's old layout. Only showHint adds views to these hint layouts, so
        // clearing it removes only the hint.
        if (totalDaysHint.getParent() != null && totalDaysHint.getParent() instanceof AbsoluteLayout) {
            ((AbsoluteLayout) totalDaysHint.getParent()).removeAllViews();
        }
        totalDaysHint.setText(hintStr);
        // position[0] and position[1] are pixel x and y offsets inside the given container.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, position[0], position[1]);
        totalDaysHint.setLayoutParams(lp);
        container.addView(totalDaysHint);
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions are month headers and odd positions are month bodies. This matches
        // itemCount being the number of months times two.
        if (position % 2 == 0) {
            return 1;
        }
        return 0;
    }

    public void onDaySelected(Calendar calendar, float[] touchPos) {
        if (PatchProxy.proxy(new Object[]{calendar, touchPos}, this, changeQuickRedirect, false, 24676, new Class[]{Calendar.class, float[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Once clicks are disabled, taps change no selection and fire no listener.
        if (!clickEnabled)
            return;
        if (pickType == DatePickerRecyclerView.PickType.RANGE_PICKER) {
            // With both ends set, a tap after rangeStart becomes the end only if
            // rangeStartSelected is true and the listener returns true. Any other tap restarts the
            // range at the tapped day.
            if (rangeStart != null && rangeEnd != null) {
                if (rangeStartSelected) {
                    // 选择离店日期
                    if (calendar.compareTo(rangeStart) > 0) {
                        // 由监听器决定是否接受该日期
                        boolean isColse = datePickerListener.onRangeSelected(rangeStart, calendar);
                        if (isColse) {
                            rangeEnd = calendar;
                            notifyDataSetChanged();
                            rangeStartSelected = false;
                        }
                    } else if (calendar.compareTo(rangeStart) <= 0) {
                        // 当前选择的离店日期 <= 已选的入住日期
                        rangeStart = calendar;
                        rangeEnd = null;
                        datePickerListener.onDateSelected(rangeStart);
                        notifyDataSetChanged();
                        rangeStartSelected = true;
                    }
                } else {
                    // 当前选择的是入住日期
                    rangeStart = calendar;
                    rangeEnd = null;
                    datePickerListener.onDateSelected(rangeStart);
                    notifyDataSetChanged();
                    rangeStartSelected = true;
                }
            } else if (rangeStart != null && rangeEnd == null) {
                rangeStartSelected = true;
                if (calendar.compareTo(rangeStart) > 0) {
                    // 由监听器决定是否接受该日期
                    boolean isColse = datePickerListener.onRangeSelected(rangeStart, calendar);
                    if (isColse) {
                        rangeEnd = calendar;
                        notifyDataSetChanged();
                        rangeStartSelected = false;
                    }
                } else if (calendar.compareTo(rangeStart) < 0) {
                    rangeStart = calendar;
                    datePickerListener.onDateSelected(rangeStart);
                    notifyDataSetChanged();
                }
            } else if (rangeStart == null) {
                rangeStartSelected = true;
                rangeStart = calendar;
                rangeEnd = null;
                datePickerListener.onDateSelected(rangeStart);
                notifyDataSetChanged();
            }
        } else {
            // 日期单选
            rangeStartSelected = true;
            // compareTo compares the exact millisecond time, so the same day at a different time
            // counts as a new selection.
            if (selectedDate != null && calendar.compareTo(selectedDate) == 0)
                return;
            selectedDate = calendar;
            datePickerListener.onDateSelected(selectedDate);
            notifyDataSetChanged();
        }
    }

    /**
     * Steps month by month from startDate's month to endDate's month inclusive. For example, 15
     * January to 3 March with week counts of 5, 5 and 6 gives monthRowCounts [6, 6, 7],
     * monthDayCounts {1: 5, 2: 5, 3: 6}, and returns 19.
     */
    private int buildMonthIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24677, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        // Drop the time fields.
        Calendar tempCalendar = (Calendar) startDate.clone();
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        tempCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tempCalendar.set(Calendar.MINUTE, 0);
        tempCalendar.set(Calendar.SECOND, 0);
        tempCalendar.set(Calendar.MILLISECOND, 0);
        // endDate is cut back to the first of its month, so the loop includes endDate's month
        // however late in the month endDate falls.
        Calendar endMonth = (Calendar) endDate.clone();
        endMonth.set(Calendar.DAY_OF_MONTH, 1);
        endMonth.set(Calendar.HOUR_OF_DAY, 0);
        endMonth.set(Calendar.MINUTE, 0);
        endMonth.set(Calendar.SECOND, 0);
        endMonth.set(Calendar.MILLISECOND, 0);
        monthRowCounts = new ArrayList<>();
        int cells = 0;
        int i = 0;
        while (tempCalendar.compareTo(endMonth) <= 0) {
            final int rowCounts = CalendarUtils.getWeekCount(tempCalendar) + 1;
            monthRowCounts.add(rowCounts);
            cells += rowCounts;
            tempCalendar.add(Calendar.MONTH, 1);
            // The pre-increment makes the first month's key 1, which matches the (p + 1) / 2
            // lookups in onBindViewHolder.
            monthDayCounts.put(++i, rowCounts - 1);
        }
        return cells;
    }

    /**
     * Turns a flat index counting every header and week of every month into an entity. Months are
     * subtracted until the index fits inside one month. For example, with [6, 6, 7], index 8
     * becomes row 2 of the second month. An index beyond the last month returns null.
     */
    private WeekViewEntity getWeekEntity(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 24678, new Class[]{Integer.TYPE}, WeekViewEntity.class);
        if (result.isSupported)
            return (WeekViewEntity) result.result;
        WeekViewEntity weekViewEntity = null;
        Calendar tempCalendar = (Calendar) startDate.clone();
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        tempCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tempCalendar.set(Calendar.MINUTE, 0);
        tempCalendar.set(Calendar.SECOND, 0);
        tempCalendar.set(Calendar.MILLISECOND, 0);
        for (int monthIndex = 0; monthIndex < monthRowCounts.size(); monthIndex++) {
            // A non-negative rowCount means the index lies past this month; it becomes the index
            // into the following months.
            int rowCount = i - monthRowCounts.get(monthIndex);
            if (rowCount >= 0) { // 表示当前月份存储不下
                tempCalendar.add(Calendar.MONTH, 1);
                i = rowCount;
                continue;
            }
            // Build weekViewEntity.
            if (i == 0) { // 当月头部信息
                weekViewEntity = new WeekViewEntity();
                weekViewEntity.isMonthHeader = true;
                weekViewEntity.monthCalendar = tempCalendar;
            } else if (i == 1) {
                weekViewEntity = new WeekViewEntity();
                weekViewEntity.isMonthHeader = false;
                weekViewEntity.weekStartDate = tempCalendar;
                weekViewEntity.isWeekFirstRow = true; // 月份最前面
            } else if (i == monthRowCounts.get(monthIndex) - 1) {
                // The start day is (row - 1) * 7 minus getFirstDayOffset plus 1. For example, row
                // 2 with an offset of 3 gives the 5th.
                tempCalendar.set(Calendar.DAY_OF_MONTH, (i - 1) * 7 - CalendarUtils.getFirstDayOffset(tempCalendar) + 1);
                weekViewEntity = new WeekViewEntity();
                weekViewEntity.isMonthHeader = false;
                weekViewEntity.weekStartDate = tempCalendar;
                weekViewEntity.isWeekLastRow = true;// 月份最后一行
            } else {
                tempCalendar.set(Calendar.DAY_OF_MONTH, (i - 1) * 7 - CalendarUtils.getFirstDayOffset(tempCalendar) + 1);
                weekViewEntity = new WeekViewEntity();
                weekViewEntity.isMonthHeader = false;
                weekViewEntity.weekStartDate = tempCalendar;
            }
            break;
        }
        return weekViewEntity;
    }

    /**
     * Inner list for one month body. Position p shows flat row startWeekIndex + p, so positions 0
     * to weekCount - 1 cover the month's weeks. rowPosition is the outer position of the body.
     */
    public class WeeksAdapter extends RecyclerView.Adapter {

        public int startWeekIndex, weekCount, rowPosition;
        public WeekViewLinearLayoutHolder holder;

        public WeeksAdapter(WeekViewLinearLayoutHolder holder, int rowPosition, int startWeekIndex, int weekCount) {
            this.holder = holder;
            this.rowPosition = rowPosition;
            this.startWeekIndex = startWeekIndex;
            this.weekCount = weekCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 24681, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported)
                return (RecyclerView.ViewHolder) result.result;
            // Each holder gets its own week view. The click listener reads the row and touch
            // position from that view.
            final WeekViewNew weekView = new WeekViewNew(context);
            weekView.setFromPage(fromPage);
            FrameLayout container = new FrameLayout(context);
            return new WeekViewHolder(container, weekView, new WeekViewNew.OnDayClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDayClick(Calendar calendar) {
                    if (PatchProxy.proxy(new Object[]{calendar}, this, changeQuickRedirect, false, 24683, new Class[]{Calendar.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!clickEnabled) {
                        return;
                    }
                    // The selection is updated first, so rangeStartSelected already reflects this
                    // tap when the hint is decided.
                    onDaySelected(calendar, weekView.getTouchXYPos());
                    holder.overlayLayout.removeAllViews();
                    // Every tap removes the previous hint, whether it was in an overlay or a
                    // header.
                    highlightedDay = null;
                    if (totalDaysHint.getParent() != null && totalDaysHint.getParent() instanceof AbsoluteLayout) {
                        ((AbsoluteLayout) totalDaysHint.getParent()).removeAllViews();
                    }
                    // In range mode this is false only when this tap committed an end date.
                    if (!rangeStartSelected) {
                        if ("internalHotelPage".equals(fromPage)) {
                            clickEnabled = false;
                        }
                        // rowCount holds the week's row within its month, set in onBindViewHolder.
                        int rowCounts = weekView.rowCount;
                        computeHintOffset(weekView.getTouchXYPos()[0]);
                        // On a month's first row the hint is left to that month's header, which
                        // shows it once it is bound with highlightedDay set.
                        if (rowCounts == 0) {
                            WeekViewEntity weekViewEntity = getWeekEntity(startWeekIndex);
                            highlightedDay = weekViewEntity.weekStartDate;
                            hintPosition[1] = DensityUtil.dip2px(context, 20);
                        } else if (rowCounts == 1) {
                            hintPosition[1] = DensityUtil.dip2px(context, 35);
                        } else if (rowCounts == 2) {
                            hintPosition[1] = rowCounts * DensityUtil.dip2px(context, 45);
                        } else if (rowCounts == 3) {
                            hintPosition[1] = rowCounts * DensityUtil.dip2px(context, 48) + 3;
                        } else if (rowCounts == 4) {
                            // For rows 5 and above hintPosition[1] keeps its previous value.
                            hintPosition[1] = rowCounts * DensityUtil.dip2px(context, 51) - 3;
                        }
                        // 第一行的提示由月份头部显示
                        if (rowCounts != 0) {
                            int days = CalendarUtils.daysBetween(rangeStart, rangeEnd);
                            showHint(holder.overlayLayout, "共" + days + "晚", hintPosition);
                        }

                        if (rowPosition - 1 >= 0) {
                            notifyItemChanged(rowPosition - 1);
                        }
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 24682, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            WeekViewHolder holder = (WeekViewHolder) viewHolder;
            WeekViewNew wvn = holder.weekView;
            wvn.setFromPage(fromPage);
            // Stores the in-month row number that the click handler uses to place the hint
            // vertically.
            wvn.rowCount = position;
            WeekViewEntity weekEntity = getWeekEntity(startWeekIndex + position);
            // A null or header entity leaves the recycled week view with its previous parameters.
            if (weekEntity != null && !weekEntity.isMonthHeader) {
                // Range mode passes both ends and their hints. Single mode passes the chosen day,
                // tag, and extension data instead.
                if (pickType == DatePickerRecyclerView.PickType.RANGE_PICKER) {
                    wvn.setCalendarParams(pickType, startDate, endDate, rangeStart, rangeEnd, rangeStartHint, rangeEndHint, weekEntity, statutoryHolidays);
                } else {
                    wvn.setCalendarParams(pickType, allowSelectToday, startDate, endDate, selectedDate, tag, weekEntity, statutoryHolidays, extendEntities);
                }
            }
        }

        @Override
        public int getItemCount() {
            return weekCount;
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Wraps one WeekViewNew in a FrameLayout and wires its day taps to the given listener.
     */
    public static class WeekViewHolder extends RecyclerView.ViewHolder {
        private WeekViewNew weekView;
        FrameLayout container;

        public WeekViewHolder(FrameLayout container, View view, WeekViewNew.OnDayClickListener listener) {
            super(container);
            this.container = container;
            weekView = (WeekViewNew) view;
            weekView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            weekView.setClickable(true);
            weekView.setOnDayClickListener(listener);
            this.container.addView(weekView);
        }
    }

    /**
     * Children are added as image, week list, then overlay. RelativeLayout draws later children on
     * top, so the month image sits behind the weeks and hints sit above them.
     */
    public static class WeekViewLinearLayoutHolder extends RecyclerView.ViewHolder {
        private RelativeLayout root;
        private WeekContainerRecyclerView weekContainer;
        private ImageView monthImage;
        private AbsoluteLayout overlayLayout;

        public WeekViewLinearLayoutHolder(View itemView, WeekContainerRecyclerView weekContainer, ImageView monthImage, AbsoluteLayout overlayLayout) {
            super(itemView);
            this.root = (RelativeLayout) itemView;
            this.weekContainer = weekContainer;
            this.monthImage = monthImage;
            this.overlayLayout = overlayLayout;
            monthImage.setScaleType(ImageView.ScaleType.CENTER);
            monthImage.setAdjustViewBounds(false);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.setMargins(0, 0, 0, 0);
            monthImage.setLayoutParams(lp);
            root.addView(monthImage);
            root.setGravity(RelativeLayout.CENTER_IN_PARENT);
            root.addView(weekContainer);
            root.addView(overlayLayout);
            // The overlay fills the body, so hint offsets are measured from the body's top-left
            // corner.
            this.overlayLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The hint layout is added after the header view, so a hint is drawn over the header.
     */
    public static class MonthHeaderViewHolder extends RecyclerView.ViewHolder {
        private MonthHeaderView monthHeaderView;
        FrameLayout container;
        private AbsoluteLayout hintLayout;

        public MonthHeaderViewHolder(FrameLayout container, View view, AbsoluteLayout hintLayout) {
            super(container);
            this.container = container;
            monthHeaderView = (MonthHeaderView) view;
            this.hintLayout = hintLayout;
            monthHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            this.container.addView(monthHeaderView);
            this.container.addView(this.hintLayout);
        }
    }

    /**
     * 定位当月的位置
     */
    public int getRangeIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24680, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        // Returns the outer body position of rangeStart's month. For example, if monthsBetween
        // gives 2 the result is 5. It is -1 when rangeStart falls before startDate's month, and
        // rangeStart must be non-null because it is cloned.
        int rangeIndex;
        Calendar tempStartDate = (Calendar) startDate.clone();
        tempStartDate.set(Calendar.DAY_OF_MONTH, 1);
        tempStartDate.set(Calendar.HOUR_OF_DAY, 0);
        tempStartDate.set(Calendar.MINUTE, 0);
        tempStartDate.set(Calendar.SECOND, 0);
        tempStartDate.set(Calendar.MILLISECOND, 0);
        Calendar tempRangeStart = (Calendar) rangeStart.clone();
        tempRangeStart.set(Calendar.HOUR_OF_DAY, 0);
        tempRangeStart.set(Calendar.MINUTE, 0);
        tempRangeStart.set(Calendar.SECOND, 0);
        tempRangeStart.set(Calendar.MILLISECOND, 0);
        // startDate is cut back to the first of its month, so any rangeStart within that month is
        // not treated as earlier.
        if (tempRangeStart.compareTo(tempStartDate) < 0) {
            rangeIndex = -1;
        } else {
            rangeIndex = (CalendarUtils.monthsBetween(tempStartDate, tempRangeStart) * 2 + 1);
        }
        return rangeIndex;
    }
}
