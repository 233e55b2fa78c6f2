/*
 * Holds one hotel entry as a Java-serializable bean that fastjson fills from JSON and writes back
 * out. Nearly every member is a getter/setter pair whose @JSONField name binds one JSON key to one
 * field. A few getters derive values instead of returning fields: getCommentPoint formats a score,
 * getCommentScoreString rounds one, isApartment groups categories, and getHotelLocationInfo
 * creates a location on first use that the two coordinate getters then read. Those five derived
 * getters first ask the Robust PatchProxy hook, through the shared static changeQuickRedirect, and
 * return its result in place of their own body when it reports support. No call order is needed,
 * except that getCommentScoreString needs commentScore set first.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Instance state is plain data with no validation, so each field holds whatever JSON or a caller
 * last supplied. isHotelBrowser, LowestPriceSubCoupon, loginDiscountDes and highStar are public
 * fields, so code can also assign them directly without the setters.
 */
public class HotelListItem implements Serializable {
  // 1 7天连锁  2 龙萃 其他都是普通级
  public static final int HOTEL_SPECIAL_TYPE_NORMAL = 0;
  /**
   * Nothing in this class checks HotelSpecialType against these constants, so setHotelSpecialType
   * stores any int it is given, including values outside 0 to 2.
   */
  public static final int HOTEL_SPECIAL_TYPE_7DAYS = 1;
  public static final int HOTEL_SPECIAL_TYPE_LONGCUI = 2;


  /**
   * 酒店类别
   */
  public static final int HOTEL_CATEGORY_NORMAL = 0;
  /**
   * isApartment is the only code here that reads these values, and it tests only 2 and 3.
   * Categories 0, 1 and any unlisted value therefore count as non-apartments.
   */
  public static final int HOTEL_CATEGORY_ECONOMICAL = 1;
  public static final int HOTEL_CATEGORY_APARTMENT = 2;
  public static final int HOTEL_CATEGORY_ECOMOMICALAPARTMENT = 3;


  /**
   * Being static, this hook is shared by every instance and is skipped by Java serialization. The
   * five derived getters pass it to PatchProxy.proxy before running their own logic.
   */
  public static ChangeQuickRedirect changeQuickRedirect; //热修复相关

  /**
   * Java serialization compares this value with the one stored in the stream. Changing it makes
   * instances serialized earlier fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /**
   * 是否被点击
   */
  public boolean isHotelBrowser = false;

  /**
   * 酒店Id
   */
  private String HotelId;

  /**
   * 酒店名称
   */
  private String HotelName;

  /**
   * 星级
   */
  private int StarCode;

  /**
   * 新酒店星级
   */
  private int NewStarCode;

  /**
   * 酒店地址
   */
  private String Address;

  /**
   * 距离
   */
  private int Distance;
  /**
   * 酒店默认图片的URL
   */
  private String PicUrl;

  /**
   * 酒店的点评的个数
   */
  private int GoodCommentCount;
  /**
   * 酒店的点评的个数
   */
  private int BadCommentCount;
  /**
   * 酒店的点评的个数
   */
  private int TotalCommentCount;
  /**
   * 酒店点评的得分
   */
  private double CommentPoint = -1;

  /**
   * This field has no initializer. getCommentScore may therefore return null, and
   * getCommentScoreString throws NullPointerException until setCommentScore has been given a
   * value.
   */
  private BigDecimal commentScore;

  /**
   * 点评分数描述
   */
  private String commentDes;

  /**
   * 是否被收藏
   */
  private boolean hasFavorited = false;


  /**
   * 酒店最低价格
   */
  private double LowestPrice;


  /**
   * 酒店最低价格
   */
  public double LowestPriceSubCoupon;
  private int Hongbao;

  @JSONField(name = "LowestPriceSubCoupon")
  public double getLowestPriceSubCoupon() {
    return LowestPriceSubCoupon;
  }

  @JSONField(name = "LowestPriceSubCoupon")
  public void setLowestPriceSubCoupon(double lowestPriceSubCoupon) {
    LowestPriceSubCoupon = lowestPriceSubCoupon;
  }

  public int getHongbao() {
    return Hongbao;
  }

