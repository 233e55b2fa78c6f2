/*
 * Answers the H5 "app_locate" call with a snapshot of the device's location. subHandler sends that
 * API name to app_locate and passes every other name to the parent plugin. app_locate fills one
 * AppLocateCBData from three builders, which read the shared BDLocationManager singleton and the
 * MemoryCache permanent place. It then adds a location permission flag and sends the result back
 * through the webapp callback handler. The request parameters are only checked for having parsed,
 * so every successful call builds the same kind of reply from current state.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.dp.android.elong.BaseActivity;
import com.dp.android.webapp.entity.base.AppLocateParamsObject;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.map.cbdata.AppLocateCBData;
import com.dp.android.webapp.entity.map.cbdata.LocationInfo;
import com.dp.android.webapp.entity.map.cbdata.MemoryCache;
import com.dp.android.webapp.entity.map.cbdata.PermanentPlaceInfo;
import com.dp.android.webapp.entity.map.cbdata.SelectedPlaceInfo;
import com.dp.android.webapp.entity.map.cbdata.UsualPlaceInfo;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.location.map.GPSUtil;
import com.velralio.utils.BDLocationManager;

public class MapCallBackHandler extends ServiceWebappPlugin {

	public MapCallBackHandler(IWebapp iWebapp) {
		super(iWebapp);
	}

	/**
	 * Both location permissions are checked, but only the first result, coarse location, sets
	 * locationSwitch.
	 */
	private final static String[] LOCATE_PERMISSIONS = new String[] {
			"android.permission.ACCESS_COARSE_LOCATION",
			"android.permission.ACCESS_FINE_LOCATION" };

	@Override
	public void subHandler(H5CallContent h5CallContent) {
		if("app_locate".equals(h5CallContent.jsApiName)){
			app_locate(h5CallContent);
		}else{
			super.subHandler(h5CallContent);
		}
	}

	/**
	 * Returns without replying when the call is null or its params fail to parse, so H5 gets no
	 * callback in those cases.
	 */
	private void app_locate(H5CallContent h5CallContent) {
		if(h5CallContent == null)
			return ;
		final H5CallTObject<AppLocateParamsObject> AppLocateObject = h5CallContent.getH5CallContentObject(AppLocateParamsObject.class);
		if(AppLocateObject == null || AppLocateObject.param == null){
			return ;
		}		
		AppLocateCBData cbData = new AppLocateCBData();
		
		cbData.locationInfo = convertPlaceInfo2Location();
		cbData.selectedPlaceInfo = convertSelectedPlaceInfo2H5Location();
		cbData.permanentPlaceInfo = getPermanentPlace();
		
		// The cast requires the webapp activity to be a BaseActivity. p[0] is read as the result
		// for the first entry, ACCESS_COARSE_LOCATION; for example, coarse granted and fine denied
		// still gives locationSwitch "1".
		BaseActivity baseActivity = (BaseActivity) iWebapp.getWebappActivity();
		int[] p = baseActivity.checkPermissions(baseActivity,LOCATE_PERMISSIONS);
		cbData.locationSwitch = (p[0] == android.content.pm.PackageManager.PERMISSION_GRANTED ? "1" : "0");
		iWebapp.getWebappCallBackHandler().cbObj(h5CallContent, cbData);

	}

	/**
	 * Copies the last known coordinates from BDLocationManager as strings and adds a converted
	 * pair from GPSUtil.toGoogleCoordinates, whose array is read as longitude at index 0 and
	 * latitude at index 1.
	 */
	private LocationInfo convertPlaceInfo2Location() {
		LatLng locaInfo = BDLocationManager.getInstance().getLatLng();
		LocationInfo info = new LocationInfo();
		// Numbers become strings by concatenation with "", so a latitude of 31.2 is sent as
		// "31.2".
		info.lon = locaInfo.longitude+"";
		info.lat = locaInfo.latitude+"";
		double[] gg = GPSUtil.toGoogleCoordinates(locaInfo.longitude, locaInfo.latitude);
		info.address = BDLocationManager.getInstance().getAddressText();
		info.street = BDLocationManager.getInstance().street;
		info.streetNumber = BDLocationManager.getInstance().streetNumber;
		info.googleLat = gg[1]+"";
		info.googleLon = gg[0]+"";
		info.cityName = BDLocationManager.getInstance().getLocation().getCity();
		info.cityId = BDLocationManager.getInstance().getLocation().getCityCode();
		info.provinceName = BDLocationManager.getInstance().getProvince();
		// The id fields here carry the same values as their name counterparts: provinceId gets
		// getProvince() and districtId gets getDistrict().
		info.provinceId = BDLocationManager.getInstance().getProvince();
		info.sceneryName = "";
		info.sceneryId = "";
		info.districtName = BDLocationManager.getInstance().getLocation().getDistrict();
		info.districtId = BDLocationManager.getInstance().getLocation().getDistrict();
		return info;
	}

	/**
	 * Builds the selected place from the same BDLocationManager state as the location. City,
	 * province and district each fill both their name and id fields with one value, and the
	 * scenery id is a fixed string.
	 */
	private SelectedPlaceInfo convertSelectedPlaceInfo2H5Location() {
		SelectedPlaceInfo info = new SelectedPlaceInfo();
		info.mCityName = BDLocationManager.getInstance().getCity();
		info.mCityId = BDLocationManager.getInstance().getCity();
		info.mProvinceName = BDLocationManager.getInstance().getProvince();
		info.mProvinceId = BDLocationManager.getInstance().getProvince();
		info.mSceneryName = BDLocationManager.getInstance().street;
		info.mSceneryId = "unknow";
		info.mDistrictName = BDLocationManager.getInstance().district;
		info.mDistrictId = BDLocationManager.getInstance().district;
		info.mCountryId = BDLocationManager.getInstance().countryId;
		info.mCountryName = BDLocationManager.getInstance().getCountry();
		info.mGoogleName = null;
		return info;
	}


	/**
	 * Copies city and province from the cached permanent place only when each name is non-empty,
	 * so id and name are set as a pair. A missing cache entry or empty names yield an empty
	 * UsualPlaceInfo rather than null.
	 */
	private UsualPlaceInfo getPermanentPlace()
	{
		PermanentPlaceInfo info = MemoryCache.Instance.getPermanentPlace();
		UsualPlaceInfo place = new UsualPlaceInfo();
		if (info != null)
		{
			if (!TextUtils.isEmpty(info.getCityName()))
			{
				place.cityId = info.getCityId();
				place.cityName = info.getCityName();
			}
			if (!TextUtils.isEmpty(info.getProvinceName()))
			{
				place.provinceId = info.getProvinceId();
				place.provinceName = info.getProvinceName();
			}
		}
		return place;
	}
}
