/*
 * Request option for deleting browse history through entries, a business line with matching object
 * ids, or the clearAll flag.
 */
package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.myelong.entity.others.DeleteHotelInfo;

import java.util.List;

/**
 * 删除浏览历史
 */
public class DeleteMemBrowseHistoryReq extends RequestOption {

    /**
     * Fixed version of the serialized form.
     */
    private static final long serialVersionUID = 1L;

    public long cardNo;

    public List<DeleteHotelInfo> hotelInfoList;//需要删除的数据信息

    public int businessLine;//业务类型

    public boolean clearAll;//是否清除所有业务历史

    public List<String> objectIds;//与businessLine 一对应
}
