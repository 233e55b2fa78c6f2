package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * A plain data holder with public fields and no accessors. serialVersionUID 1 fixes its serialized
 * id.
 */
public class ResourceContent implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 标识ID */
	public int id;
	/** 内容 */
	public String content;
	/** 所属渠道 */
	public String channel;
	/** 所属页面 */
	public String page;
	/** 跳转链接 */
	public String jumpLink;
	/** 所属产品线 */
	public String productLine;
	/** 运营商 */
	public int operator;
	/** 位置 ID */
	public String positionId;
}
