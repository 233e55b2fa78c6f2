/*
 * Models one searched route: an origin and a destination with full names, short names, codes and
 * type flags, so that entries can be stored, compared and sorted. equals treats two entries as the
 * same search when the station type, the search type, the full names, the short names (null
 * counted as empty) and the station codes all match. hashCode mixes only a subset of those fields,
 * so equal entries always hash alike. compareTo orders by searchedTime, largest first, and clone
 * makes a field copy. Two final subclasses preset a home-type and a global-type default route.
 */
package com.velralio.android.home.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 用于主页搜索
 *
 */
public class SearchedStation implements Cloneable, Comparable<SearchedStation> {

    /**
     * Values for stationType; each default subclass uses one of them.
     */
    public static final int STATION_TYPE_HOME = 0;
    public static final int STATION_TYPE_GLOBAL = 1;

    /**
     * Values for searchType; both default subclasses use SEARCH_TYPE_SINGLE.
     */
    public static final int SEARCH_TYPE_SINGLE = 2;
    public static final int SEARCH_TYPE_RETURN = 3;
    public static final int SEARCH_TYPE_CLEAR = 4;

    /**
     * Passed to PatchProxy.proxy by each overridden method; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String startStation;    //出发地
    private String arrivedStation;  //到达地

    private String startStationShortName;//出发地
    private String arrivedStationShortName; //到达地

    private String arrAirportCode; // 到达地机场三字码
    private String depAirportCode;//出发地机场三字码

    private int stationType;
    private int searchType;
    /**
     * Only compareTo reads this; equals and hashCode ignore it, so the same route searched at two
     * different times counts as equal.
     */
    private long searchedTime;
    private String startStationCode;
    private String arrivedStationCode;

    /**
     * Neither type field takes part in equals, hashCode or compareTo; the home default sets 2 and
     * 2, the global default 2 and 3.
     */
    private int flight_Demostic_Global_Type_dep;
    private int flight_Demostic_Global_Type_arr;

    private String showText;// 动态显示城市名称

