/*
 * Holds one location suggestion returned by a search. fastjson @JSONField annotations pin most
 * properties to fixed JSON keys, so parsing and output use the same names. A nested baseAttr
 * object carries merchant details, and four getters lift its price, score, mall name and distance
 * onto this object, returning "" when it is absent. getRegionShowTypeString turns the numeric
 * regionShowType into a Chinese label and is kept out of serialized output.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 返回的HotelShopCity
 */
public class RegionResponseData {

	/**
	 * Starts as "" rather than null, as do regionNameCn and parentNameCn, while regionId starts as
	 * "0", so an instance whose JSON lacks these keys still yields empty text and the id "0".
	 */
	private String composedName = "";// 搜索关键列表词：中文+英文
	private String sugEn;
	public String getStarName() {
		return starName;
	}

	public void setStarName(String starName) {
		this.starName = starName;
	}

	private String starName;// 酒店星级
	private String regionId = "0";// 地点Id
	private String regionNameCn = "";// 地点名称
	private String parentId;// 上一级地点ID
	private String parentNameCn = "";// 上一级地点名称
	private int regionType;// 地点类别
	/**
	 * Numeric code read by getRegionShowTypeString: 0 through 10, 12 and 13 have labels, and every
	 * other value maps to "".
	 */
	private int regionShowType;// 私有类别
	
	private int hotelNum; // 查询地点及周边酒店数量
	private String parentNameEn; // 上一级地点英文名称
	
	private int sugOrigin; // 来源
	
	/**
	 * May be null; the delegating getters further down check for that, so callers of getMinPrice
	 * and the like never need their own null check.
	 */
	private RegionHotelExpress baseAttr; // 此地点下商户信息分页列表
	
	private int filterType;//筛选类型：暂时定义为1，2，3...
	
	private int filterId;//筛选对象id
	
	private String sugActInfo;//关键字 更详尽 推荐理由
	
	private int gatCity;// 是否是高铁城市 1是, 其他不是
	
	private String address;//酒店地址
	
	private List<Integer> highLightIndexs;//关键字高亮
	private String cityName;
	private String cityId;
	
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	@JSONField(name = "composedName")
	public String getComposedName() {
		return composedName;
	}
	@JSONField(name = "composedName")
	public void setComposedName(String composedName) {
		this.composedName = composedName;
	}
	@JSONField(name = "hotelNum")
	public int getHotelNum() {
		return hotelNum;
	}
	@JSONField(name = "hotelNum")
	public void setHotelNum(int hotelNum) {
		this.hotelNum = hotelNum;
	}
	@JSONField(name = "regionId")
	public String getRegionId() {
		return regionId;
	}
	@JSONField(name = "regionId")
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	@JSONField(name = "regionNameCn")
	public String getRegionNameCn() {
		return regionNameCn;
	}
	@JSONField(name = "regionNameCn")
	public void setRegionNameCn(String regionNameCn) {
		this.regionNameCn = regionNameCn;
	}
	@JSONField(name = "parentId")
	public String getParentId() {
		return parentId;
	}
	@JSONField(name = "parentId")
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	@JSONField(name = "parentNameCn")
	public String getParentNameCn() {
		return parentNameCn;
	}
	@JSONField(name = "parentNameCn")
	public void setParentNameCn(String parentNameCn) {
		this.parentNameCn = parentNameCn;
	}

	@JSONField(name = "regionType")
	public int getRegionType() {
		return regionType;
	}
	@JSONField(name = "regionType")
	public void setRegionType(int regionType) {
		this.regionType = regionType;
	}

