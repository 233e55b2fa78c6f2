/*
 * Holds one hotel search keyword and maps it to and from JSON through fastjson-annotated
 * accessors. The int type field, compared with the TYPE_ constants, drives three derived checks:
 * whether the keyword acts as a brand-style tag, whether it acts as an area-style tag, and whether
 * all bottom filter selections must be cleared. For TYPE_FILTERINFO, the first two checks depend
 * on the attached HotelFilterInfo tag. clear() returns the object to an empty keyword so it can be
 * reused.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.utils.HotelFilterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * 酒店关键字请求实体
 * 
 */
public class HotelKeyword implements Serializable {

    /**
     * Static hot-patch hook shared by all instances. Each guarded method below passes it to
     * PatchProxy.proxy, and when the returned result is supported, that result is returned instead
     * of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at 1 for Java serialization; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 未知类型
     */
    public static final int TYPE_UNKNOWN = -1;

    /**
     * 交通站点(已废弃)
     */
    @Deprecated
    public static final int TYPE_TRAFFIC = 1;

    /**
     * 地铁信息(已废弃)
     */
    @Deprecated
    public static final int TYPE_SUBWAY_INFO = 2;

    /**
     * 商圈、地标
     */
    public static final int TYPE_COMMERCIAL = 3;

    /**
     * 景点
     */
    public static final int TYPE_SCENIC = 4;

    /**
     * 品牌
     */
    public static final int TYPE_BRAND = 5;

    /**
     * 行政区
     */
    public static final int TYPE_DISTRICT = 6;

    /**
     * 功能定位的入参
     */
    public static final int TYPE_POI = 99;

    /**
     * 标签限定词关键字
     */
    public static final int TYPE_FILTERINFO = 10;
    /**
     * 酒店名搜索
     */
    public static final int TYPE_HOTELNAME = 9;
    /**
     * 来自于主页关键字返回后再次搜索的目的地hotelListInfo插入历史数据中时type标记
     */
    public static final int TYPE_BACK_FROM_DESTINATION = 999;

    /**
     * 主页定位入参
     */
    public static final int TYPE_POI_8To12 = 812;

    // #region 以下为国际版内容

    /**
     * 酒店团队
     */
    public static final int TYPE_INT_GROUP = 13;

    /**
     * 国际版景区
     */
    public static final int TYPE_INT_SCENIC_AREA = 14;

    /**
     * 国际版设施服务
     */
    public static final int TYPE_INT_FACILITY_SERVICES = 16;

    /**
     * 国际版床型
     */
    public static final int TYPE_INT_BED_TYPE = 17;

    /**
     * 国际版主题
     */
    public static final int TYPE_INT_THEME = 18;

    /**
     * 国际版星级
     */
    public static final int TYPE_INT_STAR = 19;
    // #endregion

    private String id = "";

    /**
     * 合并搜带回的 辅助字段 用来搜索
     */
    private String name = "";

    /**
     * Longitude and latitude default to 0.0 and clear() resets them to 0. Nothing in this class
     * checks their range.
     */
    private double lng;

    private double lat;

    /**
     * 是否准确
     */
    private boolean accept = false;

    /**
     * 目的地的形式
     */
    private int type = -1;

    /**
     * 关键字类型，可能直接显示在搜索框中，这样让用户直接知道用户在什么地段搜索！！！
     */
    private String keywordtype = "";

    /**
     * 如果酒店类似于品牌搜索，带回父节点名字，直接显示在搜索框中！！！
     */
    private String parentName = "";

    /**
     * 是否为标签数据，true：该搜索关键字为标签数据
     */
    private boolean IsKeywordFilter;

    /**
     * 特别的关键字检索接口需要这个字段
     */
    private String SearchName;

    // 跳转到列表页时关键字在列表页为null，需加字段 ListName 保存该值
    private String ListName;

    /**
     * Starts as null, unlike id and name, which start as empty strings; clear() sets it to an
     * empty string.
     */
    private String keyWordHistoryShowName;

    private int StarInfo;

    private PriceRangeInfo PriceInfo;

    private ArrayList<HotelSearchChildDataInfo> brandHotelFilterInfo;// 品牌下各分类数组

    private int gatCity = 0;// 国际化 1=国际 0=国内