  @JSONField(name = "Hongbao")
  public void setHongbao(int hongbao) {
    Hongbao = hongbao;
  }

  @JSONField(name = "ActivityTags")
  public List<HotelActivityTag> getActivityTags() {
    return ActivityTags;
  }

  @JSONField(name = "ActivityTags")
  public void setActivityTags(List<HotelActivityTag> activityTags) {
    ActivityTags = activityTags;
  }

  /**
   * Like every list and map field in this class, it has no initializer. Its getter returns null
   * rather than an empty list when the JSON lacked the key, so callers must check for null before
   * iterating.
   */
  private List<HotelActivityTag> ActivityTags;

  /**
   * 房间币种 如"￥"
   */
  private String Currency;

  /**
   * 评论的星级 4.2
   */
  private double Rating;

  /**
   * 区域名称 黄阳区
   */
  private String DistrictName;

  /**
   * 酒店礼品描述
   */
  private String HotelGiftDesp;

  /**
   * 特价描述
   */
  private String LastMinutesDesp;

  /**
   * 推荐理由
   */
  private String RecomandReason;

  /**
   * 商圈名称
   */
  private String BusinessAreaName;
  /**
   * 商圈Id
   */
  private String BusinessAreaId;

  private String CityID;

  private int HotelSpecialType;

  public String loginDiscountDes;

  public String getLoginDiscountDes() {
    return loginDiscountDes;
  }

  public void setLoginDiscountDes(String loginDiscountDes) {
    this.loginDiscountDes = loginDiscountDes;
  }

  private String appNewMemberLoginDes;
  private String tcStar;

  private String traceToken;
  private String DistrictId;
  private int FilterFlag;
  private String DistanceName;
  private int HotelFacilityCode;


  private double LmOriPrice;

  private int PromotionTypeID;

  private int Coupon;

  private int HotelCategory;

  private boolean IsUnsigned;

  private boolean IsDiscountHotel;

  private boolean isRecommendAD;

  private String RatingDesp;

  private boolean IsPhoneOnly;

  private String minPriceCutdownDes;
  private boolean isCtripPromotionPriviledge;

  @JSONField(name = "minPriceCutdownDes")
  public String getMinPriceCutdownDes() {
    return minPriceCutdownDes;
  }

  @JSONField(name = "minPriceCutdownDes")
  public void setMinPriceCutdownDes(String minPriceCutdownDes) {
    this.minPriceCutdownDes = minPriceCutdownDes;
  }

  @JSONField(name = "appLeftSideTags")
  public List<ProductTagInfo> getAppLeftSideTags() {
    return appLeftSideTags;
  }

  @JSONField(name = "appLeftSideTags")
  public void setAppLeftSideTags(List<ProductTagInfo> appLeftSideTags) {
    this.appLeftSideTags = appLeftSideTags;
  }

  private List<ProductTagInfo> appLeftSideTags;

  @JSONField(name = "isCtripPromotionPriviledge")
  public boolean isCtripPromotionPriviledge() {
    return isCtripPromotionPriviledge;
  }

  @JSONField(name = "isCtripPromotionPriviledge")
  public void setCtripPromotionPriviledge(boolean ctripPromotionPriviledge) {
    isCtripPromotionPriviledge = ctripPromotionPriviledge;
  }

  /**
   * This field starts at BigDecimal.ZERO rather than null, so its getter returns zero for items
   * whose JSON omits the key. It becomes null only if null is passed to the setter.
   */
  private BigDecimal minPriceSubCouponPromotionBefore = BigDecimal.ZERO;

  @JSONField(name = "minPriceSubCouponPromotionBefore")
  public BigDecimal getMinPriceSubCouponPromotionBefore() {
    return minPriceSubCouponPromotionBefore;
  }

  @JSONField(name = "minPriceSubCouponPromotionBefore")
  public void setMinPriceSubCouponPromotionBefore(BigDecimal minPriceSubCouponPromotionBefore) {
    this.minPriceSubCouponPromotionBefore = minPriceSubCouponPromotionBefore;
  }

  private String recommendAdName;

  @JSONField(name = "recommendAdName")
  public String getRecommendAdName() {
    return recommendAdName;
  }

