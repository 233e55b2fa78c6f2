/*
 * A date-picker dialog that shows a grid of days (MONTH_MODE) or a grid of months (YEAR_MODE) and
 * reports the tapped day or month to an OnCalendarSelectedListener. Buttons, flings and clicks
 * move the year and month fields through incrementYear, decrementYear, nextMonth and
 * previousMonth, which clamp against minDate and maxDate and then call refresh. In MONTH_MODE
 * refresh rebuilds the days list the day adapter reads, then updates the arrow buttons and title.
 * Bits in flags turn off year or month navigation, blank days outside the month, and allow a
 * five-week grid. After a pick or Back, clearReferences nulls the dialog's views, dates and
 * listener.
 */
package com.dp.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.velralio.utils.CalendarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CustomCalendarDialog extends Dialog implements View.OnClickListener,
		android.view.View.OnTouchListener, AdapterView.OnItemClickListener {

	public static ChangeQuickRedirect changeQuickRedirect;

	public static final int YEAR_MODE = 1;

	public static final int MONTH_MODE = 0;

	public static final int[] resourceIds = {
			R.layout.calendar_monthmode, R.id.calendar_title,
			R.id.calendar_ascend_year, R.id.calendar_descend_year,
			R.id.calendar_months, R.layout.calendar_monthcell,
			R.layout.calendar_selectedmonth, R.id.calendar_monthcell,
			R.array.monthmode_text
	};

	/**
	 * Key for the cell's Calendar in each days entry; the "d" key holds the day-of-month number
	 * and is set only from the first of the shown month onward, not on leading cells.
	 */
	private static final String E_DAY_WEEK_ORDINAL = "c";

	private static final String E_DAY_OF_MONTH = "d";

	/**
	 * Bit values tested against flags and combined with OR: 1 and 2 block year and month
	 * navigation, 8 blanks days outside the month, and 16 allows stopping the grid at five weeks.
	 */
	private static final int DISABLE_MONTH_NAVIGATION = 2;

	private static final int DISABLE_YEAR_NAVIGATION = 1;

	public static final int HIDE_OUT_OF_MONTH_DAYS = 8;

	public static final int MONTH_MODE_MISSING_LAST_WEEK = 16;

	Context context;

	int year;

	/**
	 * Zero-based like Calendar.MONTH; nextMonth and previousMonth wrap it within 0 to 11.
	 */
	int month;

	private int viewMode;

	private int layoutId;

	int flags;

	/**
	 * -1 leaves the window width as it is in show.
	 */
	private int windowWidth;

	private boolean longTitle;

	int viewIds[];

	private View headerView;

	private GestureDetector gestureDetector;

	private OnCalendarSelectedListener selectedListener;

	Calendar selectedDate;

	Calendar currentMonth;

	Calendar minDate;

	Calendar maxDate;

	/**
	 * Filled by refresh in MONTH_MODE; the day adapter and onItemClick index it by grid position.
	 */
	ArrayList<HashMap<String, ?>> days;

	private String dateSeparators[];

	private GridView dayGrid;

	private GridView monthGrid;

	private SimpleAdapter dayAdapter;

	private TextView titleView;

	private View yearUpButton;

	private View monthUpButton;

	private View yearDownButton;

	private View monthDownButton;

	private ArrayAdapter monthAdapter;

	boolean rangeMode;

	boolean rangeSelected;

	protected CustomCalendarDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Orders two days by year, then month, then day of month, ignoring time of day; only the sign
	 * is meaningful: same year with MONTH 2 against MONTH 4 gives -2, and different years give the
	 * year difference whatever the months.
	 */
	public static final int compareDates(Calendar calendar, Calendar calendar1) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{calendar, calendar1}, null, changeQuickRedirect,
				true, 2037, new Class[]{Calendar.class, Calendar.class}, int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		int y1 = calendar.get(Calendar.YEAR);
		int y2 = calendar1.get(Calendar.YEAR);
		int m1 = calendar.get(Calendar.MONTH);
		int m2 = calendar1.get(Calendar.MONTH);
		int d1 = calendar.get(Calendar.DAY_OF_MONTH);
		int d2 = calendar1.get(Calendar.DAY_OF_MONTH);
		if (y1 == y2) {
			return m1 != m2 ? m1 - m2 : d1 - d2;
		} else {
			return y1 - y2;
		}
	}

	private void updateButtons() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2042, new Class[0],
				void.class).isSupported) {
			return;
		}
		// Each bound updates only its own pair of arrows; without a minDate or maxDate, or with
		// that navigation disabled, those buttons keep their previous state. With minDate at MONTH
		// 3 of the shown year, month 3 disables month-down and month 4 enables it.
		if (minDate != null) {
			int mY = minDate.get(Calendar.YEAR);
			int mM = minDate.get(Calendar.MONTH);
			if (((flags & DISABLE_YEAR_NAVIGATION) == 0 || viewMode == YEAR_MODE)) {
				yearDownButton.setEnabled(year > mY);
			}
			if ((viewMode == MONTH_MODE && (flags & DISABLE_MONTH_NAVIGATION) == 0)) {
				if (year == mY) {
					monthDownButton.setEnabled(month > mM);
				} else {
					monthDownButton.setEnabled(true);
				}
			}
		}
		if (maxDate != null) {
			int mY = maxDate.get(Calendar.YEAR);
			int mM = maxDate.get(Calendar.MONTH);
			if (((flags & DISABLE_YEAR_NAVIGATION) == 0 || viewMode == YEAR_MODE)) {
				yearUpButton.setEnabled(year < mY);
			}
			if ((viewMode == MONTH_MODE && (flags & DISABLE_MONTH_NAVIGATION) == 0)) {
				if (year == mY) {
					monthUpButton.setEnabled(month < mM);
				} else {
					monthUpButton.setEnabled(true);
				}
			}
		}
	}

	private void refresh() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2043, new Class[0],
				void.class).isSupported) {
			return;
		}
		if (viewMode == MONTH_MODE) {
			if (days == null) {
				days = new ArrayList<>();
			} else {
				days.clear();
			}
			// The grid's first column is Sunday (DAY_OF_WEEK 1), so a month starting on Wednesday
			// (4) gets three leading cells at offsets -3, -2 and -1.
			Calendar workCalendar = CalendarUtils.getCalendarInstance();
			workCalendar.set(Calendar.YEAR, year);
			workCalendar.set(Calendar.MONTH, month);
			workCalendar.set(Calendar.DAY_OF_MONTH, 1);
			int firstDay = workCalendar.get(Calendar.DAY_OF_WEEK);
			// Leading cells from the previous month, without a day number
			if (firstDay > 1) {
				for (int i = 1; i < firstDay; i++) {
					Calendar prev = (Calendar) workCalendar.clone();
					prev.add(Calendar.DAY_OF_MONTH, i - firstDay);
					HashMap day = new HashMap();
					day.put(E_DAY_WEEK_ORDINAL, prev);
					days.add(day);
				}
			}
			HashMap day = new HashMap();
			day.put(E_DAY_WEEK_ORDINAL, workCalendar);
			day.put(E_DAY_OF_MONTH, workCalendar.get(Calendar.DAY_OF_MONTH));
			days.add(day);
			// Fill up to six weeks, optionally stopping after five when the month has ended
			int daysAfterFirst = 0;
			// 42 cells make six weeks of seven. With MONTH_MODE_MISSING_LAST_WEEK, the fill stops
			// at 35 when the day after the 35th cell lies outside the shown month; a 30-day month
			// starting on Tuesday uses 2 + 30 + 3 = 35 cells.
			while (days.size() < 42) {
				Calendar next = (Calendar) workCalendar.clone();
				next.add(Calendar.DAY_OF_MONTH, ++daysAfterFirst);
				day = new HashMap();
				day.put(E_DAY_WEEK_ORDINAL, next);
				day.put(E_DAY_OF_MONTH, next.get(Calendar.DAY_OF_MONTH));
				days.add(day);
				if ((flags & MONTH_MODE_MISSING_LAST_WEEK) != 0 && days.size() == 35) {
					Calendar mark = (Calendar) next.clone();
					mark.add(Calendar.DAY_OF_MONTH, 1);
					if (mark.get(Calendar.MONTH) != month) {
						break;
					}
				}
			}
			// Before the day adapter exists, refresh only fills days, and the buttons and title
			// are left alone.
			if (dayAdapter != null) {
				dayAdapter.notifyDataSetChanged();
				updateButtons();
				updateTitle();
			}
		} else if (viewMode == YEAR_MODE) {
			updateButtons();
			updateTitle();
			// YEAR_MODE needs monthAdapter to be set, since it is used without a null check.
			monthAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void show() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2045, new Class[0],
				void.class).isSupported) {
			return;
		}
		int layoutId = this.layoutId;
		// The width is written to the window attributes before super.show so the window uses it
		// when it first appears.
		if (windowWidth != -1) {
			Window w = getWindow();
			WindowManager.LayoutParams layoutParams = w.getAttributes();
			layoutParams.width = windowWidth;
			w.setAttributes(layoutParams);
		}
		super.show();
	}

	private void clampMonth() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2046, new Class[0],
				void.class).isSupported) {
			return;
		}
		// After a year change, month is pulled into the bounds only when the new year equals a
		// bound's year; with maxDate at MONTH 5 of year Y+1, showing month 9 of Y and moving up a
		// year gives month 5.
		if (maxDate != null) {
			int maxY = maxDate.get(Calendar.YEAR);
			int maxM = maxDate.get(Calendar.MONTH);
			if (maxY == year && month > maxM) {
				month = maxM;
			}
		}
		if (minDate != null) {
			int minY = minDate.get(Calendar.YEAR);
			int minM = minDate.get(Calendar.MONTH);
			if (minY == year && month < minM) {
				month = minM;
			}
		}
	}

	/**
	 * alter is false when called from nextMonth, which refreshes on its own after the wrap.
	 */
	private void incrementYear(boolean alter) {
		if (PatchProxy.proxy(new Object[]{new Byte(alter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
				false, 2047, new Class[]{boolean.class}, void.class).isSupported) {
			return;
		}
		year++;
		clampMonth();
		if (alter) {
			updateButtons();
			refresh();
		}
	}

	private void decrementYear(boolean alter) {
		if (PatchProxy.proxy(new Object[]{new Byte(alter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
				false, 2048, new Class[]{boolean.class}, void.class).isSupported) {
			return;
		}
		year--;
		clampMonth();
		if (alter) {
			refresh();
		}
	}

	private void nextMonth() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2049, new Class[0],
				void.class).isSupported) {
			return;
		}
		// Month 11 wraps to 0 of the next year; the year step also clamps against the bounds
		// before refresh.
		month++;
		if (month > 11) {
			month = 0;
			incrementYear(false);
		}
		refresh();
	}

	private void previousMonth() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2050, new Class[0],
				void.class).isSupported) {
			return;
		}
		month--;
		if (month < 0) {
			month = 11;
			decrementYear(false);
		}
		refresh();
	}

	private void updateTitle() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2051, new Class[0],
				void.class).isSupported) {
			return;
		}
		// The long form shows the month name and year; the short form joins year and two-digit
		// month with dateSeparators[7] and [8], so that array needs at least nine entries.
		String format = longTitle ? "MMMMMMMMMM yyyy"
				: String.format("yyyy%1$sMM%2$s", new Object[] {
						dateSeparators[7], dateSeparators[8]
				});
		// 1 is YEAR_MODE, whose title shows only the year.
		if (viewMode == 1) {
			format = longTitle ? "yyyy" : String.format("yyyy%1$s",
					new Object[] {
						dateSeparators[7]
					});
		}
		Calendar workCalendar = CalendarUtils.getCalendarInstance();
		workCalendar.set(Calendar.YEAR, year);
		workCalendar.set(Calendar.MONTH, month);
		workCalendar.set(Calendar.DATE, 1);
		CharSequence text = DateFormat.format(format, workCalendar);
		titleView.setText(text);
	}

	@Override
	public void onClick(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2052,
				new Class[]{View.class}, void.class).isSupported) {
			return;
		}
		// Year arrows stay usable in YEAR_MODE even when DISABLE_YEAR_NAVIGATION is set; month
		// arrows obey only DISABLE_MONTH_NAVIGATION.
		if (((flags & DISABLE_YEAR_NAVIGATION) == 0 || viewMode == YEAR_MODE)) {
			if (view == yearUpButton) {
				incrementYear(true);
			} else if (view == yearDownButton) {
				decrementYear(true);
			}
		}
		if ((flags & DISABLE_MONTH_NAVIGATION) == 0) {
			if (view == monthUpButton) {
				nextMonth();
			} else if (view == monthDownButton) {
				previousMonth();
			}
		}
	}

	/**
	 * Nulls the views, dates, listener and lists, so none of the methods that use them may run
	 * afterwards.
	 */
	private void clearReferences() {
		monthAdapter = null;
		selectedDate = null;
		days = null;
		context = null;
		dayGrid = null;
		dayAdapter = null;
		currentMonth = null;
		maxDate = null;
		minDate = null;
		gestureDetector = null;
		viewIds = null;
		dateSeparators = null;
		titleView = null;
		selectedListener = null;
		headerView = null;
		monthUpButton = null;
		yearUpButton = null;
		monthDownButton = null;
		yearDownButton = null;
		monthGrid = null;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect,
				false, 2053, new Class[]{View.class, MotionEvent.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// gestureDetector must be set before touches arrive here.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this,
				changeQuickRedirect, false, 2054,
				new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
			return;
		}
		// The listener runs before clearReferences because it needs days; a leading or trailing
		// cell reports a day from the adjacent month.
		if (parent == dayGrid) {
			if (selectedListener != null) {
				Calendar calendar = (Calendar) days.get(position)
						.get(E_DAY_WEEK_ORDINAL);
				selectedListener.onDateSelected(calendar);
			}
			clearReferences();
			dismiss();
		} else if (parent == monthGrid) {
			// A month pick reports the first day of that month in the shown year.
			month = position;
			if (selectedListener != null) {
				Calendar firstOfMonth = CalendarUtils.getCalendarInstance();
				firstOfMonth.set(Calendar.YEAR, year);
				firstOfMonth.set(Calendar.MONTH, month);
				firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
				selectedListener.onDateSelected(firstOfMonth);
			}
			clearReferences();
			dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
				changeQuickRedirect, false, 2055, new Class[]{int.class, KeyEvent.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Back drops the references, then Dialog's own key handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			clearReferences();
		}
		return super.onKeyDown(keyCode, event);
	}

	public interface OnCalendarSelectedListener {
		void onDateSelected(Calendar calendar);
	}

	/**
	 * Turns flings into navigation, with a threshold of 90 pixels between touch-down and release
	 * positions; horizontal moves are checked first and consumed.
	 */
	public class GestureListener extends GestureDetector.SimpleOnGestureListener {
		public static ChangeQuickRedirect changeQuickRedirect;
		CustomCalendarDialog dialog;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX),
					new Float(velocityY)}, this, changeQuickRedirect, false, 2058,
					new Class[]{MotionEvent.class, MotionEvent.class, float.class, float.class}, boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			float startX = e1.getX();
			float endX = e2.getX();
			float startY = e1.getY();
			float endY = e2.getY();
			// Swiping left, for example from x 300 to 180, moves to the next month, but only while
			// the month-up arrow is enabled, so flings respect the same bounds as the buttons.
			if (startX - endX > 90F) {
				if (dialog.monthUpButton.isEnabled()) {
					dialog.nextMonth();
				}
				return true;
			}
			if (endX - startX > 90F) {
				if (dialog.monthDownButton.isEnabled()) {
					dialog.previousMonth();
				}
				return true;
			}
			// Swiping up steps back a year and swiping down steps forward, again gated by the
			// arrows; vertical flings still return false.
			if (startY - endY > 90F) {
				if (dialog.yearDownButton.isEnabled()) {
					dialog.decrementYear(true);
				}
			} else if (endY - startY > 90F && dialog.yearUpButton.isEnabled()) {
				dialog.incrementYear(true);
			}
			return false;
		}

		public GestureListener() {
		}
	}
}
