/*
 * Shows one hotel ad, made of an image, an optional name text and a logo icon, built from the
 * first entry of a list of ad entities. Setters store the list, the listener and the logo options.
 * showAd then applies them, reports the entry as shown and binds the root click, so the setters
 * must run before showAd. Inner-listener callbacks go through this class's own field
 * innerListener2 and carry a fixed tag.
 */
package com.velralio.advertisement.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.advertisement.R;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdView;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.common.image.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AdViewForInternalHotel extends IAdView {

	// Robust hot-patch redirect
	public static ChangeQuickRedirect changeQuickRedirect;
	private ImageView adImage;
	private ImageView adIcon;
	private TextView adNameText;
	private FrameLayout rootLayout;
	/**
	 * Drawable resource for the icon. It is applied first and then replaced by logoBitmap when
	 * that is non-null.
	 */
	private int logoRes;
	private Bitmap logoBitmap;
	private List<AdEntity> adEntities;
	private AdEntity adEntity;
	private IAdListener adListener;
	private boolean logoShow = true;


	public AdViewForInternalHotel(Context context) {
		super(context);
		initView();
	}

	/**
	 * Filled by setAdInnerListener. showAd and the root click handler read only this field.
	 */
	private IAdInnerListener innerListener2;

	private void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3230, new Class[0], Void.TYPE).isSupported)
			return;
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_internal_hotel, null);

		adImage = (ImageView) view.findViewById(R.id.iv_ad_4_internal_hotel);
		adIcon = (ImageView) view.findViewById(R.id.iv_ad_icon);
		rootLayout = (FrameLayout) view.findViewById(R.id.fl_ad_root);
		adNameText = (TextView) view.findViewById(R.id.iv_ad_name);

		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		addView(view);
	}

	private void loadImage(String url, ImageView image) {
		if (PatchProxy.proxy(new Object[]{url, image}, this, changeQuickRedirect, false, 3231, new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported)
			return;
		if (!TextUtils.isEmpty(url) && image != null) {
			// A null or empty URL, or a missing view, is ignored, and the layout's image stays.
			ImageLoader.displayImage(url, R.drawable.icon_default, image);
		}
	}

	private void showText(String content, TextView textView) {
		if (PatchProxy.proxy(new Object[]{content, textView}, this, changeQuickRedirect, false, 3232, new Class[]{String.class, TextView.class}, Void.TYPE).isSupported)
			return;
		// An empty description leaves the text view with the visibility the layout gave it.
		if (!TextUtils.isEmpty(content) && textView != null) {
			textView.setVisibility(VISIBLE);
			textView.setText(content);
		}
	}

	public void setAdLogoRes(int logoRes) {
		this.logoRes = logoRes;
	}

	public void setAdLogoBitmap(Bitmap logoBitmap) {
		this.logoBitmap = logoBitmap;
	}


	public void setAdLogoShow(boolean isShow) {
		logoShow = isShow;
	}


	public void setAdEntities(List<AdEntity> adEntities) {
		this.adEntities = adEntities;
	}

	@Override
	public void setAdListener(IAdListener adListener) {
		this.adListener = adListener;
	}

	@Override
	public void showAd() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3233, new Class[0], Void.TYPE).isSupported)
			return;
		if (adIcon != null) {
			adIcon.setVisibility(logoShow ? VISIBLE : GONE);
			// The resource is set first and a non-null bitmap replaces it, so the bitmap wins when
			// both are given.
			adIcon.setImageResource(logoRes);
			if (logoBitmap != null) adIcon.setImageBitmap(logoBitmap);
		}

		// Only the first entry is used. For example, a three-entry list shows entry 0 and ignores
		// the rest.
		if (adEntities != null && adEntities.size() > 0) {
			adEntity = adEntities.get(0);
			// A null first entry sends neither a shown nor a skipped callback, and it leaves
			// adEntity null, so clicks do nothing.
			if (adEntity != null) {
				loadImage(adEntity.url, adImage);
				showText(adEntity.desc, adNameText);
				if (adListener != null) adListener.onAdShown(adEntity);
				if (innerListener2 != null) {
					innerListener2.onInnerAdShown(adEntity,"GENERALOPERATION");
				}
			}
		} else {
			// Clearing the entity makes later root clicks return early.
			adEntity = null;
			if (adListener != null) adListener.onAdSkipped();
		}

		if (rootLayout != null) {
			// A fresh click listener is set on each showAd call, and the entity is read at click
			// time.
			rootLayout.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3234, new Class[]{View.class}, Void.TYPE).isSupported)
						return;
					if (adEntity == null) return;
					if (adListener != null) adListener.onAdClicked(adEntity);
					if (innerListener2 != null) {
						innerListener2.onInnerAdClicked(adEntity,"GENERALOPERATION");
					}
				}
			}));
		}
	}

	@Override
	public void setAdInnerListener(IAdInnerListener innerListener) {
		this.innerListener2 = innerListener;
	}

	@Override
	public View getShowView() {
		return this;
	}
}
