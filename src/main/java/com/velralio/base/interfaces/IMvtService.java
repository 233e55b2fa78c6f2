/*
 * Library service contract for managing events: setting a limit, adding events in general, per key
 * or as launch events, removing them, reading the list and sending one. It also reads config
 * items, either all or by config type, and clears them by type; getMvtValue is marked deprecated.
 */
package com.velralio.base.interfaces;

import com.velralio.countly.bean.Event;
import com.velralio.countly.bean.LanchEvent;
import com.velralio.countly.net.MvtConfigResp;

import java.util.ArrayList;
import java.util.List;

public interface IMvtService extends ILibService {

    void setEventLimit(int limit);

    void addEventForKey(String eventKey, Event event);

    void addLaunchEvent(LanchEvent launchEvent);

    void addEvent(Event event);

    void removeEvent(Event event);

    void removeLaunchEvent(LanchEvent launchEvent);

    ArrayList<Event> getEvents();

    void sendEvent(Event event);

    void clearConfig(String configType);

    @Deprecated
    String getMvtValue(String mvtID);

    List<MvtConfigResp.MvtConfigItem> getConfigItems();

    List<MvtConfigResp.MvtConfigItem> getConfigItemsByKey(String configType);


}
