/*
 * Shows a full-screen splash ad with a main image, a bottom logo and a countdown label, and tells
 * a splash listener when the ad is shown, clicked or finished. Setters store the entity, the logo
 * URL and the countdown length. showAd then loads the images, binds both click handlers and starts
 * the countdown, so the setters must run before showAd. Tapping the countdown label and finishing
 * the countdown both call onSplashFinished. Tapping the main image cancels the countdown and
 * reports a click instead, but only when the entity has a non-empty ad URL.
 */
package com.velralio.advertisement.view;

import android.graphics.drawable.Drawable;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.advertisement.R;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdSplashListener;
import com.velralio.advertisement.interfaces.IAdView;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdSplashView extends IAdView {

	// Robust hot-patch redirect
	public static ChangeQuickRedirect changeQuickRedirect;
	private ImageView mainAdImage;
	private CountDownTextView countDownText;
	private ImageView bottomLogoImage;
	private IAdSplashListener splashListener;
	private String bottomLogoUrl;
	private AdEntity adEntity;
	/**
	 * Countdown length in whatever unit the countdown label uses. It stays 3 unless replaced by a
	 * non-zero value.
	 */
	private int countDownTime = 3;

	public AdSplashView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3220, new Class[0], Void.TYPE).isSupported)
			return;
		// Inflated without a parent, so layout params are set by hand before adding.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_splash_ad, null);

		mainAdImage = (ImageView) view.findViewById(R.id.iv_main_ad_content);
		countDownText = (CountDownTextView) view.findViewById(R.id.tv_count_down);
		bottomLogoImage = (ImageView) view.findViewById(R.id.iv_bottom_log);

		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		addView(view);
	}

	public void setAdEntity(AdEntity splashEntity) {
		this.adEntity = splashEntity;
	}

	private void bindMainAdClick() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3221, new Class[0], Void.TYPE).isSupported)
			return;
		if (mainAdImage != null) {
			mainAdImage.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3225, new Class[]{View.class}, Void.TYPE).isSupported)
						return;
					// An entity without an ad URL makes the main image inert: the countdown keeps
					// running and nothing is reported.
					if (adEntity != null && !TextUtils.isEmpty(adEntity.adUrl)) {
						countDownText.cancelCountDown();
						if (innerListener != null) {
							innerListener.onInnerAdClicked(adEntity, "splashScreen");
						}
						if (splashListener != null) splashListener.onAdClicked(adEntity);
					}
				}
			}));
		}
	}

	private void bindCountDownClick() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3222, new Class[0], Void.TYPE).isSupported)
			return;
		if (countDownText != null) {
			countDownText.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3226, new Class[]{View.class}, Void.TYPE).isSupported)
						return;
					countDownText.cancelCountDown();
					if (splashListener != null) splashListener.onSplashFinished();
				}
			}));
		}
	}

	public void setBottomLogo(String url) {
		this.bottomLogoUrl = url;
	}


	public void setCountDownTime(int time) {
		// Zero keeps the current value. For example, the default 3 followed by setCountDownTime(0)
		// stays 3, while 5 replaces it. Negative values are stored as given.
		countDownTime = time == 0 ? countDownTime : time;
	}

	private void startCountDown() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3223, new Class[0], Void.TYPE).isSupported)
			return;
		if (countDownText != null) {
			// The duration is passed before the countdown starts, and the finish listener is
			// attached right after startCountDown.
			countDownText.setCountDownTime(countDownTime);
			countDownText.startCountDown();
			countDownText.setCountDownFinishedListener(new CountDownTextView.OnCountDownFinishedListener() {
				@Override
				public void onCountDownFinished() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3227, new Class[0], Void.TYPE).isSupported)
						return;
					if (splashListener != null) splashListener.onSplashFinished();
				}
			});
		}
	}

	@Override
	public void setAdListener(IAdListener adListener) {
		splashListener = (IAdSplashListener) adListener;
	}

	@Override
	public void showAd() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3224, new Class[0], Void.TYPE).isSupported)
			return;
		setCountDownTime(countDownTime);

		// The bottom logo loads only when a URL was set; otherwise the layout's own image stays.
		if (!TextUtils.isEmpty(bottomLogoUrl)) {
			ImageLoader.displayImage(bottomLogoUrl, R.drawable.icon_start_bottom, bottomLogoImage);
		}
		// Without an entity or image URL no load runs, so the splash listener never gets
		// onAdShown, though the countdown still runs.
		if (adEntity != null && !TextUtils.isEmpty(adEntity.url))
			ImageLoader.loadImage(adEntity.url, mainAdImage
				, new ImageLoadingListener() {
					@Override
					public void onUrl2(String url) {
					}

					@Override
					public void onDrawable(Drawable drawable) {
						if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 3228, new Class[]{Drawable.class}, Void.TYPE).isSupported)
							return;
						// The splash listener hears about the shown ad only once the drawable
						// arrives, unlike the inner listener below, which is told right away.
						if (splashListener != null) splashListener.onAdShown(adEntity);
					}

					@Override
					public void onError(String imageUrl) {
						if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 3229, new Class[]{String.class}, Void.TYPE).isSupported)
							return;
						// A failed load only hides the main image; the countdown and the finish
						// callback go on as usual.
						mainAdImage.setVisibility(View.GONE);
					}
				});

		// Handlers are bound again on each showAd call, replacing the earlier listeners on the
		// same views.
		bindMainAdClick();
		bindCountDownClick();
		startCountDown();
		// The inner listener is told about any non-null entity, even when its image is missing or
		// later fails to load.
		if (innerListener != null && adEntity != null) {
			innerListener.onInnerAdShown(adEntity, "splashScreen");
		}
	}

	@Override
	public void setAdInnerListener(IAdInnerListener innerListener) {
		this.innerListener = innerListener;
	}

	@Override
	public View getShowView() {
		return this;
	}
}
