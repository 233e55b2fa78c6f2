/*
 * Shows a single-line banner made of a left logo, a text with the ad name and a right arrow, over
 * a background color. Setters only store style and content values. showAd applies all of them to
 * the inflated views in one pass, fills the text from the first ad entity and binds the container
 * click. Values changed after showAd therefore take effect only on the next showAd call. Each view
 * is null-checked before use.
 */
package com.velralio.advertisement.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.advertisement.R;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdView;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AdViewForInternationalHotel extends IAdView{

	// Robust hot-patch redirect
	public static ChangeQuickRedirect changeQuickRedirect;
	private ImageView leftLogoImage;
	private ImageView arrowImage;
	private TextView contentText;
	private RelativeLayout container;
	private int leftLogoRes;
	private Bitmap leftLogoBitmap;
	private int arrowRes;
	private Bitmap arrowBitmap;
	/**
	 * Colors default to 0 until set, which Android treats as fully transparent, and they are
	 * applied exactly as given.
	 */
	private int bgColor;
	private int contentTextColor;
	private String cityId;
	private String positionId;

	private boolean arrowShow = true;
	private boolean leftLogoShow = true;
	/**
	 * Text size in scaled pixels; 12 unless set.
	 */
	private int contentTextSize = 12;
	private List<AdEntity> adEntities;
	private AdEntity adEntity;
	private IAdListener adListener;

	public AdViewForInternationalHotel(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3235, new Class[0], Void.TYPE).isSupported)
			return;
		// Inflated without a parent, so layout params are set by hand before adding.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_international_hotel, null);

		leftLogoImage = (ImageView) view.findViewById(R.id.iv_ad_4_international_icon);
		arrowImage = (ImageView) view.findViewById(R.id.iv_arrow);
		contentText = (TextView)view.findViewById(R.id.tv_content_show);
		container = (RelativeLayout)view.findViewById(R.id.rl_container);

		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		addView(view);

	}

	public void setLeftLogoRes(int logoRes) {
		leftLogoRes = logoRes;
	}

	public void setLeftLogoBitmap(Bitmap logoBitmap) {
		leftLogoBitmap = logoBitmap;
	}

	public void setRightArrowRes(int arrowRes) {
		this.arrowRes = arrowRes;
	}


	public void setRightArrowBitmap(Bitmap arrowBitmap) {
		this.arrowBitmap = arrowBitmap;
	}

	@Override
	public void setBgColor(int color) {
		this.bgColor = color;
	}

	public void setContentTextColor(int color) {
		this.contentTextColor = color;
	}

	public void setContentTextSize(int textSize) {
		this.contentTextSize = textSize;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	public void setArrowShow(boolean isShow) {
		this.arrowShow = isShow;
	}

	public void setLeftLogoShow(boolean isShow) {
		this.leftLogoShow = isShow;
	}

	public void setAdEntities(List<AdEntity> adEntities) {
		this.adEntities = adEntities;
	}

	@Override
	public void showAd() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3237, new Class[0], Void.TYPE).isSupported)
			return;
		if (container != null) {
			container.setBackgroundColor(bgColor);
		}

		if (leftLogoImage != null) {
			// The resource is applied first, and a non-null bitmap then replaces it.
			leftLogoImage.setImageResource(leftLogoRes);
		}

		if (leftLogoImage != null && leftLogoBitmap != null) {
			leftLogoImage.setImageBitmap(leftLogoBitmap);
		}
		if (leftLogoImage != null) {
			// Visibility is applied after the image, so a hidden logo still gets its image set.
			leftLogoImage.setVisibility(leftLogoShow ? VISIBLE : GONE);
		}

		if (contentText != null) {
			contentText.setTextColor(contentTextColor);
			// In scaled pixels, a size of 12 follows the user's font-scale setting.
			contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
		}

		if (arrowImage != null) {
			// The arrow follows the same resource-then-bitmap order as the logo.
			arrowImage.setImageResource(arrowRes);
		}

		if (arrowImage != null && arrowBitmap != null) {
			arrowImage.setImageBitmap(arrowBitmap);
		}

		if (arrowImage != null) {
			arrowImage.setVisibility(arrowShow ? VISIBLE : GONE);
		}

		// Only entry 0 is used. A null or empty list leaves the text as it was and keeps the
		// adEntity chosen by an earlier showAd.
		if (adEntities != null && adEntities.size() > 0) {
			adEntity = adEntities.get(0);
			if (adEntity != null && contentText != null) {
				// The banner shows the entity's name rather than its description.
				contentText.setText(adEntity.advertisementName);
			}
		}

		if (container != null) {
			container.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3238, new Class[]{View.class}, Void.TYPE).isSupported)
						return;
					// Reads adEntity at click time, so the value passed is whatever the last
					// showAd picked.
					if (adListener != null) adListener.onAdClicked(adEntity);
				}
			}));
		}
	}

	@Override
	public View getShowView() {
		return this;
	}

	@Override
	public void setAdListener(IAdListener adListener) {

	}

	@Override
	public void setAdInnerListener(IAdInnerListener innerListener) {

	}
}
