/*
 * Holds one hotel entry for reading and writing JSON with fastjson. It covers identity, location,
 * star codes, ratings and comment counts, prices and coupons, promotion flags and tag lists. Every
 * field has a getter and a setter, and all but commentDes and commentScore carry a JSONField
 * annotation that fixes the JSON key, so keys keep their capitalised spelling however the accessor
 * is named. Only getCommentPoint, getCommentScoreString and isApartment compute anything. The
 * first two offer the call to PatchProxy with the shared changeQuickRedirect first, and return its
 * result whenever it reports isSupported.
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
 * Serializable, so Java serialization also writes every non-static field, including the lists,
 * arrays and map. The runtime objects held there must be serializable too, or writing an instance
 * fails.
 */
public class PSGHotelInfo implements Serializable {
    /**
     * This field is static and shared by every instance. getCommentPoint and getCommentScoreString
     * pass it to PatchProxy.proxy, and it is not written with the serialized state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Fixed at 1 so streams written by builds with compatible fields still read back. Changing it
	 * makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	      private String Tag;//标签
	      private int StarCode;//星级
	      private String HotelId;//酒店id
	      private int RecommendIndex;//推荐排名
	      private int Hongbao;
	      private double Latitude;//酒店纬度
	      private String Address;//酒店地址
	      private double Longitude;//酒店经度
	      private String DistrictName;//商圈/行政区
	      private int Distance;//酒店距离市中心的距离
	      private String PicUrl;//酒店图片
	      private double Rating;//酒店点评得分
	      private String RecomandReason;//推荐理由
	      private String HotelName;//酒店名字
	      private String CityID;//酒店所在城市id
	      private String DistrictId;//商圈id
	      private String PSGRecommendReason;//推荐理由
	      private int GoodCommentCount;//好评数
	      private int BadCommentCount;//差评数
	      private int TotalCommentCount;//总的评论数
	      private double LowestPrice;//价格
	      private double LowestPriceSubCoupon;//抵用券抵用钱后的价格
	      private String Currency;//币种
	      private String RatingDesp;//点评描述
	      private String HotelGiftDesp;//赠送礼品表述
	      private String LastMinutesDesp;//随机立减
	      private String BusinessAreaName;//商圈名
	      private String BusinessAreaId;//商圈id
	      private int HotelSpecialType;//特殊酒店类型
	      private boolean IsPhoneOnly;//是否手机
	      private int[] ThemeIdList;//主题id列表
	      /**
	       * Stored as a float fraction that getCommentPoint scales by 100. The setter takes a
	       * float but the getter returns a String, so the key CommentPoint is read as a number and
	       * written as text.
	       */
	      private float CommentPoint;//	点评分数
	      private boolean IsDiscountHotel;
	      private String DiscountHotelTag;
	      private boolean IsFullCutHotel;
	      private String FullCutHotelTag;
	      private boolean IsFiveToOneHotel;
	      private List<HotelActivityTag> ActivityTags;//	酒店活动类型列表
	      private List<ProductTagInfo> LeftTagInfos;//标签列表
	      private List<ProductTagInfo> RightTagInfos;//标签列表
	      private int HotelCategory;//普通酒店为0，公寓为2，经济连锁公寓为3
	      private int PromotionTypeID;
	      private double LmOriPrice;
	      private int Coupon;//最大减免金额
	      private String DistanceName;
	      private List<RecommendReason> recommendReasons;
	      private long HotelFacilityCode;
	      private int FilterFlag;
	      private boolean IsUnsigned;//是否为预约开房业务
	      private boolean IsAroundSale;//第三方酒店标签
	      private double nDiscount;//酒店特卖标签
	      private int NewStarCode;
	      /**
	       * Declared as HashMap rather than Map, so callers of setTagInfos must pass a HashMap.
	       * Keys are Integer.
	       */
	      private HashMap<Integer, ProductTagInfo> TagInfos;
	      /**
	       * loom is the only instance field given a starting value, so getLoom returns a non-null
	       * String until setLoom is called. Every other reference field starts as null.
	       */
	      private String loom = "";
	      private String commentDes;
	      /**
	       * Must be set before getCommentScoreString is called, because that method calls setScale
	       * on it directly.
	       */
	      private BigDecimal commentScore;

	      /**
	       * The JSONField name on each getter and setter fixes the JSON key. Without it, fastjson
	       * would derive the key from the accessor name starting with a lower-case letter. Keep
	       * the getter and setter annotations identical when renaming a key.
	       */
	      @JSONField(name = "ActivityTags")
	      public List<HotelActivityTag> getActivityTags() {
		    return ActivityTags;
	      }

