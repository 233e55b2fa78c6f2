package com.velralio.lib.mvt.impl;

import com.velralio.base.interfaces.IMvtService;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.bean.Event;
import com.velralio.countly.bean.LanchEvent;
import com.velralio.countly.net.MvtConfigResp;

import java.util.ArrayList;
import java.util.List;

/**
 * IMvtService implementation over MVTUtils (registered under ELong_SDK_Mvt). Method names differ
 * from the MVTUtils calls they map to: addEvent records a show event, removeEvent a click event,
 * sendEvent an info event, addLaunchEvent a startup and removeLaunchEvent a save-activity event.
 * MVTUtils.initConfig must have run before the config calls.
 */
public class MvtServiceImpl implements IMvtService {

    @Override
    public void setEventLimit(int limit) {
        // The limit is the number of queued events that triggers a batch upload.
        MVTUtils.setConfigInt(limit);
    }

    @Override
    public void addEventForKey(String eventKey, Event event) {
        MVTUtils.recordEvent(eventKey, event);
    }

    @Override
    public void addLaunchEvent(LanchEvent launchEvent) {
        MVTUtils.recordStartup(launchEvent);
    }

    @Override
    public void addEvent(Event event) {
        MVTUtils.recordShow(event);
    }

    @Override
    public void removeEvent(Event event) {
        MVTUtils.recordClick(event);
    }

    @Override
    public void removeLaunchEvent(LanchEvent launchEvent) {
        MVTUtils.recordSaveActivity(launchEvent);
    }

    @Override
    public ArrayList<Event> getEvents() {
        return MVTUtils.loadPendingEvents();
    }

    @Override
    public void sendEvent(Event event) {
        MVTUtils.recordInfo(event);
    }

    @Override
    public void clearConfig(String configType) {
        // MVTTools.setServerUrl passes the server address with "mtools/": it becomes the base URL.
        MVTUtils.setConfigString(configType);
    }

    @Override
    @Deprecated
    public String getMvtValue(String mvtID) {
        return MVTUtils.getConfigString(mvtID);
    }

    @Override
    public List<MvtConfigResp.MvtConfigItem> getConfigItems() {
        // Null until a config response has been received.
        MvtConfigResp resp = MVTUtils.getConfig().getConfigResp();
        return resp != null ? resp.getMvtList() : null;
    }

    @Override
    public List<MvtConfigResp.MvtConfigItem> getConfigItemsByKey(String configType) {
        return MVTUtils.getConfigItems(configType);
    }
}
