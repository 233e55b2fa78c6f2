/*
 * Holds comment query fields. pageIndex and pageSize both start at 0, with no default page size of
 * 15 as in the list requests.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class ICommentBaseInfoReq extends RequestOption{
	public String userCardNo;
	public String queryCardNo;
	public String commentOrigin;
	public String tagId;
	public int hotelId;
	public int pageIndex;
	public int pageSize;
}