    private int hasAirPortStart;// 出发地是否有机场
    private int hasAirPortArrival;// 目的地是否有机场

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String start) {
        this.startStation = start;
    }

    public String getArrivedStation() {
        return arrivedStation;
    }

    public void setArrivedStation(String arrived) {
        this.arrivedStation = arrived;
    }

    public String getStartStationShortName() {
        return startStationShortName;
    }

    public void setStartStationShortName(String shortName) {
        this.startStationShortName = shortName;
    }

    public String getArrivedStationShortName() {
        return arrivedStationShortName;
    }

    public void setArrivedStationShortName(String shortName) {
        this.arrivedStationShortName = shortName;
    }

    public String getArrAirportCode() {
        return arrAirportCode;
    }

    public void setArrAirportCode(String arrAirportCode) {
        this.arrAirportCode = arrAirportCode;
    }

    public String getDepAirportCode() {
        return depAirportCode;
    }

    public void setDepAirportCode(String dep) {
        this.depAirportCode = dep;
    }

    public int getStationType() {
        return stationType;
    }

    public void setStationType(int type) {
        this.stationType = type;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int type) {
        this.searchType = type;
    }

    public long getSearchedTime() {
        return searchedTime;
    }

    public void setSearchedTime(long time) {
        this.searchedTime = time;
    }

    public String getStartStationCode() {
        return startStationCode;
    }

    public void setStartStationCode(String code) {
        this.startStationCode = code;
    }

    public String getArrivedStationCode() {
        return arrivedStationCode;
    }

    public void setArrivedStationCode(String code) {
        this.arrivedStationCode = code;
    }

    public int getFlight_Demostic_Global_Type_arr() {
        return flight_Demostic_Global_Type_arr;
    }

    public void setFlight_Demostic_Global_Type_arr(int flight_Demostic_Global_Type_arr) {
        this.flight_Demostic_Global_Type_arr = flight_Demostic_Global_Type_arr;
    }

    public int getFlight_Demostic_Global_Type_dep() {
        return flight_Demostic_Global_Type_dep;
    }

    public void setFlight_Demostic_Global_Type_dep(int flight_Demostic_Global_Type_dep) {
        this.flight_Demostic_Global_Type_dep = flight_Demostic_Global_Type_dep;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public int getHasAirPortStart() {
        return hasAirPortStart;
    }

    public void setHasAirPortStart(int hasAirPortStart) {
        this.hasAirPortStart = hasAirPortStart;
    }

    public int getHasAirPortArrival() {
        return hasAirPortArrival;
    }

    public void setHasAirPortArrival(int hasAirPortArrival) {
        this.hasAirPortArrival = hasAirPortArrival;
    }

    @Override
    public boolean equals(Object obj) {
        // When PatchProxy reports isSupported, its boxed result is returned and the body below
        // never runs; hashCode, clone and compareTo open the same way.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 4899,
                new Class[]{Object.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // The argument is cast without a type check, so callers must pass a SearchedStation or a
        // subclass of it.
        SearchedStation oldSearch = (SearchedStation) obj;
        // Short names go through getShortName, so a null and an empty short name compare equal
        // (null becomes "" and "".equals("") is true); the full names and codes are compared
        // directly and must be non-null on this object.
        String oldStartShortName = getShortName(startStationShortName);
        String oldArrivedShortName = getShortName(arrivedStationShortName);

        String newStartShortName = getShortName(oldSearch.startStationShortName);
        String newArrivedShortName = getShortName(oldSearch.arrivedStationShortName);

        // A single differing field makes the entries unequal; airport codes, showText, the airport
        // flags, both type fields and searchedTime are not compared.
        if (stationType != oldSearch.stationType || searchType != oldSearch.searchType
                || !startStation.equals(oldSearch.startStation)
                || !oldStartShortName.equals(newStartShortName)
                || !oldArrivedShortName.equals(newArrivedShortName)
                || !arrivedStation.equals(oldSearch.arrivedStation)
                || !startStationCode.equals(oldSearch.startStationCode)
                || !arrivedStationCode.equals(oldSearch.arrivedStationCode)) {
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4900,
                new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Uses only fields that equals also compares, so equal objects get equal hashes; e.g.
        // start "A" (65), arrived "B" (66), types 0 and 2: 65*31+66=2081, 2081*31+0=64511,
        // 64511*31+2=1999843.
        int result = startStation.hashCode();
        result = 31 * result + arrivedStation.hashCode();
        result = 31 * result + stationType;
        result = 31 * result + searchType;
        return result;
    }

    @Override
    public SearchedStation clone() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4901,
                new Class[0], SearchedStation.class);
        if (proxyResult.isSupported) {
            return (SearchedStation) proxyResult.result;
        }

        // Object.clone copies every field; they are all primitives or Strings, so setters on the
        // copy leave this object unchanged, and a subclass instance clones to its own subclass.
        SearchedStation self = null;
        try {
            self = (SearchedStation) super.clone();
        } catch (CloneNotSupportedException e) {
            // ignore this exception
        }

        // Because the class implements Cloneable, super.clone does not throw here, so self holds
        // the copy rather than null.
        return self;
    }

    @Override
    public int compareTo(SearchedStation another) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{another}, this, changeQuickRedirect, false, 4902,
                new Class[]{SearchedStation.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Reverse order of searchedTime, so a sorted list starts with the largest time; e.g. 200
        // against 100 returns -1. Equal times return 0 even when the routes differ.
        if (searchedTime > another.getSearchedTime()) {
            return -1;
        } else if (searchedTime < another.getSearchedTime()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Maps null to "" so that equals can call equals on short names that were never set.
     */
    private String getShortName(String name) {
        return name == null ? "" : name;
    }

    /**
     * Fixed home-type default route; short names and airport codes stay null, which equals reads
     * as empty short names.
     */
    public final static class DefaultSearchedStationHome extends SearchedStation {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DefaultSearchedStationHome() {
            super();
            setFlight_Demostic_Global_Type_dep(2);
            setFlight_Demostic_Global_Type_arr(2);
            setStationType(SearchedStation.STATION_TYPE_HOME);
            setSearchType(SearchedStation.SEARCH_TYPE_SINGLE);
            setStartStation("北京");
            setArrivedStation("上海");
            setStartStationCode("BJS");
            setArrivedStationCode("SHA");
            setHasAirPortStart(1);
            setHasAirPortArrival(1);
        }
    }

    /**
     * Same shape as the home default, but global-type, with another arrival and an arrival type
     * value of 3.
     */
    public final static class DefaultSearchedStationGlobal extends SearchedStation {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DefaultSearchedStationGlobal() {
            super();
            setFlight_Demostic_Global_Type_dep(2);
            setFlight_Demostic_Global_Type_arr(3);
            setSearchType(SearchedStation.SEARCH_TYPE_SINGLE);
            setStationType(SearchedStation.STATION_TYPE_GLOBAL);
            setStartStation("北京");
            setArrivedStation("曼谷");
            setStartStationCode("BJS");
            setArrivedStationCode("BKK");
            setHasAirPortStart(1);
            setHasAirPortArrival(1);
        }
    }
}
