// Stand-in for the CMB one-net-pay secure keyboard (a billing service, not rebuilt): it handles
// no URL, so the web page loads as usual and no payment is made.
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

    public CMBKeyboardFunc(Activity activity) {
    }

    /** true when the URL was handled by the secure keyboard. */
    public boolean a(WebView webView, String url) {
        return false;
    }
}
