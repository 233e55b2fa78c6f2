/*
 * Holds shared city-picker state in one lazily created instance: a cached list of recent CityItem
 * picks, stored as JSON in preferences, and the item last matched to the device location.
 * processCityInfos cleans and sorts a raw CityInfo list and inserts letter-header placeholders.
 * getHistoryCityItems loads the history once, saveHistoryCityItems moves a pick to the front and
 * rewrites the stored JSON, and cleanHistoryCityItems empties both. Both combine methods read
 * cityItems directly, so the history must be loaded first or they hit a null list. The location
 * entry is only prepended if getLocationCityItem found a match earlier. Every method first asks
 * PatchProxy and returns its result instead when it reports the call as supported.
 */
package com.velralio.ft.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.ft.base.manager.BaseManager;
import com.velralio.ft.entity.CityInfo;
import com.velralio.ft.entity.CityItem;
import com.velralio.ft.utils.PreferencesUtil;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CitySelectManager extends BaseManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PREFERENCES_CITY_HISTORY = "city_history_new";
    @SuppressLint("StaticFieldLeak")
    private static volatile CitySelectManager INSTANCE = null;
    /**
     * In-memory history, null until first loaded. After that the same list object is handed to
     * callers and changed in place by the save, clean and combine methods.
     */
    private ArrayList<CityItem> cityItems;
    /**
     * Set only by a successful match in getLocationCityItem. A later lookup that finds nothing
     * leaves the previous match here.
     */
    private CityItem locationCityItems;

    private CitySelectManager(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Uses double-checked locking on the class, and the volatile field makes the built instance
     * visible to other threads. Only the context from the first call is kept; later contexts are
     * ignored.
     */
    public static CitySelectManager getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9505, new Class[]{Context.class}, CitySelectManager.class);
        if (result.isSupported) {
            return (CitySelectManager) result.result;
        }
        if (INSTANCE == null) {
            synchronized (CitySelectManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CitySelectManager(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Removes entries in place through the iterator: nulls, header placeholders, and cities
     * missing a simple letter, three-letter code or name. A null or empty list is left untouched.
     */
    public void filterInvalidCityInfo(List<CityInfo> cityInfos) {
        if (PatchProxy.proxy(new Object[]{cityInfos}, this, changeQuickRedirect, false, 9506, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cityInfos == null || cityInfos.isEmpty()) {
            return;
        }
        Iterator<CityInfo> iterator = cityInfos.iterator();

        while (iterator.hasNext()) {
            CityInfo cityInfo = iterator.next();
            if (cityInfo == null || cityInfo.isPlaceHolder
                    || TextUtils.isEmpty(cityInfo.getSimpleLetter()) || TextUtils.isEmpty(cityInfo.getThreeLetter())
                    || TextUtils.isEmpty(cityInfo.getName())) {
                iterator.remove();
            }
        }
    }

    public void processCityInfos(ArrayList<CityInfo> originInfos) {
        if (PatchProxy.proxy(new Object[]{originInfos}, this, changeQuickRedirect, false, 9507, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Filtering first strips placeholders left by an earlier pass, so processing the same list
        // twice does not double the headers. It also guarantees a non-empty simple letter for the
        // substring calls below.
        filterInvalidCityInfo(originInfos);

        if (originInfos == null || originInfos.isEmpty())
            return;

        // Uses CityInfo's own ordering. The grouping below assumes that ordering puts cities with
        // the same first simple letter next to each other.
        Collections.sort(originInfos);
        ArrayList<CityInfo> cityItems = new ArrayList<>();
        for (CityInfo cityInfo1 : originInfos) {
            String firstLatter = cityInfo1.getSimpleLetter().substring(0, 1);
            // A header is added whenever the first letter differs, ignoring case, from the last
            // entry added. Example: sorted simple letters bj, bd, sh give [B header, bj, bd, S
            // header, sh].
            if (cityItems.isEmpty() || !cityItems.get(cityItems.size() - 1).getSimpleLetter().substring(0, 1).equalsIgnoreCase(firstLatter)) {
                CityInfo sectionItem = new CityInfo();
                sectionItem.isPlaceHolder = true;
                sectionItem.firstLatter = firstLatter.toUpperCase();
                // The header copies the city's simple letter, so the next city's first-letter
                // comparison against it still works.
                sectionItem.setSimpleLetter(cityInfo1.getSimpleLetter());
                cityItems.add(sectionItem);
            }

            cityItems.add(cityInfo1);
        }
        // Replaces the contents rather than the reference, so the caller's list holds the result.
        originInfos.clear();
        originInfos.addAll(cityItems);
    }

    /**
     * Returns the cache once loaded; otherwise it parses the stored JSON. The cache is set to an
     * empty list before parsing, so a blank store or a parse failure leaves it empty and the store
     * is not read again.
     */
    public ArrayList<CityItem> getHistoryCityItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9508, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<CityItem>) result.result;
        }
        if (cityItems != null) {
            return cityItems;
        }
        cityItems = new ArrayList<>();
        String str = PreferencesUtil.getStringByName(mContext, PREFERENCES_CITY_HISTORY, "");
        if (!TextUtils.isEmpty(str)) {
            try {
                cityItems = new Gson().fromJson(str, new TypeToken<ArrayList<CityItem>>() {
                }.getType());
            } catch (Exception e) {
                return cityItems;
            }
        }
        return cityItems;
    }

    /**
     * Builds the new history with the saved city first, then up to 11 earlier entries whose
     * toString differs from it. At most 12 are kept, and a repeat pick moves to the front instead
     * of appearing twice. Example: history [A, B, C] and saving B gives [B, A, C].
     */
    public void saveHistoryCityItems(CityItem cityItem) {
        if (PatchProxy.proxy(new Object[]{cityItem}, this, changeQuickRedirect, false, 9509, new Class[]{CityItem.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<CityItem> items = new ArrayList<>();
        // Mode and selection are reset on the new item and every kept item, so flags set by the
        // combine methods are never persisted.
        cityItem.cityMode = 0;
        cityItem.isSelected = false;
        items.add(cityItem);
        if (cityItems == null) {
            cityItems = getHistoryCityItems();
        }
        int cityItemCount = 0;
        int length = cityItems.size();
        for (int i = 0; cityItemCount < 11 && i < length; i++) {
            CityItem item = cityItems.get(i);
            item.cityMode = 0;
            item.isSelected = false;
            if (!cityItem.toString().equals(item.toString())) {
                cityItemCount++;
                items.add(item);
            }

        }
        // Updates the shared list in place, then writes the whole list back as JSON.
        cityItems.clear();
        cityItems.addAll(items);
        String str = new Gson().toJson(cityItems);
        PreferencesUtil.setStringByName(mContext, PREFERENCES_CITY_HISTORY, str);
    }

    /**
     * Clears the cached list in place rather than dropping it, so lists handed out earlier are
     * emptied too. It then removes the stored key.
     */
    public void cleanHistoryCityItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cityItems != null) {
            cityItems.clear();
        }
        PreferencesUtil.removeByName(mContext, PREFERENCES_CITY_HISTORY);
    }

    /**
     * Matches the located city name against domestic cities first, then global ones, by exact
     * name. The first match becomes a CityItem with cityMode 1, demosticOrGlobal 2 or 3, and
     * hasAirPort 1 when it has any airInfos. Returns null when the name is blank or unmatched.
     */
    public CityItem getLocationCityItem(ArrayList<CityInfo> domesticCitys,
                                        ArrayList<CityInfo> globalCitys) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{domesticCitys, globalCitys}, this, changeQuickRedirect, false, 9511, new Class[]{ArrayList.class, ArrayList.class}, CityItem.class);
        if (result.isSupported) {
            return (CityItem) result.result;
        }
        String cityName = BDLocationManager.getInstance().getCity();
        if (StringUtils.isNotBlankString(cityName)) {
            // Removes the character 市 and any surrounding spaces, so a located name can equal list
            // names that lack it.
            cityName = cityName.replace("市", "").trim();
            for (CityInfo cityInfo : domesticCitys) {
                if (cityName.equals(cityInfo.getName())) {
                    CityItem cityItems = new CityItem();
                    cityItems.cityName = cityInfo.getName();
                    cityItems.cityThreeCode = cityInfo.getThreeLetter();
                    cityItems.demosticOrGlobal = 2;
                    cityItems.cityMode = 1;
                    if (cityInfo.airInfos != null && cityInfo.airInfos.size() > 0) {
                        cityItems.hasAirPort = 1;
                    } else {
                        cityItems.hasAirPort = 0;
                    }
                    locationCityItems = cityItems;
                    return cityItems;
                }
            }
            for (CityInfo cityInfo : globalCitys) {
                if (cityName.equals(cityInfo.getName())) {
                    CityItem cityItems = new CityItem();
                    cityItems.cityName = cityInfo.getName();
                    cityItems.cityThreeCode = cityInfo.getThreeLetter();
                    cityItems.demosticOrGlobal = 3;
                    cityItems.cityMode = 1;
                    if (cityInfo.airInfos != null && cityInfo.airInfos.size() > 0) {
                        cityItems.hasAirPort = 1;
                    } else {
                        cityItems.hasAirPort = 0;
                    }
                    locationCityItems = cityItems;
                    return cityItems;
                }
            }

        }
        return null;
    }

    /**
     * Marks history items selected when their three-letter code equals locationCityCode and drops
     * the history copy of the location city, matched by toString. It then puts the location item
     * first. Calling it again removes the inserted location item before reinserting it, so the
     * item is never duplicated.
     */
    public ArrayList<CityItem> combineLocationAndHistory(String locationCityCode) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{locationCityCode}, this, changeQuickRedirect, false, 9512, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<CityItem>) result.result;
        }
        Iterator<CityItem> iterator = cityItems.iterator();
        while (iterator.hasNext()) {
            CityItem cityItem = iterator.next();
            cityItem.isSelected = cityItem.cityThreeCode.equals(locationCityCode);
            if (locationCityItems != null && cityItem.toString().equals(locationCityItems.toString())) {
                iterator.remove();
                continue;
            }
        }
        if (locationCityItems != null) {
            locationCityItems.isSelected = locationCityItems.cityThreeCode
                    .equals(locationCityCode);
            cityItems.add(0, locationCityItems);
        }
        return cityItems;
    }

    /**
     * Selects items whose cityName or ShortName equals cityName. A null ShortName counts as empty
     * text, so an empty cityName selects those items.
     */
    public ArrayList<CityItem> combineHistoryFindByCityName(String cityName) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityName}, this, changeQuickRedirect, false, 9513, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<CityItem>) result.result;
        }
        String tempShortName;
        for (CityItem cityItem : cityItems) {
            tempShortName = cityItem.ShortName;
            if (tempShortName == null) {
                tempShortName = "";
            }
            cityItem.isSelected = cityItem.cityName.equals(cityName)
                    || tempShortName.equals(cityName);
        }
        return cityItems;
    }
}
