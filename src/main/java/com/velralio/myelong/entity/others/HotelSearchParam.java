/*
 * Holds a hotel search query and serializes it for a request. Fastjson reads the annotated
 * getters, which fix each JSON key to the field's capitalised name. The check-in and check-out
 * getters turn their Calendar fields into formatted text, creating a default date when one is
 * null. setKeywordPara sets or clears the area, brand, free-text and coordinate fields as a group
 * for each keyword type, and clearKeywordPara resets them all. clone builds a new instance and
 * copies the query fields across, and isGPSNeedFixed matches CityName against a fixed list of city
 * names.
 */
package com.velralio.myelong.entity.others;

import com.velralio.hotel.entity.HotelKeyword;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.myelong.utils.CalendarUtils;
import com.velralio.myelong.utils.MyElongUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

public class HotelSearchParam extends RequestOption {

    public static final String TAG = "HotelSearchParam" ;

    /**
     * Patch hook checked through PatchProxy.proxy at the start of the two date getters, toString,
     * clone, setKeywordPara and isGPSNeedFixed; a supported patch result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    public String AreaId = "";
    public String CityName = "北京";
    public String HotelName = "";
    public int HighestPrice = 0;
    public int LowestPrice = 0;
    public String AreaName;
    public int Radius = 5000;
    public String StarCode = "-1";
    public int OrderBy = 0;
    public boolean IsPositioning = false;// 是否当前位置搜索
    public int SearchType = 0;// 1表示当前位置搜索 |2表示POI点搜索
    public double Longitude = 0;// 经度
    public double Latitude = 0;// 纬度
    public int PageSize = 30;
    public int PageIndex = 0;
    /**
     * Compared against the FILTER_ constants; isLMHotelSearch reports true only for FILTER_LM.
     */
    public int Filter;
    public String HotelBrandID;
    public boolean IsSearchAgain;// 是否再次搜索
    /**
     * Bit set sent as is. Keyword type 9 ORs in 0x80, and clearKeywordPara restores 1460. The
     * default 1460 already contains bit 0x80, so the OR changes the value only after a caller has
     * cleared that bit, e.g. 1332 | 0x80 = 1460.
     */
    public int MutilpleFilter = 1460;
    public String CityID = "0101";
    public long CardNo = 0L;
    public String AreaType;
    public int MemberLevel = 0;
    public boolean IsNewVersion;
    public String IntelligentSearchText = "";// 智慧搜的文字
    public String MobileSort;// 排序
    public String FacilitiesFilter;
    public String ThemesFilter;
    public String Currency = "RMB";// 币种
    public boolean IsApartment;
    public boolean IsAroundSale;
    public int NumbersOfRoom = 0;// 房间数
    /**
     * Kept as a Calendar for callers; the annotated getCheckInDate supplies the CheckInDate JSON
     * value as formatted text, and the constructor sets this and CheckOutDate one day apart.
     */
    public Calendar CheckInDate;
    public Calendar CheckOutDate;

    /**
     * 是否有红包
     */
    public boolean HasHongbao = false;

    /**
     * 页面打开事件
     */
    public String pageOpenEvent;

    /**
     * 不筛选房型
     */
    public static final int FILTER_ALL = 0;

    /**
     * 筛选龙精房
     */
    public static final int FILTER_LM = 1;

    /**
     * 筛选非龙精房
     */
    public static final int FILTER_NO_LM = 2;

    /**
     * 筛选龙萃房
     */
    public static final int FILTER_LONGCUI = 3;

    public static final int SORTTYPE_ELONG_RECOMMEND = 0;

    public static final int SORTTYPE_PRICE = 1;

    public static final int SORTTYPE_DISTANCE = 2;

    public static final int SORTTYPE_STAR = 3;

    public static final int SORTTYPE_PRICE_DESC = 101;

    public static final int SORTTYPE_STAR_DESC = 103;

    public static final int SORTTYPE_COMMENT = 105;

    public static final int SEARCH_TYPE_GENERAL = 0;

    public static final int SEARCH_TYPE_NEARBY = 1;

    public static final int SEARCH_TYPE_NEARBY_POI = 2;

    public static final int SEARCH_TYPE_LM = 3;

