/*
 * Stores and restores hotel-search state in SharedPreferences and builds display text for hotel
 * list items. The state covers city, stay dates, keyword, star and price choices, keyword and city
 * history, per-day browsed hotel ids and search-egg counters. saveCheckDates and saveCityInfo
 * write the "hotel_search_city" file that buildSearchParam later reads back. The static
 * starChecked array is shared by the star methods: saveStarPriceRange serializes it, while
 * applyStarFilter and parseStarState overwrite it. List text flows from getRecallReasonText
 * through buildHotelSubtitle into getDistrictAreaText, getNameOfTypeFive and buildDistanceText,
 * and the methods at the end forward to the ones above under other names.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.entity.CitysSuggestList;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.entity.hotel.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.LatAndLonInfo;
import com.velralio.hotel.entity.NewRecallReason;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.utils.CityDataUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 列表页与酒店详情页的工具类
 */
public class HotelSearchUtils {

    public static String pendingCityName;

    public static LatAndLonInfo latAndLonInfo;

    /** 当前定位, set by the home search and sent as the guest position */
    public static LatAndLonInfo location;

    /**
     * One flag per star option, and index 0 starts checked. saveStarPriceRange writes the array
     * out as "1"/"0" flags, and applyStarFilter and parseStarState overwrite entries in place, so
     * every caller shares the same selection.
     */
    public static boolean[] starChecked = new boolean[]{true, false, false, false, false};//用户选择的星级


