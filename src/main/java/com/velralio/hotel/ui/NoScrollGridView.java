/*
 * Measures the GridView with an unbounded AT_MOST height, so it sizes itself to the full height of
 * all its rows and never needs to scroll internally.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 不能滚动的GridView
 */
public class NoScrollGridView extends GridView {

	public static ChangeQuickRedirect changeQuickRedirect;

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	@Override
	public
	void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec),new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 22658, new Class[]{Integer.TYPE,Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
		// bits store the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