    /**
     * Same bit value that setKeywordPara ORs into MutilpleFilter for keyword type 9.
     */
    public static final int HOTELSEARCH_MUTILPLEFILTER_FULLHOUSE = 0x80;

    /**
     * 需要gps矫正的修复的城市
     */
    public static final String[] CITYS_NEED_FIXED_GPS = {"香港", "澳门", "台北",
            "高雄", "台中", "屏东", "基隆", "桃园", "新竹", "苗栗", "彰化", "南投",};

    /**
     * serialize = false keeps this derived flag out of the JSON output. It is true only when
     * Filter equals FILTER_LM, so FILTER_LONGCUI, FILTER_ALL or any other value gives false.
     */
    @JSONField(serialize = false)
    public boolean isLMHotelSearch() {
        return Filter == FILTER_LM;
    }

    /**
     * Check-in is a fresh CalendarUtils instance and check-out one day later, so a new search
     * covers one night. clone starts from this constructor and then replaces both dates with the
     * source's references.
     */
    public HotelSearchParam() {
        CheckInDate = CalendarUtils.getCalendarInstance();
        CheckOutDate = CalendarUtils.getCalendarInstance();
        CheckOutDate.add(Calendar.DATE, 1);
    }

    /**
     * The explicit name fixes the key to HasHongbao; the other getters and setters carry the same
     * kind of annotation so every key keeps the capitalised field name instead of one derived from
     * the method name.
     */
    @JSONField(name = "HasHongbao")
    public boolean isHasHongbao() {
        return HasHongbao;
    }

    @JSONField(name = "AreaType")
    public String getAreaType() {
        return AreaType;
    }

    @JSONField(name = "AreaType")
    public void setAreaType(String areaType) {
        AreaType = areaType;
    }

    @JSONField(name = "AreaId")
    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public void setHasHongbao(boolean hasHongbao) {
        HasHongbao = hasHongbao;
    }

    @JSONField(name = "CityName")
    public String getCityName() {
        return CityName;
    }

    @JSONField(name = "HotelName")
    public String getHotelName() {
        return HotelName;
    }

    @JSONField(name = "HighestPrice")
    public int getHighestPrice() {
        return HighestPrice;
    }

    @JSONField(name = "LowestPrice")
    public int getLowestPrice() {
        return LowestPrice;
    }

    @JSONField(name = "AreaName")
    public String getAreaName() {
        return AreaName;
    }

    @JSONField(name = "Radius")
    public int getRadius() {
        return Radius;
    }

