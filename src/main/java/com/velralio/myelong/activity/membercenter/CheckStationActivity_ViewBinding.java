/*
 * Binds the three views CheckStationActivity uses to their layout ids and clears them again on
 * unbind. The constructor must run against an inflated layout; findRequiredViewAsType throws,
 * naming the field, if a view is missing or of another type. unbind works once: a second call
 * finds target null and throws.
 */
package com.velralio.myelong.activity.membercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.myelong.R;
import com.velralio.myelong.ui.NoMoveEventGridView;
import com.flyco.roundview.RoundLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CheckStationActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private CheckStationActivity target;

  @UiThread
  public CheckStationActivity_ViewBinding(CheckStationActivity target, View source) {
    this.target = target;
    target.sortGv = Utils.findRequiredViewAsType(source, R.id.gv_sort, "field 'sortGv'", NoMoveEventGridView.class);
    target.sortRll = Utils.findRequiredViewAsType(source, R.id.rll_sort, "field 'sortRll'", RoundLinearLayout.class);
    target.checkStationLv = Utils.findRequiredViewAsType(source, R.id.lv_check_station, "field 'checkStationLv'", ListView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // When the PatchProxy call reports itself as supported, the method returns before clearing
    // anything, leaving the fields bound.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27284, new Class[0], Void.TYPE).isSupported)
      return; 
    CheckStationActivity target = this.target;
    if (target != null) {
      // target is cleared first so that any repeat call reaches the exception below.
      this.target = null;
      target.sortGv = null;
      target.sortRll = null;
      target.checkStationLv = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
