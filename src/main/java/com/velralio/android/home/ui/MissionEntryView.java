/*
 * Shows one task entry. setData stores an H5TaskShowInfo, fills the description and button text,
 * and hides the whole view when given null. When amount is set, the description is the content
 * with its "M" placeholder replaced by the amount and colored by buildDescText; otherwise it is
 * the plain content. A tap on the status button arrives through MissionEntryView_ViewBinding and
 * is throttled by isClickTooFast. It then passes the stored task's jumpUrl to the registered
 * OnContentClickListener and records tracking events, so setData must have stored a task before a
 * tap arrives.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.home.R;
import com.velralio.android.home.R2;
import com.velralio.android.home.entity.H5TaskShowInfo;
import com.velralio.utils.MVTTools;
import com.flyco.roundview.RoundTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MissionEntryView extends LinearLayout {
	public static ChangeQuickRedirect changeQuickRedirect;

	@BindView(R2.id.tv_desc)
	TextView			descTv;
	@BindView(R2.id.rtv_status)
	RoundTextView		statusRtv;
	/**
	 * Last value passed to setData. Each accepted click reads it again for jumpUrl.
	 */
	private H5TaskShowInfo		taskInfo;
	private OnContentClickListener	clickListener;
	/**
	 * Uptime in milliseconds of the last accepted click. Starting at 0 means the first click
	 * passes whenever uptime is already above 700 ms.
	 */
	private long lastClickTime = 0;

	public MissionEntryView(Context context) {
		super(context);
		initView(null, 0);
	}

	public MissionEntryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs, 0);
	}

	public MissionEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs, defStyleAttr);
	}

	private void initView(AttributeSet attrs, int defStyle) {
		// When the PatchProxy result reports the call as supported, the method returns here and
		// nothing is inflated or bound.
		if (PatchProxy.proxy(new Object[] { attrs, new Integer(defStyle) }, this, changeQuickRedirect, false, 6063, new Class[] { AttributeSet.class, Integer.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		// Inflating with this view as parent makes the layout's children its own, and
		// ButterKnife.bind must follow so that descTv and statusRtv are looked up among them.
		inflate(getContext(), R.layout.hp_view_mission_entry, this);
		ButterKnife.bind(this);
	}

	public void setOnContentClickListener(OnContentClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@OnClick({ R2.id.rtv_status })
	void setOnClick(View v) {
		if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 6064, new Class[] { View.class }, Void.TYPE).isSupported) {
			return;
		}
		// The throttle runs before the listener check, so a tap with no listener registered still
		// restarts the 700 ms window.
		if(isClickTooFast()){
			return ;
		}
		if (v.getId() == R.id.rtv_status) {
			if (null == clickListener) {
				return;
			}
			// The tracking calls run only after a listener was found and called.
			clickListener.onTaskClick(taskInfo.jumpUrl);
			MVTTools.setCH("hotel_tasks_module");
			MVTTools.recordClickEvent("homePage", "hotel_tasks_module");

		}
	}


	private boolean isClickTooFast(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6065, new Class[0], Boolean.TYPE);
		if(result.isSupported){
			return (Boolean) result.result;
		}
		long now = SystemClock.elapsedRealtime();
		// Example: last accepted click at 10000, tap at 10500 gives 500, which is not above 700,
		// so it is rejected and lastClickTime stays 10000. A tap at 10701 gives 701 and is
		// accepted. Rejected taps never move the window forward.
		if(now - lastClickTime > 700){
			lastClickTime = now;
			return false;
		}else{
			return true;
		}
	}

	public void setData(H5TaskShowInfo taskInfo) {
		if (PatchProxy.proxy(new Object[] { taskInfo }, this, changeQuickRedirect, false, 6066, new Class[] { H5TaskShowInfo.class }, Void.TYPE).isSupported) {
			return;
		}
		this.taskInfo = taskInfo;
		if (this.taskInfo != null) {
			// buildDescText is reached only through this check, so inside it amount is known to be
			// non-empty.
			if (!TextUtils.isEmpty(this.taskInfo.amount)) {
				descTv.setText(buildDescText());
			} else {
				descTv.setText(this.taskInfo.content);
			}

			statusRtv.setText(this.taskInfo.button);
			// A show event is recorded on every non-null setData call, including repeated calls
			// with the same task.
			MVTTools.recordShowEvent("hotel_tasks_module");
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}

	private SpannableStringBuilder buildDescText() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6067, new Class[0], SpannableStringBuilder.class);
		if(result.isSupported){
			return (SpannableStringBuilder) result.result;
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder("");
		// With no task or empty content, the result is an empty builder, and setData then shows an
		// empty description.
		if (taskInfo == null || TextUtils.isEmpty(taskInfo.content)) {
			return ssb;
		}
		// Content without "M" is appended unchanged with no color spans.
		if(taskInfo.content.contains("M")){
			// Span positions come from the first "M" only, while replace substitutes every
			// occurrence.
			int index = taskInfo.content.indexOf("M");
			String str = taskInfo.content.replace("M",taskInfo.amount);
			SpannableString span = new SpannableString(str);
			// Example with amount "50": "M back" becomes "50 back", with 0..2 in #ff5555 and 2..7
			// in #333333. A content of just "M" has index 0 and is handled here, not by the
			// last-character branch.
			if (index == 0) {
				span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5555")), 0, taskInfo.amount.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), taskInfo.amount.length(),span.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			} else if (index == taskInfo.content.length() - 1) {
				span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, index,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5555")), index,span.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			} else {
				// Example: "Earn M pts" becomes "Earn 50 pts", with #333333 on 0..5, #ff5555 on
				// 5..7 and #333333 on 7..11.
				span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, index,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5555")), index,index+taskInfo.amount.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), index + taskInfo.amount.length(),span.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			ssb.append(span);
		}else{
			ssb.append(taskInfo.content);
		}
		return ssb;
	}

	/**
	 * Receives the jumpUrl of the task shown when the status button is tapped.
	 */
	public static interface OnContentClickListener {
		public void onTaskClick(String url);
	}
}
