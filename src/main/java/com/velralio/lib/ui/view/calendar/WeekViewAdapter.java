/*
 * Turns the months from minDate's through maxDate's into one flat list of rows, each month giving
 * a header row followed by its week rows. countTotalWeeks, run once by the constructor, stores
 * each month's row count in monthDayCounts and sums them into the item count; getItemViewType and
 * getWeekViewEntity walk that list to map a position to a month header or to a week's first date,
 * which onBindViewHolder passes to the row with the current selection. Day taps return through
 * onDayClick, which updates the selection, reports it to the listener, rebinds every row and may
 * scroll the picker.
 */
package com.velralio.lib.ui.view.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.velralio.base.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class WeekViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements WeekViewNew.OnDayClickListener {

    /**
     * Patch redirect passed to PatchProxy.proxy at the top of each method; a result reporting
     * isSupported makes the method return early, or return the proxy's result, instead of running
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private Calendar minDate;
    private Calendar maxDate;
    // ===========================internal=================================
    private int totalWeekCount;
    private DatePickerRecyclerView.PickType pickType;
    // ===========================range=================================
    private Calendar startDate;
    private Calendar endDate;
    private String fromWhich;
    // ===========================single=================================
    private Calendar singleDate;
    private DatePickerRecyclerView datePickerView;
    private DatePickerRecyclerView.OnDatePickerListener datePickerListener;
    /**
     * When both ends are set and this is true, the next tap after startDate becomes the new end
     * rather than starting a fresh range; onDayClick clears it once an end is taken or a new start
     * is chosen.
     */
    private boolean awaitingEnd;
    private List<Integer> monthDayCounts; //每个月的周数加1行月份头
    private boolean singleFlag;
    private String otherTag;
    private String extraTag;
    private Map<String, ExtendEntity> extendInfoMap;
    private List<GetStatutoryHoliday.StatutoryHoliday> statutoryHolidays;
    private String fromPage;

    /**
     * Holidays are handed to every week row on bind, so the whole list is rebound after they
     * change.
     */
    public void setStatutoryHolidays(List<GetStatutoryHoliday.StatutoryHoliday> statutoryHolidays) {
        if (PatchProxy.proxy(new Object[]{statutoryHolidays}, this, changeQuickRedirect, false, 24659, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.statutoryHolidays = statutoryHolidays;
        notifyDataSetChanged();
    }

    /**
     * 构造函数，日期范围
     */
    public WeekViewAdapter(Context context, String tag, DatePickerRecyclerView datePickerView, boolean awaitingEnd,
                           Calendar minDate, Calendar maxDate, Calendar startDate, Calendar endDate, String fromWhich,
                           String otherTag, DatePickerRecyclerView.OnDatePickerListener listener) {
        // Always range mode; minDate and maxDate must be non-null because countTotalWeeks clones
        // them, and that call comes last so it sees the fields assigned above it.
        this.context = context;
        this.datePickerView = datePickerView;
        this.fromPage = tag;
        this.pickType = DatePickerRecyclerView.PickType.RANGE_PICKER;
        this.awaitingEnd = awaitingEnd;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.fromWhich = fromWhich;
        this.otherTag = otherTag;
        this.datePickerListener = listener;
        this.totalWeekCount = countTotalWeeks();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 24660, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if(proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        } else {
            // Type 1 comes from getItemViewType for header positions; every other row is a
            // WeekViewNew that reports taps back to this adapter.
            if(viewType == 1) {
                MonthHeaderView monthHeaderView = new MonthHeaderView(context);
                return new WeekViewAdapter.MonthHeaderViewHolder(monthHeaderView);
            } else {
                WeekViewNew weekView = new WeekViewNew(context);
                weekView.setFromPage(this.fromPage);
                return new WeekViewAdapter.WeekViewHolder(weekView, this);
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 24661, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each branch resolves the position again and binds only when the entity kind matches the
        // holder, so a position with no entity leaves the view unchanged.
        if (holder instanceof WeekViewAdapter.MonthHeaderViewHolder) {
            MonthHeaderView mHeaderView = ((WeekViewAdapter.MonthHeaderViewHolder) holder).monthHeaderView;
            WeekViewEntity weekViewEntity = getWeekViewEntity(position);
            if (weekViewEntity != null) {
                if (weekViewEntity.isMonthHeader) {
                    mHeaderView.setParams(weekViewEntity.monthCalendar);
                }
            }
        } else if (holder instanceof WeekViewAdapter.WeekViewHolder) {
            WeekViewNew weekview = ((WeekViewAdapter.WeekViewHolder) holder).weekView;
            weekview.setFromPage(fromPage);
            WeekViewEntity weekViewEntity = getWeekViewEntity(position);
            if (weekViewEntity != null) {
                if (!weekViewEntity.isMonthHeader) {
                    // Range mode passes both ends and fromWhich; the other mode passes the single
                    // date with extraTag and extendInfoMap instead.
                    if (pickType == DatePickerRecyclerView.PickType.RANGE_PICKER) {
                        weekview.setCalendarParams(pickType, minDate, maxDate, startDate, endDate, fromWhich, otherTag, weekViewEntity, statutoryHolidays);
                    } else {
                        weekview.setCalendarParams(pickType, singleFlag, minDate, maxDate, singleDate, extraTag, weekViewEntity, statutoryHolidays, extendInfoMap);
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return totalWeekCount;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 24662, new Class[]{Integer.TYPE}, Integer.TYPE);
        if(proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            LogUtil.logError("------getItemViewType-mTotalWeekCount " + totalWeekCount + " position: " + position);

            return isMonthHeaderPosition(position) ? 1 : 0;
        }
    }

    @Override
    public void onDayClick(final Calendar day) {
        if(PatchProxy.proxy(new Object[]{day}, this, changeQuickRedirect, false, 24663, new Class[]{Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        // Range mode has three states, chosen by which ends are set. Dates are compared with
        // Calendar.compareTo, so the time of day counts as well as the date.
        if (pickType == DatePickerRecyclerView.PickType.RANGE_PICKER) {
            if (startDate != null && endDate != null) {
                // Both ends set and awaiting an end: a later day is offered to onRangeSelected and
                // kept as endDate only if the listener returns true; an earlier or equal day
                // restarts the range from that day.
                if (awaitingEnd) {
                    if (day.compareTo(startDate) > 0) {
                        if (datePickerListener.onRangeSelected(startDate, day)) {
                            endDate = day;
                            notifyDataSetChanged();
                            awaitingEnd = false;
                        }
                    } else if (day.compareTo(startDate) <= 0) {
                        startDate = day;
                        endDate = null;
                        datePickerListener.onDateSelected(startDate);
                        // keepSelectionVisible must follow the startDate assignment because
                        // getSelectedPosition reads startDate.
                        keepSelectionVisible();
                        notifyDataSetChanged();
                        awaitingEnd = false;
                    }
                } else {
                    // Both ends set without awaiting: any tap, even one after startDate, starts a
                    // new range with no end.
                    startDate = day;
                    endDate = null;
                    datePickerListener.onDateSelected(startDate);
                    keepSelectionVisible();
                    notifyDataSetChanged();
                }
            } else if (startDate != null && endDate == null) {
                // Only a start: a later day may complete the range through the listener, an
                // earlier day moves the start, and a tap on exactly startDate does nothing.
                // Example: start on the 10th, tap the 14th and a true from the listener gives the
                // range 10th to 14th; tap the 7th instead and the start becomes the 7th.
                if (day.compareTo(startDate) > 0) {
                    if (datePickerListener.onRangeSelected(startDate, day)) {
                        endDate = day;
                        notifyDataSetChanged();
                    }
                } else if (day.compareTo(startDate) < 0) {
                    startDate = day;
                    datePickerListener.onDateSelected(startDate);
                    keepSelectionVisible();
                    notifyDataSetChanged();
                }
            } else if (startDate == null) {
                // No start yet, which also covers an end left without a start: the tapped day
                // becomes the start.
                startDate = day;
                endDate = null;
                datePickerListener.onDateSelected(startDate);
                keepSelectionVisible();
                notifyDataSetChanged();
            }
        } else {
            // Single mode ignores a repeat tap on the selected instant and otherwise reports the
            // new date and rebinds.
            if (singleDate == null || day.compareTo(singleDate) != 0) {
                singleDate = day;
                datePickerListener.onDateSelected(singleDate);
                notifyDataSetChanged();
            }
        }
    }


    /**
     * ViewHolder
     */
    public static class MonthHeaderViewHolder extends RecyclerView.ViewHolder {

        private MonthHeaderView monthHeaderView;

        public MonthHeaderViewHolder(View v) {
            super(v);
            // The cast requires the view to be a MonthHeaderView, as onCreateViewHolder supplies.
            this.monthHeaderView = (MonthHeaderView) v;
            this.monthHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));

        }
    }

    public static class WeekViewHolder extends RecyclerView.ViewHolder {

        private WeekViewNew weekView;

        public WeekViewHolder(View v, WeekViewNew.OnDayClickListener listener) {
            super(v);
            this.weekView = (WeekViewNew) v;
            // Registering the listener routes a day tap in this row to the adapter's onDayClick.
            this.weekView.setClickable(true);
            this.weekView.setOnDayClickListener(listener);
        }
    }

    private int countTotalWeeks() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24664, new Class[0], Integer.TYPE);
        if(proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            int totalWeeks = 0;
            // Both ends move to the first of their month at midnight, so the loop visits every
            // month from minDate's through maxDate's inclusive, whatever the days and times.
            Calendar minCal = (Calendar) minDate.clone();
            minCal.set(Calendar.DAY_OF_MONTH, 1);
            minCal.set(Calendar.HOUR_OF_DAY, 0);
            minCal.set(Calendar.MINUTE, 0);
            minCal.set(Calendar.SECOND, 0);
            minCal.set(Calendar.MILLISECOND, 0);
            Calendar maxCal = (Calendar) maxDate.clone();
            maxCal.set(Calendar.DAY_OF_MONTH, 1);
            maxCal.set(Calendar.HOUR_OF_DAY, 0);
            maxCal.set(Calendar.MINUTE, 0);
            maxCal.set(Calendar.SECOND, 0);
            maxCal.set(Calendar.MILLISECOND, 0);
            monthDayCounts = new ArrayList<>();
            // Example: minDate 15 January and maxDate 3 March visit January, February and March;
            // if CalendarUtils.getWeekCount reported 5, 4 and 5, monthDayCounts becomes 6, 5, 6
            // and the total is 17. A maxDate in an earlier month than minDate leaves the list
            // empty and the item count zero.
            while (minCal.compareTo(maxCal) <= 0) {
                int count = CalendarUtils.getWeekCount(minCal) + 1;
                monthDayCounts.add(count);
                totalWeeks += count;
                minCal.add(Calendar.MONTH, 1);
            }

            return totalWeeks;
        }
    }

    private WeekViewEntity getWeekViewEntity(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 24665, new Class[]{Integer.TYPE}, WeekViewEntity.class);
        if(proxyResult.isSupported) {
            return (WeekViewEntity) proxyResult.result;
        } else {
            WeekViewEntity result = null;

            Calendar minCal = (Calendar) minDate.clone();
            minCal.set(Calendar.DAY_OF_MONTH, 1);
            minCal.set(Calendar.HOUR_OF_DAY, 0);
            minCal.set(Calendar.MINUTE, 0);
            minCal.set(Calendar.SECOND, 0);
            minCal.set(Calendar.MILLISECOND, 0);

            Calendar monthCal = null;
            int offset = position;
            // Whole months are subtracted while the remainder is at least that month's row count;
            // the first month where it falls short holds the row, and offset is then its index
            // within that month, 0 being the header.
            for (int i = 0; i < monthDayCounts.size(); i++) {

                if (offset - monthDayCounts.get(i) >= 0) {
                    minCal.add(Calendar.MONTH, 1);
                    offset -= monthDayCounts.get(i);
                } else {
                    // The header can hand out minCal itself because it is a local clone and the
                    // loop stops here.
                    if (offset == 0) {
                        //头
                        monthCal = minCal;
                        result = new WeekViewEntity();
                        result.isMonthHeader = true;
                        result.monthCalendar = monthCal;
                    } else if (offset == 1) {
                        //头下面的 weekview
                        monthCal = (Calendar) minCal.clone();
                        // The first week row always starts on day 1; offset 1 is checked before
                        // the last-row case, so a month with a single week row marks it as first,
                        // not last.
                        monthCal.set(Calendar.DAY_OF_MONTH, 1);
                        result = new WeekViewEntity();
                        result.isMonthHeader = false;
                        result.weekStartDate = monthCal;
                        result.isWeekFirstRow = true;
                    } else if (offset == (monthDayCounts.get(i) - 1)) {
                        //月份最后一行 weekview
                        monthCal = (Calendar) minCal.clone();
                        // Later rows start on (offset - 1) * 7 minus
                        // CalendarUtils.getFirstDayOffset of the first of the month, plus 1: with
                        // that offset at 3, row offset 2 starts on day 5 and offset 3 on day 12.
                        monthCal.set(Calendar.DAY_OF_MONTH,
                                ((offset - 1) * 7 - CalendarUtils.getFirstDayOffset(monthCal) + 1));
                        result = new WeekViewEntity();
                        result.isMonthHeader = false;
                        result.weekStartDate = monthCal;
                        result.isWeekLastRow = true;
                    } else {
                        //其它
                        monthCal = (Calendar) minCal.clone();
                        monthCal.set(Calendar.DAY_OF_MONTH,
                                ((offset - 1) * 7 - CalendarUtils.getFirstDayOffset(monthCal) + 1));
                        result = new WeekViewEntity();
                        result.isMonthHeader = false;
                        result.weekStartDate = monthCal;
                    }
                    break;
                }

            }

            // Null when the position lies past the last month, which both bind branches check for.
            return result;
        }
    }

    private boolean isMonthHeaderPosition(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 24666, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if(proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            Calendar minCal = (Calendar) minDate.clone();
            minCal.set(Calendar.DAY_OF_MONTH, 1);
            minCal.set(Calendar.HOUR_OF_DAY, 0);
            minCal.set(Calendar.MINUTE, 0);
            minCal.set(Calendar.SECOND, 0);
            minCal.set(Calendar.MILLISECOND, 0);

            // Same month walk as getWeekViewEntity, but only the offset decides: a header is
            // exactly offset 0 within its month, and a position past the end is reported as a week
            // row.
            int offset = position;
            for (int i = 0; i < monthDayCounts.size(); i++) {
                if (offset - monthDayCounts.get(i) >= 0) {
                    minCal.add(Calendar.MONTH, 1);
                    offset -= monthDayCounts.get(i);
                } else if (offset == 0) {
                    return true;
                } else {
                    return false;
                }
            }

            return false;
        }
    }

    /**
     * Gives the list position of startDate's row, so startDate must be non-null; -1 when startDate
     * falls before the first listed month.
     */
    public int getSelectedPosition() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24667, new Class[0], Integer.TYPE);
        if(proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            Calendar minCal = (Calendar) minDate.clone();
            minCal.set(Calendar.DAY_OF_MONTH, 1);
            minCal.set(Calendar.HOUR_OF_DAY, 0);
            minCal.set(Calendar.MINUTE, 0);
            minCal.set(Calendar.SECOND, 0);
            minCal.set(Calendar.MILLISECOND, 0);

            Calendar startCal = (Calendar) startDate.clone();
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);

            if (startCal.compareTo(minCal) < 0)
                return -1;
            // Rows of all months before startDate's month are summed from monthDayCounts.
            int monthCount = CalendarUtils.monthsBetween(minCal, startCal);
            int offsetWeekCount = 0;
            for (int i = 0; i < monthCount; i++) {
                offsetWeekCount += monthDayCounts.get(i);
            }
            int dayOffset = startCal.get(Calendar.DAY_OF_MONTH) + CalendarUtils.getFirstDayOffset((Calendar) startCal
                    .clone());   //当前月的offset
            // Rounds dayOffset up to whole weeks, then adds one row for the month header: day 5
            // with a first-day offset of 3 gives 8, which rounds up to 2 and becomes 3, so the
            // result is the earlier months' rows plus 3.
            int weekEnd = dayOffset / 7 + (dayOffset % 7 > 0 ? 1 : 0);
            weekEnd += 1;
            int targetPosition = offsetWeekCount + weekEnd;

            return targetPosition;
        }
    }

    private void keepSelectionVisible() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only range mode scrolls, and only when the start row is the last visible row or the one
        // just below it; a start row anywhere else leaves the list where it is.
        if (pickType == DatePickerRecyclerView.PickType.RANGE_PICKER) {
            int selectedPosition = getSelectedPosition();
            int visiblePosition = datePickerView.getLastVisibleItemPosition();
            if (selectedPosition == visiblePosition || selectedPosition == visiblePosition + 1) {
                datePickerView.scrollToItemPosition(getSelectedPosition() - 2);   //选中行在可见区域末尾时，滚动到其前两行
            }
        }
    }
}