  @JSONField(name = "recommendAdName")
  public void setRecommendAdName(String recommendAdName) {
    this.recommendAdName = recommendAdName;
  }


  private List<RankingListInfo> rankList;
  /**
   * The key is declared both on the field and on both accessors. If the key is renamed, all three
   * annotations must change together, or the field and its accessors will map to different keys.
   */
  @JSONField(name = "hotelBrandAndCorp")
  private HotelBrandAndCorp hotelBrandAndCorp;

  @JSONField(name = "hotelBrandAndCorp")
  public HotelBrandAndCorp getHotelBrandAndCorp() {
    return hotelBrandAndCorp;
  }

  @JSONField(name = "hotelBrandAndCorp")
  public void setHotelBrandAndCorp(HotelBrandAndCorp hotelBrandAndCorp) {
    this.hotelBrandAndCorp = hotelBrandAndCorp;
  }

  @JSONField(name = "rankList")
  public List<RankingListInfo> getRankList() {
    return rankList;
  }

  @JSONField(name = "rankList")
  public void setRankList(List<RankingListInfo> rankList) {
    this.rankList = rankList;
  }

  @JSONField(name = "isRecommendAD")
  public boolean isRecommendAD() {
    return isRecommendAD;
  }

  @JSONField(name = "isRecommendAD")
  public void setRecommendAD(boolean recommendAD) {
    isRecommendAD = recommendAD;
  }

  /**
   * As with hotelBrandAndCorp, the field and both accessors repeat the same key and must stay in
   * step.
   */
  @JSONField(name = "highestDiscount")
  private HighDiscountItem highestDiscount;

  @JSONField(name = "highestDiscount")
  public HighDiscountItem getHighestDiscount() {
    return highestDiscount;
  }

  @JSONField(name = "highestDiscount")
  public void setHighestDiscount(HighDiscountItem highestDiscount) {
    this.highestDiscount = highestDiscount;
  }

  /**
   * Assigning this public field directly has the same effect as setHighStar, because the setter
   * only stores the value.
   */
  public boolean highStar;

  private int decorateType;

  private String ctripPraiseRankName;


  public String getCtripPraiseRankName() {
    return ctripPraiseRankName;
  }

  public void setCtripPraiseRankName(String ctripPraiseRankName) {
    this.ctripPraiseRankName = ctripPraiseRankName;
  }

  public String getTcStar() {
    return tcStar;
  }

  public void setTcStar(String tcStar) {
    this.tcStar = tcStar;
  }


  public boolean isHighStar() {
    return highStar;
  }

  public int getDecorateType() {
    return decorateType;
  }

  public void setDecorateType(int decorateType) {
    this.decorateType = decorateType;
  }

  public void setHighStar(boolean highStar) {
    this.highStar = highStar;
  }

  private boolean hasVideo;

  public boolean isHasVideo() {
    return hasVideo;
  }

  public void setHasVideo(boolean hasVideo) {
    this.hasVideo = hasVideo;
  }

  public String getTraceToken() {
    return traceToken;
  }

  public void setTraceToken(String traceToken) {
    this.traceToken = traceToken;
  }

  /**
   * Each setter here and its matching getter below carry the same capitalized key, so reading and
   * writing JSON both use names such as HotelId. Without the annotation, the serialized key would
   * follow the bean name, for example hotelId. A rename must be applied to both methods of a pair.
   */
  @JSONField(name = "HotelId")
  public void setHotelId(String hotelId) {
    HotelId = hotelId;
  }

  @JSONField(name = "HotelName")
  public void setHotelName(String hotelName) {
    HotelName = hotelName;
  }

  @JSONField(name = "StarCode")
  public void setStarCode(int starCode) {
    StarCode = starCode;
  }

  @JSONField(name = "NewStarCode")
  public void setNewStarCode(int NewStarCode) {
    this.NewStarCode = NewStarCode;
  }

  @JSONField(name = "Address")
  public void setAddress(String address) {
    Address = address;
  }

  @JSONField(name = "Distance")
  public void setDistance(int distance) {
    Distance = distance;
  }


