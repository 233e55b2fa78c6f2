package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.myelong.entity.others.BrowseHistoryIndex;

import java.util.List;

/**
 * Uploads the hotels browsed while logged out to the member's browse history.
 */
public class SaveBrowseHistoryReq extends RequestOption {
    public List<BrowseHistoryIndex> objectInfos;
    public String cardNo;
}
