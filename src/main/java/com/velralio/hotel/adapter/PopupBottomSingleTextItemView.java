/*
 * Compound row view for the bottom popup: it inflates its layout into itself and exposes the
 * container, text and tip views as public fields that PopupBottomSingleTextAdapter writes to
 * directly.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;

/*
 *        底部弹窗单行文本选项
 */
public class PopupBottomSingleTextItemView extends LinearLayout {

	public LinearLayout container;
	public TextView textView;
	public TextView tipView;

	public PopupBottomSingleTextItemView(Context context) {
		super(context);
		// Passing this as the root attaches the inflated children to this LinearLayout, so
		// initViews must run after this call to find them.
		LayoutInflater.from(context).inflate(R.layout.ih_popup_bottom_single_text_item,
				this);
		initViews();

	}

	private void initViews() {
		container = (LinearLayout) findViewById(R.id.container);
		textView = (TextView) findViewById(R.id.text);
		tipView = (TextView) findViewById(R.id.tip);
	}

}