  @JSONField(name = "PicUrl")
  public void setPicUrl(String picUrl) {
    PicUrl = picUrl;
  }

  @JSONField(name = "GoodCommentCount")
  public void setGoodCommentCount(int goodCommentCount) {
    GoodCommentCount = goodCommentCount;
  }

  @JSONField(name = "BadCommentCount")
  public void setBadCommentCount(int badCommentCount) {
    BadCommentCount = badCommentCount;
  }

  @JSONField(name = "TotalCommentCount")
  public void setTotalCommentCount(int totalCommentCount) {
    TotalCommentCount = totalCommentCount;
  }

  @JSONField(name = "LowestPrice")
  public void setLowestPrice(double lowestPrice) {
    LowestPrice = lowestPrice;
  }


  @JSONField(name = "Currency")
  public void setCurrency(String currency) {
    Currency = currency;
  }

  @JSONField(name = "Rating")
  public void setRating(double rating) {
    Rating = rating;
  }

  @JSONField(name = "DistrictName")
  public void setDistrictName(String districtName) {
    DistrictName = districtName;
  }

  @JSONField(name = "HotelGiftDesp")
  public void setHotelGiftDesp(String hotelGiftDesp) {
    HotelGiftDesp = hotelGiftDesp;
  }

  @JSONField(name = "LastMinutesDesp")
  public void setLastMinutesDesp(String lastMinutesDesp) {
    LastMinutesDesp = lastMinutesDesp;
  }

  @JSONField(name = "RecomandReason")
  public void setRecomandReason(String recomandReason) {
    RecomandReason = recomandReason;
  }

  @JSONField(name = "BusinessAreaName")
  public void setBusinessAreaName(String businessAreaName) {
    BusinessAreaName = businessAreaName;
  }

  @JSONField(name = "CityID")
  public void setCityID(String cityID) {
    CityID = cityID;
  }

  @JSONField(name = "HotelSpecialType")
  public void setHotelSpecialType(int hotelSpecialType) {
    HotelSpecialType = hotelSpecialType;
  }

  @JSONField(name = "RatingDesp")
  public void setRatingDesp(String ratingDesp) {
    RatingDesp = ratingDesp;
  }

  @JSONField(name = "Coupon")
  public void setCoupon(int coupon) {
    Coupon = coupon;
  }

  @JSONField(name = "PromotionTypeID")
  public void setPromotionTypeID(int promotionTypeID) {
    PromotionTypeID = promotionTypeID;
  }

  @JSONField(name = "LmOriPrice")
  public void setLmOriPrice(double lmOriPrice) {
    LmOriPrice = lmOriPrice;
  }

  @JSONField(name = "HotelFacilityCode")
  public void setHotelFacilityCode(int hotelFacilityCode) {
    HotelFacilityCode = hotelFacilityCode;
  }

  @JSONField(name = "DistanceName")
  public void setDistanceName(String distanceName) {
    DistanceName = distanceName;
  }

  @JSONField(name = "FilterFlag")
  public void setFilterFlag(int filterFlag) {
    FilterFlag = filterFlag;
  }

  @JSONField(name = "BusinessAreaId")
  public void setBusinessAreaId(String businessAreaId) {
    BusinessAreaId = businessAreaId;
  }

  @JSONField(name = "DistrictId")
  public void setDistrictId(String districtId) {
    DistrictId = districtId;
  }

  @JSONField(name = "IsPhoneOnly")
  public void setIsPhoneOnly(boolean isPhoneOnly) {
    IsPhoneOnly = isPhoneOnly;
  }

  @JSONField(name = "HotelCategory")
  public void setHotelCategory(int hotelCategory) {
    HotelCategory = hotelCategory;
  }

  @JSONField(name = "IsUnsigned")
  public void setIsUnsigned(boolean isUnsigned) {
    IsUnsigned = isUnsigned;
  }

  @JSONField(name = "HotelId")
  public String getHotelId() {
    return HotelId;
  }

  @JSONField(name = "HotelName")
  public String getHotelName() {
    return HotelName;
  }

  @JSONField(name = "StarCode")
  public int getStarCode() {
    return StarCode;
  }

