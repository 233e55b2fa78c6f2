/*
 * Saved city choice: a city ID and name, a destination the city may resolve to, an optional area
 * filter, coordinates, and a located position with its time. equals compares ID, destination and
 * filter. isSameCity matches on name alone. parseCity reduces the object to a City.
 */
package com.velralio.android.minsu.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class CachedCity implements Serializable {
	public String ItemId = "";
	public String Name = "";
	public int DestinationType;// 翻译的目的地的type（0 表示城市）
	public String DestinationId;// 翻译的目的地的ID
	public String DestinationName;// 翻译的目的地的名称

	public AreaItem LocationFilter;

	private String posiName;
	private String posiDetail;

	private long lastLocateTime = 0;
	private boolean auto = false;

	public String Lat; // 纬度
	public String Lon;// 经度
	public boolean isAuto() {
		return auto;
	}

	public void setAuto(boolean auto) {
		this.auto = auto;
	}

	public CachedCity() {
	}

	public CachedCity(String itemId, String name) {
		ItemId = itemId;
		Name = name;
	}

	public String getLat() {
		return Lat;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public String getLon() {
		return Lon;
	}

	public void setLon(String lon) {
		Lon = lon;
	}

	/**
	 * Builds isCamp step by step. Every later check keeps it false once an earlier check fails.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (o instanceof CachedCity) {
			boolean isCamp = true;
			CachedCity city = (CachedCity) o;
			// Both ItemIds must be non-empty and equal. Two cities with empty IDs are never equal.
			if (!TextUtils.isEmpty(ItemId) && !TextUtils.isEmpty(city.ItemId) && ItemId.equals(city.ItemId)) {
				isCamp = true;
			} else {
				isCamp = false;
			}
			// The DestinationId only matters when either side has a non-zero type. Two type-0
			// cities with different DestinationIds are still equal.
			if (DestinationType != 0 || city.DestinationType != 0) {
				if (isCamp && !TextUtils.isEmpty(DestinationId) && !TextUtils.isEmpty(city.DestinationId)
						&& DestinationId.equals(city.DestinationId)) {
					isCamp = true;
				} else {
					isCamp = false;
				}
			}
			// A filter on only one side makes the cities unequal. With filters on both sides, they
			// must match under AreaItem.equals.
			if (LocationFilter != null || city.LocationFilter != null) {
				if (isCamp && LocationFilter != null && city.LocationFilter != null
						&& LocationFilter.equals(city.LocationFilter)) {
					isCamp = true;
				} else {
					isCamp = false;
				}
			}

			return isCamp;

		}
		return false;
	}

	/**
	 * Matches when either non-empty name contains the other. "Paris" matches "Paris Nord",
	 * whatever the IDs are.
	 */
	public boolean isSameCity(Object o) {
		if (o == null) {
			return false;
		} else if (o instanceof CachedCity) {
			CachedCity city = (CachedCity) o;
			String cityName = city.Name;
			if (!TextUtils.isEmpty(this.Name) && !TextUtils.isEmpty(cityName)
					&& (cityName.contains(this.Name) || this.Name.contains(cityName))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取名称，优先使用目的地名称
	 */
	public String getRealName() {
		// An empty DestinationName counts as missing, like null.
		if (!TextUtils.isEmpty(DestinationName)) {
			return DestinationName;
		}
		return Name;
	}

	/**
	 * True when either the name or the ID is empty.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(Name) || TextUtils.isEmpty(ItemId);
	}

	/**
	 * Carries over only the ID, name and destination fields. The filter, coordinates, position,
	 * locate time and auto flag are dropped.
	 */
	public City parseCity() {
		City city = new City(ItemId, Name);
		city.DestinationType = DestinationType;
		city.DestinationId = DestinationId;
		city.DestinationName = DestinationName;

		return city;
	}

	public String getPosiName() {
		return posiName;
	}

	public void setPosiName(String posiName) {
		this.posiName = posiName;
	}

	public String getPosiDetail() {
		return posiDetail;
	}

	public void setPosiDetail(String posiDetail) {
		this.posiDetail = posiDetail;
	}

	public long getLastLocateTime() {
		return lastLocateTime;
	}

	public void setLastLocateTime(long lastLocateTime) {
		this.lastLocateTime = lastLocateTime;
	}
}
