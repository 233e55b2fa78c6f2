/*
 * Base activity for the payment screens: it runs a fixed creation sequence of overridable hooks,
 * wires the shared header's back view, and sends back clicks and the back key through one exit
 * path. It also wraps activity starts and finishes with transition-animation helpers, formats
 * prices by currency code, and throttles repeated clicks and touches using timestamps kept per
 * activity.
 */
package com.velralio.payment.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.payment.utils.PaymentNetworkUtil;
import com.velralio.payment.utils.PaymentUtil;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

	public static final String TAG = "BaseActivity";
	/** 普通点击时间间距 */
	protected long mLastOnClickTime = 0;
	/** 触控时间间距 */
	protected long mLastOnTouchTime = 0;

	public final static String RMB = "￥";
	public final static String PRICESYMBOL_HKD = "HK$";
	public final static String CURRENCY_HKD = "HKD";
	public final static String CURRENCY_RMB = "RMB";

	/**
	 * Resources come from the application context, while getPluginResources below reads the base
	 * context's own resources.
	 */
	public Resources getResources() {
		return getApplicationContext().getResources();
	}

	/**
	 * 获取页面的资源 ， 包括布局文。
	 */
	public Resources getPluginResources() {
		return getBaseContext().getResources();
	};

	public void onClick(View v) {
		if (v.getId() == R.id.common_head_back) {
			back();
		}
	}

	/**
	 * The back key is consumed here, so the system's default back handling never runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Cleanup runs before finish, and the animation helper is called only after finish, the point
	 * where Android accepts a pending transition.
	 */
	public void back() {
		PaymentUtil.prepareForFinish(this);
		finish();
		PaymentUtil.applyBackAnimation(this);
	}

	/** 关闭当前页面，使用渐变退出动画 */
	public void backFadeOut() {
		PaymentUtil.prepareForFinish(this);
		finish();
		PaymentUtil.applyFadeOutAnimation(this);
	}

	/**
	 * 启动页面，使用渐变进入动画 。
	 */
	public void startActivityFadeIn(Intent intent) {
		super.startActivity(intent);
		PaymentUtil.applyFadeInAnimation(this);
	}

	/** 启动页面并等待结果，使用渐变进入动画 。 */
	public void startActivityForResultFadeIn(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		PaymentUtil.applyFadeInAnimation(this);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		PaymentUtil.applyForwardAnimation(this);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		PaymentUtil.applyForwardAnimation(this);
	}

	/**
	 * Autofill is turned off before super.onCreate. The device fingerprint call's return value is
	 * discarded.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		disableAutoFill();
		DeviceInfoUtil.getDeviceFingerprint(this);

		super.onCreate(savedInstanceState);

		// Only a toast appears when the network is down; creation continues regardless of the
		// result.
		checkNetworkAvaialbe();

		// Hooks run in this order: local data, content view, view binding, then server request.
		// initContentView must set the layout before the back view is looked up below.
		initLocalData(savedInstanceState);
		initContentView();
		View v = findViewById(R.id.common_head_back);
		if (v != null) {
			// This activity implements View.OnClickListener, so the back view always gets an
			// OnClickListenerAgent wrapping this activity.
			if (this instanceof View.OnClickListener) {
                v.setOnClickListener(new OnClickListenerAgent(this));
			} else {
				v.setOnClickListener(this);
			}
		}
		initViewByLocalData();
		requestServerData();
	}

	public void initLocalData(Bundle savedInstanceState) {

	};

	public void initContentView() {

	};

	public void initViewByLocalData() {

	};

	public void requestServerData() {

	};
	private void disableAutoFill(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
		}
	}
	public void setHeader(String header) {
		View view = findViewById(R.id.payment_head_title);
		if (view instanceof TextView)
			((TextView) view).setText(header);
	}

	/**
	 * A resid of -1 clears the title. Nothing happens when the layout has no title view.
	 */
	public void setHeader(int resid) {
		View view = findViewById(R.id.payment_head_title);
		if (view != null) {
			if (resid == -1)
				setHeader("");
			else
				setHeader(getString(resid));

		}
	}

	/**
	 * Returns the trimmed title, or an empty string when no TextView title exists.
	 */
	public String getHeader() {
		View view = findViewById(R.id.payment_head_title);
		if (view instanceof TextView)
			return ((TextView) view).getText().toString().trim();
		else
			return "";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * @return false: 距上次点击已超过500ms，可以点击。
	 */
	public boolean isWindowLocked() {
		long currentTime = SystemClock.elapsedRealtime();
		if (currentTime - mLastOnClickTime > 500) {
			mLastOnClickTime = currentTime;
			return false;
		} else
			return true;
	}

	/**
	 * @return false: 距上次触控已超过500ms，可以触控。
	 */
	public boolean isWindowTouchLocked() {
		long currentTime = SystemClock.elapsedRealtime();
		if (currentTime - mLastOnTouchTime > 500) {
			mLastOnTouchTime = currentTime;
			return false;
		} else
			return true;
	}

	/**
	 * 
	 * @param price
	 * @param args 允许传多范，若只支出一个参数args[0]代表币种类型，比如传个"HKD",经格式化之后：HK$ price 。
	 */
	public String getPriceString(int price, Object... args) {
		if(args.length > 0){
			final String currencyType = (String) args[0];
			if(CURRENCY_HKD.equals(currencyType)){
				return PRICESYMBOL_HKD + " " + price;
			} else if(CURRENCY_RMB.equals(currencyType.toUpperCase())){
				// do nothing.
			} else {
				return currencyType + " " + price;
			}
		}
		return String.format(getString(R.string.payment_price_pattern), price);
	}

	/**
	 * 
	 * @param price
	 * @param args 允许传多范，若只支出一个参数args[0]代表币种类型，比如传个"HKD",经格式化之后：HK$ price 。
	 */
	public String getPriceString(String price, Object... args) {
		if(args.length > 0){
			final String currencyType = (String) args[0];
			if(CURRENCY_HKD.equals(currencyType)){
				return PRICESYMBOL_HKD + " " + price;
			} else if(CURRENCY_RMB.equals(currencyType.toUpperCase())){
				// do nothing.
			} else {
				return currencyType + " " + price;
			}
		}
		return String.format(getString(R.string.payment_price_pattern_str), price);
	}

	/**
	 * HKD matches exactly, while RMB matches in any case and maps to the symbol resource. Other
	 * codes are returned unchanged. currency must not be null.
	 */
	public String getPriceSymble(String currency){
		if(CURRENCY_HKD.equals(currency))
			return PRICESYMBOL_HKD;
		else if(CURRENCY_RMB.equals(currency.toUpperCase()))
			return getString(R.string.payment_price_symbol);
		else
			return currency;
	}

	/**
	 * 检查网络状态。
	 * 
	 * @return true： 当前网络正常。
	 */
	public boolean checkNetworkAvaialbe() {
		// On failure, a toast is shown before returning false.
		if (!PaymentNetworkUtil.isNetworkAvailable(this)) {
			PaymentUtil.showToast(this, R.string.payment_network_error, true);
			return false;
		}
		return true;
	}
}