    /**
     * Both dates go into the same "hotel_search_city" file that buildSearchParam reads. commit()
     * writes synchronously, so a buildSearchParam call made right after this one sees the new
     * dates.
     */
    public static void saveCheckDates(Context context, Calendar checkIn, Calendar checkOut) {
        SharedPreferences preferences = context.getSharedPreferences("hotel_search_city", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("hotelsearch_general_checkin_date", HotelUtils.toMsDateString(checkIn));
        editor.putString("hotelsearch_general_checkout_date", HotelUtils.toMsDateString(checkOut));
        editor.commit();
    }


    /**
     * 存储星级、价格
     *
     * @param context
     * @param minPriceIndex
     * @param maxPriceIndex
     * @param item
     */
    public static void saveStarPriceRange(Context context, int minPriceIndex, int maxPriceIndex, PriceRangeData item) {
        // Exceptions are logged and swallowed, so a failed save leaves the previous values. When
        // item is null the stored "title,min,max" price string is not touched and only the two
        // indexes and the star flags are rewritten.
        try {
            SharedPreferences sp = context.getSharedPreferences("hotel_star_price_dir", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (item != null) {
                String price = item.getPriceRangeTitle() + "," + item.getMinPrice() + "," + item.getMaxPrice();
                editor.putString("hotelsearch_price_range", price);
            }
            editor.putInt("hotelsearch_general_lowprice", minPriceIndex);
            editor.putInt("hotelsearch_general_highprice", maxPriceIndex);
            // Each flag is written followed by a comma, so five flags true,false,false,true,false
            // become "1,0,0,1,0," with a trailing comma.
            StringBuffer starState = new StringBuffer();
            for (int i = 0; i < starChecked.length; i++) {
                if (starChecked[i]) {
                    starState.append("1" + ",");
                } else {
                    starState.append("0" + ",");
                }
            }
            editor.putString("hotelsearch_general_starState", starState.toString());
            editor.commit();
        } catch (Exception ex) {
            LogWriter.logError("HotelSearchUtils", "", ex);
        }
    }

    /**
     * Passing a null item makes saveStarPriceRange keep the previously stored price-range string
     * while updating the indexes and star flags.
     */
    public static void saveStarPriceIndexes(Context context, int minPriceIndex, int maxPriceIndex) {
        saveStarPriceRange(context, minPriceIndex, maxPriceIndex, null);
    }

    /**
     * 保存关键字历史
     *
     * @param context
     * @param key
     */
    public static void saveKeywordHistory(Context context, String key, HotelKeyword keyword) {
        // The history for each key is one Gson-serialized CitysSuggestList held under that key. A
        // keyword that is already present moves to the front, and the list holds at most 15
        // entries.
        SharedPreferences sprefer = context.getSharedPreferences("HotelKeyWordHistroty", Context.MODE_PRIVATE);
        String value = sprefer.getString(key, null);

        if (!TextUtils.isEmpty(value)) {
            Gson gson = new Gson();
            CitysSuggestList info = gson.fromJson(value, CitysSuggestList.class);
            if (info == null) {
                info = new CitysSuggestList();
            }
            if (info.getSuggestList() == null) {
                info.setSuggestList(new ArrayList<HotelKeyword>());
            }
            List<HotelKeyword> suggestList = info.getSuggestList();

            // 如果name相同,则不重复存储
            int mInsertHotelKeywordIndex = -1;
            // Entries are compared by their history display name, falling back to the plain name
            // when the display name is blank, so two keywords with different data but the same
            // shown text count as duplicates.
            String keyWordHistoryShowName = (com.velralio.utils.StringUtils.isBlankString(keyword
                    .getKeyWordHistoryShowName()) ? keyword.getName() : keyword
                    .getKeyWordHistoryShowName());
            for (int i = 0; i < suggestList.size(); i++) {
                if (keyWordHistoryShowName.equals(!HotelUtils
                        .isEmptyValue(suggestList.get(i)
                                .getKeyWordHistoryShowName()) ? suggestList
                        .get(i).getKeyWordHistoryShowName() : suggestList
                        .get(i).getName())) {
                    mInsertHotelKeywordIndex = i;
                    break;
                }
            }
            // Removing the duplicate first keeps the size unchanged when an existing keyword is
            // searched again. For example, with 15 entries and a match at index 6, the size drops
            // to 14 and the new keyword is simply inserted at the front.
            if (mInsertHotelKeywordIndex != -1) {
                suggestList.remove(mInsertHotelKeywordIndex);
            }
            // When the list already holds 15 entries and no duplicate was removed, index 14 (the
            // oldest) is dropped before inserting at index 0, so the size stays at 15.
            if (suggestList.size() < 15) {
                suggestList.add(0, keyword);
            } else {
                suggestList.remove(14); // 删最旧的
                suggestList.add(0, keyword);
            }

            SharedPreferences.Editor editor = sprefer.edit();
            editor.putString(key, gson.toJson(info));
            editor.commit();
            return;
        }
        // 确认历史列表没有存储后，重新存储
        ArrayList<HotelKeyword> hotelKeywordList = new ArrayList<HotelKeyword>();
        hotelKeywordList.add(keyword);
        CitysSuggestList cities = new CitysSuggestList();
        cities.setSuggestList(hotelKeywordList);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = sprefer.edit();
        editor.putString(key, gson.toJson(cities));
        editor.commit();

    }

    /**
     * 保存城市信息
     *
     * @param context
     * @param cityName
     * @param cityId
     */
    public static void saveCityInfo(Context context, String cityName, String cityId, boolean isNearCity) {
        // City name, id and the nearby flag are always overwritten. The located address text is
        // stored only for a nearby city, so a non-nearby save leaves any earlier address detail in
        // place.
        SharedPreferences sp = context.getSharedPreferences("hotel_search_city", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("hotelsearch_general_city", cityName);
        editor.putString("hotelsearch_general_cityid", cityId);
        editor.putBoolean("selectCityNameIsNearBy", isNearCity);
        if (isNearCity) {
            editor.putString("hotelsearch_general_address_detail",
                    com.velralio.utils.BDLocationManager.getInstance()
                            .getAddressText());
        }
        editor.putBoolean("isGat", false);
        editor.putLong("lasttime",
                System.currentTimeMillis());
        editor.commit();
    }

    /**
     * 保存搜索的酒店关键字
     *
     * @param context
     * @param keyword
     */
    public static void saveSearchKeyword(Context context, HotelKeyword keyword, String cityId) {
        // The brand filter fields are cleared on the caller's own keyword object, not a copy, so
        // they are missing from both the stored JSON and the object after this call. Any
        // exception, including a failed cast of the fastjson result, is logged and the save is
        // skipped.
        try {

            if (keyword.getBrandHotelFilterInfo() != null) {
                keyword.setBrandHotelFilterInfo(null);
            }
            if (keyword.getBrandHotelFilter() != null) {
                keyword.setBrandHotelFilter(null);
            }

            JSONObject keywordJsonObj = (JSONObject) JSON.toJSON(keyword);
            if (keywordJsonObj == null) {
                return;
            }
            SharedPreferences sp = context.getSharedPreferences("hotel_search_city", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("hotelsearch_general_keyword", keywordJsonObj.toJSONString());
            editor.putString("hotel_keyword_city", cityId);
            editor.commit();
        } catch (Exception ex) {
            LogWriter.logError("HotelSearchUtils", "", ex);
        }
    }

    /**
     * 获得价格区间索引
     *
     * @param set
     * @return
     */
    public static HashMap<String, Integer> getPriceRangeIndexes(HotelKeyword set) {
        // Returns the indexes under the keys "lowIndex" and "hightIndex" (spelled as shown). A
        // price that matches no entry in HotelConstants.priceSteps leaves its key out of the map,
        // so callers get null for it.
        HashMap<String, Integer> retMap = new HashMap<>();

        int minPrice = set.getPriceInfo().getMinPrice();
        int maxPrice = set.getPriceInfo().getMaxPrice();

        // 最高、最低价格都为0时，使用全价位区间
        if (minPrice == 0 && maxPrice == 0) {
            retMap.put("lowIndex", 0);
            retMap.put("hightIndex", HotelConstants.maxPriceStepIndex);
            return retMap;
        }

        // Only exact matches count. For example, a minPrice equal to priceSteps[2] yields lowIndex
        // 2, and a price that falls between two steps yields no index at all.
        for (int i = 0; i < HotelConstants.priceSteps.length; i++) {

            if (minPrice == HotelConstants.priceSteps[i]) {
                retMap.put("lowIndex", i);
            }
            if (maxPrice == HotelConstants.priceSteps[i]) {
                retMap.put("hightIndex", i);
            }

        }
        return retMap;
    }

    /**
     * 判断选择的city是否为当前定位城市
     */
    public static boolean isCurrentCity(String city) {
        // Returns false if either name is blank. Otherwise it matches by containment in either
        // direction, so "北京" and "北京市" count as the same city.
        String bdCity = com.velralio.utils.BDLocationManager.getInstance().getCity();
        if (StringUtils.isBlankString(city) || StringUtils.isBlankString(bdCity)) {
            return false;
        }
        if (city.contains(bdCity)) {
            return true;
        }
        if (bdCity.contains(city)) {
            return true;
        }
        return false;

    }



    /**
     * 批量 删除关键字历史
     *
     * @param context
     * @param key
     */
    public static void removeKeywordHistory(Context context, String key) {
        // Deletes the whole history list stored under the key. apply() writes asynchronously,
        // unlike the commit() used when saving.
        if (!HotelUtils.isEmptyValue(key)) {
            SharedPreferences sprefer = context.getSharedPreferences("HotelKeyWordHistroty", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sprefer.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * A star value of 0 leaves starChecked unchanged. Otherwise each index below starType.length
     * is set true only where the decimal text of the star value equals starType[i], so a value
     * with no match clears every flag. starType must not be longer than starChecked.
     */
    public static void applyStarFilter(HotelKeyword keyWord, String[] starType) {
        if (keyWord.getStarInfo() != 0) {

            for (int i = 0; i < starType.length; i++) {
                if (("" + keyWord.getStarInfo()).equals(starType[i])) {
                    starChecked[i] = true;
                } else {
                    starChecked[i] = false;
                }
            }
        }
    }

    /**
     * Clears the first starType.length flags and then sets them from the listed codes: 12 goes to
     * index 1, and 3, 4 and 5 go to indexes 2, 3 and 4. For example, "3,12" checks indexes 2 and
     * 1. Other numbers are ignored, empty pieces such as the one after a trailing comma are
     * skipped, and non-numeric text throws NumberFormatException.
     */
    public static void parseStarState(String star_state, String[] starType) {
        String[] t = null;
        if (star_state.contains(",")) {
            t = star_state.split(",");
        } else {
            t = new String[]{star_state};
        }
        for (int j = 0; j < starType.length; j++) {
            starChecked[j] = false;
        }
        for (int i = 0; i < t.length; i++) {
            if (!TextUtils.isEmpty(t[i])) {
                int v = Integer.parseInt(t[i]);
                switch (v) {
                    case 3:
                        starChecked[2] = true;
                        break;
                    case 4:
                        starChecked[3] = true;
                        break;
                    case 5:
                        starChecked[4] = true;
                        break;
                    case 12:
                        starChecked[1] = true;
                        break;
                }
            }
        }
    }

    /**
     * mNava 1 always gives false. After that, any selected filter tagged with typeId 6 gives true,
     * checked before the keyword. Every non-null tag is cast to HotelFilterInfo.
     */
    public static boolean isDistanceFilterActive(List<HotelSearchChildDataInfo> data, HotelKeyword mKeyword, int mNava) {
        if (1 == mNava) {
            return false;
        }
        if (data != null && data.size() > 0) {
            for (HotelSearchChildDataInfo item : data) {
                if (item != null && item.getTag() != null) {
                    HotelFilterInfo info = ((HotelFilterInfo) item.getTag());
                    if (6 == info.getTypeId()) {
                        return true;
                    }
                }
            }
        }
        if (mKeyword == null) {
            return false;
        }
        // With no typeId 6 filter, keyword type 10 gives true only when its own filter info has
        // typeId 6, and keyword types 99, 999 and 812 always give true.
        int keyWordType = mKeyword.getType();
        if (10 == keyWordType) {
            HotelFilterInfo info = mKeyword.getHotelFilterInfo();
            if (info != null && 6 == info.getTypeId()) {
                return true;
            }
        } else if (99 == keyWordType || 999 == keyWordType || 812 == keyWordType) {
            return true;
        }
        return false;
    }

    /**
     * 是否满足附近触发条件
     *
     * @return
     */
    public static boolean isEligibleForNearby(String cityName, HotelKeyword mKeyword, List<HotelSearchChildDataInfo> data, String mRegionID) {
        //不是当前城市禁止使用就近查询
        if (!isCurrentCity(cityName)) {
            // Checks run in this order and the first failing one returns false: the city must be
            // the located city, no selected filter may have typeId 4 or 5, and the keyword must be
            // neither a keyword filter nor combined with a non-empty region id. mKeyword is
            // dereferenced without a null check.
            return false;
        }

        //是否有地标筛选，地标，机场/商圈，地铁/商圈 筛选过滤不使用就近查询
        if (data != null && data.size() > 0) {
            for (HotelSearchChildDataInfo item : data) {
                if (item != null && item.getTag() != null) {
                    HotelFilterInfo info = ((HotelFilterInfo) item.getTag());
                    if (4 == info.getTypeId() || 5 == info.getTypeId()) {
                        return false;
                    }
                }
            }
        }

        //是否有城市区域选择，关键字搜索 不使用就近查询
        boolean hasRegionID = !HotelUtils.isEmptyValue(mRegionID);
        if (mKeyword.isIsKeywordFilter() || hasRegionID) {
            return false;
        }

        // Type 10 keywords are judged by their filter info's typeId (4 or 5 blocks). Any other
        // type is blocked only when it is one of 9, 3, 999, 812, 99 or 4.
        if (10 == mKeyword.getType()) {//根据keyword 辨别是否使用
            HotelFilterInfo info = mKeyword.getHotelFilterInfo();
            if (info != null && (5 == info.typeId || 4 == info.getTypeId())) {
                return false;
            }
        } else {
            int tempKeyType = mKeyword.getType();
            //查询关键字为地标，景点，行政区域
            if (9 == tempKeyType || 3 == tempKeyType || 999 == tempKeyType || 812 == tempKeyType || 99 == tempKeyType || 4 == tempKeyType) {
                return false;
            }
        }

        return true;
    }

    //检测是否有有共用筛选存在
    public static boolean hasStarOrPriceFilter(List<HotelSearchChildDataInfo> mChildResult) {
        // Returns true as soon as one item's tag has typeId 5 or 4. Each non-null item's tag must
        // itself be non-null, because it is read without a check here.
        if (mChildResult != null && mChildResult.size() > 0) {
            for (HotelSearchChildDataInfo item : mChildResult) {
                if (item != null) {
                    HotelFilterInfo info = (HotelFilterInfo) item.getTag();
                    if (info.getTypeId() == 5 || info.getTypeId() == 4) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    //检测是查当前是否有特殊筛选
    public static boolean hasSpecialTypeFilter(List<HotelSearchChildDataInfo> mChildResult) {
        // True when at least one selected item's tag has typeId 2001. Null items and null tags are
        // skipped.
        if (mChildResult != null && mChildResult.size() > 0) {
            for (HotelSearchChildDataInfo item : mChildResult) {
                if (item != null) {
                    HotelFilterInfo info = (HotelFilterInfo) item.getTag();
                    if (info != null && info.getTypeId() == 2001) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    //检测是否有其他筛选存在
    public static boolean hasNonSpecialFilter(List<HotelSearchChildDataInfo> mChildResult) {
        // True when some selected tag has a typeId other than 2001. This can be true at the same
        // time as hasSpecialTypeFilter when both kinds are selected.
        if (mChildResult != null && mChildResult.size() > 0) {
            for (HotelSearchChildDataInfo item : mChildResult) {
                if (item != null) {
                    HotelFilterInfo info = (HotelFilterInfo) item.getTag();
                    if (info != null && info.getTypeId() != 2001) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    /**
     * 查询成功彩蛋计算
     *
     * @param fromTime
     */
    public static void recordSearchEgg(Context ctx, String fromTime) {
        // Day counts are kept in one file keyed by formatted date, and the running total plus the
        // last activity end time are kept in another. fromTime is parsed as a wrapped millisecond
        // timestamp when it contains "(", and otherwise as a plain number that defaults to 0.
        SharedPreferences sp = ctx.getSharedPreferences("hotel_list_search_egg_day_count", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        SharedPreferences sp2 = ctx.getSharedPreferences("hotel_list_search_egg_sum_count", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sp2.edit();
        long lastFromTime = sp2.getLong("search_egg_last_active_end_date",0);
        long currentFromTime = 0;
        if (fromTime.contains("(")) {
            currentFromTime = HotelUtils.parseMsTimestamp(fromTime);
        } else {
            currentFromTime = HotelUtils.toLong(fromTime,0L);
        }
        // A later activity time than the stored one starts a new period. For example, with 1000
        // stored and fromTime "2000", both files are reset and today's count and the sum each
        // become 1. A second call with "2000" is not later, so both counts go up by one.
        boolean laterActivity = currentFromTime > lastFromTime;
        if (laterActivity) {
            // Editor.clear() is applied before the puts of the same edit, whatever order they are
            // called in, so the values written below survive the clear; the counts below start
            // again from 0, since the preferences still hold the old ones until the edit applies.
            editor.clear();
            editor2.clear();
        }
        // The end time is overwritten on every call, even when the new value is not later than the
        // stored one.
        editor2.putLong("search_egg_last_active_end_date",currentFromTime);
        String formatDay = DateTimeUtils.formatDate(CalendarUtils.getCurrentCalendar());
        int dayCount = laterActivity ? 0 : sp.getInt(formatDay, 0);
        editor.putInt(formatDay, ++dayCount);
        editor.apply();
        int sumCount = laterActivity ? 0 : sp2.getInt("sumcount", 0);
        editor2.putInt("sumcount", ++sumCount);
        editor2.apply();
    }

    /**
     * 判断是否需要彩蛋
     *
     * @param maxSumCount
     * @param maxDayCount
     * @return true;需要彩蛋，false不需要彩蛋
     */
    public static boolean canShowSearchEgg(Context ctx, int maxSumCount, int maxDayCount) {
        // Returns false once the total reaches maxSumCount or today's count reaches maxDayCount. A
        // count of 0 never blocks, so with nothing recorded the result is true even when a limit
        // is 0. For example, a sumCount of 3 with maxSumCount 3 returns false.
        String formatDay = DateTimeUtils.formatDate(CalendarUtils.getCurrentCalendar());
        SharedPreferences sp2 = ctx.getSharedPreferences("hotel_list_search_egg_sum_count", Context.MODE_PRIVATE);
        SharedPreferences sp = ctx.getSharedPreferences("hotel_list_search_egg_day_count", Context.MODE_PRIVATE);
        int sumCount = sp2.getInt("sumcount", 0);
        int dayCount = sp.getInt(formatDay, 0);
        if (sumCount != 0 && sumCount >= maxSumCount) {
            return false;
        }
        if (dayCount != 0 && dayCount >= maxDayCount) {
            return false;
        }

        return true;
    }

    /**
     * Every hotel in the list is looked up under the city id of the first hotel. An id matches
     * only by exact equality against an entry of the comma-joined string.
     */
    public static void markBrowsedHotels(Context context, List<HotelListItem> hotels) {
        if (null == hotels || hotels.size() == 0) {
            return;
        }
        String cityId = hotels.get(0).getCityID();

        String browedId = getBrowsedHotelIds(context, cityId);
        if (HotelUtils.isEmptyValue(browedId)) {
            return;
        }

        for (HotelListItem item : hotels) {
            if (item == null) {
                continue;
            }
            String[] ids = browedId.split(",");
            for (String id : ids) {
                if (id.equals(item.getHotelId())) {
                    // Only ever sets the flag to true and never resets it, so a flag set earlier
                    // on a reused item stays set.
                    item.isHotelBrowser = true;
                    break;
                }
            }
        }
    }

    /**
     * The file holds one "hotel_detail_browser_date" entry plus, for each city id, a comma-joined
     * list of hotel ids. The reads below come from the stored values, not from this edit, and the
     * date is written only when none is stored.
     */
    public static void saveBrowsedHotelId(Context context, String cityId, String hotelId) {
        SharedPreferences sp2 = context.getSharedPreferences("hotel_detail_browser_hotelid_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sp2.edit();
        String formatDay = DateTimeUtils.formatDate(CalendarUtils.getCurrentCalendar());
        boolean dateChanged = isBrowserDataExpired(context);
        if (dateChanged) {
            editor2.clear();
        }
        String dateExist = sp2.getString("hotel_detail_browser_date", "");
        if (HotelUtils.isEmptyValue(dateExist)) {
            editor2.putString("hotel_detail_browser_date", formatDay);
        }
        String currentHotels = sp2.getString(cityId, "");
        if (HotelUtils.isEmptyValue(currentHotels)) {
            editor2.putString(cityId, hotelId);
            editor2.commit();
            return;
        } else {
            // The id is appended only when the stored string does not already contain it. If it is
            // already there, nothing is committed and the clear made above is never applied.
            if (!currentHotels.contains(hotelId)) {
                editor2.putString(cityId, currentHotels + "," + hotelId);
                editor2.commit();
                return;
            }
        }
    }

    /**
     * When the stored date is not today, the whole file is cleared and committed synchronously
     * before the read, so the call returns "" for every city. The result is "" when nothing is
     * stored for the city.
     */
    public static String getBrowsedHotelIds(Context context, String cityId) {
        SharedPreferences sp2 = context.getSharedPreferences("hotel_detail_browser_hotelid_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sp2.edit();
        boolean dateChanged = isBrowserDataExpired(context);
        if (dateChanged) {
            editor2.clear();
            editor2.commit();
        }
        return sp2.getString(cityId, "");
    }

    /**
     * A missing date never counts as expired, so the data expires only when a stored date differs
     * from today's formatted date.
     */
    private static boolean isBrowserDataExpired(Context context) {
        SharedPreferences sp2 = context.getSharedPreferences("hotel_detail_browser_hotelid_data", Context.MODE_PRIVATE);
        String formatDay = DateTimeUtils.formatDate(CalendarUtils.getCurrentCalendar());
        String dateExist = sp2.getString("hotel_detail_browser_date", "");
        if (!HotelUtils.isEmptyValue(dateExist)) {
            if (!formatDay.equals(dateExist)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 构建酒店列表项的副标题
     *
     * @param hotel
     * @param isPositioning
     * @param mKeyword
     * @param type
     * @return
     */
    public static String buildHotelSubtitle(HotelListItem hotel, boolean isPositioning, List<HotelFilterInfo> mRemoveKeyChildList, HotelKeyword mKeyword,
                                            List<HotelSearchChildDataInfo> mFilterData, int... type) {
        // When the hotel is not being positioned, the subtitle starts as its district and business
        // area, and falls back to the district name plus the first typeId 5 filter name. A
        // non-empty distance text from buildDistanceText then replaces it, so a positioned hotel
        // shows only distance text or "".
        String subTitle = "";
        if (!isPositioning) {
            subTitle = getDistrictAreaText(hotel);
            if (HotelUtils.isEmptyValue(subTitle)) {
                if (!HotelUtils.isEmptyValue(hotel.getDistrictName())) {
                    subTitle = hotel.getDistrictName() + " " + getNameOfTypeFive(mRemoveKeyChildList);
                } else {
                    subTitle = getNameOfTypeFive(mRemoveKeyChildList);
                }
            }
        }

        // The first optional type argument is passed to buildDistanceText as mNava. With none
        // given it stays 0, so the "酒店" prefix is not added.
        int mNava = 0;
        if (type != null && type.length >= 1) {
            mNava = type[0];
        }
        String des = HotelSearchUtils.buildDistanceText(mNava, hotel, mKeyword, mFilterData);
        if (HotelUtils.isValidString(des)) {
            subTitle = des;
        }

        return subTitle;
    }


    /**
     * @param hotel
     * @param searchParam
     * @param mKeyword
     * @return 酒店列表项的推荐理由文案，使用新版召回理由时优先返回其内容
     */
    public static String getRecallReasonText(HotelListResponse hotelListResponse, HotelListItem hotel, HotelSearchParam searchParam,
                                             HotelKeyword mKeyword, List<HotelSearchChildDataInfo> mFilterData, int type2) {

        // When the response enables the new recall reasons for this hotel's kind (recommended or
        // not) and the hotel carries a NewRecallReason, its content is returned as is, even if
        // null. Otherwise the text falls back to buildHotelSubtitle.
        NewRecallReason mNewRecallReason = null;
        if (hotelListResponse != null) {

            if ((hotelListResponse.isUseNewRecallReason() && !hotel.isRecommendHotel())
                    || (hotelListResponse.isUseNewRecallReason4Recom() && hotel.isRecommendHotel())) {
                mNewRecallReason = hotel.getNewRecallReason();
                String mRecallReason = null;
                if (null != mNewRecallReason) {
                    mRecallReason = mNewRecallReason.content;
                    return mRecallReason;
                }
            }
        }
        // A null searchParam is treated as no filters and not positioning.
        List<HotelFilterInfo> mRemoveKeyChildList = searchParam == null ? new ArrayList<HotelFilterInfo>() : searchParam.getFilterInfos();
        String subTitle = HotelSearchUtils.buildHotelSubtitle(hotel, searchParam == null ? false : searchParam.isPositioning(), mRemoveKeyChildList, mKeyword, mFilterData, type2);
        return subTitle;
    }

    /**
     * 获得酒店的区域信息
     *
     * @param hotel
     * @return
     */
    public static String getDistrictAreaText(HotelListItem hotel) {
        // Joins district and business area with a space when both are present, uses whichever one
        // is present otherwise, and returns "" when both are empty.
        String addressStr;
        if (TextUtils.isEmpty(hotel.getBusinessAreaName()) && TextUtils.isEmpty(hotel.getDistrictName())) {
            addressStr = "";
        } else if (TextUtils.isEmpty(hotel.getBusinessAreaName())) {
            addressStr = hotel.getDistrictName();
        } else if (TextUtils.isEmpty(hotel.getDistrictName())) {
            addressStr = hotel.getBusinessAreaName();
        } else {
            addressStr = hotel.getDistrictName() + " " + hotel.getBusinessAreaName();
        }
        return addressStr;
    }

    /**
     * 获取筛选条件中 typeId 为 5 的名称
     *
     * @param filterInfoList
     * @return
     */
    private static String getNameOfTypeFive(List<HotelFilterInfo> filterInfoList) {
        // Returns the nameCn of the first non-null filter whose typeId is 5, or "" for a null
        // list, an empty list or no match.
        String nameOfTypeId = "";
        if (filterInfoList == null || filterInfoList.size() < 1) {
            return nameOfTypeId;
        }
        for (int i = 0; i < filterInfoList.size(); i++) {
            if (filterInfoList.get(i) != null && 5 == filterInfoList.get(i).typeId) {
                return filterInfoList.get(i).nameCn;
            }
        }
        return "";
    }


    /**
     * Builds the text only when the distance is positive and returns "" otherwise. The label comes
     * from the first non-empty of: the keyword's typeId 6 filter name, the first selected typeId 6
     * filter's nameCn, the hotel's distance name, or the bare "直线距离".
     */
    public static String buildDistanceText(int mNava, HotelListItem hotel, HotelKeyword mKeyword, List<HotelSearchChildDataInfo> mFilterData) {

        double distanceInKM = hotel.getDistance() / 1000.0;
        String distanceText = null;
        String prefix = "";
        String content = "";
        if (mNava == 1) {
            prefix = "酒店";
        }
        if (distanceInKM > 0) {
            // Distances above 100 are shown in kilometres with one decimal. For example, 1234
            // gives round(12.34) = 12, then 12 / 10.0 = 1.2, which is shown as "1.2公里". A distance
            // of 100 or less is shown in metres, such as "80米".
            if (hotel.getDistance() > 100) {
                distanceText = (Math.round((double) hotel.getDistance() / 100) / (double) 10) + "公里";
            } else {
                distanceText = hotel.getDistance() + "米";
            }
            if (mKeyword != null && mKeyword.getHotelFilterInfo() != null
                    && mKeyword.getHotelFilterInfo().getTypeId() == 6) {
                content = "直线距离" + mKeyword.getName();
            }
            if (TextUtils.isEmpty(content) && mFilterData != null && mFilterData.size() > 0) {
                for (HotelSearchChildDataInfo item : mFilterData) {
                    if (item != null && item.getTag() != null) {
                        int typeId = ((HotelFilterInfo) item.getTag()).getTypeId();
                        if (6 == typeId) {
                            content = "直线距离" + ((HotelFilterInfo) item.getTag()).getNameCn();
                            break;
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(hotel.getDistanceName())) {
                content = "直线距离" + hotel.getDistanceName();
            }
            if (TextUtils.isEmpty(content)) {
                content = "直线距离";
            }
            // Labels longer than 10 characters are cut to their first 9 characters plus "...",
            // with the mNava 1 prefix left out. A shorter label such as "直线距离天安门" becomes
            // "直线距离天安门1.2公里", or "直线距离天安门酒店1.2公里" when mNava is 1.
            if (content.length() > 10) {
                content = content.substring(0, 9) + "..." + distanceText;
            } else {
                content += prefix + distanceText;
            }
        }
        return content;
    }

    /**
     * Reads the "hotel_search_city" file written by saveCityInfo and saveCheckDates. When a
     * location is available, the located city and its code are the default, and a cached city
     * replaces them.
     */
    public static HotelSearchParam buildSearchParam(Context context) {
        HotelSearchParam searchParam = new HotelSearchParam();
        //获得上次查询城市
        SharedPreferences sp = context.getSharedPreferences("hotel_search_city", Context.MODE_PRIVATE);
        boolean isNearCity = sp.getBoolean("selectCityNameIsNearBy", false);
        String cityName = "";
        String cityID = "";
        if (com.velralio.utils.BDLocationManager.getInstance().hasLocation()) {
            cityName = CityDataUtil.matchCityName(context, com.velralio.utils.BDLocationManager.getInstance().getCity());
            cityID = CityDataUtil.findCityCode(context, cityName);
        }
        //获得缓存的城市
        String resultCityName = sp.getString("hotelsearch_general_city", "");
        if (HotelUtils.isValidString(resultCityName)) {
            cityName = resultCityName;
            cityID = sp.getString("hotelsearch_general_cityid", "");
            // For a cached nearby city, only the name is swapped for the located city. The id
            // stays the cached one.
            if (isNearCity && com.velralio.utils.BDLocationManager.getInstance().hasLocation()) {
                cityName = CityDataUtil.matchCityName(context, com.velralio.utils.BDLocationManager.getInstance().getCity());
            }
        }
        searchParam.setCityName(cityName);
        searchParam.setCityID(cityID);

        String checkInDate = sp.getString("hotelsearch_general_checkin_date", "");
        String checkOutDate = sp.getString("hotelsearch_general_checkout_date", "");
        // Dates are set only when a check-in date is stored, and the check-out date is then parsed
        // even if it is empty.
        if (HotelUtils.isValidString(checkInDate)) {
            searchParam.setCheckInDate(HotelUtils.parseCalendar(checkInDate));
            searchParam.setCheckOutDate(HotelUtils.parseCalendar(checkOutDate));
        }
        return searchParam;
    }

    /**
     * cityType 0 selects the domestic history, and any other value selects the global one. The
     * same string names both the preference file and the key inside it. An empty cityJson is
     * ignored, and only JSONException is caught.
     */
    public static void saveCityHistory(Context context, int cityType, String cityJson) {
        String type = null;
        if (cityType == 0) {
            type = "city_history_hotel_json_search";
        } else {
            type = "city_history_global_hotel";
        }
        if (HotelUtils.isEmptyValue(cityJson)) {
            return;
        }

        try {
            String json = context.getSharedPreferences(type, Context.MODE_PRIVATE).getString(type, "");

            SharedPreferences sp = context.getSharedPreferences(type, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (HotelUtils.isEmptyValue(json)) {
                JSONArray array = new JSONArray();
                array.add(cityJson);
                editor.putString(type, array.toString());
                editor.commit();
                return;
            } else {
                JSONArray array = JSONArray.parseArray(json);
                LinkedList<String> old = new LinkedList<String>();
                for (int i = 0; i < array.size(); i++) {
                    old.add(i, array.getString(i));
                }
                // The scan runs from the end of the list and removes at most one entry that
                // matches the new city. The new city's composedName is reduced again on every
                // pass.
                for (int i = old.size() - 1; i >= 0; i--) {
                    //删除重复城市
                    String compound = JSONObject.parseObject(cityJson).getString("composedName");
                    // Keeps only the text before the first "市", so "北京市" becomes "北京". If nothing
                    // remains, the comparison is skipped.
                    if (!TextUtils.isEmpty(compound) && compound.contains("市")) {
                        compound = compound.substring(0, compound.indexOf("市"));
                    }
                    if (HotelUtils.isEmptyValue(compound)) {
                        continue;
                    }
                    int comma = compound.indexOf(",");
                    //如果含有逗号，则保存逗号的后面字符串；或者逗号在首/尾；
                    if (comma == compound.length() - 1 || comma == 0) {
                        if (comma == compound.length() - 1) {
                            compound = compound.substring(0, comma);
                        } else if (comma == 0) {
                            compound = compound.substring(comma + 1);
                        }
                    } else {
                        while (comma > 0) {
                            compound = compound.substring(comma + 1);
                            comma = compound.indexOf(",");
                        }
                    }

                    String his = JSONObject.parseObject(old.get(i)).getString("composedName");
                    if (!TextUtils.isEmpty(his)) {
                        // A stored entry matches when either composedName contains the other. The
                        // stored name is compared as is, without the same reduction.
                        if (his.contains(compound) || compound.contains(his)) {
                            old.remove(i);
                            break;
                        }
                    }
                }
                // The new city goes to the front, and because only one entry is added per call,
                // dropping a single last entry keeps the history at no more than 8 entries.
                old.addFirst(cityJson);
                int maxCount = 8;
                if (old.size() > maxCount) {
                    old.removeLast();
                }
                array = new JSONArray();
                for (int i = 0; i < old.size(); i++) {
                    array.add(i, old.get(i));
                }
                editor.putString(type, array.toString());
                editor.commit();
                return;
            }
        } catch (JSONException ex) {
            LogWriter.logError("HotelSearchUtils", "", ex);
        }
    }

    //构建区域搜索结果提示文案
    public static SpannableString buildRegionResultText(RegionResult mRegionResult) {
        // The prefix "为您找到 " is 5 characters long, so the region name span starts at index 5. For
        // example, with the region "北京-朝阳" it covers indexes 5 to 10.
        StringBuilder retText = new StringBuilder("为您找到 ");
        int keywordStart = retText.length();
        retText.append(mRegionResult.getRegionNameString("-").toString());
        int keywordEnd = retText.length();
        // Region types 0 and 1, types 2 and 3, and type 4 each get their own suffix. Any other
        // type gets the "附近" suffix only when it is a POI type, and no suffix otherwise.
        if (mRegionResult.regionType == 0 || 1 == mRegionResult.regionType) {
            retText.append(" 的酒店");
        } else if (3 == mRegionResult.regionType || 2 == mRegionResult.regionType) {
            retText.append(" 区域内的酒店");
        } else if (4 == mRegionResult.regionType) {
            retText.append(" 相关的酒店");
        } else if (mRegionResult.isRegionPoiType()) {
            retText.append(" 附近的酒店");
        } else {
            retText.append("");
        }
        // Only the region name is drawn dark and bold. The exclusive spans do not stretch to text
        // inserted at their edges.
        SpannableString span = new SpannableString(retText);
        span.setSpan(new ForegroundColorSpan(0xff151515), keywordStart,
                keywordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), keywordStart,
                keywordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    // 获取关键字历史
    public static ArrayList<HotelKeyword> loadKeywordHistory(Context context,
                                                             String key) {
        // Returns null for an empty key, for nothing stored, or for any failure while reading the
        // "SuggestList" array, including a missing array. Failures are logged.
        if (HotelUtils.isEmptyValue(key)) {
            return null;
        }
        try {
            String value;
            SharedPreferences sprefer = context.getSharedPreferences(
                    "HotelKeyWordHistroty",
                    Context.MODE_PRIVATE);
            value = sprefer.getString(key, null);
            if (value != null) {
                JSONObject obj = JSON.parseObject(value);
                JSONArray array = obj.getJSONArray("SuggestList");
                return (ArrayList<HotelKeyword>) JSONArray.parseArray(
                        array.toString(), HotelKeyword.class);
            } else {
                return null;
            }

        } catch (Exception e) {
            LogWriter.logException("HotelSearchUtils", 0, e);
        }
        return null;
    }

    // The list, detail and home screens call these under the names below.

    public static void saveCheckInOutDate(Context context, Calendar checkIn, Calendar checkOut) {
        // Same as saveCheckDates.
        saveCheckDates(context, checkIn, checkOut);
    }

    public static void saveCity(Context context, String cityName, String cityId, boolean isNearCity) {
        saveCityInfo(context, cityName, cityId, isNearCity);
    }

    public static void saveKeyword(Context context, HotelKeyword keyword, String cityId) {
        saveSearchKeyword(context, keyword, cityId);
    }

    /**
     * Same as saveStarPriceIndexes, so the stored price-range string is kept.
     */
    public static void savePriceIndex(Context context, int minPriceIndex, int maxPriceIndex) {
        saveStarPriceIndexes(context, minPriceIndex, maxPriceIndex);
    }

    public static void savePriceStar(Context context, int minPriceIndex, int maxPriceIndex, PriceRangeData item) {
        saveStarPriceRange(context, minPriceIndex, maxPriceIndex, item);
    }

    /**
     * getPriceIndexes and getPriceIndexMap both return the result of getPriceRangeIndexes
     * unchanged.
     */
    public static HashMap<String, Integer> getPriceIndexes(HotelKeyword keyword) {
        return getPriceRangeIndexes(keyword);
    }

    public static HashMap<String, Integer> getPriceIndexMap(HotelKeyword keyword) {
        return getPriceRangeIndexes(keyword);
    }

    /**
     * updateStarChecked and applyKeywordStar both update the shared starChecked flags through
     * applyStarFilter.
     */
    public static void updateStarChecked(HotelKeyword keyword, String[] starType) {
        applyStarFilter(keyword, starType);
    }

    public static void applyKeywordStar(HotelKeyword keyword, String[] starType) {
        applyStarFilter(keyword, starType);
    }

    public static boolean isShowWithMeItem(List<HotelSearchChildDataInfo> data, HotelKeyword keyword, int nava) {
        return isDistanceFilterActive(data, keyword, nava);
    }

    public static boolean isShowRecommendItem(String cityName, HotelKeyword keyword, List<HotelSearchChildDataInfo> data, String regionId) {
        return isEligibleForNearby(cityName, keyword, data, regionId);
    }

    /**
     * Passes no type argument, so the distance text is built with mNava 0 and never carries the
     * "酒店" prefix.
     */
    public static String getRecallReason(HotelListItem hotel, boolean isPositioning, List<HotelFilterInfo> removeKeyChildList,
            HotelKeyword keyword, List<HotelSearchChildDataInfo> filterData) {
        return buildHotelSubtitle(hotel, isPositioning, removeKeyChildList, keyword, filterData);
    }
}
