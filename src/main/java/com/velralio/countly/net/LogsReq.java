/*
 * Request body for log upload: a list of events and a log id, sent through BaseRequest. The
 * constructor stores the list by reference and does not copy it.
 */
package com.velralio.countly.net;

import com.velralio.base.http.BaseRequest;
import com.velralio.countly.bean.Event;

import java.util.List;

/**
 * 日志上报的请求bean
 */
public class LogsReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public String logId;
	public List<Event> logs;

	public LogsReq() {
		super();
	}

	public LogsReq(List<Event> logs) {
		super();
		this.logs = logs;
	}

}
