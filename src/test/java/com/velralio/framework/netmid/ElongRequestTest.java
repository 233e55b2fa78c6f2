/*
 * Drives an ElongRequest's callbacks by hand, feeding it from a do-nothing IRequest whose option
 * carries a URL. Each IResponseCallback event is logged as a string in events, and each test
 * compares the whole log. The tests expect the following. A success body is parsed into the
 * option's bean class and delivered once, and later success or error calls are ignored. Error code
 * 102 goes to the timeout callback and ends the request. A body that cannot be parsed gives error
 * -1. A cancel drops a later answer, and the cancel itself is reported once.
 */
package com.velralio.framework.netmid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velralio.abtest.net.ABTConfigResp;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.lib.net.applike.LibAppLike;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElongRequestTest {

    /**
     * Kept in call order and compared through toString, so an extra or reordered event fails the
     * test.
     */
    private final List<String> events = new ArrayList<String>();
    private final List<IResponse<?>> responses = new ArrayList<IResponse<?>>();
    private ElongRequest request;
    /**
     * Its methods do nothing, so only the handlers the tests call on ElongRequest produce events.
     */
    private IRequest wire;

    @Before
    public void setUp() {
        new LibAppLike().init();
        request = newRequest();
        final BaseRequestOption sent = new BaseRequestOption();
        sent.setUrl("http://api.invalid/abtest");
        wire = new IRequest() {
            public void start() {
            }

            public void cancel() {
            }

            public void retry() {
            }

            public boolean shouldRetry() {
                return false;
            }

            public BaseRequestOption getOption() {
                return sent;
            }
        };
    }

    private ElongRequest newRequest() {
        RequestOption option = new RequestOption();
        // The bean class decides the parse target; the first test casts the delivered response to
        // it.
        option.setBeanClass(ABTConfigResp.class);
        return new ElongRequest(option, new IResponseCallback() {
            public void onTaskReady(ElongRequest r) {
                events.add("ready");
            }

            public void onTaskDoing(ElongRequest r) {
                events.add("doing");
            }

            public void onTaskPost(ElongRequest r, IResponse<?> response) {
                events.add("post");
                responses.add(response);
            }

            public void onTaskError(ElongRequest r, NetFrameworkError error) {
                events.add("error " + error.getErrorCode());
            }

            public void onTaskCancel(ElongRequest r) {
                events.add("cancel");
            }

            public void onTaskTimeoutMessage(ElongRequest r) {
                events.add("timeout");
            }
        });
    }

    @Test
    public void bodyIsParsedIntoTheBeanClassAndDeliveredOnce() {
        byte[] body = "{\"IsError\":false,\"data\":[{\"expNo\":\"20190402_switchMall952\",\"version\":\"B\"}]}".getBytes();

        request.onRequestReady(wire);
        request.onRequestSuccess(wire, body);
        // Repeated success and a late error must add nothing after the first delivery.
        request.onRequestSuccess(wire, body);
        request.onRequestError(wire, new NetFrameworkError("late", 500));

        assertEquals("[ready, post]", events.toString());
        ABTConfigResp resp = (ABTConfigResp) responses.get(0);
        // The nested data list is mapped into the bean's fields, not just kept as text.
        assertEquals("B", resp.data.get(0).version);
        assertTrue(resp.getRespContent().contains("switchMall952"));
    }

    @Test
    public void timeoutGoesToTheTimeoutCallbackAndEndsTheRequest() {
        // After this timeout, the later error and cancel are expected to be ignored.
        request.onRequestError(wire, new NetFrameworkError("timeout", 102));
        request.onRequestError(wire, new NetFrameworkError("again", 500));
        request.onCancel(wire);

        assertEquals("[timeout]", events.toString());
    }

    @Test
    public void unreadableBodyIsAnError() {
        // A non-JSON body is reported as an error with code -1, not as a post.
        request.onRequestSuccess(wire, "<html>gateway</html>".getBytes());

        assertEquals("[error -1]", events.toString());
    }

    @Test
    public void cancelledRequestDropsALateAnswerButReportsTheCancel() {
        // Cancelling before any answer means the later success is dropped. Of the two onCancel
        // calls, only one produces an event.
        request.cancel();
        request.onRequestSuccess(wire, "{\"data\":[]}".getBytes());
        request.onCancel(wire);
        request.onCancel(wire);

        assertEquals("[cancel]", events.toString());
    }
}
