/*
 * Describes one action button on a hotel order: its name, id, old and new position, and an icon
 * string that tells button types apart.
 */
package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * 酒店订单操作
 *
 */
public class RecentHotelOrderStatusAction implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * 操作
	 */
	public String ActionName;
	/**
	 * ID
	 */
	public int ActionId;
	/**
	 * 位置
	 */
	public int Position;
	/**
	 * 新位置
	 */
	public int NewPosition;
	/**
	 * 字符标识，用来区分按钮的类型
	 */
	public String actionIcon;
	
	

}
