/*
 * Watches the MediaStore image tables for new rows. When the newest image's file path contains a
 * screenshot keyword, it notifies a callback and shows a ScreenshotPopupWindow with that image.
 * register() attaches the observer to both the external and internal image URIs, and unregister()
 * detaches it. On a change, onChange filters the URI, queryLatestImage reads the newest row, and
 * handleImage tests it with isScreenshot before driving the callback and the popup. The popup is
 * created once in the constructor and reused for every detection, so dismissPopup and handleImage
 * act on the same window. Each method runs its own body only when PatchProxy.proxy reports the
 * call as not supported.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScreenshotObserver extends ContentObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matched as substrings against the lower-cased file path, so every entry is lower case; for
     * example "/Pictures/Screenshots/Screenshot_1.png" lowers to a string containing "screenshot"
     * and matches.
     */
    private static final String[] SCREENSHOT_KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap"};
    /**
     * Column names read by queryLatestImage: the image's file path and the time it was taken.
     */
    private static final String[] PROJECTION = {"_data", "datetaken"};
    private String tag = "ScreenShotObserver";
    private Context context;
    private Uri internalUri;
    private Uri externalUri;
    private ScreenshotPopupWindow popupWindow;
    private OnScreenshotCallback callback;
    private ScreenshotPopupWindow.OnScreenshotActionListener actionListener;

    /**
     * Receives detection events: handleImage calls onScreenshotTaken with the path, then
     * onScreenshotFinished, and only afterwards asks isBlocked whether the popup may appear.
     */
    public interface OnScreenshotCallback {
        boolean isBlocked();

        void onScreenshotFinished();

        void onScreenshotTaken(String str);
    }

    /**
     * ContentObserver uses the handler to deliver onChange. The action listener is forwarded to
     * the popup so that its buttons report to the caller.
     */
    public ScreenshotObserver(Handler handler, Context context, OnScreenshotCallback onScreenshotCallback, ScreenshotPopupWindow.OnScreenshotActionListener onScreenshotActionListener) {
        super(handler);
        this.internalUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        this.externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        this.context = context;
        this.callback = onScreenshotCallback;
        this.actionListener = onScreenshotActionListener;
        this.popupWindow = new ScreenshotPopupWindow(context);
        this.popupWindow.setActionListener(onScreenshotActionListener);
    }

    /**
     * notifyForDescendants is true, so changes under a root URI, such as an item URI with an
     * appended id, also reach onChange. Both registrations use this same observer, so the single
     * call in unregister() removes both.
     */
    public void register() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22897, new Class[0], Void.TYPE).isSupported) {
            this.context.getContentResolver().registerContentObserver(this.externalUri, true, this);
            this.context.getContentResolver().registerContentObserver(this.internalUri, true, this);
        }
    }

    public void unregister() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22898, new Class[0], Void.TYPE).isSupported) {
            this.context.getContentResolver().unregisterContentObserver(this);
        }
    }

    /**
     * Acts only while the popup is showing. dismissImmediately skips the slide-out animation and
     * the 300 ms delay that dismiss() adds.
     */
    public void dismissPopup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22899, new Class[0], Void.TYPE).isSupported && this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismissImmediately();
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Only notifications for the two root URIs or their items trigger a query. Any other URI
        // is ignored.
        if (!PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0), uri}, this, changeQuickRedirect, false, 22900, new Class[]{Boolean.TYPE, Uri.class}, Void.TYPE).isSupported && uri != null && (uri.toString().startsWith(this.internalUri.toString()) || uri.toString().startsWith(this.externalUri.toString()))) {
            queryLatestImage(uri);
        }
    }

    /**
     * Queries the URI that changed, which may be a single item or a whole table, and passes the
     * path and date-taken of the first row to handleImage. A null cursor or an empty result does
     * nothing. Exceptions are logged and swallowed, and the cursor is closed on every exit path.
     */
    private void queryLatestImage(Uri uri) {
        if (!PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 22901, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            Cursor cursor = null;
            try {
                // Rows come back newest first by date_added, and only the first row is read.
                cursor = this.context.getContentResolver().query(uri, PROJECTION, null, null, "date_added desc");
                if (cursor == null) {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                        return;
                    }
                    return;
                } else if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    int columnIndex2 = cursor.getColumnIndex("datetaken");
                    handleImage(cursor.getString(columnIndex), cursor.getLong(columnIndex2));
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                        return;
                    }
                    return;
                } else {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                throw th;
            }
        }
    }

    /**
     * The callback methods run for every detected screenshot. The popup is shown only when it is
     * not already showing and isBlocked returns false, so a second screenshot taken while the
     * popup is open is still reported but does not replace the displayed image.
     */
    private void handleImage(String str, long j) {
        if (!PatchProxy.proxy(new Object[]{str, new Long(j)}, this, changeQuickRedirect, false, 22902, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            if (isScreenshot(str, j)) {
                Log.d(this.tag, str + " " + j);
                this.callback.onScreenshotTaken(str);
                this.callback.onScreenshotFinished();
                if (this.popupWindow.isShowing() || this.callback.isBlocked()) {
                    return;
                }
                this.popupWindow.showScreenshot(str);
                this.popupWindow.showPopup();
                return;
            }
            Log.d(this.tag, "Not screenshot event");
        }
    }

    /**
     * Returns true as soon as any keyword occurs in the lower-cased path, and false when none
     * does.
     */
    private boolean isScreenshot(String str, long j) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Long(j)}, this, changeQuickRedirect, false, 22903, new Class[]{String.class, Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        str = str.toLowerCase();
        for (String str2 : SCREENSHOT_KEYWORDS) {
            if (str.contains(str2)) {
                return true;
            }
        }
        return false;
    }
}
