/*
 * Checks that WebappCallBackHandler hands out a request code per registered result listener and
 * records each code against the page's mark. The result for a code reaches its listener once. The
 * page is a stub container whose only real answer is the mark from its handler proxy.
 * WebappCache.mapWebappReqCode is static, so the codes it records stay there after the test.
 */
package com.dp.android.webapp.utils.cbhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;

import com.dp.android.webapp.WebappCache;
import com.dp.android.webapp.utils.WebappNavBarTools;
import com.dp.android.webapp.utils.handler.IActivityCallBack;
import com.dp.android.webapp.utils.handler.IHandlerProxy;
import com.dp.android.webapp.utils.handler.IWebapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Results of pages an H5 call opened come back once, to the callback that asked, by request code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebappCallBackHandlerTest {

    /** The container a page runs in, reduced to what the handler asks of it. */
    private static class Container implements IWebapp {
        /** A handler proxy that only knows the page's mark. */
        final IHandlerProxy handler = (IHandlerProxy) Proxy.newProxyInstance(IHandlerProxy.class.getClassLoader(),
                new Class[]{IHandlerProxy.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Every other proxy method returns null, so calling one with a primitive
                        // return type would fail with a NullPointerException on unboxing.
                        return "getMark".equals(method.getName()) ? "mark_page1" : null;
                    }
                });

        /**
         * Every container getter except getIHandlerProxy returns null, which limits the handler to
         * asking for the mark.
         */
        @Override public Activity getWebappActivity() { return null; }
        @Override public WebView getWebView() { return null; }
        @Override public Handler getWebappMsgHandler() { return null; }
        @Override public void setNavBarVisible(boolean isVisible) { }
        @Override public WebappNavBarTools getWebappNavBarTools() { return null; }
        @Override public IHandlerProxy getIHandlerProxy() { return handler; }
        @Override public IActivityCallBack getIActivityCallBack() { return null; }
        @Override public WebappCallBackHandler getWebappCallBackHandler() { return null; }
        @Override public String getWebViewUrl() { return null; }
        @Override public void setNavbarFromH5(String title) { }
    }

    @Test
    public void resultReachesItsCallbackOnce() {
        Container container = new Container();
        // The handler is built over the stub container, from which it can only read the mark.
        WebappCallBackHandler cb = new WebappCallBackHandler(container);
        final List<Integer> got = new ArrayList<Integer>();
        WebappCallBackHandler.IWebappResultCallBack listener = new WebappCallBackHandler.IWebappResultCallBack() {
            @Override
            public void onWebappResult(int requestCode, int resultCode, Intent data) {
                got.add(resultCode);
            }
        };
        // Registering the same listener twice still gives two distinct codes.
        int first = cb.addResultCallBack(listener);
        int second = cb.addResultCallBack(listener);
        assertNotEquals(first, second);
        // The codes fall between 1300 inclusive and 1500 exclusive.
        assertTrue(first >= 1300 && first < 1500);
        // Each code is stored in the static WebappCache map against the container's mark.
        assertEquals("mark_page1", WebappCache.mapWebappReqCode.get(first));

        // true means the code was known and its listener ran.
        assertTrue(cb.webappCallback(first, Activity.RESULT_OK, null));
        // The same code now returns false, because a registration is removed after its first
        // delivery.
        assertFalse(cb.webappCallback(first, Activity.RESULT_OK, null));
        // A code that was never handed out returns false, and no listener runs.
        assertFalse(cb.webappCallback(999, Activity.RESULT_OK, null));
        // Only the first delivery reached the listener, and it carried RESULT_OK.
        assertEquals(1, got.size());
        assertEquals(Activity.RESULT_OK, (int) got.get(0));
    }
}