    private String areaType; // 国际机场接口返回属性：1为城市，0为地标

    private String hotelFilterFlag;// 创建标签精选专用字段，可以为空

    private HotelFilterInfo brandHotelFilter;// 品牌下各分类

    /**
     * Backing field for both getHotelFilterInfo, which returns the raw instance, and the JSON
     * property "tag", which getTag converts on output. Both filter-tag checks read it only when
     * type is TYPE_FILTERINFO.
     */
    private HotelFilterInfo tag;// 标签行数据

    private boolean isFilter;// 是否筛选进入hotelfilterinfo
    private String sugActInfo;// 相关景点Id

    /**
     * True for TYPE_BRAND and the international group, theme, bed type and facility service types.
     * For TYPE_FILTERINFO it is true only when the tag has showPosition 3, so type 10 with a null
     * tag gives false. TYPE_INT_SCENIC_AREA and TYPE_INT_STAR do not count here.
     */
    @JSONField(serialize = false)
    // filterInfo是分类信息，并不代表是否选择了品牌tag
    public boolean hasBrandFilterTag() {
        // The patch hook runs first; a supported patch result short-circuits the check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8602, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return type == TYPE_BRAND || type == TYPE_INT_GROUP || type == TYPE_INT_THEME || type == TYPE_INT_BED_TYPE
                || type == TYPE_INT_FACILITY_SERVICES
                || (getType() == TYPE_FILTERINFO && getHotelFilterInfo() != null && getHotelFilterInfo().showPosition == 3);
    }

