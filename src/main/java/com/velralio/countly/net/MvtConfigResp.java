/*
 * Response bean holding the list of MVT experiment items returned by the config call.
 */
package com.velralio.countly.net;

import com.velralio.framework.netmid.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MVT响应bean（统一处理）
 */
@SuppressWarnings("serial")
public class MvtConfigResp extends BaseResponse implements Serializable {

	public final static long serialVersionUID = 1L;

	public List<MvtConfigItem> mvtConfig;


	/**
	 * 获取mvt列表
	 */
	public List<MvtConfigItem> getMvtList() {
		// Creates the list on first access so callers never receive null. This also leaves the
		// field set, so a later direct read of mvtConfig sees the empty list.
		if (mvtConfig == null) {
			mvtConfig = new ArrayList<MvtConfigResp.MvtConfigItem>();
		}

		return mvtConfig;
	}

	public boolean hasMvt() {

		return false;
	}

	public class MvtConfigItem implements Serializable {

		private static final long serialVersionUID = 1L;

		public String expId;
		public String varId;
		public String expName;
		public String varName;
		public String mvtValue;
	}
}