    @JSONField(name = "CheckInDate")
    public String getCheckInDate() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
                new Object[]{}, this, changeQuickRedirect, false, 28820,
                new Class[]{}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A null check-in is replaced by a fresh instance and kept, so this getter, and toString
        // through it, can change the object's state.
        if (CheckInDate == null) CheckInDate = CalendarUtils.getCalendarInstance();
        return MyElongUtils.formatDate(CheckInDate);
    }

    @JSONField(name = "CheckOutDate")
    public String getCheckOutDate() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
                new Object[]{}, this, changeQuickRedirect, false, 28821,
                new Class[]{}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A null check-out becomes a fresh instance plus one day, mirroring the constructor; e.g.
        // after setCheckOutDate(null), the next serialization emits the date one day after that
        // new instance.
        if (CheckOutDate == null) {
            CheckOutDate = CalendarUtils.getCalendarInstance();
            CheckOutDate.add(Calendar.DATE, 1);
        }
        return MyElongUtils.formatDate(CheckOutDate);
    }

    @JSONField(name = "StarCode")
    public String getStarCode() {
        return StarCode;
    }

    @JSONField(name = "OrderBy")
    public int getOrderBy() {
        return OrderBy;
    }

    @JSONField(name = "IsPositioning")
    public boolean isPositioning() {
        return IsPositioning;
    }

    @JSONField(name = "SearchType")
    public int getSearchType() {
        return SearchType;
    }

    @JSONField(name = "Longitude")
    public double getLongitude() {
        return Longitude;
    }

    @JSONField(name = "Latitude")
    public double getLatitude() {
        return Latitude;
    }

    @JSONField(name = "PageSize")
    public int getPageSize() {
        return PageSize;
    }

    @JSONField(name = "PageIndex")
    public int getPageIndex() {
        return PageIndex;
    }

    @JSONField(name = "Filter")
    public int getFilter() {
        return Filter;
    }

    @JSONField(name = "HotelBrandID")
    public String getHotelBrandID() {
        return HotelBrandID;
    }

    @JSONField(name = "IsSearchAgain")
    public boolean isSearchAgain() {
        return IsSearchAgain;
    }

    @JSONField(name = "MutilpleFilter")
    public int getMutilpleFilter() {
        return MutilpleFilter;
    }

    @JSONField(name = "CityID")
    public String getCityID() {
        return CityID;
    }

    @JSONField(name = "CardNo")
    public long getCardNo() {
        return CardNo;
    }

    @JSONField(name = "MemberLevel")
    public int getMemberLevel() {
        return MemberLevel;
    }

    @JSONField(name = "IsNewVersion")
    public boolean isNewVersion() {
        return IsNewVersion;
    }

    @JSONField(name = "IntelligentSearchText")
    public String getIntelligentSearchText() {
        return IntelligentSearchText;
    }

    @JSONField(name = "MobileSort")
    public String getMobileSort() {
        return MobileSort;
    }

    @JSONField(name = "FacilitiesFilter")
    public String getFacilitiesFilter() {
        return FacilitiesFilter;
    }

    @JSONField(name = "ThemesFilter")
    public String getThemesFilter() {
        return ThemesFilter;
    }

    @JSONField(name = "Currency")
    public String getCurrency() {
        return Currency;
    }

    @JSONField(name = "IsApartment")
    public boolean isIsApartment() {
        return IsApartment;
    }

    @JSONField(name = "IsAroundSale")
    public boolean isIsAroundSale() {
        return IsAroundSale;
    }

    @JSONField(name = "NumbersOfRoom")
    public int getNumbersOfRoom() {
        return NumbersOfRoom;
    }

    public
    @JSONField(name = "CityName")
    void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public
    @JSONField(name = "HotelName")
    void setHotelName(String HotelName) {
        this.HotelName = HotelName;
    }

    public
    @JSONField(name = "HighestPrice")
    void setHighestPrice(int HighestPrice) {
        this.HighestPrice = HighestPrice;
    }

    public
    @JSONField(name = "LowestPrice")
    void setLowestPrice(int LowestPrice) {
        this.LowestPrice = LowestPrice;
    }

    public
    @JSONField(name = "AreaName")
    void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public
    @JSONField(name = "Radius")
    void setRadius(int Radius) {
        this.Radius = Radius;
    }

    public
    @JSONField(name = "CheckInDate")
    void setCheckInDate(Calendar CheckInDate) {
        // Stores the caller's Calendar reference itself, so later changes the caller makes to that
        // object show up in this query. Null is accepted and repaired by getCheckInDate on the
        // next read.
        this.CheckInDate = CheckInDate;
    }

    public
    @JSONField(name = "CheckOutDate")
    void setCheckOutDate(Calendar CheckOutDate) {
        this.CheckOutDate = CheckOutDate;
    }

    public
    @JSONField(name = "StarCode")
    void setStarCode(String StarCode) {
        this.StarCode = StarCode;
    }

    public
    @JSONField(name = "OrderBy")
    void setOrderBy(int OrderBy) {
        this.OrderBy = OrderBy;
    }

    public
    @JSONField(name = "IsPositioning")
    void setIsPositioning(boolean IsPositioning) {
        this.IsPositioning = IsPositioning;
    }

    public
    @JSONField(name = "SearchType")
    void setSearchType(int SearchType) {
        this.SearchType = SearchType;
    }

    public
    @JSONField(name = "Longitude")
    void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public
    @JSONField(name = "Latitude")
    void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public
    @JSONField(name = "PageSize")
    void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public
    @JSONField(name = "PageIndex")
    void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public
    @JSONField(name = "Filter")
    void setFilter(int Filter) {
        this.Filter = Filter;
    }

    public
    @JSONField(name = "HotelBrandID")
    void setHotelBrandID(String HotelBrandID) {
        this.HotelBrandID = HotelBrandID;
    }

    public
    @JSONField(name = "IsSearchAgain")
    void setIsSearchAgain(boolean IsSearchAgain) {
        this.IsSearchAgain = IsSearchAgain;
    }

    public
    @JSONField(name = "MutilpleFilter")
    void setMutilpleFilter(int MutilpleFilter) {
        this.MutilpleFilter = MutilpleFilter;
    }

    public
    @JSONField(name = "CityID")
    void setCityID(String CityID) {
        this.CityID = CityID;
    }

    public
    @JSONField(name = "CardNo")
    void setCardNo(long cardNo) {
        CardNo = cardNo;
    }

    public
    @JSONField(name = "MemberLevel")
    void setMemberLevel(int memberLevel) {
        MemberLevel = memberLevel;
    }

    public
    @JSONField(name = "IsNewVersion")
    void setIsNewVersion(boolean isNewVersion) {
        IsNewVersion = isNewVersion;
    }

    public
    @JSONField(name = "IntelligentSearchText")
    void setIntelligentSearchText(String intelligentSearchText) {
        IntelligentSearchText = intelligentSearchText;
    }

    public
    @JSONField(name = "MobileSort")
    void setMobileSort(String mobileSort) {
        MobileSort = mobileSort;
    }

    public
    @JSONField(name = "FacilitiesFilter")
    void setFacilitiesFilter(String facilitiesFilter) {
        FacilitiesFilter = facilitiesFilter;
    }

    public
    @JSONField(name = "ThemesFilter")
    void setThemesFilter(String themesFilter) {
        ThemesFilter = themesFilter;
    }

    public
    @JSONField(name = "Currency")
    void setCurrency(String currency) {
        Currency = currency;
    }

    public
    @JSONField(name = "IsApartment")
    void setIsApartment(boolean isApartment) {
        IsApartment = isApartment;
    }

    public
    @JSONField(name = "IsAroundSale")
    void setIsAroundSale(boolean isAroundSale) {
        IsAroundSale = isAroundSale;
    }

    public
    @JSONField(name = "NumbersOfRoom")
    void setNumbersOfRoom(int NumbersOfRoom) {
        this.NumbersOfRoom = NumbersOfRoom;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 28822, new Class[]{}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Serializes through fastjson, which calls the annotated getters; logging a query with
        // null dates therefore fills in default dates as a side effect.
        return JSON.toJSONString(this);
    }

    /**
     * Only the fields assigned below are copied. PageIndex, PageSize, NumbersOfRoom, HasHongbao,
     * pageOpenEvent and anything held by RequestOption keep their constructor defaults in the
     * copy.
     */
    @Override
    public HotelSearchParam clone() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 28823, new Class[]{}, HotelSearchParam.class);
        if (patchProxyResult.isSupported) {
            return (HotelSearchParam) patchProxyResult.result;
        }
        HotelSearchParam o = new HotelSearchParam();
        o.AreaName = AreaName;
        o.AreaId = AreaId;
        o.AreaType = AreaType;
        o.CardNo = CardNo;
        // The copy shares these two Calendar objects with the original, so calling add on either
        // object's check-in or check-out date moves the other's as well.
        o.CheckInDate = CheckInDate;
        o.CheckOutDate = CheckOutDate;
        o.CityID = CityID;
        o.CityName = CityName;
        o.Currency = Currency;
        o.FacilitiesFilter = FacilitiesFilter;
        o.Filter = Filter;
        o.HighestPrice = HighestPrice;
        o.HotelBrandID = HotelBrandID;
        o.HotelName = HotelName;
        o.IntelligentSearchText = IntelligentSearchText;
        o.IsApartment = IsApartment;
        o.IsAroundSale = IsAroundSale;
        o.IsNewVersion = IsNewVersion;
        o.IsPositioning = IsPositioning;
        o.IsSearchAgain = IsSearchAgain;
        o.Latitude = Latitude;
        o.Longitude = Longitude;
        o.LowestPrice = LowestPrice;
        o.MemberLevel = MemberLevel;
        o.MobileSort = MobileSort;
        o.MutilpleFilter = MutilpleFilter;
        o.OrderBy = OrderBy;
        o.Radius = Radius;
        o.SearchType = SearchType;
        o.StarCode = StarCode;
        o.ThemesFilter = ThemesFilter;
        return o;
    }

    /**
     * 根据关键词设置搜索关键字
     */
    @JSONField(serialize = false)
    public void setKeywordPara(HotelKeyword keyword) {
        // A patch may replace the whole update. keyword must be non-null, because its type is read
        // right after this check.
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 28824, new Class[]{HotelKeyword.class}, void.class).isSupported) {
            return;
        }
        // Each case touches only the fields it names, so values it skips, such as Latitude,
        // Longitude or HotelBrandID, carry over from earlier calls; a type not listed here leaves
        // every field unchanged.
        switch (keyword.getType()) {
            // Area keyword: stores the keyword's name and ID with AreaType from
            // AppConstants.statusOne, empties the free text and hotel name, and turns positioning
            // off.
            case 3:
                AreaName = keyword.getName();
                AreaId = keyword.getId();
                AreaType = AppConstants.statusOne;
                IntelligentSearchText = "";
                HotelName = "";
                IsPositioning = false;
                SearchType = SEARCH_TYPE_GENERAL;
                break;
            // Same as type 3 except that AreaType comes from AppConstants.statusThree.
            case 6:
                AreaName = keyword.getName();
                AreaId = keyword.getId();
                AreaType = AppConstants.statusThree;
                IntelligentSearchText = "";
                HotelName = "";
                IsPositioning = false;
                SearchType = SEARCH_TYPE_GENERAL;
                break;

            // Brand keyword: only HotelBrandID and SearchType change, so any area, text or
            // coordinates already set stay in the query.
            case 5:
                HotelBrandID = keyword.getId();
                SearchType = SEARCH_TYPE_GENERAL;
                break;
            // Free-text keyword: the name becomes IntelligentSearchText, the area fields are
            // emptied and HotelBrandID goes back to "0"; HotelName is left as it was.
            case -1:
                IntelligentSearchText = keyword.getName();
                AreaName = "";
                AreaId = "";
                AreaType = "";
                HotelBrandID = "0";
                IsPositioning = false;
                SearchType = SEARCH_TYPE_GENERAL;
                break;
            // Location keywords 1, 2 and 99 share one branch. It empties the area and text fields,
            // copies the keyword's latitude and longitude, and sets IsPositioning true with
            // SEARCH_TYPE_NEARBY; HotelBrandID is not touched.
            case 1:
            case 2:
            case 99:
                AreaName = "";
                AreaId = "";
                AreaType = "";
                IntelligentSearchText = "";
                HotelName = "";
                IsPositioning = true;
                Latitude = keyword.getLat();
                Longitude = keyword.getLng();
                SearchType = SEARCH_TYPE_NEARBY;
                break;
            // Like the free-text case, but it also ORs 0x80 into MutilpleFilter, and it keeps
            // HotelBrandID and HotelName unchanged.
            case 9:
                IntelligentSearchText = keyword.getName();
                MutilpleFilter = MutilpleFilter | 0x80;
                AreaName = "";
                AreaId = "";
                AreaType = "";
                IsPositioning = false;
                SearchType = SEARCH_TYPE_GENERAL;
                break;
        }
    }

    /**
     * 清除搜索关键字
     */
    @JSONField(serialize = false)
    public void clearKeywordPara() {
        // Resets all eleven fields that the setKeywordPara branches write: empty strings, brand
        // "0", zero coordinates, positioning off, general search, and MutilpleFilter 1460, which
        // matches that field's initial value. This method is not routed through PatchProxy.
        AreaType = "";
        AreaId = "";
        AreaName = "";
        HotelName = "";
        IntelligentSearchText = "";
        HotelBrandID = "0";
        IsPositioning = false;
        Latitude = 0d;
        Longitude = 0d;
        SearchType = SEARCH_TYPE_GENERAL;
        MutilpleFilter = 1460;
    }

    /**
     * 判断是否是需要gps矫正的城市
     */
    @JSONField(serialize = false)
    public boolean isGPSNeedFixed() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 28825, new Class[]{}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Matches by substring, so a CityName such as 香港特别行政区 contains 香港 and returns true; an
        // empty or null CityName returns false without scanning the list.
        if (!TextUtils.isEmpty(CityName)) {
            for (String city : CITYS_NEED_FIXED_GPS) {
                if (CityName.contains(city))
                    return true;
            }
        }
        return false;
    }

}
