/*
 * A LinearLayout that acts as a Checkable by forwarding isChecked, setChecked and toggle to the
 * first Checkable among its descendants. Each call runs a fresh depth-first search, so the target
 * follows any change to the child hierarchy. With no Checkable inside, isChecked returns false and
 * setChecked and toggle do nothing.
 */
package com.dp.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CheckableContainer extends LinearLayout implements Checkable{

	public static ChangeQuickRedirect changeQuickRedirect;

	public CheckableContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		// When the redirect held in changeQuickRedirect handles this call, PatchProxy reports
		// isSupported and its result is returned in place of the body below; every method here
		// starts with the same guard.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2032,
				new Class[0], boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		final Checkable checkable = findCheckable(this);
		if (checkable != null) {
			return checkable.isChecked();
		}
		return false;

	}

	@Override
	public void setChecked(boolean checked) {
		if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
				false, 2033, new Class[]{boolean.class}, void.class).isSupported) {
			return;
		}
		final Checkable checkable = findCheckable(this);
		if (checkable != null) {
			checkable.setChecked(checked);
		}
	}
	@Override
	public void toggle() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2034, new Class[0],
				void.class).isSupported) {
			return;
		}
		final Checkable checkable = findCheckable(this);
		if (checkable != null) {
			checkable.toggle();
		}
	}

	// Depth-first search for the first Checkable descendant
	private static final Checkable findCheckable(final ViewGroup group) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{group}, null, changeQuickRedirect, true, 2035,
				new Class[]{ViewGroup.class}, Checkable.class);
		if (result.isSupported) {
			return (Checkable) result.result;
		}
		// Children are visited in index order, and a nested group is searched completely before
		// its later siblings; a child that is itself Checkable is returned without looking inside
		// it, even if it is also a ViewGroup.
		final int count = group.getChildCount();
		for (int i = 0; i < count; i++) {
			final View view = group.getChildAt(i);
			if (view instanceof Checkable) {
				return (Checkable) view;
			}
			if (view instanceof ViewGroup) {
				final Checkable checkable = findCheckable((ViewGroup) view);
				if (checkable != null) {
					return checkable;
				}
			}
		}
		return null;
	}

}
