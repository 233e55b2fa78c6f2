/*
 * Reverse-geocodes a coordinate on a background thread through the Google Geocoding web API.
 * Results go into the shared BDLocationManager singleton: the overseas flag, the street-level
 * formatted address and a matched city name. reverseGeocode starts the thread, and
 * fetchCountryCode does the HTTP GET, parses the JSON with fastjson and scans every result's
 * address components. onLocateFailed fires inside fetchCountryCode when an exception is thrown.
 * onLocated fires afterwards only if the fetch did not throw and the address text is non-empty.
 * Both callbacks run on the worker thread.
 */
package tc_home.tchome_bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.BaseApplication;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CityDataUtil;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class GeoAddressTask {

	/**
	 * Positional arguments: %1$s latitude, %2$s longitude, %3$s response language.
	 */
	private static final String API_URI = "https://ditu.google.cn/maps/api/geocode/json?latlng=%1$s,%2$s&key=YOUR_API_KEY&language=%3$s";

	public interface LocateCallback {
		void onLocated();
		void onLocateFailed();
	}

	public void reverseGeocode(final double lat, final double lng, final LocateCallback callback) {
		new Thread() {
			@Override
			public void run() {
				String countryCode = fetchCountryCode(String.valueOf(lat), String.valueOf(lng), callback);
		        // Country codes are upper-cased before comparison, so "jp" sets the flag to true
		        // and "cn" sets it to false. A null or empty code also gives false.
		        if(!TextUtils.isEmpty(countryCode) && !"CN".equals(countryCode.toUpperCase())
		        		&& !"HK".equals(countryCode.toUpperCase())
		        		&& !"MO".equals(countryCode.toUpperCase())) {
		        	BDLocationManager.getInstance().hasOverseasAddress=true;
		        } else {
		        	BDLocationManager.getInstance().hasOverseasAddress=false;
		        }
		        // This check is skipped after a failed request, so onLocated never follows
		        // onLocateFailed.
		        if (null != countryCode && null != callback && !TextUtils.isEmpty(BDLocationManager.getInstance().getAddressText())) {
		        	callback.onLocated();
		        }
			}
		}.start();
	}

	/**
	 * Elements are compared with String.equals, so non-string entries never match. A missing array
	 * throws, and the caller's catch turns that into onLocateFailed.
	 */
	private static boolean containsType(JSONArray array, String type) throws Exception {
		int size = array.size();
		for (int i = 0; i < size; i++) {
			if (type.equals(array.get(i))) {
				return true;
			}
		}
		return false;
	}

	private String fetchCountryCode(String lat,String lng, LocateCallback callback) {
		// The language comes from the device locale, for example "en" or "zh".
		final String apiUrl = String.format(API_URI, lat, lng, Locale.getDefault().getLanguage());
		DefaultHttpClient httpclient = null;
		try {
			HttpGet get = new HttpGet(apiUrl);
			httpclient = new DefaultHttpClient(get.getParams());
			// 15000 ms bounds the connection setup and each socket read.
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000); // 15s
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000); // 15s

			HttpResponse response = httpclient.execute(get);
			// A non-200 status or a status other than "OK" falls through to return "" without
			// calling onLocateFailed.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				// Buffers the whole response body in memory before it is copied into the byte
				// stream.
				BufferedHttpEntity bufEntity = new BufferedHttpEntity(entity);

				ByteArrayOutputStream out = new ByteArrayOutputStream();
				bufEntity.writeTo(out);
				out.close();

				String respContent = new String(out.toByteArray(), "utf-8");
				JSONObject result = JSONObject.parseObject(respContent);
				if ("OK".equals(result.get("status"))) {
					JSONArray results = result.getJSONArray("results");
					String countryCode = null;
					// Every result is scanned and later matches overwrite earlier ones. If result
					// 0 names one locality and result 1 another, the city from result 1 is kept,
					// and the same holds for the country code and the formatted address.
					for (int i = 0; i < results.size(); i++) {
						JSONObject addr = results.getJSONObject(i);
						if (containsType(addr.getJSONArray("types"),"street_address")) {
							BDLocationManager.getInstance().overseasFormattedAddress = addr.getString("formatted_address");
						}
						JSONArray components = addr.getJSONArray("address_components");
						for (int j = 0; j < components.size(); j++) {
							JSONObject comp = components.getJSONObject(j);
							JSONArray types = comp.getJSONArray("types");
							if (containsType(types,"country")) {
								countryCode = comp.getString("short_name");
							}
							if (containsType(types, "locality")) {
								BDLocationManager.getInstance().city = CityDataUtil.matchCityName(BaseApplication.getApplication(), comp.getString("long_name"));
							}
						}
					}
					// "" means the request succeeded but no country was found, while null is
					// returned only after an exception. reverseGeocode still treats "" as success
					// for onLocated.
					if (countryCode != null)
        			{
						return  countryCode;
					}
        		}
			}
		} catch (Exception e) {
			LogWriter.logException("GeoAddressTask", -2, e);
			if(null != callback) {
				callback.onLocateFailed();
			}
			return null;
		} finally {
			// Runs on every exit path, including the early returns, so the client's connections
			// are always shut down.
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
		return "";
	}
}