  @JSONField(name = "NewStarCode")
  public int getNewStarCode() {
    return NewStarCode;
  }

  @JSONField(name = "Address")
  public String getAddress() {
    return Address;
  }

  @JSONField(name = "Distance")
  public int getDistance() {
    return Distance;
  }

  @JSONField(name = "PicUrl")
  public String getPicUrl() {
    return PicUrl;
  }

  @JSONField(name = "GoodCommentCount")
  public int getGoodCommentCount() {
    return GoodCommentCount;
  }

  @JSONField(name = "BadCommentCount")
  public int getBadCommentCount() {
    return BadCommentCount;
  }

  @JSONField(name = "TotalCommentCount")
  public int getTotalCommentCount() {
    return TotalCommentCount;
  }

  @JSONField(name = "CommentPoint")
  public void setCommentPoint(double commentPoint) {
    CommentPoint = commentPoint;
  }

  /**
   * The getter returns a String while setCommentPoint takes a double, so serializing under the key
   * CommentPoint writes the formatted text, or null. It does not write the raw number.
   */
  @JSONField(name = "CommentPoint")
  public String getCommentPoint() {
    // The hook receives no arguments, this instance, the shared redirect, an id constant unique to
    // this method, and the String return type. When proxy.isSupported is true, the hook's result
    // is returned and the formatting below is skipped.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21831, new Class[]{}, String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    String point;
    // CommentPoint starts at -1, so an item whose JSON never set it yields null here. An explicit
    // 0 yields an empty string, and only positive values reach the formatter.
    if (CommentPoint < 0) {
      // 无要显示
      point = null;
    } else if (CommentPoint == 0) {
      // 暂无点评
      point = "";
    } else {
      // NumberFormat.getInstance follows the default locale, so the digit and grouping symbols
      // depend on the device. A value of 10 or more becomes 1000 or higher after scaling and is
      // printed with the locale's grouping separator.
      NumberFormat ddf = NumberFormat.getInstance();
      // 四舍五入取整
      ddf.setMaximumFractionDigits(0);
      // The score is scaled by 100 and then printed with no fraction digits. For example, 0.876
      // becomes 87.6 and is shown as "88", while 0.5 is shown as "50".
      point = ddf.format(CommentPoint * 100);
    }
    return point;
  }


  @JSONField(name = "LowestPrice")
  public double getLowestPrice() {
    return LowestPrice;
  }

  @JSONField(name = "Currency")
  public String getCurrency() {
    return Currency;
  }

  @JSONField(name = "Rating")
  public double getRating() {
    return Rating;
  }

  @JSONField(name = "DistrictName")
  public String getDistrictName() {
    return DistrictName;
  }

  @JSONField(name = "HotelGiftDesp")
  public String getHotelGiftDesp() {
    return HotelGiftDesp;
  }

  @JSONField(name = "LastMinutesDesp")
  public String getLastMinutesDesp() {
    return LastMinutesDesp;
  }

  @JSONField(name = "RecomandReason")
  public String getRecomandReason() {
    return RecomandReason;
  }

  @JSONField(name = "BusinessAreaName")
  public String getBusinessAreaName() {
    return BusinessAreaName;
  }

  @JSONField(name = "CityID")
  public String getCityID() {
    return CityID;
  }

  @JSONField(name = "HotelSpecialType")
  public int getHotelSpecialType() {
    return HotelSpecialType;
  }

  @JSONField(name = "RatingDesp")
  public String getRatingDesp() {
    return RatingDesp;
  }

  @JSONField(name = "Coupon")
  public int getCoupon() {
    return Coupon;
  }

  @JSONField(name = "PromotionTypeID")
  public int getPromotionTypeID() {
    return PromotionTypeID;
  }

  @JSONField(name = "LmOriPrice")
  public double getLmOriPrice() {
    return LmOriPrice;
  }

  @JSONField(name = "HotelFacilityCode")
  public int getHotelFacilityCode() {
    return HotelFacilityCode;
  }

  @JSONField(name = "DistanceName")
  public String getDistanceName() {
    return DistanceName;
  }

  @JSONField(name = "FilterFlag")
  public int getFilterFlag() {
    return FilterFlag;
  }

