package com.velralio.activity.others;

import android.content.Intent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotelDialogWebViewActivity$11 implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	HotelDialogWebViewActivity activity;
	String title;
	String url;

	HotelDialogWebViewActivity$11(HotelDialogWebViewActivity paramHotelDialogWebViewActivity,
			String paramString1, String paramString2) {
		this.activity = paramHotelDialogWebViewActivity;
		this.title = paramString1;
		this.url = paramString2;
	}

	public void onClick(View paramView) {
		if (PatchProxy.proxy(new Object[] { paramView }, this, changeQuickRedirect, false, 2651,
				new Class[] { View.class }, Void.TYPE).isSupported)
			return;
		Intent localIntent = new Intent(this.activity, HotelDialogWebViewActivity.class);
		localIntent.putExtra("title", this.title);
		localIntent.putExtra("url", this.url);
		this.activity.startActivity(localIntent);
	}
}
