/*
 * Connects the views in AppUpdateFragment's layout to its fields and routes their clicks to
 * onViewClick. The constructor looks up each required view by id, casts it into the target's
 * field, keeps the three clickable views, and gives each one a debouncing listener wrapped in
 * OnClickListenerAgent. unbind reverses this by clearing the fields and detaching the listeners.
 * The stored target doubles as the bound state, so unbind can succeed only once per binding.
 */
package com.velralio.android.home.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.home.R;
import com.velralio.android.home.ui.LimitMaxHeightListView;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.flyco.roundview.RoundTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a second call.
   */
  private AppUpdateFragment target;

  /**
   * Kept so that unbind can detach the listener after the target's fields have been cleared.
   */
  private View notUpgradeTvView;

  private View upgradeTvView;

  private View closeIvView;
  public static ChangeQuickRedirect changeQuickRedirect;

  @UiThread
  public AppUpdateFragment_ViewBinding(final AppUpdateFragment target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw if the id is missing from source or the view has the wrong
    // type, and the message string names the field involved.
    target.contentLv =
        Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'contentLv'",
            LimitMaxHeightListView.class);
    view = Utils.findRequiredView(source, R.id.rtv_not_upgrade, "field 'notUpgradeTv' and method 'onViewClick'");
    target.notUpgradeTv = Utils.castView(view, R.id.rtv_not_upgrade, "field 'notUpgradeTv'", RoundTextView.class);
    notUpgradeTvView = view;
    DebouncingOnClickListener debouncingOnClickListener;
    // Each clickable view gets its own DebouncingOnClickListener, which drops further clicks until
    // the main thread re-enables it after the first one.
    debouncingOnClickListener = new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 5321, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        // All three listeners call the same onViewClick, which tells the buttons apart by view id.
        target.onViewClick(p0);
      }
    };
    // DebouncingOnClickListener implements View.OnClickListener, so this test passes and the view
    // receives the OnClickListenerAgent wrapper.
    if (debouncingOnClickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(debouncingOnClickListener));
    } else {
      view.setOnClickListener(debouncingOnClickListener);
    }
    view = Utils.findRequiredView(source, R.id.rtv_upgrade, "field 'upgradeTv' and method 'onViewClick'");
    target.upgradeTv = Utils.castView(view, R.id.rtv_upgrade, "field 'upgradeTv'", RoundTextView.class);
    upgradeTvView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 5322, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClick(p0);
      }
    };
    if (debouncingOnClickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(debouncingOnClickListener));
    } else {
      view.setOnClickListener(debouncingOnClickListener);
    }
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'onViewClick'");
    target.closeIv = Utils.castView(view, R.id.iv_close, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    debouncingOnClickListener = new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 5323, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClick(p0);
      }
    };
    if (debouncingOnClickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(debouncingOnClickListener));
    } else {
      view.setOnClickListener(debouncingOnClickListener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5320, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    AppUpdateFragment target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view work, so any later call sees the binding as already released.
    this.target = null;

    target.contentLv = null;
    target.notUpgradeTv = null;
    target.upgradeTv = null;
    target.closeIv = null;

    View view;
    view = notUpgradeTvView;
    // In Java, null instanceof any type is false, so each view gets setOnClickListener(null),
    // dropping the listener that still refers to the target.
    if (null instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(null));
    } else {
      view.setOnClickListener(null);
    }
    // Dropping the stored view means the binding no longer holds any part of the layout.
    notUpgradeTvView = null;

    view = upgradeTvView;
    if (null instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(null));
    } else {
      view.setOnClickListener(null);
    }
    upgradeTvView = null;

    view = closeIvView;
    if (null instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(null));
    } else {
      view.setOnClickListener(null);
    }
    closeIvView = null;
  }
}
