/*
 * Shows a web page inside a dialog-styled screen. The page address comes from the "url" intent
 * extra, and the layout supplies the TEWebView. The view is made transparent before loading, so
 * only the page content is drawn over what lies behind it. When the web content asks to close, the
 * activity finishes.
 */
package tc_home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.lib.ui.view.TEWebView;
import com.velralio.lib.ui.view.webview.TEWebViewCloseCallback;

/**
 * 弹框中加载网页
 */
public class TcHomeDialogActivity extends BaseVolleyActivity implements View.OnClickListener {
    private String url;
    private TEWebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void bindHeadClicks() {
        super.bindHeadClicks();
        // Relies on initViews having assigned webView and initActivity having read url before this
        // runs.
        webView.initWebView();
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        webView.loadUrl(url);
        // A close request from the page ends the whole activity; the string passed to onClose is
        // ignored.
        webView.setCloseCallBack(new TEWebViewCloseCallback() {
            @Override
            public void onClose(String s) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ih_tc_home_dialog_layout);
        webView = (TEWebView) findViewById(R.id.webview);

    }

}
