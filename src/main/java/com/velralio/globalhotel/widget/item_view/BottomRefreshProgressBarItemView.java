/*
 * A dark translucent bar with a spinner and a white message, used as the bottom refreshing
 * indicator. The progressing flag only records state: startProgress sets it, and endProgress
 * clears it and then calls back. Neither method changes what is shown.
 */
package com.velralio.globalhotel.widget.item_view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面底部“正在刷新”的进度条和文字。
 */
public class BottomRefreshProgressBarItemView extends LinearLayout {

    private final TextView textView;
    private boolean progressing;

    public BottomRefreshProgressBarItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#CC000000"));
        ProgressBar bar = new ProgressBar(context);
        // The 60 by 60 size is in pixels, not dp.
        addView(bar, new LayoutParams(60, 60));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPbText(String text) {
        textView.setText(text);
    }

    public void startProgress(EndListenerCallBack callBack) {
        // The callback is not used here; only endProgress calls one.
        progressing = true;
    }

    /** 结束进度并回调 callBack.onEnd */
    public void endProgress(EndListenerCallBack callBack) {
        progressing = false;
        // With a null callback, endProgress only clears the flag.
        if (callBack != null) {
            callBack.onEnd(this);
        }
    }

    public boolean isProgressing() {
        return progressing;
    }

    public interface EndListenerCallBack {
        void onEnd(BottomRefreshProgressBarItemView progressView);
    }
}
