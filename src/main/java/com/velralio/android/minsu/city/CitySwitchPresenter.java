/*
 * Presenter for a city-picker screen. loadAll starts an asynchronous city-list request through the
 * interactor, shows the cached current city and the stored search history, and then shows the
 * page. When the list arrives, the hot cities go to the view as they are, and the full list gets
 * letter separators before display. locateCity, which runs only when location is enabled, turns
 * the location manager's city name and coordinates into a stored city record. searchCity shows up
 * to ten matches, and addSearchHistory keeps the three most recent picks in preferences as JSON.
 */
package com.velralio.android.minsu.city;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.velralio.android.minsu.R;
import com.velralio.android.minsu.base.BasePresenter;
import com.velralio.android.minsu.entity.CachedCity;
import com.velralio.android.minsu.entity.CityItem;
import com.velralio.android.minsu.entity.TagType;
import com.velralio.android.minsu.exception.CacheException;
import com.velralio.android.minsu.exception.ErrorBundle;
import com.velralio.android.minsu.interactor.CityInteractor;
import com.velralio.android.minsu.request.CitySearchReq;
import com.velralio.android.minsu.request.GetCityInfoReq;
import com.velralio.android.minsu.request.NewGetCityListReq;
import com.velralio.android.minsu.response.GetCityInfoResp;
import com.velralio.android.minsu.response.GetCityListResp;
import com.velralio.android.minsu.response.SearchCityResp;
import com.velralio.android.minsu.utils.CustomerUtils;
import com.velralio.utils.BDLocationManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CitySwitchPresenter extends BasePresenter<ICitySwitchView> {
	/**
	 * Robust patch hook: when an installed patch handles a call, PatchProxy reports isSupported
	 * and each method returns early with the patch's result.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private CityInteractor interactor;
	/**
	 * Holds the raw server list until showCityList replaces it with the list that has separators.
	 */
	private List<CityItem> allCities;
	private List<CityItem> hotCities;
	/**
	 * Most recent first and at most three entries after addSearchHistory; null when nothing could
	 * be read.
	 */
	private List<CachedCity> searchHistory;
	private CitySearchReq searchReq;
	/**
	 * Set only by a successful locateCity response.
	 */
	private CachedCity locatedCity;
	private CachedCity currentCity;
	/**
	 * False by default, so locateCity does nothing until setLocationEnabled(true) is called.
	 */
	private boolean locationEnabled;

	public CitySwitchPresenter(CityInteractor interactor) {
		this.interactor = interactor;
	}

	public void loadAll() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				6575, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Returns before the response arrives, so the current city and history are shown, and
		// showPage is called, ahead of the city list.
		loadCityList();
		loadCurrentCity();
		loadSearchHistory();
		getView().showPage();
	}

	private void loadSearchHistory() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				6576, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// readSearchHistory may return null, and the view receives that value unchanged.
		this.searchHistory = readSearchHistory();
		getView().showSearchHistory(this.searchHistory);
	}

	void addSearchHistory(CachedCity city) {
		if (PatchProxy.proxy(new Object[] { city }, this, changeQuickRedirect,
				false, 6577, new Class[] { CachedCity.class }, Void.TYPE)
				.isSupported) {
			return;
		}
		// Null and empty cities are dropped so they never reach storage.
		if ((city == null) || (city.isEmpty())) {
			return;
		}

		if (this.searchHistory == null) {
			this.searchHistory = new ArrayList();
		}

		// Removing an equal entry first moves a repeated pick to the front instead of storing it
		// twice; equality is whatever CachedCity.equals defines.
		if (this.searchHistory.contains(city)) {
			this.searchHistory.remove(city);
		}

		this.searchHistory.add(0, city);

		// Example: history [A, B, C] plus D becomes [D, A, B, C], then is cut to [D, A, B].
		if (this.searchHistory.size() > 3) {
			this.searchHistory = this.searchHistory.subList(0, 3);
		}

		// Stored as a JSON array under the key that readSearchHistory reads.
		if (this.searchHistory.size() > 0)
			CustomerUtils.saveString("city_switch_search_history",
					JSON.toJSONString(this.searchHistory));
	}

	/**
	 * Parses the stored JSON array back into CachedCity objects and drops null and empty entries;
	 * returns null when nothing is stored or parsing throws.
	 */
	List<CachedCity> readSearchHistory() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
				changeQuickRedirect, false, 6578, new Class[0], List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
		try {
			String arrayString = CustomerUtils
					.getString("city_switch_search_history");
			if (!TextUtils.isEmpty(arrayString)) {
				List tmpCities = (List) JSON.parseArray(arrayString,
						CachedCity.class);
				// The iterator's remove deletes entries during the walk without a
				// ConcurrentModificationException.
				Iterator it = tmpCities.iterator();
				while (it.hasNext()) {
					CachedCity cachedCity = (CachedCity) it.next();
					if (cachedCity == null) {
						it.remove();
					} else if (cachedCity.isEmpty()) {
						it.remove();
					}
				}
				return tmpCities;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private void loadCurrentCity() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				6579, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		this.currentCity = CustomerUtils.getCachedCity();
		getView().showCurrentCity(this.currentCity);
	}

	private void loadCityList() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				6580, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Both callbacks hide the loading indicator, but only while the view is attached.
		getView().showLoading();
		NewGetCityListReq cityListReq = new NewGetCityListReq();
		cityListReq.ImageSize = TagType.ORIGINAL_SIZE.tagCode();
		// Same SaleChannel value that searchCity sends.
		cityListReq.SaleChannel = "1";

		List types = new ArrayList();
		types.add(Integer.valueOf(11));
		types.add(Integer.valueOf(12));
		cityListReq.Type = types;
		this.interactor.getCityList(cityListReq,
				new CityInteractor.OnGetCityListCallback() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onSuccess(GetCityListResp result) {
						if (PatchProxy.proxy(new Object[] { result },
								this, changeQuickRedirect,
								false, 6588,
								new Class[] { GetCityListResp.class }, Void.TYPE)
								.isSupported) {
							return;
						}
						// A response that arrives after the view detaches is dropped, and the
						// fields are left unchanged.
						if (CitySwitchPresenter.this.isViewAttached()) {
							// Briefly holds the raw list; showCityList then replaces it with the
							// list that has separators.
							CitySwitchPresenter.this.allCities = result.AllCityList;
							CitySwitchPresenter.this.hotCities = result.HotCityList;
							CitySwitchPresenter.this
									.getView()
									.showHotCities(
											CitySwitchPresenter.this.hotCities);
							CitySwitchPresenter.this
									.showCityList(CitySwitchPresenter.this.allCities);
							CitySwitchPresenter.this.getView()
									.hideLoading();
						}
					}

					@Override
					public void onError(ErrorBundle bundle) {
						if (PatchProxy.proxy(new Object[] { bundle },
								this, changeQuickRedirect,
								false, 6589, new Class[] { ErrorBundle.class },
								Void.TYPE).isSupported) {
							return;
						}
						if (CitySwitchPresenter.this.isViewAttached()) {
							CitySwitchPresenter.this.getView()
									.hideLoading();
							// A CacheException starts a new request through loadCityList, which
							// shows loading again; any other error goes to showError.
							if ((bundle.getError() instanceof CacheException)) {
								CitySwitchPresenter.this.loadCityList();
							} else
								CitySwitchPresenter.this.showError(bundle);
						}
					}
				});
	}

	private void showCityList(List<CityItem> splittedCities) {
		if (PatchProxy.proxy(new Object[] { splittedCities }, this,
				changeQuickRedirect, false, 6581, new Class[] { List.class },
				Void.TYPE).isSupported) {
			return;
		}
		// When the server list is null, allCities stays null and neither the list nor the index
		// bar is refreshed.
		if (splittedCities != null) {
			this.allCities = insertSeparators(splittedCities);
			getView().showAllCities(this.allCities);
			getView().refreshIndexBar();
		}
	}

	// Inserts an index separator before every city whose pinyin starts with a new letter.
	private List<CityItem> insertSeparators(List<CityItem> splittedCities) {
		PatchProxyResult result = PatchProxy.proxy(
				new Object[] { splittedCities }, this, changeQuickRedirect,
				false, 6582, new Class[] { List.class }, List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
		// Separators are inserted into a LinkedList copy, so the caller's list is not modified;
		// each PinYin must be non-null and non-empty because its first character is read.
		List cities = new LinkedList(splittedCities);
		int i = 0;
		// Example: Beijing, Baoding, Chengdu. At i=0, B vs B inserts nothing. At i=1, B<C inserts
		// "C" at index 2 and i jumps to 3. The size is now 4, so the loop ends.
		while (i < cities.size() - 1) {
			char pinYinChar = ((CityItem) cities.get(i)).PinYin.toUpperCase()
					.charAt(0);
			char nextPinYinChar = ((CityItem) cities.get(i + 1)).PinYin
					.toUpperCase().charAt(0);
			// Only a rise in first letter inserts a separator; equal letters, or a drop in an
			// unsorted list, insert nothing.
			if (pinYinChar < nextPinYinChar) {
				CityItem separator = new CityItem();
				separator.setSeparatorName(nextPinYinChar + "");
				separator.setSeparator(true);
				cities.add(i + 1, separator);
				// step past the inserted separator
				i = i + 1;
			}
			i++;
		}

		// An empty input comes back empty, with no leading separator.
		if (cities.isEmpty()) {
			return cities;
		}
		// The loop never adds a separator before the first letter group, so one is prepended here;
		// the example above ends as [B, Beijing, Baoding, C, Chengdu].
		CityItem first = new CityItem();
		first.setSeparatorName(((CityItem) cities.get(0)).PinYin.toUpperCase()
				.charAt(0) + "");
		first.setSeparator(true);
		cities.add(0, first);
		return cities;
	}

	public void locateCity(boolean isCacheNeeded,
			CityInfoLoadListener complete) {
		if (PatchProxy.proxy(
				new Object[] { new Byte(isCacheNeeded ? (byte) 1 : (byte) 0), complete },
				this, changeQuickRedirect, false, 6584, new Class[] {
						Boolean.TYPE, CityInfoLoadListener.class },
				Void.TYPE).isSupported) {
			return;
		}
		// When location is disabled, complete is never called.
		if (!isLocationEnabled()) {
			return;
		}
		final GetCityInfoReq positionReq = new GetCityInfoReq();
		// Lat and Lon stay unset when the location manager has no coordinates, and then only the
		// city name is sent.
		positionReq.CityName = BDLocationManager.getInstance().getCityName();
		if (BDLocationManager.getInstance().getLatLng() != null) {
			positionReq.Lat = (BDLocationManager.getInstance().getLatLng().latitude + "");
			positionReq.Lon = (BDLocationManager.getInstance().getLatLng().longitude + "");
		}

		this.interactor.getCityInfo(positionReq,
				new CityInteractor.OnGetCityInfoCallback() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onSuccess(GetCityInfoResp result) {
						if (PatchProxy.proxy(new Object[] { result },
								this, changeQuickRedirect,
								false, 6590,
								new Class[] { GetCityInfoResp.class },
								Void.TYPE).isSupported) {
							return;
						}
						// Position name, detail and time are read from the location manager when
						// the response arrives, not when the request was sent.
						CitySwitchPresenter.this.locatedCity = new CachedCity(
								result.CityId, result.CityName);
						CitySwitchPresenter.this.locatedCity
								.setPosiName(BDLocationManager.getInstance().getPositionName());
						CitySwitchPresenter.this.locatedCity
								.setPosiDetail(BDLocationManager.getInstance().getPositionDetail());
						CitySwitchPresenter.this.locatedCity
								.setLastLocateTime(System.currentTimeMillis());
						CitySwitchPresenter.this.locatedCity
								.setLat(positionReq.Lat);
						CitySwitchPresenter.this.locatedCity
								.setLon(positionReq.Lon);
						// Always saved as the located city; it becomes the cached current city
						// only when isCacheNeeded is true.
						CustomerUtils
								.saveLocatedCity(CitySwitchPresenter.this.locatedCity);
						if (isCacheNeeded) {
							CustomerUtils
									.saveCachedCity(CitySwitchPresenter.this.locatedCity);
						}
						// complete may be null, and it is not called on error.
						if (complete != null)
							complete.onCityInfoLoaded(CitySwitchPresenter.this.locatedCity);
					}

					@Override
					public void onError(ErrorBundle bundle) {
						if (PatchProxy.proxy(new Object[] { bundle },
								this, changeQuickRedirect,
								false, 6591, new Class[] { ErrorBundle.class },
								Void.TYPE).isSupported) {
							return;
						}
						// The failure message appears only when a view is present, and its text
						// comes from the presenter's context.
						CitySwitchPresenter.this.showError(bundle);
						if (CitySwitchPresenter.this.getView() != null)
							CitySwitchPresenter.this
									.getView()
									.showMessage(
											CitySwitchPresenter.this
													.getContext()
													.getString(
															R.string.ms_city_switch_location_failed));
					}
				});
	}

	void searchCity(String searchTxt) {
		if (PatchProxy.proxy(new Object[] { searchTxt }, this,
				changeQuickRedirect, false, 6585, new Class[] { String.class },
				Void.TYPE).isSupported) {
			return;
		}
		// One request object is reused across searches, and each call overwrites its fields before
		// sending.
		if (this.searchReq == null) {
			this.searchReq = new CitySearchReq();
		}

		this.searchReq.Search = searchTxt;
		this.searchReq.SaleChannel = "1";
		this.searchReq.SearchType = 1;
		this.interactor.searchCity(this.searchReq,
				new CityInteractor.OnSearchCityCallback() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onSuccess(SearchCityResp resp) {
						if (PatchProxy.proxy(new Object[] { resp },
								this, changeQuickRedirect,
								false, 6592,
								new Class[] { SearchCityResp.class }, Void.TYPE)
								.isSupported) {
							return;
						}
						// Results that arrive after the view detaches are dropped.
						if (CitySwitchPresenter.this.isViewAttached())
							CitySwitchPresenter.this
									.showSearchResults(resp.RegionResponseData);
					}

					@Override
					public void onError(ErrorBundle bundle) {
						if (PatchProxy.proxy(new Object[] { bundle },
								this, changeQuickRedirect,
								false, 6593, new Class[] { ErrorBundle.class },
								Void.TYPE).isSupported) {
							return;
						}
						if (CitySwitchPresenter.this.isViewAttached())
							CitySwitchPresenter.this.showError(bundle);
					}
				});
	}

	private void showSearchResults(
			List<SearchCityResp.SearchCityRespItem> searchResults) {
		if (PatchProxy.proxy(new Object[] { searchResults }, this,
				changeQuickRedirect, false, 6586,
				new Class[] { List.class }, Void.TYPE).isSupported) {
			return;
		}
		// A null result list is shown as an empty list.
		if (searchResults == null) {
			searchResults = new ArrayList();
		}

		List resultsToShow = searchResults;
		// Example: 25 results show only the first 10, passed as a subList view of the response
		// list.
		if (searchResults.size() > 10) {
			resultsToShow = searchResults.subList(0, 10);
		}
		getView().showSearchResults(resultsToShow);
	}

	/**
	 * After a successful load this is the list with separators, the same list the view was given,
	 * so positions line up.
	 */
	List<CityItem> getAllCities() {
		return this.allCities;
	}

	CachedCity getLocatedCity() {
		return this.locatedCity;
	}

	public void setLocationEnabled(boolean locationEnabled) {
		this.locationEnabled = locationEnabled;
	}

	public boolean isLocationEnabled() {
		return this.locationEnabled;
	}

	CachedCity getCurrentCity() {
		return this.currentCity;
	}

	/**
	 * Colors only the first, case-sensitive match. Example: keyword "an" in "Dan an" colors
	 * indices 1 to 3 and leaves the second "an" plain.
	 */
	public SpannableString highlightKeyword(String keyword, String srcText) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { keyword, srcText }, this,
				changeQuickRedirect, false, 6587,
				new Class[] { String.class, String.class },
				SpannableString.class);
		if (result.isSupported) {
			return (SpannableString) result.result;
		}
		// Returns an empty span, not srcText, when either argument is null or empty.
		if ((TextUtils.isEmpty(keyword)) || (TextUtils.isEmpty(srcText))) {
			return new SpannableString("");
		}

		SpannableString highlightedRes = new SpannableString(srcText);
		int index = srcText.indexOf(keyword);
		if (index == -1) {
			return highlightedRes;
		}

		// 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text typed at the start of the range takes
		// the color but text at its end does not.
		highlightedRes.setSpan(
				new ForegroundColorSpan(Color.parseColor("#ffb422")), index,
				index + keyword.length(), 17);
		return highlightedRes;
	}

	/**
	 * Receives the located city after a successful locateCity lookup.
	 */
	public static abstract interface CityInfoLoadListener {
		public abstract void onCityInfoLoaded(CachedCity city);
	}
}
