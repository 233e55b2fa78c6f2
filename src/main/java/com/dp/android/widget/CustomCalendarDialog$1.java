/*
 * Adapter for the dialog's year view, where each position is compared with Calendar.MONTH values
 * as a zero-based month. When the dialog has a currentMonth, each cell is inflated from a layout
 * in the dialog's viewIds, using a distinct layout for currentMonth's own month in its year and
 * showing the adapter item as text; otherwise the stock ArrayAdapter view is used. Cells are then
 * disabled before minDate's month or after maxDate's month in those boundary years.
 */
package com.dp.android.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

public class CustomCalendarDialog$1 extends ArrayAdapter {
	public static ChangeQuickRedirect changeQuickRedirect = null;

	CustomCalendarDialog dialog;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		PatchProxyResult result = PatchProxy.proxy(new Object[] {
				new Integer(position), convertView, parent
		}, this, changeQuickRedirect, false, 2056,
				new Class[] {int.class, View.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		if (dialog.currentMonth != null) {
			// With currentMonth at MONTH 2 of the shown year, position 2 picks index 6 and every
			// other position index 5; in any other shown year all positions pick 5.
			int typeId = dialog.currentMonth.get(Calendar.YEAR) != dialog.year
					|| dialog.currentMonth.get(Calendar.MONTH) != position ? 5 : 6;
			view = LayoutInflater.from(dialog.context).inflate(
					dialog.viewIds[typeId], null);
			TextView textview = (TextView) view.findViewById(dialog.viewIds[7]);
			textview.setText((String) getItem(position));
		} else {
			view = super.getView(position, convertView, parent);
		}
		// Resetting first matters because super.getView may hand back a recycled cell that an
		// earlier call disabled; the two bound checks below can then only disable it.
		view.setEnabled(true);
		// With minDate at MONTH 4 of the shown year, positions 0 to 3 are disabled.
		if (dialog.minDate != null && dialog.year == dialog.minDate.get(Calendar.YEAR)) {
			view.setEnabled(position >= dialog.minDate.get(Calendar.MONTH));
		}
		if (dialog.maxDate != null && dialog.year == dialog.maxDate.get(Calendar.YEAR)) {
			view.setEnabled(view.isEnabled() && position <= dialog.maxDate.get(Calendar.MONTH));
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

	protected CustomCalendarDialog$1(CustomCalendarDialog dialog, int resource, int textViewResourceId, Object[] objects) {
		super(dialog.context, resource, textViewResourceId, objects);
		this.dialog = dialog;
	}
}
