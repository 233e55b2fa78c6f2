package com.velralio.activity.others;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotelDialogWebViewActivity$18 implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	HotelDialogWebViewActivity activity;
	String url;

	HotelDialogWebViewActivity$18(HotelDialogWebViewActivity paramHotelDialogWebViewActivity, String paramString) {
		this.activity = paramHotelDialogWebViewActivity;
		this.url = paramString;
	}

	public void onClick(View paramView) {
		if (PatchProxy.proxy(new Object[] { paramView }, this, changeQuickRedirect, false, 2658,
				new Class[] { View.class }, Void.TYPE).isSupported)
			return;
		this.activity.webView.loadUrl(this.url);
	}
}
