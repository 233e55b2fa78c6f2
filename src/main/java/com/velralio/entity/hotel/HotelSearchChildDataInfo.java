/*
 * Models one node in a tree of hotel search conditions: a name, a selection flag, a leaf flag and
 * an optional Group of child nodes, plus two separate back-references, parent and parentInfo.
 * clearChildSelect and hasChildSelected act on direct children only, while hasSelectedLeaf looks
 * down two levels and ignores entries named "不限". childDataInfos starts null, so each method that
 * walks it checks for null and emptiness first. The proxied methods return the patch result
 * instead of their own body when it reports isSupported.
 */
package com.velralio.entity.hotel;

import com.velralio.entity.SearchDataInterface;
import com.velralio.infrastructure.entity.ElongTravelEntity;
import com.velralio.infrastructure.entity.Group;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class HotelSearchChildDataInfo implements SearchDataInterface, ElongTravelEntity, Serializable {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 1L;

	private String longitude;

	private String latitude;

	private String nameEN = "";

	private String introduce;

	private String id;

	private int selectType;

	public int getSelectType() {
		return selectType;
	}

	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}

	public void clearChildSelect() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8613, new Class[0], void.class).isSupported) {
			return;
		}
		// Only direct children are cleared; grandchildren keep their flags, and this node's own
		// isSelect is left as it was.
		if (childDataInfos != null && childDataInfos.size() > 0) {
			for (HotelSearchChildDataInfo info2 : childDataInfos) {
				info2.setSelect(false);
			}
		}
	}

	public boolean hasChildSelected() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8614, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Reads isSelect of direct children only, with no "不限" exclusion, so a selected "不限" child
		// counts here although hasSelectedLeaf would ignore it.
		if (childDataInfos != null && childDataInfos.size() > 0) {
			for (HotelSearchChildDataInfo info2 : childDataInfos) {
				if (info2.isSelect) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 判断子条件及其下一级中是否有被选中的条件（“不限”除外）。
	 */
	public boolean hasSelectedLeaf() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8615, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if (childDataInfos != null && childDataInfos.size() > 0) {
			for (HotelSearchChildDataInfo child : childDataInfos) {
				// A child that is a leaf and not named "不限" counts when selected; any other child,
				// whether non-leaf or named "不限", falls to the else branch, where only its own
				// children are examined.
				if (child.isLeaf && !"不限".equals(child.getName())) {
					if (child.isSelect) {
						return true;
					}
				} else {
					// Non-leaf children are not checked themselves, so a selected non-leaf child
					// whose children are all unselected yields false; nodes below grandchildren
					// are never visited.
					Group<HotelSearchChildDataInfo> children = child.getChildDataInfos();
					if (children != null && children.size() > 0) {
						for (HotelSearchChildDataInfo secondLeaf : children) {
							if (secondLeaf.isSelect && !"不限".equals(secondLeaf.getName())) {
								return true;
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * parent links to a node of this class and parentInfo to any SearchDataInterface; they are set
	 * independently, and the constructors fill only parentInfo.
	 */
	private HotelSearchChildDataInfo parent;

	private Object tag;

	public HotelSearchChildDataInfo getParent() {
		return parent;
	}

	public void setParent(HotelSearchChildDataInfo parent) {
		this.parent = parent;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	private SearchDataInterface parentInfo;

	private String selectChildName;

	/**
	 * Stored as given; nothing in this class derives it from the node's depth in the tree.
	 */
	private int level;

	/**
	 * 搜索条件的根
	 */

	private String parentName = "";

	/**
	 * 图标资源文件
	 */
	private int iconResource;

	/**
	 * 名称
	 */
	private String name = "";

	/**
	 * 是否被选择
	 */
	private boolean isSelect = false;

	/**
	 * 子搜索条件的集合
	 */
	private Group<HotelSearchChildDataInfo> childDataInfos;

	/**
	 * 标示其是否是最底层的数据
	 */
	private boolean isLeaf;

	/**
	 * childDataInfos stays null after this constructor until setChildDataInfos is called.
	 */
	public HotelSearchChildDataInfo(int iconResource, String name, boolean isLeaf, String parentName, SearchDataInterface parentInfo) {
		super();
		this.iconResource = iconResource;
		this.name = name;
		this.isLeaf = isLeaf;
		this.parentName = parentName;
		this.parentInfo = parentInfo;
	}

	public HotelSearchChildDataInfo(SearchDataInterface parentInfo) {
		super();
		this.parentInfo = parentInfo;
	}

	/**
	 * Leaves parentInfo and childDataInfos null, while name and parentName keep their empty-string
	 * defaults.
	 */
	public HotelSearchChildDataInfo() {
	}

	public SearchDataInterface getParentInfo() {
		return parentInfo;
	}

	public String getSelectChildName() {
		return selectChildName;
	}

	public void setSelectChildName(String selectChildName) {
		this.selectChildName = selectChildName;
	}

	public void setParentInfo(SearchDataInterface parentInfo) {
		this.parentInfo = parentInfo;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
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

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public boolean isLeaf() {
		return isLeaf;
	}

	public void setLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}

	@Override
	public Group<HotelSearchChildDataInfo> getChildDataInfos() {
		return childDataInfos;
	}

	public void setChildDataInfos(Group<HotelSearchChildDataInfo> childDataInfos) {
		this.childDataInfos = childDataInfos;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getNameEN() {
		return nameEN;
	}

	public void setNameEN(String nameEN) {
		this.nameEN = nameEN;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

}