  @JSONField(name = "BusinessAreaId")
  public String getBusinessAreaId() {
    return BusinessAreaId;
  }

  @JSONField(name = "DistrictId")
  public String getDistrictId() {
    return DistrictId;
  }

  @JSONField(name = "IsPhoneOnly")
  public boolean isPhoneOnly() {
    return IsPhoneOnly;
  }

  @JSONField(name = "HotelCategory")
  public int getHotelCategory() {
    return HotelCategory;
  }

  @JSONField(name = "IsUnsigned")
  public boolean isUnsigned() {
    return IsUnsigned;
  }

  /**
   * 判断是否为公寓类型酒店
   */
  public boolean isApartment() {
    return HotelCategory == HOTEL_CATEGORY_APARTMENT
        || HotelCategory == HOTEL_CATEGORY_ECOMOMICALAPARTMENT;
  }

  private boolean IsAroundSale;

  @JSONField(name = "IsAroundSale")
  public boolean isIsAroundSale() {
    return IsAroundSale;
  }

  @JSONField(name = "IsAroundSale")
  public void setIsAroundSale(boolean isAroundSale) {
    IsAroundSale = isAroundSale;
  }

  @JSONField(name = "IsDiscountHotel")
  public boolean isDiscountHotel() {
    return IsDiscountHotel;
  }

  @JSONField(name = "IsDiscountHotel")
  public void setIsDiscountHotel(boolean isDiscountHotel) {
    IsDiscountHotel = isDiscountHotel;
  }

  private List<RecommendReason> recommendReasons;

  @JSONField(name = "recommendReasons")
  public List<RecommendReason> getRecommendReasons() {
    return recommendReasons;
  }

  @JSONField(name = "recommendReasons")
  public void setRecommendReasons(List<RecommendReason> recommendReasons) {
    this.recommendReasons = recommendReasons;
  }

  private NewRecallReason newRecallReason;

  @JSONField(name = "newRecallReason")
  public NewRecallReason getNewRecallReason() {
    return newRecallReason;
  }

  @JSONField(name = "newRecallReason")
  public void setNewRecallReason(NewRecallReason newRecallReason) {
    this.newRecallReason = newRecallReason;
  }


  /**
   * The field is declared as HashMap rather than Map, so callers of setTagInfos must pass a
   * HashMap instance. Entries are keyed by Integer.
   */
  private HashMap<Integer, ProductTagInfo> TagInfos;

  @JSONField(name = "TagInfos")
  public HashMap<Integer, ProductTagInfo> getTagInfos() {
    return TagInfos;
  }

  @JSONField(name = "TagInfos")
  public void setTagInfos(HashMap<Integer, ProductTagInfo> tagInfos) {
    TagInfos = tagInfos;
  }

  private List<ProductTagInfo> LeftTagInfos;

  @JSONField(name = "LeftTagInfos")
  public List<ProductTagInfo> getLeftTagInfos() {
    return LeftTagInfos;
  }

  @JSONField(name = "LeftTagInfos")
  public void setLeftTagInfos(List<ProductTagInfo> leftTagInfos) {
    LeftTagInfos = leftTagInfos;
  }

  private List<ProductTagInfo> RightTagInfos;

  @JSONField(name = "RightTagInfos")
  public List<ProductTagInfo> getRightTagInfos() {
    return RightTagInfos;
  }

  @JSONField(name = "RightTagInfos")
  public void setRightTagInfos(List<ProductTagInfo> rightTagInfos) {
    RightTagInfos = rightTagInfos;
  }

  private String loom;

  @JSONField(name = "loom")
  public String getLoom() {
    return loom;
  }

  @JSONField(name = "loom")
  public void setLoom(String loom) {
    this.loom = loom;
  }

  public BigDecimal getCommentScore() {
    return commentScore;
  }

