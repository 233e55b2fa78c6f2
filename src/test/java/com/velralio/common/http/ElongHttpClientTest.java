/*
 * Sends real requests through ElongHttpClient to an HttpServer on a free loopback port. Setup
 * registers two handlers. One records the SessionToken header and answers 200 with a
 * gzip-compressed JSON body. The other answers 503 with no body. Setup then initialises net
 * config, registers a session client that returns fixed values, registers the net service and
 * releases held OkHttp requests. Each test fires one request whose callback fills one of two
 * AtomicReferences. It polls until either is set, then checks which one holds a value and what it
 * holds.
 */
package com.velralio.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velralio.base.BaseApplication;
import com.velralio.base.service.ServiceCenter;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.framework.net.okhttp.ELongOkHttp;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.process.SessionClientProxy;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.lib.net.impl.NetService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

/** The whole request path: ElongHttpClient, RequestExecutor, net service, OkHttp, parsing; real HTTP on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ElongHttpClientTest {
    /**
     * Created in start and stopped in stop, so each test gets its own server and port.
     */
    private HttpServer server;
    /**
     * The handlers sit at /mock/ok and /mock/fail, so a request reaches them only if the client
     * joins this base with the Husky's name.
     */
    private String base;
    /**
     * Written on the server's handler thread and read on the test thread, so it is held in an
     * AtomicReference.
     */
    private final AtomicReference<String> sessionHeader = new AtomicReference<String>();

    /**
     * A minimal IHusky: the name is fixed, the URL can be replaced through setUrl, the type is
     * JAVA_POST_BODY and the queue level is 1.
     */
    static class Husky implements IHusky {
        private String url;
        private final String name;

        Husky(String url, String name) {
            this.url = url;
            this.name = name;
        }

        @Override public String getName() { return name; }
        @Override public String getUrl() { return url; }
        @Override public void setUrl(String url) { this.url = url; }
        @Override public ReqType getType() { return ReqType.JAVA_POST_BODY; }
        @Override public int getQueneLev() { return 1; }
    }

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mock/ok", exchange -> {
            // Recorded before the answer is written, so it is set by the time the client's
            // callback fires.
            sessionHeader.set(exchange.getRequestHeaders().getFirst("SessionToken"));
            ByteArrayOutputStream gz = new ByteArrayOutputStream();
            // Closing the gzip stream writes its trailer; reading gz before the close would give a
            // truncated body.
            try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
                out.write("{\"IsError\":false,\"ErrorCode\":\"0\",\"hotelId\":\"42\"}".getBytes(StandardCharsets.UTF_8));
            }
            byte[] body = gz.toByteArray();
            // The compressed length is sent as the content length, so the client reads exactly
            // these bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.createContext("/mock/fail", exchange -> {
            // A length of -1 means the 503 carries no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/mock/";

        // preferences opened on the app context (BasePrefUtil.init needs the digest that MD5 hides)
        org.robolectric.util.ReflectionHelpers.setStaticField(BasePrefUtil.class, "context", RuntimeEnvironment.getApplication());
        // Config is initialised on the app context before the session client and service are
        // registered.
        NetConfig.init(RuntimeEnvironment.getApplication());
        NetConfig.registerSessionClient(new SessionClientProxy() {
            @Override public String getSessionToken() { return "token-1"; }
            @Override public String getDeviceId() { return "device-1"; }
            @Override public String getUserTraceId() { return "trace"; }
            @Override public String getGuid() { return "guid"; }
            @Override public double getLongitude() { return 0; }
            @Override public double getLatitude() { return 0; }
            @Override public String getOuterFrom() { return null; }
            @Override public String getInnerFrom() { return null; }
            @Override public String getChannel() { return null; }
            @Override public String getChannelId() { return null; }
            @Override public String getMvtConfig() { return null; }
            @Override public String getCoorsys() { return null; }
            @Override public String getPositioning() { return null; }
            @Override public String getDimension() { return null; }
        });
        // The request path goes through the net service, which is reached through ServiceCenter,
        // so it must be registered before any request.
        ServiceCenter.registerService("ELong_SDK_Net", NetService.getInstance());
        // Without this release the OkHttp client would keep the requests held back, and neither
        // handler would be called.
        ELongOkHttp.getInstance().flushDeferred();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Polls up to 500 rounds of 10 ms, plus main-looper idling, and returns as soon as any
     * reference is non-null. On timeout it returns quietly and leaves the failure to the
     * assertions. Idling is needed because callbacks posted to the main looper run only when it is
     * idled.
     */
    private static void await(AtomicReference<?>... refs) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            for (AtomicReference<?> ref : refs) {
                if (ref.get() != null) {
                    return;
                }
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Wraps a Husky in a RequestOption, which is all these requests set.
     */
    private static RequestOption option(IHusky husky) {
        RequestOption option = new RequestOption();
        option.setHusky(husky);
        return option;
    }

    @Test
    public void answerIsParsedAndHandedBack() throws Exception {
        final AtomicReference<BaseResponse> success = new AtomicReference<BaseResponse>();
        final AtomicReference<String> error = new AtomicReference<String>();
        ElongHttpClient.request(option(new Husky(base, "ok")), BaseResponse.class, new ElongReponseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                success.set(response);
            }

            @Override
            public void onError(String message) {
                error.set(message);
            }
        });
        // Either reference counts, so an unexpected error ends the wait at once.
        await(success, error);
        assertNull(error.get());
        assertNotNull(success.get());
        assertEquals("0", success.get().getErrorCode());
        // The response keeps the decompressed raw body, so fields beyond BaseResponse's own are
        // still present in the text.
        assertTrue(success.get().getRespContent().contains("\"hotelId\":\"42\""));
        // Proves that the registered session client's token was sent as a header.
        assertEquals("token-1", sessionHeader.get());
    }

    @Test
    public void serverFailureReachesOnError() throws Exception {
        final AtomicReference<BaseResponse> success = new AtomicReference<BaseResponse>();
        final AtomicReference<String> error = new AtomicReference<String>();
        ElongHttpClient.request(option(new Husky(base, "fail")), BaseResponse.class, new ElongReponseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                success.set(response);
            }

            @Override
            public void onError(String message) {
                error.set(message);
            }
        });
        // A 503 with no body must reach onError and never onSuccess.
        await(success, error);
        assertNull(success.get());
        assertNotNull(error.get());
    }
}