	/**
	 * Finds the label with a chain of equality tests for 0 to 10, then a switch for 12 and 13.
	 * Anything else, including 11, negatives and values above 13, falls through and returns "".
	 * For example, 9 gives 地铁站 and 11 gives an empty string. serialize = false leaves this derived
	 * text out of fastjson output, so it never becomes a JSON key.
	 */
	@JSONField(serialize = false)
	public String getRegionShowTypeString() {
		String regionShowTypeStr = "";
		if(regionShowType == 0){
			regionShowTypeStr = "城市";
		}else{
			if(regionShowType == 1){
				regionShowTypeStr = "行政区";
			}else{
				if(regionShowType == 2){
					regionShowTypeStr = "景区";
				}else{
					if(regionShowType == 3){
						regionShowTypeStr = "商圈";
					}else{
						if(regionShowType == 4){
							regionShowTypeStr = "酒店";
						}else{
							if(regionShowType == 5){
								regionShowTypeStr = "地点";
							}else{
								if(regionShowType == 6){
									regionShowTypeStr = "医院";
								}else{
									if(regionShowType == 7){
										regionShowTypeStr = "学校";
									}else{
										if(regionShowType == 8){
											regionShowTypeStr = "景点";
										}else{
											if(regionShowType == 9){
												regionShowTypeStr = "地铁站";
											}else{
												if(regionShowType == 10){
													regionShowTypeStr = "机场/车站";
												}else{
													switch (regionShowType) {
													case 12:
														regionShowTypeStr = "品牌";
														break;
													case 13:
														regionShowTypeStr = "集团";
														break;

													default:
														break;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return regionShowTypeStr;
	}
	/**
	 * The JSON key regionShowType is declared on getRegionShowType further down, not on this
	 * setter.
	 */
	@JSONField(serialize = false)
	public void setRegionShowType(int regionShowType) {
		this.regionShowType = regionShowType;
	}
	@JSONField(name = "parentNameEn")
	public String getParentNameEn() {
		return parentNameEn;
	}
	@JSONField(name = "parentNameEn")
	public void setParentNameEn(String parentNameEn) {
		this.parentNameEn = parentNameEn;
	}
	@JSONField(name = "sugOrigin")
	public int getSugOrigin() {
		return sugOrigin;
	}
	@JSONField(name = "sugOrigin")
	public void setSugOrigin(int sugOrigin) {
		this.sugOrigin = sugOrigin;
	}
	@JSONField(name = "sugEn")
	public String getSugEn() {
		return sugEn;
	}
	@JSONField(name = "sugEn")
	public void setSugEn(java.lang.String sugEn) {
		this.sugEn = sugEn;
	}
	
	@JSONField(name = "regionShowType")
	public int getRegionShowType() {
		return regionShowType;
	}

	/**
	 * The Java accessors are named RegionResponseDataExpress, but the annotation reads and writes
	 * the value under the key baseAttr. Changing the annotation would change the key, not the
	 * method names.
	 */
	@JSONField(name = "baseAttr")
	public RegionHotelExpress getRegionResponseDataExpress() {
		return baseAttr;
	}

	@JSONField(name = "baseAttr")
	public void setRegionResponseDataExpress(
			RegionHotelExpress regionResponseDataExpress) {
		this.baseAttr = regionResponseDataExpress;
	}

	/**
	 * Returns baseAttr's minimum price, or "" when baseAttr is null. getScore, getMallName and
	 * getDistance follow the same rule for their values, so each of the four is safe to call
	 * before baseAttr is set.
	 */
	public String getMinPrice() {
		return baseAttr == null ? "" :baseAttr.getMinPrice();
	}

	public String getScore() {
		return baseAttr == null ? "" :baseAttr.getScore();
	}

	public String getMallName() {
		return baseAttr == null ? "" :baseAttr.getMallName();
	}

	public String getDistance() {
		return baseAttr == null ? "" :baseAttr.getDistance();
	}
	@JSONField(name = "filterType")
	public int getFilterType() {
		return filterType;
	}
	@JSONField(name = "filterType")
	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}
	@JSONField(name = "filterId")
	public int getFilterId() {
		return filterId;
	}
	@JSONField(name = "filterId")
	public void setFilterId(int filterId) {
		this.filterId = filterId;
	}
	@JSONField(name = "sugActInfo")
	public String getSugActInfo() {
		return sugActInfo;
	}
	@JSONField(name = "sugActInfo")
	public void setSugActInfo(String sugActInfo) {
		this.sugActInfo = sugActInfo;
	}
	@JSONField(name = "address")
	public String getAddress() {
		return address;
	}
	@JSONField(name = "address")
	public void setAddress(String address) {
		this.address = address;
	}
	@JSONField(name = "gatCity")
	public int getGatCity() {
		return gatCity;
	}
	@JSONField(name = "gatCity")
	public void setGatCity(int gatCity) {
		this.gatCity = gatCity;
	}
	public List<Integer> getHighLightIndexs() {
		return highLightIndexs;
	}
	public void setHighLightIndexs(List<Integer> highLightIndexs) {
		this.highLightIndexs = highLightIndexs;
	}
	
}
