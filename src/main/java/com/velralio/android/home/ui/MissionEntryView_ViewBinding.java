/*
 * Connects MissionEntryView to its inflated layout. The constructor writes the description and
 * status views into the target's package-visible fields and installs a click listener on the
 * status view that forwards to target.setOnClick. unbind reverses this by clearing those fields
 * and the listener, and it can succeed only once per binding.
 */
package com.velralio.android.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.home.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.flyco.roundview.RoundTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MissionEntryView_ViewBinding implements Unbinder {
	public static ChangeQuickRedirect changeQuickRedirect;
	private MissionEntryView target;

	private View sourceView;

	@UiThread
	public MissionEntryView_ViewBinding(final MissionEntryView target, View source) {
		this.target = target;

		// The quoted strings name the field and method in the error that ButterKnife's Utils
		// raises when a required view is missing from the layout.
		target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.rtv_status, "field 'statusRtv' and method 'setOnClick'");
		target.statusRtv = Utils.castView(view, R.id.rtv_status, "field 'statusRtv'", RoundTextView.class);
		// Kept so that unbind can remove the listener from this same view after the target's
		// fields are cleared.
		sourceView = view;
		DebouncingOnClickListener debouncingOnClickListener  = new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6069, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// The view passed on is rtv_status itself, so the id check in
				// MissionEntryView.setOnClick matches.
				target.setOnClick(v);
			}
		};
		if (debouncingOnClickListener instanceof View.OnClickListener) {
			// The debouncing listener is wrapped in OnClickListenerAgent before it is attached.
			view.setOnClickListener(new OnClickListenerAgent(debouncingOnClickListener));
		} else {
			view.setOnClickListener(debouncingOnClickListener);
		}
	}

	@Override
	@CallSuper
	public void unbind() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6068, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		MissionEntryView target = this.target;
		if (target == null) {
			// A second unbind finds target already null and throws here instead of clearing twice.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.descTv = null;
		target.statusRtv = null;

		// null instanceof anything is false, so this always sets the listener to null.
		sourceView.setOnClickListener(null instanceof View.OnClickListener ? new OnClickListenerAgent(null) : null);
		sourceView = null;
	}
}
