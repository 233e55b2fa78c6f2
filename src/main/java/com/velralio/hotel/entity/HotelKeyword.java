/*
 * Describes one hotel search keyword or suggestion entry: its id, name, type code, coordinates,
 * parent name, an attached HotelFilterInfo tag, and several display names and flags. The type
 * code, and for TYPE_FILTERINFO the tag's showPosition and typeId, drive three derived checks:
 * whether the entry is a brand-style filter, an area-style filter, or one that needs all bottom
 * selections cleared. Those checks and getTag first consult the PatchProxy hook, which can return
 * a replacement result. getTag writes the tag in the form HotelFilterUtils.filterInfoToJson
 * builds, and clear() resets most fields to empty defaults.
 */
package com.velralio.hotel.entity;

import com.velralio.entity.hotel.HotelSearchChildDataInfo;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelKeyword implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    /**
     * The two deprecated types appear in none of the predicates below, so type 1 or 2 counts as
     * neither brand nor area and only triggers clearing through IsKeywordFilter.
     */
    @Deprecated
    public static final int TYPE_TRAFFIC = 1;
    @Deprecated
    public static final int TYPE_SUBWAY_INFO = 2;
    /**
     * Type codes are not contiguous: 3 to 6, 9, 10, 13, 14 and 16 to 19, plus 99, 812, 999 and -1.
     * TYPE_INT_STAR (19) is read by none of the predicates below.
     */
    public static final int TYPE_COMMERCIAL = 3;
    public static final int TYPE_SCENIC = 4;
    public static final int TYPE_BRAND = 5;
    public static final int TYPE_DISTRICT = 6;
    public static final int TYPE_HOTELNAME = 9;
    public static final int TYPE_FILTERINFO = 10;
    public static final int TYPE_POI = 99;
    public static final int TYPE_BACK_FROM_DESTINATION = 999;
    public static final int TYPE_POI_8To12 = 812;
    public static final int TYPE_INT_GROUP = 13; // 集团品牌
    public static final int TYPE_INT_SCENIC_AREA = 14;// 景区
    public static final int TYPE_INT_BED_TYPE = 17;// 床型
    public static final int TYPE_INT_FACILITY_SERVICES = 16;// 设施服务
    public static final int TYPE_INT_THEME = 18;//国际主题
    public static final int TYPE_INT_STAR = 19;//国际星级
    /**
     * TYPE_UNKNOWN is both the initial type and the value clear() restores, and
     * isNeedClearAllBottomSelection treats it as needing a clear.
     */
    public static final int TYPE_UNKNOWN = -1;
    /**
     * clear() does not touch gatCity, so it survives a reset along with areaType, hotelFilterFlag
     * and brandHotelFilter.
     */
    private int gatCity = 0;

    private String id = "";
    private String name = "";
    private String keywordtype = "";
    private double lng;
    private double lat;
    private boolean accept = false;
    private int type = TYPE_UNKNOWN;
    private String parentName = "";
    /**
     * tag holds the raw filter. getHotelFilterInfo returns it as is, while the JSON getter for tag
     * converts it.
     */
    private HotelFilterInfo tag;
    private int StarInfo;
    private PriceRangeInfo PriceInfo;
    private ArrayList<HotelSearchChildDataInfo> brandHotelFilterInfo;
    private boolean IsKeywordFilter;
    private String SearchName;
    private String ListName;
    private String keyWordHistoryShowName;//历史搜索展示名称
    private String areaType;
    private boolean isFilter;//是否是筛选条目
    private String sugActInfo;//用于抵达sug接口扩展字段

    /**
     * 品牌、集团品牌、设施 标签
     *
     * @return 有标签 true 没标签 false
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean hasBrandFilterTag() {
        // hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21827,
                new Class[]{}, Boolean.TYPE);
        // When the hook reports isSupported, its boxed Boolean becomes the answer and the type
        // checks below are skipped. The other hooked methods follow the same pattern.
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Types 5, 13, 18, 17 and 16 return true outright. Type 10 needs a non-null tag with
        // showPosition 3, and the null check comes first, so a type-10 entry without a tag returns
        // false instead of throwing. For example, type 10 with showPosition 3 gives true, while
        // type 19 gives false.
        return type == TYPE_BRAND || type == TYPE_INT_GROUP || type == TYPE_INT_THEME || type == TYPE_INT_BED_TYPE
                || type == TYPE_INT_FACILITY_SERVICES || (getType() == TYPE_FILTERINFO && getHotelFilterInfo() != null
                && getHotelFilterInfo().showPosition == 3);
    }

    /**
     * 目的地、商圈、区域 标签
     *
     * @return 有标签 true 没标签 false
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean hasAreaFilterTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21828,
                new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A TYPE_FILTERINFO entry is decided only by its tag: showPosition 4 or typeId 4, 5 or 6
        // gives true, and anything else, including a null tag, falls through to false. For
        // example, a tag with showPosition 3 and typeId 5 makes both this check and
        // hasBrandFilterTag true, so the two checks are not exclusive.
        if (getType() == TYPE_FILTERINFO) {
            HotelFilterInfo hotelFilterInfo = getHotelFilterInfo();
            if (hotelFilterInfo != null && (hotelFilterInfo.showPosition == 4
                    || hotelFilterInfo.getTypeId() == 4
                    || hotelFilterInfo.getTypeId() == 5
                    || hotelFilterInfo.getTypeId() == 6
            )) {
                return true;
            }
        } else if (getType() == TYPE_DISTRICT || getType() == TYPE_COMMERCIAL || getType() == TYPE_SCENIC
                || getType() == TYPE_POI || getType() == TYPE_BACK_FROM_DESTINATION || getType() == TYPE_POI_8To12
                || getType() == TYPE_INT_SCENIC_AREA) {
            // Reached for the listed non-filter types whatever the tag holds. TYPE_BRAND and the
            // other brand codes fall through to false.
            return true;
        }
        return false;
    }

    /*
     * 判断是否删除该酒店sug的筛选选项
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean isNeedClearAllBottomSelection() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21829,
                new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returns true for TYPE_UNKNOWN, for TYPE_HOTELNAME, or for any entry flagged
        // IsKeywordFilter whatever its type. A new or cleared keyword has type -1 and so returns
        // true.
        return -1 == getType() ||
                TYPE_HOTELNAME == getType() ||
                IsKeywordFilter;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "tag")
    public Object getTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21830,
                new Class[]{}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // A null tag yields null under the tag key. Otherwise the value written is whatever
        // HotelFilterUtils.filterInfoToJson returns, while setTag takes a HotelFilterInfo, so
        // reading and writing this key go through different paths.
        if (tag != null) {
            return HotelFilterUtils.filterInfoToJson(tag);
        }
        return null;
    }

    public HotelKeyword() {
        super();
    }

    public int getGatCity() {
        return gatCity;
    }

    public void setGatCity(int gatThanCity) {
        this.gatCity = gatThanCity;
    }

    private String hotelFilterFlag;

    @JSONField(name = "hotelFilterFlag")
    public void setHotelFilterFlag(String hotelFilterFlag) {
        this.hotelFilterFlag = hotelFilterFlag;
    }

    @JSONField(name = "hotelFilterFlag")
    public String getHotelFilterFlag() {
        return hotelFilterFlag;
    }

    /**
     * Excluded from JSON output, so only the converted tag key carries the filter.
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public HotelFilterInfo getHotelFilterInfo() {
        return tag;
    }

    /**
     * Deserialisation stores the HotelFilterInfo directly, and that object then feeds
     * getHotelFilterInfo and both filter-tag checks.
     */
    @JSONField(name = "tag")
    public void setTag(HotelFilterInfo filterInfo) {
        this.tag = filterInfo;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "keywordtype")
    public String getKeywordtype() {
        return keywordtype;
    }

    @JSONField(name = "keywordtype")
    public void setKeywordtype(String keywordtype) {
        this.keywordtype = keywordtype;
    }

    @JSONField(name = "lng")
    public double getLng() {
        return lng;
    }

    @JSONField(name = "lng")
    public void setLng(double lng) {
        this.lng = lng;
    }

    @JSONField(name = "lat")
    public double getLat() {
        return lat;
    }

    @JSONField(name = "lat")
    public void setLat(double lat) {
        this.lat = lat;
    }

    @JSONField(name = "accept")
    public boolean isAccept() {
        return accept;
    }

    @JSONField(name = "accept")
    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    public PriceRangeInfo getPriceInfo() {
        return PriceInfo;
    }

    public void setPriceInfo(PriceRangeInfo priceInfo) {
        PriceInfo = priceInfo;
    }

    public int getStarInfo() {
        return StarInfo;
    }

    public void setStarInfo(int starInfo) {
        StarInfo = starInfo;
    }

    public ArrayList<HotelSearchChildDataInfo> getBrandHotelFilterInfo() {
        return brandHotelFilterInfo;
    }

    public void setBrandHotelFilterInfo(
            ArrayList<HotelSearchChildDataInfo> brandHotelFilterInfo) {
        this.brandHotelFilterInfo = brandHotelFilterInfo;
    }

    /**
     * This flag alone can make isNeedClearAllBottomSelection true, whatever the type.
     */
    public boolean isIsKeywordFilter() {
        return IsKeywordFilter;
    }

    public void setIsKeywordFilter(boolean isKeywordFilter) {
        IsKeywordFilter = isKeywordFilter;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getListName() {
        return ListName;
    }

    public void setListName(String listName) {
        ListName = listName;
    }

    public String getKeyWordHistoryShowName() {
        return keyWordHistoryShowName;
    }

    public void setKeyWordHistoryShowName(String keyWordHistoryShowName) {
        this.keyWordHistoryShowName = keyWordHistoryShowName;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "parentName")
    public String getParentName() {
        return parentName;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "parentName")
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    /**
     * isFilter is separate from the type TYPE_FILTERINFO, and none of the checks above read it.
     */
    public boolean isFilter() {
        return isFilter;
    }

    public void setFilter(boolean filter) {
        isFilter = filter;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "sugActInfo")
    public String getSugActInfo() {
        return sugActInfo;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "sugActInfo")
    public void setSugActInfo(String sugActInfo) {
        this.sugActInfo = sugActInfo;
    }

    /**
     * A second HotelFilterInfo, independent of tag. None of the filter-tag checks read it, and
     * clear() leaves it set.
     */
    private com.velralio.hotel.entity.HotelFilterInfo brandHotelFilter;

    @com.alibaba.fastjson.annotation.JSONField(name = "brandHotelFilter")
    public com.velralio.hotel.entity.HotelFilterInfo getBrandHotelFilter() {
        return brandHotelFilter;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "brandHotelFilter")
    public void setBrandHotelFilter(com.velralio.hotel.entity.HotelFilterInfo brandHotelFilter) {
        this.brandHotelFilter = brandHotelFilter;
    }

    /**
     * Resets the search fields so the entry reads as TYPE_UNKNOWN with no tag, price or brand
     * filter list. SearchName, ListName, keyWordHistoryShowName and sugActInfo become empty
     * strings, although a new instance starts them as null. gatCity, areaType, hotelFilterFlag and
     * brandHotelFilter are not touched.
     */
    public void clear() {
        id = "";
        name = "";
        // Coordinates return to 0.0, the same as a new instance, so a cleared entry cannot be told
        // apart from one placed at 0,0.
        lng = 0;
        lat = 0;
        accept = false;
        type = TYPE_UNKNOWN;
        keywordtype = "";
        parentName = "";
        tag = null;
        StarInfo = 0;
        PriceInfo = null;
        brandHotelFilterInfo = null;
        IsKeywordFilter = false;// 是关键词搜索还是热门搜索
        SearchName = "";
        ListName = "";
        keyWordHistoryShowName = "";
        isFilter = false;
        sugActInfo = "";

    }
}
