/*
 * Area node in a filter tree: LocationList holds the child areas, and the two flags mark selection
 * state.
 */
package com.velralio.android.minsu.entity;

import com.velralio.android.minsu.repo.search.entity.HotBusinessArea;

import java.io.Serializable;
import java.util.List;

/**
 * 区域对象
 * 
 */
public class AreaItem implements Serializable {
	public String IndexKey;
	public String ItemId;
	public List<AreaItem> LocationList;
	public String Name;
	public String Value;
	public boolean canSelected = true;
	public HotBusinessArea LocalBusinessArea;

	public AreaItem() {
	}

	/**
	 * Copies five fields only: canSelected, isSelected and LocalBusinessArea fall back to their
	 * defaults. The copy shares the same LocationList instance rather than holding a new list.
	 */
	public AreaItem(AreaItem areaItem) {

		this.IndexKey = areaItem.IndexKey;
		this.ItemId = areaItem.ItemId;

		this.LocationList = areaItem.LocationList;
		this.Name = areaItem.Name;
		this.Value = areaItem.Value;
	}

	@Override
	public String toString() {
		return "AreaItem{" + "IndexKey='" + IndexKey + '\'' + ", ItemId='" + ItemId + '\'' + ", LocationList="
				+ LocationList + ", Name='" + Name + '\'' + ", Value='" + Value + '\'' + ", canSelected="
				+ canSelected + ", LocalBusinessArea=" + LocalBusinessArea + ", isSelected=" + isSelected + '}';
	}

	public boolean isSelected = false;

	/**
	 * Compares on the first key that is non-null in the argument: Value, then ItemId, then Name.
	 * Items whose Value is "a" are equal even when their names differ. Two distinct items with all
	 * three keys null are not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (o == this) {
			return true;
		} else if (o instanceof AreaItem) {
			AreaItem city = (AreaItem) o;
			if (city.Value != null)
				return city.Value.equals(this.Value);
			else if (city.ItemId != null)
				return city.ItemId.equals(this.ItemId);
			else if (city.Name != null)
				return city.Name.equals(this.Name);
		}
		return false;
	}
}
