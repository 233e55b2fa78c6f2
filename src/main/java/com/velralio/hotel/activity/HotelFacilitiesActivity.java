/*
 * Shows the web page named by the "url" extra in a TEWebView and decides how to close when the
 * page reports closing. The close callback parses its JSON text into CloseBackResult: a
 * scrollToProduct value of exactly "True" sets result code 21 and finishes, while empty text, any
 * other value or a parse error leads to goBackWithAnim. As a TEWebViewHotelMap the activity also
 * opens HotelDetailsMapActivity on request, passing on extras from its own launch intent.
 */
package com.velralio.hotel.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.sheshi.CloseBackResult;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.lib.ui.view.TEWebView;
import com.velralio.lib.ui.view.webview.TEJsCallback;
import com.velralio.lib.ui.view.webview.TEWebViewCloseCallback;
import com.velralio.lib.ui.view.webview.interfacejump.TEWebViewHotelMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotelFacilitiesActivity extends BaseVolleyActivity<IResponse<?>>
		implements TEWebViewHotelMap {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 设施
	 */
	TEWebView webView;

	/**
	 * Read from the isSearchByMyLocation extra in onCreate and passed on unchanged when the map
	 * screen is opened.
	 */
	private boolean searchByMyLocation = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[] { savedInstanceState }, this,
				changeQuickRedirect, false, 16887, new Class[] { Bundle.class },
				Void.TYPE).isSupported) {
			return;
		}

		super.onCreate(savedInstanceState);

		webView = findViewById(R.id.hotel_facilities_webview);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		searchByMyLocation = intent.getBooleanExtra("isSearchByMyLocation", false);
		String url = intent.getStringExtra("url");

		// initWebView runs before loadUrl so the page loads into a view that is already set up.
		webView.initWebView();
		webView.loadUrl(url);
		webView.setCloseCallBack(new TEWebViewCloseCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClose(String closeResult) {
				if (PatchProxy.proxy(new Object[] { closeResult }, this,
						changeQuickRedirect, false, 16891,
						new Class[] { String.class }, Void.TYPE).isSupported) {
					return;
				}

				try {
					if (StringUtils.isNotEmpty(closeResult)) {
						JSONObject jsonObj = JSONObject
								.parseObject(closeResult);
						CloseBackResult result = JSON.toJavaObject(jsonObj,
								CloseBackResult.class);
						// The comparison is case-sensitive: "True" returns code 21, while "true"
						// or a missing value goes back with the animation.
						if (result != null
								&& result.getScrollToProduct() != null
								&& result.getScrollToProduct()
										.equals("True")) {
							setResult(21);
							finish();
						} else {
							goBackWithAnim();
						}
					} else {
						goBackWithAnim();

					}

				} catch (Exception e) {
					// Malformed JSON lands here and still closes the screen through
					// goBackWithAnim, so a bad close message never leaves the page stuck open.
					e.printStackTrace();
					goBackWithAnim();
				}

			}
		});
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				16888, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		super.onResume();
	}

	@Override
	public void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				16889, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Supplies the layout holding hotel_facilities_webview, which onCreate looks up after
		// super.onCreate.
		setContentView(R.layout.ih_activity_hotel_facilities);
	}

	@Override
	public void showHotelMap(TEJsCallback callback, String url) {
		if (PatchProxy.proxy(new Object[] { callback, url }, this,
				changeQuickRedirect, false, 16890,
				new Class[] { TEJsCallback.class, String.class }, Void.TYPE)
				.isSupported) {
			return;
		}

		// The map screen gets the hotel info and area extras copied from this activity's launch
		// intent, the location flag, and isFromSheShiJiaoTong set to false.
		Intent rintent = new Intent(this, HotelDetailsMapActivity.class);
		rintent.putExtra("m_hotelDetailsInfoWithoutRoomGroup", getIntent().getSerializableExtra("m_hotelDetailsInfoWithoutRoomGroup"));
		rintent.putExtra("hotelfilterinfo_area", getIntent().getSerializableExtra("hotelfilterinfo_area"));
		rintent.putExtra("isSearchByMyLocation", searchByMyLocation);
		rintent.putExtra("isFromSheShiJiaoTong", false);
		startActivity(rintent);

	}
}
