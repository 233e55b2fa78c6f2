/*
 * Exercises the ElongApp JavaScript bridge the way a page does. A link share opens a panel whose
 * first entry copies the link and shows a toast. A photo request starts the camera for a result,
 * and that result is reported back to the page's callback as JSON. MediaScanner stands in for the
 * media store provider the photo path calls, and the static bridge reference is cleared after each
 * test.
 */
package com.dp.android.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velralio.activity.others.WebViewActivity;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.sharelibrary.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The web pages' ElongApp bridge, called as a page calls it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJsInteractionTest {

    @After
    public void tearDown() {
        // jsInteraction is static, so it is cleared to keep one test's bridge from reaching the
        // next.
        WebViewJsInteraction.jsInteraction = null;
    }

    @Test
    public void aLinkShareOffersCopyThatCopiesItsShortLink() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the activity is given to the bridge. share takes the callback name and a JSON
        // payload with type 63, a link and a shortlink.
        new WebViewJsInteraction(null, page, null).share("cbShare", "{\"type\":\"63\",\"title\":\"西湖边的好酒店\","
                + "\"desc\":\"推荐给你\",\"link\":\"https://m.travel.example/h/40101001\",\"img_url\":\"\",\"shortlink\":\"https://t.example/x1\"}");
        // The share panel is shown through the main looper, so the looper is idled before looking
        // for the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        // The copy entry is the first row of the panel's list.
        View copy = ((RecyclerView) panel.findViewById(R.id.popup_multicheck_list)).getChildAt(0);
        assertEquals("一键复制", ((TextView) copy.findViewById(R.id.share_list_item_textview)).getText().toString());
        // Clicking the row's icon, not the row itself, triggers the copy, which is confirmed by
        // the "已复制到剪贴板" toast.
        copy.findViewById(R.id.share_list_item_icon).performClick();
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoTakenForThePageIsCountedBackToIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", "https://m.travel.example/comment/write.html");
        // A real WebViewActivity is used so that the bridge is registered on its own WebView, as
        // it is for a page.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        try {
            WebViewActivity page = controller.get();
            // Idling lets the work the activity posted during creation run, including adding the
            // WebView.
            shadowOf(Looper.getMainLooper()).idle();
            // The WebView is the first child of the fl_webview container.
            WebView web = (WebView) ((ViewGroup) page.findViewById(com.dp.android.elong.R.id.fl_webview)).getChildAt(0);
            // The bridge is fetched from the interfaces the WebView registered under the name
            // "ElongApp".
            WebViewJsInteraction bridge = (WebViewJsInteraction) shadowOf(web).getJavascriptInterface("ElongApp");
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // MediaScanner becomes the provider for the MediaStore authority for the rest of this
            // test.
            Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
            // The callback name set here is the function the photo result is sent to.
            bridge.setCallBack("cbPhoto");
            bridge.photo();

            // photo() starts the capture activity for a result, and the shadow records that
            // request so it can be answered.
            Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
            assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
            // Answering RESULT_OK with no data intent is enough for the page to be told of one
            // photo, num 1, with action 0.
            shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
            assertEquals("javascript:cbPhoto('{\"num\":1,\"action\":0}')", shadowOf(web).getLastLoadedUrl());
        } finally {
            // Teardown runs in finally so that a failed assertion still destroys the activity and
            // releases requests.
            controller.pause().stop().destroy();
            HeldRequests.drop();
        }
    }

    /** The device's media scanner, through which Android hands the camera the file the page's picture goes to. */
    public static class MediaScanner extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The method name and extras are ignored. arg is treated as a file path and returned as a
         * file Uri under EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        /**
         * The remaining operations do nothing and return null or 0.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }
}
