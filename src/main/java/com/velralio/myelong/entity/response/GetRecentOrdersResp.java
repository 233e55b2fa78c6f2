package com.velralio.myelong.entity.response;

import com.velralio.myelong.entity.RecentOrderInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of getTodayOrderList: the member's recent orders.
 */
public class GetRecentOrdersResp implements Serializable {

    public List<RecentOrderInfo> recentOrderInfos;
}
