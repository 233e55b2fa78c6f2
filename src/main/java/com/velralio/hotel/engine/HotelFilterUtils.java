/*
 * Caches, converts and compares hotel search filter data as it moves between server JSON, the
 * HotelFilterInfo model and the HotelSearchChildDataInfo nodes that back the selection UI. A
 * filter response can be written to a per-key file under the app cache directory and read back
 * within a ten-minute window. That window is measured from one timestamp in SharedPreferences, so
 * readCachedFilterInfo returns content only after cacheFilterInfo has run recently.
 * parseFilterInfoResp turns raw JSON into a response, and buildFilterTree expands it into a tree
 * of up to three levels, using markSelectedInList to flag nodes the user already chose. Other
 * helpers derive display tags, analytics events, fast-filter lists, preset filters and
 * saved-preference checks. markSelectedInList also writes into the static
 * NewHotelListActivity.filterInfoList2, which is state shared with that activity.
 */
package com.velralio.hotel.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.entity.CityAndPrices;
import com.velralio.hotel.entity.FastFilterIns;
import com.velralio.hotel.entity.FilterTagType;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.entity.HotelFilterInfoResp;
import com.velralio.hotel.entity.HotelFilterPreference;
import com.velralio.hotel.entity.HotelGeoInfo;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.entity.hotel.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.PriceStartObj;
import com.velralio.hotel.entity.SearchHistoryResp;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.infrastructure.entity.Group;
import com.velralio.myelong.usermanager.User;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for hotel filter related operations
 */
public class HotelFilterUtils {

    /**
     * Subdirectory of Context.getCacheDir() that holds one file per cache key; the leading and
     * trailing slashes let it sit directly between the cache dir path and the key.
     */
    private static final String FILTER_CACHE_DIR = "/HotelFilterInfos/";
    /**
     * Name of the private SharedPreferences file that holds the cache timestamp; there is one
     * timestamp for every cache key, so saving any key also refreshes the age of every other
     * cached file.
     */
    private static final String PREF_LAST_SAVE_TIME = "hotel_list_filter_last_save_time";
    /**
     * Key of the single entry in that file; the entry holds a millisecond timestamp from
     * System.currentTimeMillis().
     */
    private static final String PREF_CITY_NAME_KEY = "cityName";
    private static final long CACHE_EXPIRY_MS = 10 * 60 * 1000; // 10 minutes