    /**
     * For TYPE_FILTERINFO the answer rests only on the tag: showPosition 4, or typeId 4, 5 or 6,
     * gives true, and a null tag gives false. Any other type counts as an area tag only if it is a
     * district, commercial area, scenic spot, one of the two POI types, the back-from-destination
     * marker or the international scenic area.
     */
    @JSONField(serialize = false)
    public boolean hasAreaFilterTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8603, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasAreaTag = false;
        if (getType() == TYPE_FILTERINFO) {
            HotelFilterInfo filterInfo = getHotelFilterInfo();
            // The two checks can both be true: a tag with showPosition 3 and typeId 5 makes both
            // this method and hasBrandFilterTag return true.
            if (filterInfo != null && (filterInfo.showPosition == 4 || filterInfo.getTypeId() == 4 || filterInfo.getTypeId() == 5 || filterInfo.getTypeId() == 6)) {
                hasAreaTag = true;
            }
        } else if (getType() == TYPE_DISTRICT || getType() == TYPE_COMMERCIAL || getType() == TYPE_SCENIC ||
                getType() == TYPE_POI || getType() == TYPE_BACK_FROM_DESTINATION || getType() == TYPE_POI_8To12
                || getType() == TYPE_INT_SCENIC_AREA) {
            hasAreaTag = true;
        }
        return hasAreaTag;
    }

    /**
     * True for an unknown type (-1, which is also the default and what clear() sets) or a
     * hotel-name search (9). It is also true whenever IsKeywordFilter is set, whatever the type,
     * so a TYPE_BRAND keyword with that flag still returns true. serialize=false keeps fastjson
     * from writing this as a property.
     */
    @JSONField(serialize = false)
    public boolean isNeedClearAllBottomSelection() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8604, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TYPE_UNKNOWN == getType() || TYPE_HOTELNAME == getType() || IsKeywordFilter;
    }

    /**
     * Writes the tag to JSON as the object built by HotelFilterUtils.toJsonObject, not as the raw
     * HotelFilterInfo, and returns null when no tag is set. Reading goes back through setTag,
     * which takes a HotelFilterInfo.
     */
    @JSONField(name = "tag")
    public Object getTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8605, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (tag != null)
            return HotelFilterUtils.toJsonObject(tag);
        return null;
    }

    public int getGatCity() {
        return gatCity;
    }

    public void setGatCity(int gatCity) {
        this.gatCity = gatCity;
    }

    @JSONField(name = "hotelFilterFlag")
    public void setHotelFilterFlag(String hotelFilterFlag) {
        this.hotelFilterFlag = hotelFilterFlag;
    }

    @JSONField(name = "hotelFilterFlag")
    public String getHotelFilterFlag() {
        return hotelFilterFlag;
    }

    /**
     * Typed access to the same tag field. It is excluded from JSON so the tag does not appear as a
     * second property beside "tag".
     */
    @JSONField(serialize = false)
    public HotelFilterInfo getHotelFilterInfo() {
        return tag;
    }

    @JSONField(name = "tag")
    public void setTag(HotelFilterInfo filterInfo) {
        tag = filterInfo;
    }

    /**
     * @return 合并搜带回的 辅助字段 用来搜索
     */
    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    /**
     * @param name 合并搜带回的 辅助字段 用来搜索
     */
    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return 关键字类型，可能直接显示在搜索框中，这样让用户直接知道用户在什么地段搜索！！！
     */
    @JSONField(name = "keywordtype")
    public String getKeywordtype() {
        return keywordtype;
    }

    /**
     * @param keywordtype 关键字类型
     */
    @JSONField(name = "keywordtype")
    public void setKeywordtype(String keywordtype) {
        this.keywordtype = keywordtype;
    }

    /**
     * @return lng
     */
    @JSONField(name = "lng")
    public double getLng() {
        return lng;
    }

    /**
     * @param lng lng
     */
    @JSONField(name = "lng")
    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * @return lat
     */
    @JSONField(name = "lat")
    public double getLat() {
        return lat;
    }

    /**
     * @param lat lat
     */
    @JSONField(name = "lat")
    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * @return 是否准确
     */
    @JSONField(name = "accept")
    public boolean isAccept() {
        return accept;
    }

    /**
     * @param accept 是否准确
     */
    @JSONField(name = "accept")
    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    /**
     * Values outside the constants checked above, such as the deprecated 1 or 2, make all three
     * derived checks false unless IsKeywordFilter is set.
     */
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

    /**
     * @return 价格区间
     */
    public PriceRangeInfo getPriceInfo() {
        return PriceInfo;
    }

    /**
     * @param priceInfo 价格区间
     */
    public void setPriceInfo(PriceRangeInfo priceInfo) {
        PriceInfo = priceInfo;
    }

    public int getStarInfo() {
        return StarInfo;
    }

    public void setStarInfo(int starInfo) {
        StarInfo = starInfo;
    }

    /**
     * @return 品牌下子分类
     */
    public ArrayList<HotelSearchChildDataInfo> getBrandHotelFilterInfo() {
        return brandHotelFilterInfo;
    }

    /**
     * @param brandHotelFilterInfo 品牌下子分类
     */
    public void setBrandHotelFilterInfo(
            ArrayList<HotelSearchChildDataInfo> brandHotelFilterInfo) {
        this.brandHotelFilterInfo = brandHotelFilterInfo;
    }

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

    @JSONField(name = "parentName")
    public String getParentName() {
        return parentName;
    }

    @JSONField(name = "parentName")
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public boolean isFilter() {
        return isFilter;
    }

    public void setFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    @JSONField(name = "sugActInfo")
    public String getSugActInfo() {
        return sugActInfo;
    }

    @JSONField(name = "sugActInfo")
    public void setSugActInfo(String sugActInfo) {
        this.sugActInfo = sugActInfo;
    }

    @JSONField(name = "brandHotelFilter")
    public HotelFilterInfo getBrandHotelFilter() {
        return brandHotelFilter;
    }

    @JSONField(name = "brandHotelFilter")
    public void setBrandHotelFilter(HotelFilterInfo brandHotelFilter) {
        this.brandHotelFilter = brandHotelFilter;
    }

    /**
     * After this runs, type is TYPE_UNKNOWN and tag is null, so hasBrandFilterTag and
     * hasAreaFilterTag return false and isNeedClearAllBottomSelection returns true. gatCity,
     * areaType, hotelFilterFlag and brandHotelFilter keep their values.
     */
    public void clear() {
        id = "";
        name = "";
        lng = 0;
        lat = 0;
        accept = false;
        type = -1;
        keywordtype = "";
        parentName = "";
        tag = null;
        StarInfo = 0;
        PriceInfo = null;
        brandHotelFilterInfo = null;
        IsKeywordFilter = false;
        // SearchName starts as null but is cleared to an empty string, so after clear() a null
        // check on it no longer matches.
        SearchName = "";
        ListName = "";
        keyWordHistoryShowName = "";
        isFilter = false;
        sugActInfo = "";
    }
}
