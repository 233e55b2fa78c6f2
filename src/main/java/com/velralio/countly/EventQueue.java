/*
 * Buffers single events in the database and counts them so the caller can decide when to flush;
 * drainEventsAsJson turns every buffered event into one LogsReq JSON string and empties the
 * buffer.
 */
package com.velralio.countly;

import com.alibaba.fastjson.JSONObject;
import com.velralio.countly.bean.Event;
import com.velralio.countly.net.LogsReq;
import com.velralio.countly.util.GreenDaoHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 用户事件队列
 */
public class EventQueue {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GreenDaoHelper dbHelper;
    /**
     * Events buffered since the last drain; seeded from the table, so events left from a previous
     * run count toward the flush threshold.
     */
    private long eventCount;

    public EventQueue(GreenDaoHelper dbHelper) {
        this.dbHelper = dbHelper;
        eventCount = dbHelper.getEventCount();
    }

    public long getEventCount() {
        return eventCount;
    }

    public String drainEventsAsJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8404, new Class[0], String.class);
        if(result.isSupported) {
            return (String)result.result;
        } else {
            // Events are read before the table is cleared; doing these two steps in the other
            // order would drop the batch.
            LogsReq logsReq = new LogsReq(dbHelper.getEvents());
            eventCount = 0;
            dbHelper.clearEvents();
            return JSONObject.toJSON(logsReq).toString();
        }

    }

    public void addEvent(String eventTag, Event event) {
        if(PatchProxy.proxy(new Object[]{eventTag, event}, this, changeQuickRedirect, false, 8405, new Class[]{String.class, Event.class}, Void.TYPE).isSupported) {
        } else {
            // The "et" key records which kind of event was queued, e.g. "show" or "click" from
            // UserActionManager.
            event.put("et", eventTag);
            eventCount++;
            dbHelper.addEvent(event.toString());
        }
    }
}
