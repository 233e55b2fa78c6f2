/*
 * Models a top-level hotel search condition with a name, an icon resource, selection and
 * supportElection flags, and a Group of HotelSearchChildDataInfo children beneath it.
 */
package com.velralio.entity.hotel;

import com.velralio.entity.SearchDataInterface;
import com.velralio.infrastructure.entity.ElongTravelEntity;
import com.velralio.infrastructure.entity.Group;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HotelSearchDataInfo implements SearchDataInterface, ElongTravelEntity, Serializable {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 1L;

	/**
	 * 图标资源文件
	 */
	private int iconResource;

	private boolean supportElection = false;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 是否被选择
	 */
	private boolean isSelect;

	/**
	 * 子搜索条件的集合
	 */
	private Group<HotelSearchChildDataInfo> childDataInfos = new Group<HotelSearchChildDataInfo>();

	public boolean isSupportElection() {
		return supportElection;
	}

	public void setSupportElection(boolean supportElection) {
		this.supportElection = supportElection;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public int getIconResource() {
		return iconResource;
	}

	public void setIconResource(int iconResource) {
		this.iconResource = iconResource;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Group<HotelSearchChildDataInfo> getChildDataInfos() {
		// Unlike the child class, the group starts as an empty Group, so this returns null only
		// after setChildDataInfos(null).
		return childDataInfos;
	}

	public void setChildDataInfos(Group<HotelSearchChildDataInfo> childDataInfos) {
		this.childDataInfos = childDataInfos;
	}

	@Override
	public String getName() {
		// name has no default, so this returns null until setName is called.
		return name;
	}
}