	      @JSONField(name = "ActivityTags")
	      public void setActivityTags(List<HotelActivityTag> activityTags) {
		    ActivityTags = activityTags;
	      }
	      @JSONField(name = "LeftTagInfos")
	      public List<ProductTagInfo> getLeftTagInfos() {
	            return LeftTagInfos;
	      }
	      @JSONField(name = "LeftTagInfos")
	      public void setLeftTagInfos(List<ProductTagInfo> leftTagInfos) {
	            LeftTagInfos = leftTagInfos;
	      }
	      @JSONField(name = "RightTagInfos")
	      public List<ProductTagInfo> getRightTagInfos() {
	            return RightTagInfos;
	      }
	      @JSONField(name = "RightTagInfos")
	      public void setRightTagInfos(List<ProductTagInfo> rightTagInfos) {
	            RightTagInfos = rightTagInfos;
	      }
	      @JSONField(name = "recommendReasons")
	      public List<RecommendReason> getRecommendReasons() {
	    	  return recommendReasons;
	      }
	      @JSONField(name = "recommendReasons")
		    public void setRecommendReasons(List<RecommendReason> recommendReasons) {
	    	  this.recommendReasons = recommendReasons;
		}
		/**
		 * The boolean getter is spelled isIsDiscountHotel. The annotation is what binds it to the
		 * key IsDiscountHotel, the same key the setter uses. The same holds for IsFullCutHotel and
		 * IsFiveToOneHotel below.
		 */
		@JSONField(name = "IsDiscountHotel")
		public boolean isIsDiscountHotel() {
			return IsDiscountHotel;
		}
		@JSONField(name = "IsDiscountHotel")
		public void setIsDiscountHotel(boolean isDiscountHotel) {
			IsDiscountHotel = isDiscountHotel;
		}
		
		@JSONField(name = "DiscountHotelTag")
		public String getDiscountHotelTag() {
			return DiscountHotelTag;
		}
		@JSONField(name = "DiscountHotelTag")
		public void setDiscountHotelTag(String discountHotelTag) {
			DiscountHotelTag = discountHotelTag;
		}
		@JSONField(name = "IsFullCutHotel")
		public boolean isIsFullCutHotel() {
			return IsFullCutHotel;
		}
		@JSONField(name = "IsFullCutHotel")
		public void setIsFullCutHotel(boolean isFullCutHotel) {
			IsFullCutHotel = isFullCutHotel;
		}
		@JSONField(name = "FullCutHotelTag")
		public String getFullCutHotelTag() {
			return FullCutHotelTag;
		}
		@JSONField(name = "FullCutHotelTag")
		public void setFullCutHotelTag(String fullCutHotelTag) {
			FullCutHotelTag = fullCutHotelTag;
		}
		@JSONField(name = "IsFiveToOneHotel")
		public boolean isIsFiveToOneHotel() {
			return IsFiveToOneHotel;
		}
		@JSONField(name = "IsFiveToOneHotel")
		public void setIsFiveToOneHotel(boolean isFiveToOneHotel) {
			IsFiveToOneHotel = isFiveToOneHotel;
		}

