/*
 * Bean for a hotel share response that fastjson fills and reads through its getters and setters.
 * It holds the hotel id, an error flag with its code and message, and a map of share content keyed
 * by template. The annotated accessors tie each property to its exact JSON key.
 * getHotelId/setHotelId carry no JSONField, so that key name comes from fastjson's defaults for
 * the bean property.
 */
package com.velralio.hotel.entity.Share;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.hotel.entity.HotelShareInfoEntity;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.Map;

public class HotelResponseShareInfo implements Serializable {
	/**
	 * Belongs to the patching library; no method in this class reads it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * <p>
	 * Description:类标识long
	 * </p>
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 第一套分享模版
	 */
	public static final String SHARE_TEMPLATES_INFO_1 = "1";

	/**
	 * 第二套分享模版
	 */
	public static final String SHARE_TEMPLATES_INFO_2 = "2";

	/**
	 * 第三套分享模版
	 */
	public static final String SHARE_TEMPLATES_INFO_3 = "3";

	/**
	 * 第四套分享模版
	 */
	public static final String SHARE_TEMPLATES_INFO_4 = "4";

	/**
	 * 第五套分享模版
	 */
	public static final String SHARE_TEMPLATES_INFO_5 = "5";

	/**
	 * 第六套分享模版
	 */
	public static final String SHARE_TEMPLATES_INFO_6 = "6";

	/**
	 * 第七套分享模版
	 */
	public static final String SHARE_TEMPLATES_INFO_7 = "7";

	/**
	 * 第八套分享模版
	 */
	public static final String SHARE_TEMPLATES_INFO_8 = "8";

	/**
	 * 第九套分享模版
	 */
	public static final String SHARE_TEMPLATES_INFO_9 = "9";

	/**
	 * 酒店id
	 */
	private String HotelId;
	/**
	 * 是否有错误
	 */
	private boolean IsError;
	/**
	 * 错误码
	 */
	private String ErrorCode;
	/**
	 * 错误信息
	 */
	private String ErrorMessage;
	/**
	 * 返回的分享信息 key值是上述定义的分享模版
	 */
	private Map<String, HotelShareInfoEntity> shareTemplates;

	public String getHotelId() {
		return HotelId;
	}

	public void setHotelId(String mHotelId) {
		HotelId = mHotelId;
	}

	/**
	 * Without the name, fastjson would derive the property from isError/setError as "error"; the
	 * annotation binds both accessors to the IsError key instead.
	 */
	@JSONField(name = "IsError")
	public boolean isError() {
		return IsError;
	}

	@JSONField(name = "IsError")
	public void setError(boolean isError) {
		IsError = isError;
	}

	@JSONField(name = "ErrorCode")
	public String getErrorCode() {
		return ErrorCode;
	}

	@JSONField(name = "ErrorCode")
	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	@JSONField(name = "ErrorMessage")
	public String getErrorMessage() {
		return ErrorMessage;
	}

	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	/**
	 * The getter returns the stored map itself, which stays null when the response has no
	 * shareTemplates key.
	 */
	@JSONField(name = "shareTemplates")
	public Map<String, HotelShareInfoEntity> getShareTemplates() {
		return shareTemplates;
	}

	@JSONField(name = "shareTemplates")
	public void setShareTemplates(
			Map<String, HotelShareInfoEntity> shareTemplates) {
		this.shareTemplates = shareTemplates;
	}
}
