/*
 * Displays a fixed web page in a WebView with a loading progress bar and a back button that closes
 * the activity. initViews sets the layout and then calls bindViews, disableAutofill and
 * initDialogs in that order. The later two use fields that bindViews assigns. MyWebChromeClient
 * drives the progress bar while the page loads.
 */
package com.velralio.hotel.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoHouseWebActivity extends BaseVolleyActivity<IResponse<?>> {
	public static ChangeQuickRedirect changeQuickRedirect;

	private WebView webView;
	private ProgressBar progressBar;
	private ImageView closeButton;

	@Override
	public void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18237, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.initViews();
		setContentView(R.layout.ih_activity_no_house_web);
		// Must run before the next two calls, which dereference webView, progressBar and
		// closeButton.
		bindViews();
		disableAutofill();
		initDialogs();
	}

	private void disableAutofill() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18238, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Enables JavaScript and zoom, installs the progress client, loads the fixed page and
		// shows the progress bar. Any exception thrown here is swallowed silently.
		try {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setWebChromeClient(new MyWebChromeClient());
			webView.loadUrl("http://static.hotel.example/static/webapp/hotel/html/apphtml/commitment.html");
			progressBar.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	private void initDialogs() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18239, new Class[0], Void.TYPE).isSupported) {
			return;
		}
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

	private void bindViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18240, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		closeButton = (ImageView) findViewById(R.id.common_head_back);
		webView = (WebView) findViewById(R.id.webview);
		// A maximum of 100 matches the 0 to 100 range of onProgressChanged, so progress values can
		// be set directly.
		progressBar.setMax(100);
	}

	@Override
	public void onClick(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18241, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onClick(view);
		// Only the back button finishes the activity; other clicks are left to the superclass.
		if(view.getId() == R.id.common_head_back){
			finish();
		}
	}

	public class MyWebChromeClient extends WebChromeClient {
		private MyWebChromeClient() {
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 18242, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}
			progressBar.setProgress(newProgress);
			// The bar is hidden only when progress reaches exactly 100.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
