/*
 * Mutable holder of share text and request parameters with public fields. It is Serializable, so
 * it can be passed between components.
 */
package com.velralio.hotel.entity.Share;

import java.io.Serializable;

/**
 * 分享文字、调用分享接口的参数类
 */
public class ShareUrlText implements Serializable {
	/**
	 * title, desc and link start as empty strings and shareType as 0; every other field starts as
	 * null or 0.
	 */
	public String title = "";
	public String desc = "";
	public String link = "";
	public int shareType = 0;
	public String imgUrl;
	public int drawbaleId;
	public String webpageUrl;
	public String path;
	public String userName;
	public int shareOrigin;

	public String hotelId;

	public interface ShareType {
	}
}
