package com.velralio.lib.mvt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velralio.base.service.ServiceCenter;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.bean.Event;
import com.velralio.countly.util.MVTConfig;
import com.velralio.lib.common.RemoteService;
import com.velralio.lib.monitor.impl.MonitorServiceImpl;
import com.velralio.lib.mvt.impl.MvtServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The start registers the MVT and monitor services, and an event recorded through the common
 * RemoteService lands in the MVT module's pending event list.
 */
@RunWith(RobolectricTestRunner.class)
public class MvtServiceTest {

    @Test
    public void recordedEventReachesPendingList() {
        // The host's part, which the app's start does not do yet: the preferences behind the
        // events' cached fields (BasePrefUtil.init makes its first id through MD5, whose algorithm
        // name is blank in the code, so the test stores an id), and the MVT config. No base URL:
        // the module's config and log requests reach no server.
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        MVTUtils.initConfig(new MVTConfig(RuntimeEnvironment.getApplication(), null, null, null, false));

        ServiceCenter.initServices();
        assertTrue(ServiceCenter.getService("ELong_SDK_Mvt") instanceof MvtServiceImpl);
        assertTrue(ServiceCenter.getService("ELong_SDK_Monitor") instanceof MonitorServiceImpl);

        // Below this many pending events nothing is moved on to the upload queue
        RemoteService.setMvtLevel(50);
        Event event = new Event();
        event.put("pt", "mvtServiceTestPage");
        RemoteService.recordEvent(event);

        ArrayList<Event> events = RemoteService.getEventList();
        assertNotNull(events);
        Event stored = null;
        for (Event e : events) {
            if ("mvtServiceTestPage".equals(e.getString("pt"))) {
                stored = e;
            }
        }
        assertNotNull(events.toString(), stored);
        // recordEvent goes in as a page show event
        assertEquals("show", stored.getString("et"));
    }
}