    /**
     * Cache filter info object to file
     */
    public static void cacheFilterInfo(Context context, String key, Object obj) {
        // Both streams are declared outside the try block so the finally block can close them on
        // every exit path, including exceptions thrown halfway through the copy.
        FileOutputStream out = null;
        ByteArrayInputStream is = null;
        try {
            // Builds the file path as cache dir plus the subdirectory plus the key; for example,
            // key "abc" maps to <cacheDir>/HotelFilterInfos/abc, so each distinct key gets its own
            // file.
            String filePath = context.getCacheDir() + FILTER_CACHE_DIR + key;
            File file = new File(filePath);
            // Creates the subdirectory on first use; new FileOutputStream(file) truncates an
            // existing file, so each call replaces whatever the key held before rather than
            // appending.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // Copies obj.toString() encoded as UTF-8 in 1024-byte chunks; only the toString form
            // is stored, so a fastjson JSONObject is stored as its JSON text, and a null obj
            // throws an exception that the generic catch prints.
            int length;
            byte[] buffer = new byte[1024];
            is = new ByteArrayInputStream(obj.toString().getBytes("UTF-8"));
            out = new FileOutputStream(file);
            while ((length = is.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // The streams are closed here on success and again in finally; closing a
            // FileOutputStream or ByteArrayInputStream a second time has no further effect.
            out.close();
            is.close();
        } catch (FileNotFoundException e) {
            LogWriter.logError("HotelFilterUtils", "", e);
        } catch (IOException e) {
            LogWriter.logError("HotelFilterUtils", "", e);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The timestamp is refreshed in finally, so it advances every time this method runs,
            // whether or not the write succeeded.
            saveLastSaveTime(context);
            try {
                if (out != null)
                    out.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read cached filter info from file
     */
    public static Object readCachedFilterInfo(Context context, String key) {
        // Returns the cached text for the key as a String, not a parsed object, so callers must
        // parse it themselves; returns null when nothing usable is cached or when reading fails.
        FileInputStream in = null;
        ByteArrayOutputStream os = null;
        try {
            String filePath = context.getCacheDir() + FILTER_CACHE_DIR + key;
            File file = new File(filePath);

            // The cache counts as missing when the file does not exist, when no timestamp was ever
            // saved (the default is 0), or when the age is at least CACHE_EXPIRY_MS. For example,
            // if the data was saved at 1,000,000 ms, a read at 1,599,999 returns the text (age
            // 599,999), while a read at 1,600,000 returns null.
            long lastSaveTime = getLastSaveTime(context);
            long nowTime = System.currentTimeMillis();
            if (!file.exists() || lastSaveTime <= 0 || (nowTime - lastSaveTime) >= CACHE_EXPIRY_MS) {
                return null;
            }

            int length;
            byte[] buffer = new byte[1024];
            // Reads the whole file into memory in 1024-byte chunks before decoding, so multi-byte
            // UTF-8 characters split across chunk boundaries are decoded intact.
            os = new ByteArrayOutputStream(1024);
            in = new FileInputStream(file);

            while ((length = in.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

            in.close();
            String str = os.toString("UTF-8");
            return str;
        } catch (Exception e) {
            // Any exception, including a decoding failure, is logged, and the method falls through
            // to the final return null.
            LogWriter.logError("HotelFilterUtils", "", e);
        } finally {
            try {
                if (in != null)in.close();
                if (os != null)os.close();
            } catch (IOException e) {
                LogWriter.logError("HotelFilterUtils", "", e);
            }
        }
        return null;
    }

    /**
     * Get last save time from SharedPreferences
     */
    public static long getLastSaveTime(Context context) {
        // Returns 0 when no timestamp has been saved yet; readCachedFilterInfo treats that as "no
        // cache".
        SharedPreferences sp = context.getSharedPreferences(PREF_LAST_SAVE_TIME, Context.MODE_PRIVATE);
        return sp.getLong(PREF_CITY_NAME_KEY, 0);
    }

    /**
     * Save last save time to SharedPreferences
     */
    public static void saveLastSaveTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_LAST_SAVE_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // apply() writes to disk asynchronously, but the in-memory value is visible at once to
        // getLastSaveTime in the same process.
        editor.putLong(PREF_CITY_NAME_KEY, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Convert list of HotelFilterInfo to group of HotelSearchChildDataInfo
     */
    public static Group<HotelSearchChildDataInfo> toChildDataGroup(List<HotelFilterInfo> list) {
        // Flattens a two-level list. The result contains only the second-level entries of parents
        // whose hasSubNode is true, and each one is tagged with its getSelf() value and carries
        // the parent's name as parentName. Top-level entries without children add nothing to the
        // result, and a null or empty input returns an empty group.
        Group<HotelSearchChildDataInfo> childlist = new Group<HotelSearchChildDataInfo>();
        if (list == null || list.size() == 0)
            return childlist;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
                HotelFilterInfo sub = list.get(i);
                childDataInfo.setName(sub.nameCn);
                List<HotelFilterInfo> list2 = sub.subHotelFilterInfos;
                // When hasSubNode is true, subHotelFilterInfos is expected to be non-null, because
                // its size is read without a check.
                if (sub.hasSubNode) {
                    for (int j = 0; j < list2.size(); j++) {
                        HotelSearchChildDataInfo subchildDataInfo = new HotelSearchChildDataInfo();
                        HotelFilterInfo subinfo = list2.get(j);
                        subchildDataInfo.setTag(subinfo.getSelf());
                        subchildDataInfo.setName(subinfo.nameCn);
                        subchildDataInfo.setParentName(childDataInfo.getName());
                        subchildDataInfo.setLeaf(true);
                        childlist.add(subchildDataInfo);
                    }
                } else {
                    childDataInfo.setLeaf(true);
                }
            }
        }
        return childlist;
    }

    /**
     * Convert list of HotelFilterInfo to ArrayList of HotelSearchChildDataInfo
     */
    public static ArrayList<HotelSearchChildDataInfo> toChildDataList(List<HotelFilterInfo> list) {
        // Converts one level only, with no parent names or leaf flags set; null elements are
        // skipped and the output keeps the input order.
        ArrayList<HotelSearchChildDataInfo> childlist = new ArrayList<HotelSearchChildDataInfo>();
        if (list != null && list.size() > 0) {
            for (HotelFilterInfo sub : list) {
                if (sub != null) {
                    HotelSearchChildDataInfo subchildDataInfo = new HotelSearchChildDataInfo();
                    subchildDataInfo.setName(sub.getNameCn());
                    subchildDataInfo.setTag(sub.getSelf());
                    childlist.add(subchildDataInfo);
                }
            }
        }
        return childlist;
    }

    /**
     * Extract HotelFilterInfo list from child data info list
     */
    public static List<HotelFilterInfo> extractFilterInfos(ArrayList<HotelSearchChildDataInfo> chooseConditions) {
        // Reverses toChildDataList: it keeps only conditions whose tag is a HotelFilterInfo,
        // collects each tag's getSelf() value, and preserves order.
        List<HotelFilterInfo> list = new ArrayList<HotelFilterInfo>();
        if (chooseConditions != null && chooseConditions.size() > 0) {
            for (HotelSearchChildDataInfo condition : chooseConditions) {
                if (condition != null && condition.getTag() != null && condition.getTag() instanceof HotelFilterInfo) {
                    list.add(((HotelFilterInfo) condition.getTag()).getSelf());
                }
            }
        }
        return list;
    }

    /**
     * Check if filter list contains an item of typeId 2001
     */
    private static boolean hasTypeId2001Filter(List<HotelSearchChildDataInfo> filters) {
        // Returns true when any non-null entry with a non-null tag has typeId 2001; each tag is
        // cast to HotelFilterInfo, so every non-null tag in the list must be one.
        if (filters != null) {
            for (HotelSearchChildDataInfo filter : filters) {
                if (filter != null && filter.getTag() != null &&
                    ((HotelFilterInfo) filter.getTag()).getTypeId() == 2001) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mark selected item in filter list
     */
    private static boolean markSelectedInList(HotelSearchChildDataInfo item,
            List<HotelSearchChildDataInfo> filters, int intPrice) {
        // Decides whether a tree node matches one of the user's chosen conditions and, on a match,
        // moves that chosen entry's sugActInfo onto the node's filter info. Which comparison is
        // used depends on the chosen entry's parentName and id. The loop keeps going after a
        // match, so when several chosen entries match, the last one becomes sameInfo.
        if (item == null || item.getTag() == null) {
            return false;
        }
        boolean isSelected = false;
        HotelSearchChildDataInfo sameInfo = null;
        if (filters != null && filters.size() > 0) {
            for (HotelSearchChildDataInfo filter : filters) {
                HotelFilterInfo info1 = (HotelFilterInfo) item.getTag();
                HotelFilterInfo info2 = (HotelFilterInfo) filter.getTag();
                // Condition without a parent
                if (TextUtils.isEmpty(filter.getParentName())) {
                    // A parentless chosen entry matches when either the id or the Chinese name is
                    // equal. A chosen entry that does not match this node is added to the static
                    // NewHotelListActivity.filterInfoList2, and the contains check stops it from
                    // being added twice.
                    if (info1.getId() == info2.getId() || info1.getNameCn().equals(info2.getNameCn())) {
                        isSelected = true;
                        sameInfo = filter;
                        info1.setSugActInfo(info2.getSugActInfo());
                    } else {
                        if (NewHotelListActivity.filterInfoList2 == null) {
                            NewHotelListActivity.filterInfoList2 = new ArrayList<HotelFilterInfo>();
                        }
                        if (!NewHotelListActivity.filterInfoList2.contains(info2)) {
                            NewHotelListActivity.filterInfoList2.add(info2);
                        }
                    }
                } else if (info2.getId() == 0) {
                    // A chosen entry with a parent and id 0 is matched more strictly: the parent
                    // name, id and name must all agree. Non-matches here are not recorded in
                    // filterInfoList2, and item.getParentName() must be non-null on this path.
                    if (item.getParentName().equals(filter.getParentName()) &&
                        (info1.getId() == info2.getId()) && (info1.getNameCn().equals(info2.getNameCn()))) {
                        isSelected = true;
                        sameInfo = filter;
                        info1.setSugActInfo(info2.getSugActInfo());
                    } else {
                        continue;
                    }
                } else {
                    // A chosen entry with a parent and a nonzero id matches only under the same
                    // parent name, by id or by name. Non-matches under the same parent are
                    // recorded in filterInfoList2, and entries under other parents are skipped
                    // without being recorded.
                    if (item.getParentName().equals(filter.getParentName())) {
                        if (info1.getId() == info2.getId() || info1.getNameCn().equals(info2.getNameCn())) {
                            isSelected = true;
                            sameInfo = filter;
                            info1.setSugActInfo(info2.getSugActInfo());
                        } else {
                            if (NewHotelListActivity.filterInfoList2 == null) {
                                NewHotelListActivity.filterInfoList2 = new ArrayList<HotelFilterInfo>();
                            }
                            if (!NewHotelListActivity.filterInfoList2.contains(info2)) {
                                NewHotelListActivity.filterInfoList2.add(info2);
                            }
                        }
                        continue;
                    } else {
                        continue;
                    }
                }
            }
        }

        // Price-based matching for typeId 2001 items
        if (!isSelected && intPrice > 0 && HotelConstants.isCashbackEnabled) {
            if (item.getTag() != null && ((HotelFilterInfo) item.getTag()).getTypeId() == 2001 && !hasTypeId2001Filter(filters)) {
                // Integer division turns the price into the unit used in the names; for example,
                // 150000 becomes 150. The node name, minus its last three characters, must parse
                // to that number, so a name of "150" followed by three more characters matches. A
                // remainder that is not numeric, or a name shorter than three characters, throws,
                // and nothing here catches it.
                int intChoocePrice = intPrice / 1000;
                HotelFilterInfo recordInfo = (HotelFilterInfo) item.getTag();
                if (recordInfo.getTypeId() == 2001 && !TextUtils.isEmpty(recordInfo.getNameCn()) && !"\u4e0d\u9650".equals(recordInfo.getNameCn())) {
                    String topPrice = recordInfo.getNameCn().substring(0, recordInfo.getNameCn().length() - 3);
                    if (intChoocePrice == Integer.valueOf(topPrice).intValue()) {
                        isSelected = true;
                    }
                }
            }
        }
        // On a condition match, the chosen entry is replaced by the tree node itself; the node is
        // appended, so it moves to the end of the list. A price-only match leaves sameInfo null
        // and the list unchanged.
        if (isSelected && sameInfo != null) {
            filters.remove(sameInfo);
            filters.add(item);
        }
        return isSelected;
    }

    /**
     * Build tree structure from filter info response
     */
    public static void buildFilterTree(HotelFilterInfoResp filterInfoResp,
            Group<HotelSearchChildDataInfo> datalist,
            List<HotelSearchChildDataInfo> chooseConditions,
            int intPrice) {
        // Appends one node to datalist for each top-level filter whose typeId appears in
        // regionalLocationGroup, and builds up to two child levels below each one. Nothing is
        // added unless both the info list and the group list are non-empty. chooseConditions may
        // be reordered by markSelectedInList.
        if (filterInfoResp != null) {
            List<HotelFilterInfo> infoList = filterInfoResp.hotelFilterInfos;
            List<Integer> filterGroup = filterInfoResp.regionalLocationGroup;
            if (infoList != null && filterGroup != null && infoList.size() > 0
                    && filterGroup.size() > 0) {
                for (int i = 0; i < infoList.size(); i++) {
                    HotelSearchChildDataInfo dataInfo = new HotelSearchChildDataInfo();
                    HotelFilterInfo hotelFilterInfo = infoList.get(i);
                    if (filterGroup.contains(hotelFilterInfo.typeId)) {
                        dataInfo.setName(hotelFilterInfo.nameCn);
                        dataInfo.setNameEN(hotelFilterInfo.nameEN);
                        dataInfo.setTag(hotelFilterInfo.getSelf());
                        datalist.add(dataInfo);
                        // Only when the top node's name equals the escaped literal are the
                        // introduce texts copied onto its second- and third-level descendants.
                        boolean isTransport = dataInfo.getName().equals("\u5730\u94c1\u7ad9");
                        List<HotelFilterInfo> list = hotelFilterInfo.subHotelFilterInfos;
                        if (hotelFilterInfo.hasSubNode) {
                            Group<HotelSearchChildDataInfo> childlist = new Group<HotelSearchChildDataInfo>();
                            dataInfo.setChildDataInfos(childlist);
                            for (int j = 0; j < list.size(); j++) {
                                HotelSearchChildDataInfo secondDataInfo = new HotelSearchChildDataInfo();
                                HotelFilterInfo info = list.get(j);
                                secondDataInfo.setName(info.nameCn);
                                secondDataInfo.setTag(info.getSelf());
                                // Each child inherits its parent's select type and gets both a
                                // parent link and the parent's name; markSelectedInList compares
                                // those names, and the links are used below to flag ancestors.
                                secondDataInfo.setSelectType(dataInfo.getSelectType());
                                secondDataInfo.setParent(dataInfo);
                                secondDataInfo.setParentName(dataInfo.getName());
                                if (isTransport) {
                                    secondDataInfo.setIntroduce(info.getIntroduce());
                                }
                                childlist.add(secondDataInfo);
                                List<HotelFilterInfo> dataChildInfo = info.subHotelFilterInfos;
                                if (info.hasSubNode) {
                                    Group<HotelSearchChildDataInfo> threeChildList = new Group<HotelSearchChildDataInfo>();
                                    secondDataInfo.setChildDataInfos(threeChildList);
                                    for (int k = 0; k < dataChildInfo.size(); k++) {
                                        HotelSearchChildDataInfo threeDataInfo = new HotelSearchChildDataInfo();
                                        HotelFilterInfo threeInfo = dataChildInfo.get(k);
                                        threeDataInfo.setTag(threeInfo.getSelf());
                                        threeDataInfo.setName(threeInfo.nameCn);
                                        threeChildList.add(threeDataInfo);
                                        threeDataInfo.setParent(secondDataInfo);
                                        threeDataInfo.setSelectType(secondDataInfo.getSelectType());
                                        threeDataInfo.setParentName(secondDataInfo.getName());
                                        if (isTransport) {
                                            threeDataInfo.setIntroduce(threeInfo.getIntroduce());
                                        }
                                        threeDataInfo.setLeaf(true);
                                        // A matched third-level leaf flags itself, its
                                        // second-level parent and its top-level ancestor, so the
                                        // whole path shows as selected.
                                        if (markSelectedInList(threeDataInfo, chooseConditions, intPrice)) {
                                            threeDataInfo.setSelect(true);
                                            threeDataInfo.getParent().setSelect(true);
                                            threeDataInfo.getParent().getParent().setSelect(true);
                                        }
                                    }
                                } else {
                                    // Second-level nodes without children are leaves and are
                                    // matched directly; a match flags the node and its top-level
                                    // parent.
                                    secondDataInfo.setLeaf(true);
                                    if (markSelectedInList(secondDataInfo, chooseConditions, intPrice)) {
                                        secondDataInfo.setSelect(true);
                                        secondDataInfo.getParent().setSelect(true);
                                    }
                                }
                            }
                        } else {
                            // Top-level nodes without children are marked as leaves but are never
                            // checked against the chosen conditions, so they are never flagged as
                            // selected here.
                            dataInfo.setLeaf(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Parse filter info response from JSON object
     */
    public static HotelFilterInfoResp parseFilterInfoResp(Object obj) {
        // Expects a fastjson JSONObject; any other non-null type fails the cast. A null input
        // returns a freshly constructed response with nothing filled in.
        HotelFilterInfoResp filterInfoResp = new HotelFilterInfoResp();
        if (obj != null) {
            JSONObject jsonObject = (JSONObject) obj;
            JSONArray filterGroup = jsonObject.getJSONArray("filterGroup");
            JSONArray regionalLocationGroup = jsonObject.getJSONArray("regionalLocationGroup");
            JSONArray hotelFilterInfos = jsonObject.getJSONArray("hotelFilterInfos");

            filterInfoResp.hotelFilterInfos = new ArrayList<HotelFilterInfo>();
            if (filterGroup != null) {
                // Each group array is re-serialized and parsed as a list of ints; a missing key
                // leaves the matching field as the constructor set it.
                filterInfoResp.filterGroup = JSON.parseArray(filterGroup.toString(), int.class);
            }
            if (regionalLocationGroup != null) {
                filterInfoResp.regionalLocationGroup = JSON.parseArray(regionalLocationGroup.toString(), int.class);
            }

            // Filter entries are parsed only when filterGroup is also present; otherwise
            // hotelFilterInfos stays an empty list. Each element must be a JSON object, because of
            // the cast.
            if (filterGroup != null && hotelFilterInfos != null) {
                for (int i = 0; i < hotelFilterInfos.size(); i++) {
                    JSONObject obj1 = (JSONObject) hotelFilterInfos.get(i);
                    HotelFilterInfo object = JSON.parseObject(obj1.toString(), HotelFilterInfo.class);
                    filterInfoResp.hotelFilterInfos.add(object);
                }
            }
        }
        return filterInfoResp;
    }

    /**
     * Parse search history response from JSON object
     */
    public static SearchHistoryResp parseSearchHistoryResp(JSONObject jsonObject) {
        // A null input returns an empty response. Otherwise, each element of "data" is mapped to a
        // HotelFilterInfo, and an entry without poiInfo gets a placeholder at lng 0 and lat 0, so
        // every returned entry has a non-null poiInfo.
        SearchHistoryResp searchHistoryResp = new SearchHistoryResp();
        if (jsonObject != null) {
            JSONArray data = jsonObject.getJSONArray("data");
            searchHistoryResp.data = new ArrayList<HotelFilterInfo>();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    JSONObject obj1 = (JSONObject) data.get(i);
                    HotelFilterInfo object = JSON.parseObject(obj1.toString(), HotelFilterInfo.class);
                    if (object.getPoiInfo() == null) {
                        HotelGeoInfo poiInfo = new HotelGeoInfo();
                        poiInfo.lng = 0d;
                        poiInfo.lat = 0d;
                        object.setPoiInfo(poiInfo);
                    }
                    searchHistoryResp.data.add(object);
                }
            }
        }
        return searchHistoryResp;
    }

    /**
     * Convert HotelFilterInfo to JSON object for serialization
     */
    public static JSONObject filterInfoToJson(HotelFilterInfo obj) {
        // Serializes a fixed set of fields one by one; nested objects go through JSON.toJSON, and
        // selectMode, uniqueID and paramId are read through their getters. Fields not listed here,
        // such as subHotelFilterInfos, are left out of the output.
        JSONObject json = new JSONObject();
        json.put("typeId", obj.typeId);
        json.put("id", obj.id);
        json.put("idV4", obj.idV4);
        json.put("nameCn", obj.nameCn);
        json.put("nameEN", obj.nameEN);
        json.put("nameExtCn", obj.nameExtCn);
        json.put("nameExtEn", obj.nameExtEn);
        json.put("typeNameCn", obj.typeNameCn);
        json.put("typeNameEn", obj.typeNameEn);
        json.put("hotelNum", obj.hotelNum);
        json.put("idCityV4", obj.idCityV4);
        json.put("hotelPricePair", JSON.toJSON(obj.hotelPricePair));
        json.put("regionInfo", JSON.toJSON(obj.regionInfo));
        json.put("poiInfo", JSON.toJSON(obj.poiInfo));
        json.put("hasSubNode", obj.hasSubNode);
        json.put("showPosition", obj.showPosition);
        json.put("introduce", obj.introduce);
        json.put("userDistribution", obj.userDistribution);
        json.put("parentTypeName", obj.parentTypeName);
        json.put("selectMode", obj.isSelectMode());
        json.put("uniqueID", obj.getUniqueID());
        json.put("paramId", obj.getParamId());
        return json;
    }

    /**
     * Check if two filter infos are the same (by type, then name, or ID when neither has a paramId)
     */
    public static boolean isSameFilter(HotelFilterInfo sourceInfo, HotelFilterInfo destInfo) {
        // Filters must share a typeId. If both names are valid, equal names mean a match;
        // otherwise the ids must be equal and both paramIds must be 0. For example, with the same
        // typeId, different names and equal ids, the result is true when both paramIds are 0 and
        // false when either one is 5.
        if (sourceInfo == null || destInfo == null)
            return false;
        if (sourceInfo.typeId != destInfo.typeId)
            return false;
        if (HotelUtils.isValidString(sourceInfo.getNameCn()) && HotelUtils.isValidString(destInfo.getNameCn())) {
            if (sourceInfo.getNameCn().equals(destInfo.getNameCn()))
                return true;
            else {
                return sourceInfo.getParamId() == 0 && destInfo.getParamId() == 0 && sourceInfo.id == destInfo.id;
            }
        } else {
            return sourceInfo.getParamId() == 0 && destInfo.getParamId() == 0 && sourceInfo.id == destInfo.id;
        }
    }

    /**
     * Check if two filter infos are the same (by type, then name or ID)
     */
    public static boolean isSameFilterById(HotelFilterInfo sourceInfo, HotelFilterInfo destInfo) {
        // Same rule as isSameFilter, except that the id comparison ignores paramId, so entries
        // with nonzero paramIds can still match by id.
        if (sourceInfo == null || destInfo == null)
            return false;
        if (sourceInfo.typeId != destInfo.typeId)
            return false;
        if (HotelUtils.isValidString(sourceInfo.getNameCn()) && HotelUtils.isValidString(destInfo.getNameCn())) {
            if (sourceInfo.getNameCn().equals(destInfo.getNameCn()))
                return true;
            else {
                return sourceInfo.id == destInfo.id;
            }
        } else {
            return sourceInfo.id == destInfo.id;
        }
    }

    /**
     * Build filter event from fast filter list for analytics
     */
    public static InfoEvent buildFilterEvent(List<FastFilterIns> list, String eventKey) {
        // Builds an analytics event; a null or empty list returns an empty event. Keywords in the
        // first and third groups are written into a JSON-style array string stored under eventKey;
        // the second group is stored as a separate "rvt" parameter. Keywords that match no group
        // are dropped.
        InfoEvent paramList = new InfoEvent();
        if (list == null || list.isEmpty()) {
            return paramList;
        }
        StringBuffer valueDescCN = new StringBuffer();
        valueDescCN.append("{\"" + eventKey + "\": [");
        for (int i = 0; i < list.size(); i++) {
            String keyWord_cn = list.get(i).getKeyWord_cn();
            // The first group matches by contains on one escaped character or by exact equality
            // with several escaped literals; each such entry is written as {"rbreakfast":"value"}.
            if (keyWord_cn.contains("\u65E9") || "\u4E0D\u542B\u65E9".equals(keyWord_cn)
                    || "\u542B\u5355\u65E9".equals(keyWord_cn)
                    || "\u542B\u53CC\u65E9".equals(keyWord_cn)
                    || "\u542B\u4E09\u65E9\u53CA\u4EE5\u4E0A".equals(keyWord_cn)) {
                valueDescCN.append("{\"rbreakfast\":\"");
                valueDescCN.append(keyWord_cn);
                valueDescCN.append("\"}");
                // A comma follows each written entry unless that entry's index is the last index
                // of the input list. For example, two first-group keywords a and b give {"k":
                // [{"rbreakfast":"a"},{"rbreakfast":"b"}]}.
                if (i < list.size() - 1) {
                    valueDescCN.append(",");
                }
            } else if (keyWord_cn.contains("\u4ED8") || "\u9884\u4ED8".equals(keyWord_cn)
                    || "\u5230\u5E97\u4ED8".equals(keyWord_cn)
                    || "\u73B0\u4ED8".equals(keyWord_cn)
                    || "\u62C5\u4FDD".equals(keyWord_cn)) {
                // Second-group keywords bypass the array and go into the event directly under
                // "rvt".
                paramList.put("rvt", keyWord_cn);
            } else if ("\u542B\u793C\u5305".equals(keyWord_cn)
                    || "\u827A\u9F99\u76F4\u9500".equals(keyWord_cn)
                    || "\u7ACB\u5373\u786E\u8BA4".equals(keyWord_cn)
                    || "\u514D\u8D39\u53D6\u6D88".equals(keyWord_cn)) {
                // Third-group keywords, matched only by exact equality, are written into the array
                // as {"gfilter":"value"} with the same comma rule.
                valueDescCN.append("{\"gfilter\":\"");
                valueDescCN.append(keyWord_cn);
                valueDescCN.append("\"}");
                if (i < list.size() - 1) {
                    valueDescCN.append(",");
                }
            }
        }
        // Closes the array and the outer object before the buffer is stored under eventKey.
        valueDescCN.append("]}");
        paramList.put(eventKey, valueDescCN);
        return paramList;
    }

    /**
     * Convert child data list to fast filter list
     */
    public static List<FastFilterIns> toFastFilterList(ArrayList<HotelSearchChildDataInfo> chooseConditions) {
        // Keeps only conditions whose tag is a HotelFilterInfo with typeId 1100; the name fills
        // both keyword and description, and the numeric id is stored as a string. A null list
        // returns an empty list.
        List<FastFilterIns> fastFilterList = new ArrayList<FastFilterIns>();
        if (chooseConditions == null) {
            return fastFilterList;
        }
        for (HotelSearchChildDataInfo info : chooseConditions) {
            HotelFilterInfo sub = null;
            if (info == null || !(info.getTag() instanceof HotelFilterInfo))
                continue;
            sub = (HotelFilterInfo) info.getTag();
            if (sub == null || sub.getTypeId() != 1100)
                continue;
            FastFilterIns fastFilterIns = new FastFilterIns();
            fastFilterIns.setTypeId(sub.getTypeId());
            fastFilterIns.setKeyWord_cn(sub.getNameCn());
            fastFilterIns.setDesc(sub.getNameCn());
            fastFilterIns.setId(sub.getId() + "");
            fastFilterIns.setUniqueID(sub.getUniqueID());
            fastFilterList.add(fastFilterIns);
        }
        return fastFilterList;
    }

    /**
     * Convert filter info list to fast filter list
     */
    public static List<FastFilterIns> toFastFilterListFromInfos(List<HotelFilterInfo> infos) {
        // Same mapping as toFastFilterList, but applied to filter infos directly; null or empty
        // input returns an empty list, and null elements or other typeIds are skipped.
        List<FastFilterIns> fastFilterList = new ArrayList<FastFilterIns>();
        if (infos == null || infos.size() <= 0) {
            return fastFilterList;
        }
        for (HotelFilterInfo sub : infos) {
            if (sub == null || sub.getTypeId() != 1100)
                continue;
            FastFilterIns fastFilterIns = new FastFilterIns();
            fastFilterIns.setTypeId(sub.getTypeId());
            fastFilterIns.setKeyWord_cn(sub.getNameCn());
            fastFilterIns.setDesc(sub.getNameCn());
            fastFilterIns.setId(sub.getId() + "");
            fastFilterIns.setUniqueID(sub.getUniqueID());
            fastFilterList.add(fastFilterIns);
        }
        return fastFilterList;
    }

    /**
     * Build list of selected tags for UI display from various filter types
     */
    public static List<Object> buildSelectedTags(List<HotelFilterInfo> filterInfoList,
                                                   List<HotelSearchChildDataInfo> chooseConditions,
                                                   PriceStartObj pricestart,
                                                   HotelKeyword keyword,
                                                   HotelFilterInfo recommendFilter) {
        // Collects display tags in a fixed order: user filters, chosen conditions, star indices as
        // Integers, a price-range string, the keyword object, and the recommend filter. The first
        // FilterTagType argument marks the source: 0 for the filter list, 1 for a chosen
        // condition, 2 for the recommend filter.
        List<Object> list = new ArrayList<Object>();
        // Add user selected filter tags
        if (filterInfoList != null && filterInfoList.size() > 0) {
            // Walks the filter list from its last element to its first, so tags appear in reverse
            // list order; entries with invalid names are skipped.
            for (int i = filterInfoList.size() - 1; i >= 0; i--) {
                HotelFilterInfo filterInfo = filterInfoList.get(i);
                if (filterInfo != null && HotelUtils.isValidString(filterInfo.getNameCn()))
                    list.add(new FilterTagType(0, filterInfo.getNameCn(), filterInfo));
            }
        }

        // Add child filter conditions tags
        if (chooseConditions != null && chooseConditions.size() > 0) {
            for (HotelSearchChildDataInfo childfilter : chooseConditions) {
                // Skips null conditions, conditions with empty names, and any condition named by
                // the escaped literal.
                if (childfilter == null || HotelUtils.isEmptyValue(childfilter.getName()) ||
                    "\u4e0d\u9650".equals(childfilter.getName()))
                    continue;
                list.add(new FilterTagType(1, childfilter.getName(), childfilter));
            }
        }

        // Add price and star tags
        if (pricestart != null) {
            // Index 0 of the star states is never read. Each checked index from 1 up is added as
            // an Integer; for example, states [any, false, true, true] add 2 and 3.
            int size = pricestart.getStarStates() != null ? pricestart.getStarStates().length : 0;
            boolean hasCheck = false;
            for (int i = 1; i < size; i++) {
                if (pricestart.getStarStates()[i])
                    hasCheck = true;
            }
            if (hasCheck) {
                for (int i = 1; i < size; i++) {
                    if (pricestart.getStarStates()[i]) {
                        list.add(i);
                    }
                }
            }
            // Adds a price tag only when the range differs from the full default, which is low
            // index 0 with high index maxPriceStepIndex. When the high index is the top step, max
            // becomes 0, and the text is the lower bound followed by a suffix literal instead of
            // "-" and an upper bound.
            if (pricestart.getHighindex() <= HotelConstants.maxPriceStepIndex) {
                if ((pricestart.getLowindex() != 0 || pricestart.getHighindex() != HotelConstants.maxPriceStepIndex)) {
                    int min = HotelConstants.priceSteps[pricestart.getLowindex()];
                    int max = HotelConstants.priceSteps[pricestart.getHighindex()];
                    if (max == (HotelConstants.priceSteps[HotelConstants.maxPriceStepIndex]))
                        max = 0;
                    String txt = "\u00A5" + min + "" + (max == 0 ? "\u4EE5\u4E0A" : "-\u00A5" + max);
                    list.add(txt);
                }
            }
        }

        // Add keyword tag
        if (keyword != null && HotelUtils.isValidString(keyword.getName())) {
            // A keyword gets its own tag only when it is not already a filter keyword.
            if (!keyword.isFilter())
                list.add(keyword);
        }

        // Add recommend filter tag
        if (recommendFilter != null && HotelUtils.isValidString(recommendFilter.getNameCn())) {
            list.add(new FilterTagType(2, recommendFilter.getNameCn(), recommendFilter));
        }

        return list;
    }

    /**
     * Add recommended filters not yet in the list and remove entries matching the bonus filters
     */
    public static void removeDuplicateFilters(List<HotelFilterInfo> list, List<HotelFilterInfo> recommendInfo,
                                              List<HotelFilterInfo> bonusRedPackets) {
        // Runs in two phases. First, each recommend entry is appended unless an equivalent entry
        // already exists. An entry counts as equivalent when its typeId is 3 or 1013, its parent
        // type name equals the recommend entry's or equals the escaped literal, and both names are
        // non-empty and equal. A null list or null recommendInfo is treated as empty.
        try {
            if (list == null) {
                list = new ArrayList<HotelFilterInfo>();
            }
            if (recommendInfo == null) {
                recommendInfo = new ArrayList<HotelFilterInfo>();
            }
            for (HotelFilterInfo recommend : recommendInfo) {
                if (recommend == null)
                    continue;
                boolean isExist = false;
                for (HotelFilterInfo hotelFilterInfo : list) {
                    if (hotelFilterInfo != null && (3 == hotelFilterInfo.getTypeId() || 1013 == hotelFilterInfo.getTypeId())) {
                        if (recommend.getParentTypeName().equals(hotelFilterInfo.getParentTypeName())
                                || "\u70ED\u95E8".equals(hotelFilterInfo.getParentTypeName())) {
                            if (!HotelUtils.isEmptyValue(recommend.getNameCn()) && !HotelUtils.isEmptyValue(hotelFilterInfo.getNameCn()))
                                if (recommend.getNameCn().equals(hotelFilterInfo.getNameCn())) {
                                    isExist = true;
                                    // Stops at the first equivalent entry, because one is enough
                                    // to skip appending this recommend entry.
                                    break;
                                }
                        }
                    }
                }
                if (!isExist) {
                    list.add(recommend);
                }
            }
            if (bonusRedPackets == null) {
                bonusRedPackets = new ArrayList<HotelFilterInfo>();
            }
            // Second, for each bonus entry, the first equivalent entry is removed under the same
            // rule. An entry with typeId 1013 under a different parent name is also removed when
            // the names alone are equal.
            for (HotelFilterInfo bonus : bonusRedPackets) {
                for (HotelFilterInfo hotelFilterInfo : list) {
                    if (hotelFilterInfo != null && (3 == hotelFilterInfo.getTypeId() || 1013 == hotelFilterInfo.getTypeId())) {
                        if (bonus.getParentTypeName().equals(hotelFilterInfo.getParentTypeName())
                                || "\u70ED\u95E8".equals(hotelFilterInfo.getParentTypeName())) {
                            if (!HotelUtils.isEmptyValue(bonus.getNameCn()) && !HotelUtils.isEmptyValue(hotelFilterInfo.getNameCn()))
                                if (bonus.getNameCn().equals(hotelFilterInfo.getNameCn())) {
                                    list.remove(hotelFilterInfo);
                                    // Breaking right after the removal ends the for-each over the
                                    // list, which would otherwise throw
                                    // ConcurrentModificationException on its next step; as a
                                    // result, at most one entry is removed per bonus entry.
                                    break;
                                }
                        } else if (1013 == hotelFilterInfo.getTypeId()) {
                            if (bonus.getNameCn().equals(hotelFilterInfo.getNameCn())) {
                                list.remove(hotelFilterInfo);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from a null parent type name, is logged and swallowed;
            // the list may already be partly updated by then.
            LogWriter.logError("HotelFilterUtils", "updateSelectedFilters", e);
        }
    }

    /**
     * Check if list has fast filter
     */
    public static boolean hasFastFilter(List<HotelFilterInfo> mInfoList) {
        // Searches exactly three levels: top entries with typeId 3 or 1013, their children, and
        // their grandchildren. It returns true at the first grandchild whose fastFilterFlag is 1;
        // flags set at other depths are ignored.
        if (mInfoList != null && !mInfoList.isEmpty()) {
            for (HotelFilterInfo info : mInfoList) {
                if (info != null && (3 == info.getTypeId() || 1013 == info.getTypeId()) && !info.isSubFilterInfosEmpty()) {
                    for (HotelFilterInfo info2 : info.subHotelFilterInfos) {
                        if (info2 != null && !info2.isSubFilterInfosEmpty()) {
                            for (HotelFilterInfo info3 : info2.subHotelFilterInfos) {
                                if (info3 != null && 1 == info3.getFastFilterFlag()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Create bonus/reward filter from type
     */
    public static HotelFilterInfo createBonusFilter(int bonusType) {
        // Builds a preset filter with typeId 1013 and a fixed parent type name, which the typeId
        // checks in removeDuplicateFilters and hasFastFilter also cover. Types 1 and 2 set a name
        // and an id; any other type returns an entry with only typeId and parent name set.
        HotelFilterInfo info = new HotelFilterInfo();
        info.setTypeId(1013);
        info.setParentTypeName("\u4f18\u60e0\u4fc3\u9500");
        if (bonusType == 1) {
            info.setNameCn("\u53ef\u7528\u7ea2\u5305");
            info.setId(100006);
        } else if (bonusType == 2) {
            info.setNameCn("\u53ef\u7528\u5238");
            info.setId(9);
        }
        return info;
    }

    /**
     * Create recommend filter from type
     */
    public static HotelFilterInfo createRecommendFilter(int recommenType) {
        // Builds a preset filter with typeId 1991. Type 2 maps to id 1 and type 1 maps to id 2;
        // any other type returns null.
        HotelFilterInfo info = new HotelFilterInfo();
        info.setTypeId(1991);
        if (2 == recommenType) {
            info.setId(1);
            info.setNameCn("\u51fa\u5dee\u63a8\u8350");
        } else if (1 == recommenType) {
            info.setId(2);
            info.setNameCn("\u4f11\u95f2\u63a8\u8350");
        } else {
            info = null;
        }
        return info;
    }

    /**
     * Load filter preference from SharedPreferences
     */
    public static HotelFilterPreference loadFilterPreference(Context context, int traveType) {
        // Returns null for travel type 0, for no saved data, and for no matching entry. The
        // preference key ends with the current user's card number, so each user has a separate
        // store.
        if (traveType == 0)
            return null;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        long cardNo = User.getInstance().getCardNo();
        String ress = sp.getString("com.dp.android.elong.preference." + cardNo, "");
        if (HotelUtils.isEmptyValue(ress))
            return null;
        try {
            // The stored value is a fastjson array of strings, each a Gson-serialized
            // HotelFilterPreference; the first entry whose traveTypeId matches is returned, and
            // parse errors are logged before returning null.
            List<String> allSaveFilter = JSONArray.parseArray(ress, String.class);
            for (int i = 0; i < allSaveFilter.size(); i++) {
                HotelFilterPreference oneSaveFilter = new Gson().fromJson(allSaveFilter.get(i), HotelFilterPreference.class);
                if (traveType == oneSaveFilter.traveTypeId) {
                    return oneSaveFilter;
                }
            }
        } catch (Exception e) {
            LogWriter.logError("HotelFilterUtils", "", e);
        }
        return null;
    }

    /**
     * Find city and prices from list by city ID
     */
    public static CityAndPrices findCityPrices(List<CityAndPrices> cityAndPrices, String cityId) {
        // Returns null when the list or the city id is empty, or when no entry matches.
        if (cityAndPrices == null || cityAndPrices.isEmpty()) {
            return null;
        }
        if (HotelUtils.isEmptyValue(cityId)) {
            return null;
        }
        for (CityAndPrices cityPrices : cityAndPrices) {
            // A leading "0" is stripped before the comparison; for example, "0101" becomes "101"
            // and compares as 101. Because the check sits inside the loop, it runs again on each
            // pass while the id still starts with "0". HotelUtils.toInt falls back to 0 when the
            // id is not numeric.
            if (cityId.startsWith("0"))
                cityId = cityId.replaceFirst("0", "");
            if (cityPrices != null
                    && cityPrices.cityId == HotelUtils.toInt(cityId, 0)) {
                // A max of -1 is rewritten to 0 on the matched list element itself, so the
                // caller's stored data is changed and later comparisons see 0.
                if (cityPrices.max == -1)
                    cityPrices.max = 0;
                return cityPrices;
            }
        }
        return null;
    }

    /**
     * Check if there is saved filter preference
     */
    public static boolean hasSavedFilter(HotelFilterPreference oldPreference) {
        // Counts as saved when the preference has a valid star code or a non-empty filter list; a
        // null preference returns false.
        if (oldPreference == null) {
            return false;
        }
        boolean hasSavedFilter = false;
        if (HotelUtils.isValidString(oldPreference.starcode)) {
            hasSavedFilter = true;
        } else if (oldPreference.hotelFilterInfo != null && !oldPreference.hotelFilterInfo.isEmpty()) {
            hasSavedFilter = true;
        }
        return hasSavedFilter;
    }

    /**
     * Check if value has changed comparing with original
     */
    public static boolean isValueChanged(String oldStr, String str, boolean is0) {
        // An empty old value always returns false. With is0 set, any difference counts as a
        // change; otherwise a new value of "-1" never counts. For example, old "3" and new "-1"
        // return true with is0 and false without it.
        if (HotelUtils.isEmptyValue(oldStr)) {
            return false;
        }
        if (is0) {
            if (!oldStr.equals(str)) {
                return true;
            }
        } else {
            if (!"-1".equals(str) && !oldStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if price has changed comparing saved filter vs current search param
     */
    public static boolean isPriceChanged(HotelFilterPreference preference, HotelSearchParam curPriceParam, boolean is0) {
        // Compares the current price range with the saved range for the current city; it returns
        // false when there is no preference or no saved range for that city. curPriceParam must be
        // non-null.
        if (preference == null)
            return false;
        CityAndPrices oldCP = findCityPrices(preference.city, curPriceParam.getCityID());
        if (oldCP == null)
            return false;
        if (is0) {
            // With is0 set, any difference in the lowest or highest price counts as a change.
            if (curPriceParam.getLowestPrice() != oldCP.min || curPriceParam.getHighestPrice() != oldCP.max) {
                return true;
            }
        } else {
            // Without is0, a change counts only when the current range is not the default, meaning
            // the low price is nonzero or the high price is neither 0 nor the top price step. For
            // example, low 0 and high 0 always return false. Low 100 and high 0 return false
            // against a saved range of 100–0 and true against one of 200–0.
            if ((curPriceParam.getLowestPrice() != 0) ||
                    (curPriceParam.getHighestPrice() != 0 && curPriceParam.getHighestPrice() != (HotelConstants.priceSteps[HotelConstants.maxPriceStepIndex])))
                if (curPriceParam.getLowestPrice() != oldCP.min || curPriceParam.getHighestPrice() != oldCP.max) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Merge filter info lists - add new items from source to destination if not already present
     */
    public static void mergeFilterInfoLists(List<HotelFilterInfo> sourceList, List<HotelFilterInfo> destList) {
        // Appends each source entry to destList unless destList already holds a comparable entry
        // with the same id; an empty or null source leaves destList unchanged.
        if (sourceList == null || sourceList.isEmpty())
            return;
        if (destList == null) {
            List<HotelFilterInfo> returnInfoList = new ArrayList<HotelFilterInfo>();
            returnInfoList.addAll(sourceList);
            return;
        }
        for (HotelFilterInfo info1 : sourceList) {
            int typeIdParam1 = info1.getTypeId();
            List<HotelFilterInfo> sameList = new ArrayList<HotelFilterInfo>();
            for (HotelFilterInfo info2 : destList) {
                // A destination entry with an empty parent type name is compared by typeId alone;
                // any other entry must also have the source entry's parent type name.
                if (HotelUtils.isEmptyValue(info2.getParentTypeName())) {
                    if (typeIdParam1 == info2.getTypeId()) {
                        sameList.add(info2);
                    }
                    continue;
                }
                if (typeIdParam1 == info2.getTypeId() && info2.getParentTypeName().equals(info1.getParentTypeName())) {
                    sameList.add(info2);
                }
            }
            // When no destination entry shares the type, the source entry is appended at once.
            // Appended entries join destList and are compared against the source entries that
            // follow.
            if (sameList.isEmpty()) {
                destList.add(info1);
                continue;
            }
            boolean isSameInfo = false;
            // Select-mode candidates are skipped in the id check, so a source entry whose only id
            // match is a select-mode entry is still appended.
            for (HotelFilterInfo info3 : sameList) {
                if (info3.isSelectMode()) {
                    continue;
                }
                if (info3.getId() == info1.getId()) {
                    isSameInfo = true;
                }
            }
            if (!isSameInfo) {
                destList.add(info1);
            }
        }
    }
}
