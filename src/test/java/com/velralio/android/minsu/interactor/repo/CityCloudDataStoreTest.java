/*
 * Checks that CityCloudDataStore passes each kind of failed request to the onError of its
 * callback. A fake net service is registered in ServiceCenter, and its requests answer from
 * start() either with a framework error or with a JSON body that fastjson parses. After each swap,
 * the net service cached in ServiceManager is cleared so the next lookup finds the current one,
 * and the @After step puts the real NetService back. answerRequestsWith must run before the store
 * makes its requests. Callback results go into AtomicReferences and are polled for up to three
 * seconds.
 */
package com.velralio.android.minsu.interactor.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.velralio.android.minsu.cache.CacheDispatcher;
import com.velralio.android.minsu.request.CitySearchReq;
import com.velralio.android.minsu.request.GetAllCityListReq;
import com.velralio.android.minsu.request.GetCityInfoReq;
import com.velralio.android.minsu.request.NewGetCityListReq;
import com.velralio.android.minsu.response.GetAllCityListResp;
import com.velralio.android.minsu.response.GetCityInfoResp;
import com.velralio.android.minsu.response.GetCityListResp;
import com.velralio.android.minsu.response.SearchCityResp;
import com.velralio.base.BaseApplication;
import com.velralio.base.interfaces.INetService;
import com.velralio.base.service.ServiceCenter;
import com.velralio.base.service.ServiceManager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.process.IProcess;
import com.velralio.base.http.BaseRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.base.http.ResponseCallBack;
import com.velralio.lib.net.impl.NetService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The city list request when the net layer fails it or the server answers with IsError. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CityCloudDataStoreTest {

    /** Stands in for the net service: every request ends at once with the given answer, or fails when it is null. */
    private static void answerRequestsWith(final String answer) {
        // Registering under the same key that restore uses replaces the net service, so requests
        // made through that key reach createRequest below.
        ServiceCenter.registerService("ELong_SDK_Net", new INetService() {
            @Override
            public IRequest createRequest(final ElongRequest request) {
                return new IRequest() {
                    // The answer is delivered inside start itself, with no delay and no thread of
                    // its own.
                    @Override public void start() {
                        if (answer == null) {
                            // A null answer stands for a network failure, and the message given to
                            // NetFrameworkError is the one the first test expects back from
                            // onError.
                            request.onTaskError(this, new NetFrameworkError("网络错误", 1));
                        } else {
                            // Otherwise the answer goes back as UTF-8 bytes, the same charset
                            // parseResponse decodes with, so non-ASCII error messages survive the
                            // round trip.
                            request.onTaskPost(this, answer.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    @Override public void cancel() { }
                    @Override public void retry() { }
                    @Override public boolean shouldRetry() { return false; }
                    @Override public BaseRequestOption getOption() { return null; }
                };
            }
            @Override public IProcess createProcess(RequestOption option) { return null; }
            // fastjson maps JSON keys such as IsError and ErrorMessage onto whatever response type
            // is asked for.
            @Override public IResponse parseResponse(Class<?> type, byte[] body) {
                return (IResponse) JSON.parseObject(new String(body, StandardCharsets.UTF_8), type);
            }
            @Override public void sendRequest(BaseRequest request, ResponseCallBack callback) { }
            @Override public void cancelRequest(String tag) { }
            @Override public void removeTag(String tag) { }
        });
        // ServiceManager keeps the first net service it found
        ReflectionHelpers.setStaticField(ServiceManager.class, "netService", null);
    }

    @After
    public void restore() {
        // Puts the real NetService back and clears the cached one again, so later tests resolve
        // the real service instead of this fake.
        ServiceCenter.registerService("ELong_SDK_Net", NetService.getInstance());
        ReflectionHelpers.setStaticField(ServiceManager.class, "netService", null);
    }

    /**
     * Runs one city list request and waits for its outcome. It asserts that onSuccess never fired,
     * then returns the exception given to onError, or null if neither callback came within about
     * three seconds.
     */
    private static Exception cityListError() throws Exception {
        // AtomicReference holds each result because the callbacks may run on a thread other than
        // the test's.
        final AtomicReference<GetCityListResp> success = new AtomicReference<GetCityListResp>();
        final AtomicReference<Exception> error = new AtomicReference<Exception>();
        new CityCloudDataStore(CacheDispatcher.getInstance(RuntimeEnvironment.getApplication()))
                .getCityList(new NewGetCityListReq(), new ICityDataStore.OnGetCityListCallback() {
                    @Override
                    public void onSuccess(GetCityListResp response) {
                        success.set(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        error.set(e);
                    }
                });
        // Polls every 10 ms at most 300 times, so 300 × 10 = 3000 ms at most, and stops as soon as
        // either callback has set its reference.
        for (int i = 0; i < 300 && success.get() == null && error.get() == null; i++) {
            Thread.sleep(10);
        }
        // Checked after the wait: a failed request must not reach onSuccess even when onError also
        // ran.
        assertNull(success.get());
        return error.get();
    }

    @Test
    public void failedCityListReachesOnError() throws Exception {
        // A null answer makes every request fail at the net layer.
        answerRequestsWith(null);
        Exception error = cityListError();
        assertNotNull(error);
        // The store passes the framework error's own message on unchanged.
        assertEquals("网络错误", error.getMessage());
    }

    @Test
    public void cityListAnsweredWithIsErrorReachesOnError() throws Exception {
        // The request succeeds at the net layer, but the body has IsError true, and the store must
        // still report it as an error.
        answerRequestsWith("{\"IsError\":true,\"ErrorCode\":\"1\",\"ErrorMessage\":\"城市列表暂不可用\"}");
        Exception error = cityListError();
        assertNotNull(error);
        // The server's ErrorMessage becomes the exception's message.
        assertEquals("城市列表暂不可用", error.getMessage());
    }

    @Test
    public void failedCityInfoSearchAndAllCitiesReachOnError() throws Exception {
        answerRequestsWith(null);
        final AtomicReference<Exception> info = new AtomicReference<Exception>();
        final AtomicReference<Exception> search = new AtomicReference<Exception>();
        final AtomicReference<Exception> all = new AtomicReference<Exception>();
        // One store serves all three calls, and the fake answers each one with the same network
        // error.
        CityCloudDataStore store = new CityCloudDataStore(CacheDispatcher.getInstance(RuntimeEnvironment.getApplication()));
        store.getCityInfo(new GetCityInfoReq(), new ICityDataStore.OnGetCityInfoCallback() {
            @Override public void onSuccess(GetCityInfoResp response) { }
            @Override public void onError(Exception e) { info.set(e); }
        });
        store.searchCity(new CitySearchReq(), new ICityDataStore.OnSearchCityCallback() {
            @Override public void onSuccess(SearchCityResp response) { }
            @Override public void onError(Exception e) { search.set(e); }
        });
        store.getAllCityList(new GetAllCityListReq(), new ICityDataStore.OnGetAllCityListCallback() {
            @Override public void onSuccess(GetAllCityListResp response) { }
            @Override public void onError(Exception e) { all.set(e); }
        });
        // Keeps waiting while any of the three is still null, for at most 3000 ms.
        for (int i = 0; i < 300 && (info.get() == null || search.get() == null || all.get() == null); i++) {
            Thread.sleep(10);
        }
        // Only the arrival of each error is checked here, not its message.
        assertNotNull(info.get());
        assertNotNull(search.get());
        assertNotNull(all.get());
    }
}
