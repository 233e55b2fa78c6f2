/*
 * Lets adapters look up child views so that findViewById runs once per id per item view.
 */
package com.velralio.hotel.activity.my_hotel;

import android.util.SparseArray;
import android.view.View;

/** Caches child views of an item view in its tag. */
public final class ViewHolder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View view, int id) {
		// A tag of any other type makes this cast throw ClassCastException.
		SparseArray<View> viewContainer = (SparseArray<View>) view.getTag();
		if (viewContainer == null) {
			viewContainer = new SparseArray<View>();
			view.setTag(viewContainer);
		}
		View childView = viewContainer.get(id);
		// A missing child is cached as null, so lookups for absent ids repeat on every call.
		if (childView == null) {
			childView = view.findViewById(id);
			viewContainer.put(id, childView);
		}
		return (T) childView;
	}
}
