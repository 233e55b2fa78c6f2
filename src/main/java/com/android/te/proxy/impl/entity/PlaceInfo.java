/*
 * Holds a resolved place: country, province, city, district and scenery names with their ids, plus
 * coordinates, fix time and a cache flag. It derives display strings from these fields. Its
 * getters return "" instead of null through nullToEmpty. getShowName prefers an explicit show name
 * and otherwise picks a field by mType. The foreign getters first ask isChina and only then fall
 * back from city to country.
 */
package com.android.te.proxy.impl.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PlaceInfo implements Serializable {
	public static final int TYPE_SDK = 0;
	public static final int TYPE_CITY = 1;
	public static final int TYPE_DISTRICT = 2;
	public static final int TYPE_GOOGLE = 3;
	public static final int TYPE_FOREIGN = 4;
	private String mShowName;
	/**
	 * mType starts as TYPE_SDK, which getShowName maps to "" unless mShowName is set.
	 */
	private int mType = TYPE_SDK;
	private String mCountryName;
	private String mCountryId;
	private String mProvinceName;
	private String mProvinceId;
	private String mCityName;
	private String mCityId;
	private String mDistrictName;
	private String mDistrictId;
	private String mSceneryName;
	private String mSceneryId;
	private String mPlaceType;

	private long mLocationTime;
	private boolean mIsCache;
	private double mLatitude;
	private double mLongitude;
	private LocationInfo mLocationInfo;

	public static class Builder {
		private PlaceInfo place = new PlaceInfo();

	}

	public String getShowName() {
		// An explicit non-empty show name wins over every type. Otherwise TYPE_CITY gives the city
		// name, TYPE_GOOGLE and TYPE_FOREIGN use the derived names, and an unlisted type, TYPE_SDK
		// included, gives "". The result is never null.
		if (!TextUtils.isEmpty(mShowName)) {
			return mShowName;
		}
		switch (mType) {
		case TYPE_CITY:
			return nullToEmpty(mCityName);

		case TYPE_DISTRICT:
			return nullToEmpty(mCityName);

		case TYPE_GOOGLE:
			return nullToEmpty(getGoogleName());

		case TYPE_FOREIGN:
			return nullToEmpty(getForeignName());

		default:
			return "";
		}
	}

	public String getGoogleName() {
		return "";
	}

	public boolean isChina() {
		// With no location info the place counts as domestic, so getForeignName, getForeignId and
		// getForeignType all return "".
		if (mLocationInfo == null)
			return true;
		boolean isChina = true;
		String countryCode = "";
		if (!TextUtils.isEmpty(countryCode) && !"CN".equalsIgnoreCase(countryCode) && !"HK".equalsIgnoreCase(countryCode) && !"MO".equalsIgnoreCase(countryCode)
				&& !"TW".equalsIgnoreCase(countryCode) && !"1".equals(mCountryId)) {
			isChina = false;
		}
		return isChina;
	}

	public boolean isOversea() {
		// An explicit mPlaceType decides alone: "4" means oversea and any other non-empty value
		// means not, without looking at location info.
		if (!TextUtils.isEmpty(mPlaceType)) {
			if ("4".equals(mPlaceType)) {
				return true;
			} else {
				return false;
			}
		}
		// With neither a place type nor location info, the place counts as not oversea.
		if (mLocationInfo == null)
			return false;
		boolean isOversea = false;
		String countryShortName = "";
		if (!TextUtils.isEmpty(countryShortName) && !"CN".equalsIgnoreCase(countryShortName)) {
			isOversea = true;
		}
		return isOversea;
	}

	public String getForeignName() {
		if (isChina())
			return "";
		// Falls back from city to country, so a foreign place with no city name shows its country
		// name. With neither set the result is "".
		if (!TextUtils.isEmpty(mCityName))
			return mCityName;
		if (!TextUtils.isEmpty(mCountryName))
			return mCountryName;
		return "";
	}

	public String getForeignId() {
		if (isChina())
			return "";
		// Uses the same city-then-country order as getForeignName, so the name and the id describe
		// the same level.
		if (!TextUtils.isEmpty(mCityId))
			return mCityId;
		if (!TextUtils.isEmpty(mCountryId))
			return mCountryId;
		return "";
	}

	public LocationInfo getLocationInfo() {
		// Creates an empty LocationInfo on the first call. After that isChina and isOversea see a
		// non-null value, so calling this getter can change their results.
		if (mLocationInfo == null)
			mLocationInfo = new LocationInfo();
		return mLocationInfo;
	}

	public int getType() {
		return mType;
	}

	public String getCountryName() {
		return nullToEmpty(mCountryName);
	}

	public String getCountryId() {
		return nullToEmpty(mCountryId);
	}

	public String getProvinceName() {
		return nullToEmpty(mProvinceName);
	}

	public String getProvinceId() {
		return nullToEmpty(mProvinceId);
	}

	public String getCityName() {
		return nullToEmpty(mCityName);
	}

	public String getCityId() {
		return nullToEmpty(mCityId);
	}

	public String getDistrictName() {
		return nullToEmpty(mDistrictName);
	}

	public String getDistrictId() {
		return nullToEmpty(mDistrictId);
	}

	public String getSceneryName() {
		return nullToEmpty(mSceneryName);
	}

	public String getSceneryId() {
		return nullToEmpty(mSceneryId);
	}

	public String getPlaceType() {
		return nullToEmpty(mPlaceType);
	}

	public String getForeignType() {
		if (isChina())
			return "";
		// Tells which id getForeignId would return: "1" when a city id exists, "2" when only a
		// country id does, and "" otherwise.
		if (!TextUtils.isEmpty(mCityId))
			return "1";
		if (!TextUtils.isEmpty(mCountryId))
			return "2";
		return "";
	}

	public long getLocationTime() {
		return mLocationTime;
	}

	public boolean isCache() {
		return mIsCache;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	private String nullToEmpty(String src) {
		return src == null ? "" : src;
	}

}
