/*
 * Shrinks the text at draw time until it fits the view's width. The constructor stores the
 * inflated size in sp. onDraw asks fitTextSize for a fitting size, applies it, and switches to a
 * single line once that size is 15 sp or less.
 */
package com.dp.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AutoAdjustTextView extends TextView{
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Starting size in sp: the pixel text size divided by scaledDensity, so 42 px at a scaled
	 * density of 3 gives 14.
	 */
	private float baseTextSize;
	
	public AutoAdjustTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		baseTextSize = getTextSize();
		baseTextSize = baseTextSize/context.getResources().getDisplayMetrics().scaledDensity;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2017,
				new Class[]{Canvas.class}, void.class).isSupported) {
			return;
		}
		float textSize = fitTextSize(canvas);
		if(textSize<=15){
			setSingleLine();
		}
		setTextSize(textSize);
		super.onDraw(canvas);
	}

	/**
	 * 此方法在onDraw中执行，可能会影响效率
	 */
	public float fitTextSize(Canvas canvas) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2018,
				new Class[]{Canvas.class}, float.class);
		if (result.isSupported) {
			return (Float) result.result;
		}
		if (getText()==null) return baseTextSize;
		String text = getText().toString();
		if (TextUtils.isEmpty(text)) return baseTextSize;
		int width=getWidth();
		int textSize = (int)baseTextSize;
		float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
		Paint paint = new Paint();
		paint.setTextSize(textSize * scale);
		// Steps down one sp per pass and stops at 15, so a base of 16 or more never yields less
		// than 15; a base of 18 whose text is too wide at 18 and 17 but fits at 16 returns 16, and
		// before layout, with a width of 0, text with any measured width ends at 15.
		while (paint.measureText(text) > width && --textSize > 15) {
			paint.setTextSize(textSize * scale);
		}
		return textSize;
	}
}