  /**
   * serialize = false keeps this derived value out of JSON output, so only commentScore itself is
   * written. The method keeps one decimal place, rounding halves upward: 4.25 becomes 4.3, while
   * 4.249 becomes 4.2.
   */
  @JSONField(serialize = false)
  public BigDecimal getCommentScoreString() {
    // This call has the same hook contract as in getCommentPoint, with its own id and a BigDecimal
    // return type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21832, new Class[]{}, BigDecimal.class);
    if (proxy.isSupported) {
      return (BigDecimal) proxy.result;
    }
    // setScale returns a new BigDecimal, so commentScore itself is left unrounded. A null
    // commentScore throws NullPointerException here.
    return commentScore.setScale(1, BigDecimal.ROUND_HALF_UP);
  }

  public void setCommentScore(BigDecimal commentScore) {
    this.commentScore = commentScore;
  }

  public String getCommentDes() {
    return commentDes;
  }

  public void setCommentDes(String commentDes) {
    this.commentDes = commentDes;
  }

  /***
   * 是否为推荐酒店
   */
  private boolean isRecommendHotel;

  public boolean isRecommendHotel() {
    return isRecommendHotel;
  }

  public void setRecommendHotel(boolean isRecommendHotel) {
    this.isRecommendHotel = isRecommendHotel;
  }

  public String getAppNewMemberLoginDes() {
    return appNewMemberLoginDes;
  }

  public void setAppNewMemberLoginDes(String appNewMemberLoginDes) {
    this.appNewMemberLoginDes = appNewMemberLoginDes;
  }

  private String browseDesc;
  private String browseDateStr;
  private boolean hasbook;


  @JSONField(name = "browseDesc")
  public String getBrowseDesc() {
    return browseDesc;
  }

  @JSONField(name = "browseDesc")
  public void setBrowseDesc(String browseDesc) {
    this.browseDesc = browseDesc;
  }

  public String getBrowseDateStr() {
    return browseDateStr;
  }

  public void setBrowseDateStr(String browseDateStr) {
    this.browseDateStr = browseDateStr;
  }

  @JSONField(name = "hasbook")
  public boolean isHasbook() {
    return hasbook;
  }

  @JSONField(name = "hasbook")
  public void setHasbook(boolean hasbook) {
    this.hasbook = hasbook;
  }

  private CoordinatesInfo hotelLocationInfo;


