/*
 * Adapter for the dialog's month view. Each position maps to an entry of dialog.days whose "c" key
 * holds that cell's Calendar. Each cell is inflated from one of four layouts and shows its day
 * number. Cells are disabled when HIDE_OUT_OF_MONTH_DAYS blanks them or when they fall outside
 * minDate or maxDate. When a minDate is set, range mode can show a marker view on the day just
 * before selectedDate.
 */
package com.dp.android.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dp.android.elong.Utils;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomCalendarDialog$2 extends SimpleAdapter {
	public static ChangeQuickRedirect changeQuickRedirect = null;

	CustomCalendarDialog dialog;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] {
				new Integer(position), convertView, parent
		}, this, changeQuickRedirect, false, 2057,
				new Class[] {int.class, View.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		Calendar calendar = (Calendar) ((HashMap) dialog.days.get(position))
				.get("c");
		// Layout choice by precedence: currentMonth's day (14), then selectedDate (12), then days
		// outside the shown month (13), else a plain day (10); a day matching both currentMonth
		// and selectedDate uses 14.
		int typeId = 10;
		if (dialog.currentMonth != null
				&& CustomCalendarDialog.compareDates(calendar, dialog.currentMonth) == 0) {
			typeId = 14;
		} else if (CustomCalendarDialog.compareDates(calendar, dialog.selectedDate) == 0) {
			typeId = 12;
		} else if (calendar.get(Calendar.MONTH) != dialog.month) {
			typeId = 13;
		}
		View view = LayoutInflater.from(dialog.getContext()).inflate(
				dialog.viewIds[typeId], null);
		boolean flag = false;
		// A flagged cell is a day from an adjacent month hidden by HIDE_OUT_OF_MONTH_DAYS: it gets
		// empty text and is disabled.
		if (typeId == 13 && (dialog.flags & CustomCalendarDialog.HIDE_OUT_OF_MONTH_DAYS) != 0) {
			flag = true;
		}
		TextView textview = (TextView) view.findViewById(dialog.viewIds[11]);
		textview.setText((new StringBuilder()).append((flag ? "" : Integer
				.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))).toString());
		if (flag) {
			view.setEnabled(false);
		}
		if (dialog.minDate != null) {
			if (view.isEnabled() && CustomCalendarDialog.compareDates(calendar, dialog.minDate) < 0) {
				view.setEnabled(false);
			}
			View view1 = view.findViewById(dialog.viewIds[15]);
			// The marker is shown only in range mode after a range pick, on the cell one day
			// before selectedDate by Utils.getDaysBetween; every other cell hides it, and layouts
			// without that view are skipped.
			if (dialog.rangeSelected && dialog.rangeMode && calendar.before(dialog.selectedDate)
					&& Utils.getDaysBetween(calendar, dialog.selectedDate) == 1) {
				if (view1 != null) {
					view1.setVisibility(View.VISIBLE);
				}
			} else if (view1 != null) {
				view1.setVisibility(View.GONE);
			}
		}
		// Combined with the minDate check, a cell stays enabled only when it lies within minDate
		// to maxDate inclusive, compared by day.
		if (dialog.maxDate != null && view.isEnabled()
				&& CustomCalendarDialog.compareDates(calendar, dialog.maxDate) > 0) {
			view.setEnabled(false);
		}
		if (!view.isEnabled()) {
			if (null instanceof View.OnClickListener) {
				view.setOnClickListener(new OnClickListenerAgent(null));
			} else {
				view.setOnClickListener(null);
			}
		}
		return view;
	}

	protected CustomCalendarDialog$2(CustomCalendarDialog dialog, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(dialog.getContext(), data, resource, from, to);
		this.dialog = dialog;
	}
}
