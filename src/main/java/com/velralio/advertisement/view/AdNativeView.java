/*
 * Shows a three-slot native ad, with a left image and two stacked right images, each filled from
 * one entry of a list of ad entities. setAdEntities stores the list. showAd then loads each slot's
 * image and reports each shown entity to both the inner listener and the native listener. Click
 * handlers are wired once at construction and report taps with the slot index 0, 1 or 2. The list
 * must hold exactly three entries: any other size makes showAd skip and makes clicks do nothing.
 * Listeners and entities are read only when showAd or a click runs.
 */
package com.velralio.advertisement.view;

import android.graphics.drawable.Drawable;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.advertisement.R;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdNativeListener;
import com.velralio.advertisement.interfaces.IAdView;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.BaseApplication;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AdNativeView extends IAdView{

	// Robust hot-patch redirect
	public static ChangeQuickRedirect changeQuickRedirect;
	private LinearLayout container;
	private ImageView leftImage;
	private ImageView rightTopImage;
	private ImageView rightBottomImage;
	/**
	 * Ads for the three slots by index: 0 is left, 1 is right top and 2 is right bottom. They are
	 * used only when the list size is exactly 3.
	 */
	private List<AdEntity> adEntities;
	/**
	 * Set only through setAdListener, which casts, so passing a listener that is not an
	 * IAdNativeListener throws ClassCastException there.
	 */
	private IAdNativeListener nativeListener;


	public AdNativeView(Context context) {
		super(context);
		// Inflating and wiring clicks in the constructor means the views exist before any setter
		// such as setMargins touches the container.
		initView();
	}

	public void setAdEntities(List<AdEntity> adEntities) {
		// When a Robust patch reports this call as supported, the original body is skipped; the
		// same guard opens the other guarded methods and callbacks here.
		if (PatchProxy.proxy(new Object[]{adEntities}, this, changeQuickRedirect, false, 3207, new Class[]{List.class}, Void.TYPE).isSupported)
			return;
		this.adEntities = adEntities;
		// A null list reports a skip at once, but only if the native listener is already set. A
		// non-null list of the wrong size is reported only later, by showAd.
		if (adEntities == null && nativeListener != null) {
			nativeListener.onAdSkipped();
		}
	}

	@Override
	public void setAdListener(IAdListener adListener) {
		nativeListener = (IAdNativeListener) adListener;
	}

	@Override
	public void showAd() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3209, new Class[0], Void.TYPE).isSupported)
			return;

		// Exactly three entries are needed. For example, a two-entry list reports a single skip
		// and leaves the container's visibility unchanged.
		if (adEntities == null || adEntities.size() != 3) {
			if (nativeListener != null) nativeListener.onAdSkipped();
			return;
		}

		container.setVisibility(VISIBLE);

		// Each slot is handled on its own: an empty URL reports one skip for that slot. So one
		// showAd call can send up to three skips, or a mix of shown and skipped callbacks.
		if (!TextUtils.isEmpty(adEntities.get(0).url)) {
			// The same drawable is passed for both default-image arguments. A load failure reports
			// a skip for this slot through onError.
			ImageLoader.loadImageWithDefaults(adEntities.get(0).url, R.drawable.adb_l,R.drawable.adb_l
				, leftImage
				, new ImageLoadingListener() {
					@Override
					public void onUrl2(String url) {
					}

					@Override
					public void onDrawable(Drawable drawable) {

					}

					@Override
					public void onError(String imageUrl) {
						// Runs when the image loader reports a failure, which can come after
						// onAdShown was already sent for this same entity.
						if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 3214, new Class[]{String.class}, Void.TYPE).isSupported)
							return;
						if (nativeListener != null) nativeListener.onAdSkipped();
					}
				});
			if (innerListener != null) {
				innerListener.onInnerAdShown(adEntities.get(0 ), "AdNative");
			}
			// Shown is reported as soon as the load is requested, not when the image arrives.
			if (nativeListener != null) nativeListener.onAdShown(adEntities.get(0));
		} else {
			if (nativeListener != null) nativeListener.onAdSkipped();
		}

		// The right slots use their own default drawable; otherwise the flow matches slot 0.
		if (!TextUtils.isEmpty(adEntities.get(1).url)) {
			ImageLoader.loadImageWithDefaults(adEntities.get(1).url, R.drawable.adb_r, R.drawable.adb_r
				, rightTopImage
				, new ImageLoadingListener() {
					@Override
					public void onUrl2(String url) {
					}

					@Override
					public void onDrawable(Drawable drawable) {

					}

					@Override
					public void onError(String imageUrl) {
						if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 3215, new Class[]{String.class}, Void.TYPE).isSupported)
							return;
						if (nativeListener != null) {
							nativeListener.onAdSkipped();
						}
					}
				});
			if (innerListener != null) {
				innerListener.onInnerAdShown(adEntities.get(1), "AdNative");
			}
			if (nativeListener != null) nativeListener.onAdShown(adEntities.get(1));
		} else {
			if (nativeListener != null) nativeListener.onAdSkipped();
		}

		if (!TextUtils.isEmpty(adEntities.get(2).url)) {

			ImageLoader.loadImageWithDefaults(adEntities.get(2).url, R.drawable.adb_r, R.drawable.adb_r
				, rightBottomImage
				, new ImageLoadingListener() {
					@Override
					public void onUrl2(String url) {
					}

					@Override
					public void onDrawable(Drawable drawable) {

					}

					@Override
					public void onError(String imageUrl) {
						if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 3216, new Class[]{String.class}, Void.TYPE).isSupported)
							return;
						if (nativeListener != null) {
							nativeListener.onAdSkipped();
						}
					}
				});
			if (innerListener != null) {
				innerListener.onInnerAdShown(adEntities.get(2), "AdNative");
			}
			if (nativeListener != null) nativeListener.onAdShown(adEntities.get(2));
		} else {
			if (nativeListener != null) nativeListener.onAdSkipped();
		}
	}

	@Override
	public void setAdInnerListener(IAdInnerListener innerListener) {
		this.innerListener = innerListener;
	}

	private void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3210, new Class[0], Void.TYPE).isSupported)
			return;
		// Inflated from the application context with no parent, so layout params are set by hand
		// before the view is added.
		View view = LayoutInflater.from(BaseApplication.getApplication()).inflate(R.layout.ads_native, null);
		container = (LinearLayout) view.findViewById(R.id.ll_ad_native_container);
		leftImage =(ImageView) view.findViewById(R.id.ad_left);
		rightTopImage = (ImageView) view.findViewById(R.id.ad_right_top);
		rightBottomImage = (ImageView) view.findViewById(R.id.ad_right_bottom);
		leftImage.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3217, new Class[]{View.class}, Void.TYPE).isSupported)
					return;
				// Taps are ignored until a three-entry list is set. The list is read at tap time,
				// so a later setAdEntities call changes which entity a tap reports.
				if (adEntities == null || adEntities.size() != 3) return;
				// The native listener gets the slot index, while the inner listener gets a fixed
				// source tag instead.
				if (nativeListener != null) nativeListener.onNativeAdClickedAtPosition(adEntities.get(0), 0);
				if (innerListener != null) {
					innerListener.onInnerAdClicked(adEntities.get(0), "AdNative");
				}
			}
		}));
		rightTopImage.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3218, new Class[]{View.class}, Void.TYPE).isSupported)
					return;
				if (adEntities == null || adEntities.size() != 3) return;
				if (nativeListener != null)
					nativeListener.onNativeAdClickedAtPosition(adEntities.get(1), 1);
				if (innerListener != null) {
					innerListener.onInnerAdClicked(adEntities.get(1), "AdNative");
				}
			}
		}));
		rightBottomImage.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3219, new Class[]{View.class}, Void.TYPE).isSupported)
					return;
				if (adEntities == null || adEntities.size() != 3) return;
				if (nativeListener != null) nativeListener.onNativeAdClickedAtPosition(adEntities.get(2), 2);
				if (innerListener != null) {
					innerListener.onInnerAdClicked(adEntities.get(2), "AdNative");
				}
			}
		}));

		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		addView(view);
	}


	@Override
	public void setMargins(int left, int top, int right, int bottom) {
		if (PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, 3211, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE).isSupported)
			return;
		// Margins become padding on the inner container, so the container's own bounds stay put
		// and its content area shrinks.
		container.setPadding(left, top, right, bottom);
	}

	@Override
	public void setWidthAndHeight(int width, int height) {
		if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 3212, new Class[]{int.class, int.class}, Void.TYPE).isSupported)
			return;
		// Edits the container's current layout params in place, then reapplies them so the new
		// size is laid out.
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.width = width;
		params.height = height;
		container.setLayoutParams(params);
	}

	@Override
	public View getShowView() {
		return this;
	}

}
