/*
 * Subclass of RequestOption that adds only a serialVersionUID.
 */
package com.velralio.android.minsu.entity;

import com.velralio.framework.netmid.request.RequestOption;

/** 
   描        述:节假日信息
*/
public class ReqHoliday extends RequestOption{

	private static final long serialVersionUID = 1L;
	

}
