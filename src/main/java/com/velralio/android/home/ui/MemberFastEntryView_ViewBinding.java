/*
 * Binds the fifteen view fields of MemberFastEntryView to children of a source view by id, casting
 * each to its declared type. unbind sets them all back to null. Binding must happen before the
 * view's methods touch these fields, and unbind may run only once per binding.
 */
package com.velralio.android.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dp.android.ui.RoundImageView;
import com.velralio.android.home.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MemberFastEntryView_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set to null once unbind runs; it marks this binding as cleared.
   */
  private MemberFastEntryView target;

  @UiThread
  public MemberFastEntryView_ViewBinding(MemberFastEntryView target, View source) {
    this.target = target;

    target.bgIv = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'bgIv'", ImageView.class);
    target.helloIv = Utils.findRequiredViewAsType(source, R.id.tv_hello, "field 'helloIv'", TextView.class);
    target.thxTv = Utils.findRequiredViewAsType(source, R.id.tv_thx, "field 'thxTv'", TextView.class);
    target.firstIv = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'firstIv'", RoundImageView.class);
    target.secondIv = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'secondIv'", RoundImageView.class);
    target.thirdIv = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'thirdIv'", RoundImageView.class);
    target.timeRl = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'timeRl'", RelativeLayout.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'timeLl'", LinearLayout.class);
    target.areaRl = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'areaRl'", RelativeLayout.class);
    target.helloRl = Utils.findRequiredViewAsType(source, R.id.rl_hello, "field 'helloRl'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'monthTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'dayTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'yearTv'", TextView.class);
    target.lineTv = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'lineTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If the PatchProxy hook handles the call, none of the clearing below happens.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6062, new Class[0], Void.TYPE).isSupported) return;
    MemberFastEntryView target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled.
    this.target = null;

    // After this, every bound field is null, so a view method that reads them, such as
    // setMainBgDate, would then hit null references.
    target.bgIv = null;
    target.helloIv = null;
    target.thxTv = null;
    target.firstIv = null;
    target.secondIv = null;
    target.thirdIv = null;
    target.timeRl = null;
    target.timeLl = null;
    target.areaRl = null;
    target.helloRl = null;
    target.ll_bottom = null;
    target.monthTv = null;
    target.dayTv = null;
    target.yearTv = null;
    target.lineTv = null;
  }
}
