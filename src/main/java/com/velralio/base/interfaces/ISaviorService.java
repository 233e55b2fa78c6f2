/*
 * Library service contract for saving, updating and uploading JSON data, saving EventData entries,
 * plus a release call.
 */
package com.velralio.base.interfaces;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.tracelessdot.entity.EventData;

public interface ISaviorService extends ILibService {
    void saveData(JSONObject data);
    void updateData(JSONObject data);
    void uploadData(JSONObject data);
    void saveEvent(EventData event);
    void release();
}