  /**
   * The location is created lazily. The first call stores an empty CoordinatesInfo, so after any
   * call the field is non-null, and later serialization includes that object.
   */
  public CoordinatesInfo getHotelLocationInfo() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21833, new Class[]{}, CoordinatesInfo.class);
    if (proxy.isSupported) {
      return (CoordinatesInfo) proxy.result;
    }
    // Without this null check, getBaiduLatitude and getBaiduLongitude would throw
    // NullPointerException for items whose JSON had no hotelLocationInfo.
    if (hotelLocationInfo == null) {
      hotelLocationInfo = new CoordinatesInfo();
    }
    return hotelLocationInfo;
  }

  @JSONField(name = "hotelLocationInfo")
  public void setHotelLocationInfo(CoordinatesInfo hotelLocationInfo) {
    // Passing null is allowed; the next getHotelLocationInfo call replaces it with a fresh empty
    // CoordinatesInfo.
    this.hotelLocationInfo = hotelLocationInfo;
  }

  /**
   * This reads through getHotelLocationInfo rather than the field, so it never meets a null
   * location. For a location that was never set, it returns whatever a default-constructed
   * CoordinatesInfo reports.
   */
  public double getBaiduLatitude() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21834, new Class[]{}, double.class);
    if (proxy.isSupported) {
      // The cast to Double unboxes to the primitive return type. A supported hook that returned
      // null would throw NullPointerException at this point.
      return (Double) proxy.result;
    }
    return getHotelLocationInfo().getLatbd09();
  }

  public double getBaiduLongitude() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21835, new Class[]{}, double.class);
    if (proxy.isSupported) {
      return (Double) proxy.result;
    }
    // This mirrors getBaiduLatitude, using its own hook id and the longitude accessor of the same
    // lazily created location.
    return getHotelLocationInfo().getLngbd09();
  }

  private boolean showHourPrice;

  @JSONField(name = "showHourPrice")
  public boolean isShowHourPrice() {
    return showHourPrice;
  }

  @JSONField(name = "showHourPrice")
  public void setShowHourPrice(boolean showHourPrice) {
    this.showHourPrice = showHourPrice;
  }


  /**
   * Like the other primitive price fields, it reads 0.0 when the JSON omits the key. A zero price
   * therefore cannot be told apart from an absent one.
   */
  private double hourLowestPriceSubCoupon;

  @JSONField(name = "hourLowestPriceSubCoupon")
  public double getHourLowestPriceSubCoupon() {
    return hourLowestPriceSubCoupon;
  }

  @JSONField(name = "hourLowestPriceSubCoupon")
  public void setHourLowestPriceSubCoupon(double hourLowestPriceSubCoupon) {
    this.hourLowestPriceSubCoupon = hourLowestPriceSubCoupon;
  }

  private String PromoteBookingTip;

  @JSONField(name = "PromoteBookingTip")
  public String getPromoteBookingTip() {
    return PromoteBookingTip;
  }

  @JSONField(name = "PromoteBookingTip")
  public void setPromoteBookingTip(String promoteBookingTip) {
    PromoteBookingTip = promoteBookingTip;
  }

  /***
   * 评论主标签
   */
  private String CommentMainTag;

  @JSONField(name = "CommentMainTag")
  public String getCommentMainTag() {
    return CommentMainTag;
  }

  @JSONField(name = "CommentMainTag")
  public void setCommentMainTag(String commentMainTag) {
    CommentMainTag = commentMainTag;
  }


  /***
   * 获授信息
   */
  private int HotelBadge;

  @JSONField(name = "HotelBadge")
  public int getHotelBadge() {
    return HotelBadge;
  }

  @JSONField(name = "HotelBadge")
  public void setHotelBadge(int hotelBadge) {
    HotelBadge = hotelBadge;
  }


  private String trafficInfo;

  @JSONField(name = "trafficInfo")
  public String getTrafficInfo() {
    return trafficInfo;
  }

  @JSONField(name = "trafficInfo")
  public void setTrafficInfo(String trafficInfo) {
    this.trafficInfo = trafficInfo;
  }

  private String minPriceInventoriesDes;

  @JSONField(name = "minPriceInventoriesDes")
  public String getMinPriceInventoriesDes() {
    return minPriceInventoriesDes;
  }

  @JSONField(name = "minPriceInventoriesDes")
  public void setMinPriceInventoriesDes(String minPriceInventoriesDes) {
    this.minPriceInventoriesDes = minPriceInventoriesDes;
  }

  /**
   * This is an int with no initializer, so it is 0 when the JSON lacks praiseHotelRank.
   */
  private int praiseHotelRank;

  /**
   * 好评榜排名
   */
  @JSONField(name = "praiseHotelRank")
  public int getPraiseHotelRank() {
    return praiseHotelRank;
  }

  @JSONField(name = "praiseHotelRank")
  public void setPraiseHotelRank(int praiseHotelRank) {
    this.praiseHotelRank = praiseHotelRank;
  }

  /**
   * The key RoomTypeName is declared on the field, not on getRoomTypeName or setRoomTypeName.
   * Renaming the field without keeping this annotation would change the JSON key it binds to.
   */
  @JSONField(name = "RoomTypeName")
  private String roomTypeName;
  private List<TagInfoV6> otherTags;
  private List<PromotionSummaryShow> promotionSummaryShow;

  public List<TagInfoV6> getOtherTags() {
    return otherTags;
  }

  public void setOtherTags(List<TagInfoV6> otherTags) {
    this.otherTags = otherTags;
  }

  public List<PromotionSummaryShow> getPromotionSummaryShow() {
    return promotionSummaryShow;
  }

  public void setPromotionSummaryShow(List<PromotionSummaryShow> promotionSummaryShow) {
    this.promotionSummaryShow = promotionSummaryShow;
  }

  public String getRoomTypeName() {
    return roomTypeName;
  }

  public void setRoomTypeName(String roomTypeName) {
    this.roomTypeName = roomTypeName;
  }

  /**
   * hasFavorited has no JSON annotation and starts false, so it holds its default until
   * setHasFavorited is called.
   */
  public boolean isHasFavorited() {
    return hasFavorited;
  }

  public void setHasFavorited(boolean hasFavorited) {
    this.hasFavorited = hasFavorited;
  }
}