      /**
       * 公寓
       */
      public static final int HOTEL_CATEGORY_APARTMENT=2;
      /**
       * 经济连锁公寓
       */
      public static final int HOTEL_CATEGORY_ECOMOMICALAPARTMENT=3;
      /**
       * A value for HotelSpecialType, not HotelCategory, so isApartment does not compare against
       * it.
       */
      public static final int HOTEL_SPECIAL_TYPE_LONGCUI=2;
      /**
       * Takes a float fraction, while the matching getter below returns formatted text.
       */
      @JSONField(name = "CommentPoint")
	public void setCommentPoint(float commentPoint) {
		this.CommentPoint = commentPoint;
	}
      @JSONField(name = "CommentPoint")
	public String getCommentPoint() {
    	  // If the proxy handles the call, its result is cast to String and returned, and none of
    	  // the formatting below runs.
    	  PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21911, new Class[0],String.class);
    	  if (patchProxyResult.isSupported) {
    	      return (String) patchProxyResult.result;
    	  }
    	  // A negative point gives null and zero gives an empty String. Only positive values, or
    	  // values that fail both comparisons, reach the formatter.
    	  if (CommentPoint<0) {
			return null;
		}else if (CommentPoint==0) {
			return "";
		}
		  // getInstance uses the default locale, so separators follow the device setting. For
		  // example, a point of 12.5 becomes 1250, which a grouping locale prints as "1,250".
		  NumberFormat nf = NumberFormat.getInstance();  
		  // With no fraction digits, the scaled value is rounded with the format's default
		  // half-even mode. For example, 0.875 gives 87.5, shown as "88", while 0.625 gives 62.5,
		  // shown as "62".
		  nf.setMaximumFractionDigits(0);
		    return nf.format(this.CommentPoint*100);
	}
	      @JSONField(name = "Tag")
	      public String getTag() {
	            return Tag;
	      }
	      @JSONField(name = "Tag")
	      public void setTag(String tag) {
	            Tag = tag;
	      }
	      @JSONField(name = "Hongbao")
	       public int getHongbao() {
	    		return Hongbao;
	    	}
	    	@JSONField(name = "Hongbao")
	    	public void setHongbao(int hongbao) {
	    		Hongbao = hongbao;
	    	}
	      /**
	       * From here on, setters stand apart from their getters, which follow from
	       * getRecommendIndex onward. Each setter shares its key with the getter of the same
	       * field.
	       */
	      @JSONField(name = "RecommendIndex")
		public void setRecommendIndex(int recommendIndex) {
			this.RecommendIndex = recommendIndex;
		}
	      @JSONField(name = "PSGRecommendReason")
		public void setPSGRecommendReason(String pSGRecommendReason) {
			this.PSGRecommendReason = pSGRecommendReason;
		}
	      /**
	       * HotelId and CityID are kept as Strings, so they are stored exactly as the JSON text
	       * gives them.
	       */
	      @JSONField(name = "HotelId")
		public void setHotelId(String hotelId) {
			this.HotelId = hotelId;
		}
	      	@JSONField(name = "HotelName")
		public void setHotelName(String hotelName) {
			HotelName = hotelName;
		}
	      @JSONField(name = "StarCode")
		public void setStarCode(int starCode) {
			StarCode = starCode;
		}
	      /**
	       * The parameter has the field's own name, so "this." is what makes the assignment reach
	       * the field. setIsUnsigned below depends on the same thing.
	       */
	      @JSONField(name = "NewStarCode")
		public void setNewStarCode(int NewStarCode) {
			this.NewStarCode = NewStarCode;
		}
	      @JSONField(name = "Latitude")
		public void setLatitude(double latitude) {
			Latitude = latitude;
		}
	      @JSONField(name = "Longitude")
		public void setLongitude(double longitude) {
			Longitude = longitude;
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
	      /**
	       * LowestPrice and LowestPriceSubCoupon are set independently; nothing here derives one
	       * from the other or from Coupon.
	       */
	      @JSONField(name = "LowestPrice")
		public void setLowestPrice(double lowestPrice) {
			LowestPrice = lowestPrice;
		}
	      @JSONField(name = "LowestPriceSubCoupon")
	    public void setLowestPriceSubCoupon(double lowestPriceSubCoupon) {
	        LowestPriceSubCoupon = lowestPriceSubCoupon;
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
	      /**
	       * Returns true only when HotelCategory is 2 or 3, the two apartment constants. The value
	       * 0 from the field's note, or any other code, gives false. This method has no JSONField
	       * annotation.
	       */
	      public boolean isApartment(){
	    	  return HotelCategory==HOTEL_CATEGORY_APARTMENT||HotelCategory==HOTEL_CATEGORY_ECOMOMICALAPARTMENT;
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
		public void setHotelFacilityCode(long hotelFacilityCode) {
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
	      /**
	       * Stores the caller's array itself, and getThemeIdList returns that same array, so
	       * changes made through either are shared.
	       */
	      @JSONField(name = "ThemeIdList")
		public void setThemeIdList(int[] themeIdList) {
			ThemeIdList = themeIdList;
		}
	      @JSONField(name = "HotelCategory")
		public void setHotelCategory(int hotelCategory) {
			HotelCategory = hotelCategory;
		}
	      @JSONField(name = "IsUnsigned")
		public void setIsUnsigned(boolean IsUnsigned) {
			this.IsUnsigned = IsUnsigned;
		}
	      /**
	       * Getters for the setters above begin here. Each carries the same key as its setter, so
	       * a rename has to touch both places.
	       */
	      @JSONField(name = "RecommendIndex")
	      public int getRecommendIndex() {
	            return RecommendIndex;
	      }
	      @JSONField(name = "PSGRecommendReason")
	      public String getPSGRecommendReason() {
	            return PSGRecommendReason;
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
	      
	      @JSONField(name = "Latitude")
	      public double getLatitude() {
	            return Latitude;
	      }
	      @JSONField(name = "Longitude")
	      public double getLongitude() {
	            return Longitude;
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
	      @JSONField(name = "LowestPrice")
	      public double getLowestPrice() {
	            return LowestPrice;
	      }
	      /**
	       * 抵用券抵用钱后的价格
	       */
	      @JSONField(name = "LowestPriceSubCoupon")
	      public double getLowestPriceSubCoupon() {
	          return LowestPriceSubCoupon;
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
	      public long getHotelFacilityCode() {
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
	      /**
	       * Spelled isPhoneOnly while the setter is setIsPhoneOnly; the shared annotation keeps
	       * both on the key IsPhoneOnly.
	       */
	      @JSONField(name = "IsPhoneOnly")
	      public boolean isPhoneOnly() {
	            return IsPhoneOnly;
	      }
	      @JSONField(name = "ThemeIdList")
	      public int[] getThemeIdList() {
	            return ThemeIdList;
	      }
	      @JSONField(name = "HotelCategory")
	      public int getHotelCategory() {
	            return HotelCategory;
	      }
	      /**
	       * 是否是预约开房
	       */
	      @JSONField(name = "IsUnsigned")
        public boolean isUnsigned() {
			// As with isPhoneOnly, the getter and setter names differ, and the annotation ties
			// both to IsUnsigned.
			return IsUnsigned;
		}
	      @JSONField(name = "IsAroundSale")
	      public boolean isIsAroundSale() {
			return IsAroundSale;
		}
		@JSONField(name = "IsAroundSale")
		public void setIsAroundSale(boolean isAroundSale) {
			IsAroundSale = isAroundSale;
		}
		
	      /**
	       * The annotation fixes the key as nDiscount, whatever key the lower-case letter after
	       * "get" would otherwise produce.
	       */
	      @JSONField(name = "nDiscount")
		    public double getnDiscount() {
			    return nDiscount;
		    }
		    @JSONField(name = "nDiscount")
		    public void setnDiscount(double nDiscount) {
			    this.nDiscount = nDiscount;
		    }
		    /**
		     * Returns the stored map itself, so changes made by callers are visible in this entry.
		     */
		    @JSONField(name = "TagInfos")
		    public HashMap<Integer, ProductTagInfo> getTagInfos() {
			    return TagInfos;
		    }
		    @JSONField(name = "TagInfos")
		    public void setTagInfos(HashMap<Integer, ProductTagInfo> tagInfos) {
			    TagInfos = tagInfos;
		    }
		    /**
		     * loom has the same key as its field name and no transformation; the getter returns
		     * whatever was last set, starting from the initial value.
		     */
		    @JSONField(name = "loom")
		    public String getLoom() {
			    return loom;
		    }
		    @JSONField(name = "loom")
		    public void setLoom(String loom) {
			    this.loom = loom;
		    }
		    /**
		     * The commentDes and commentScore accessors have no JSONField, so their keys come from
		     * fastjson's default naming for these method names.
		     */
		    public String getCommentDes() {
		        return commentDes;
		    }
		    public void setCommentDes(String commentDes) {
		        this.commentDes = commentDes;
		    }
		    /**
		     * Returns commentScore exactly as set. Rounding happens only in getCommentScoreString,
		     * and the stored value never changes.
		     */
		    public BigDecimal getCommentScore() {
		        return commentScore;
		    }
		    
		    /**
		     * 获取一位小数位点评分
		     */
		    public BigDecimal getCommentScoreString() {
		        // If the proxy handles the call, its BigDecimal result is returned in place of the
		        // rounding below.
		        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21912, new Class[0],BigDecimal.class);
		        // Otherwise commentScore is rounded to one decimal place, half up. For example,
		        // 4.25 becomes 4.3 and 4.24 becomes 4.2. The result is a new BigDecimal, not a
		        // String, and a null commentScore throws NullPointerException.
		        if (patchProxyResult.isSupported) {
		            return (BigDecimal) patchProxyResult.result;
		        }
		        //ROUND_HALF_UP 四舍五入
		        return commentScore.setScale(1, BigDecimal.ROUND_HALF_UP);
		    }
		    public void setCommentScore(BigDecimal commentScore) {
		        this.commentScore = commentScore;
		    }
	      
}
