/*
 * Shows a dialog-style WebView that loads a link passed in the "buttonActionLink" intent extra,
 * with a close button that leaves the page. initViews binds the views and the click listener.
 * bindHeadClicks then calls initDialogs, which reads the link, before disableAutofill loads it.
 * Reversing those two calls would load nothing, because actionLink would still be null.
 */
package com.velralio.hotel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OperationWebViewDialogActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	private ImageView closeButton;
	private WebView webView;

	private String actionLink;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18243, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18244, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		setContentView(R.layout.ih_operation_dialog_layout);
		closeButton = (ImageView) findViewById(R.id.close_iv);
		webView = (WebView) findViewById(R.id.operation_webview);
		View closeButton = this.closeButton;
		View.OnClickListener listener = this;
		if (listener instanceof View.OnClickListener) {
			// The activity is registered as the close button's listener, wrapped in
			// OnClickListenerAgent.
			closeButton.setOnClickListener(new OnClickListenerAgent(listener));
		} else {
			closeButton.setOnClickListener(listener);
		}
	}

	@Override
	public void bindHeadClicks() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18245, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		initDialogs();
		disableAutofill();
	}

	private void disableAutofill() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18246, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// A missing or empty link leaves the WebView blank.
		if(!TextUtils.isEmpty(actionLink)){
			webView.loadUrl(actionLink);
		}
	}

	private void initDialogs() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18247, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		actionLink = getIntent().getStringExtra("buttonActionLink");
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18248, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// Clicks that isRapidClick rejects are ignored, so a quick double tap does not close the
		// page twice.
		if (isRapidClick()) {
			return;
		}
		if (v.getId() == R.id.close_iv) {
			goBackWithAnim();
		}
	}
}
