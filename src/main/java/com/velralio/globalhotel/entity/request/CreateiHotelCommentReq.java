/*
 * Collects a hotel comment for submission: hotel and room identity, text, image and video lists,
 * tags, an optional order link and stay date, and a nested four-part score. Only CommentScore has
 * logic, and its checks treat 0 as an unset score.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.globalhotel.entity.HotelCommentImgInfo;
import com.velralio.globalhotel.entity.HotelCommentVideoInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class CreateiHotelCommentReq extends RequestOption {

	public String hotelId;
	public String cardNo;
	public String nickName;
	public String hotelName;
	public String roomTypeId;
	public String roomTypeName;
	public String roomNum;
	public List<HotelCommentImgInfo> imgList;
	public List<HotelCommentVideoInfo> videoIdList;
	public String title;
	public String content;
	public int recommend;
	public boolean isAttachOrder;
	public CommentScore commentScore;
	public String deviceId;
	public List<CreateHotelCommentReqTag> tags;
	public String orderId;
	public Calendar checkinDate;
	public Integer travelType;

	public static class CreateHotelCommentReqTag  implements Serializable {
		public String tagId;
		public String tagName;
		public String tagTpye;
	}

	public static class CommentScore implements Serializable {

		public static ChangeQuickRedirect changeQuickRedirect;

		private static final long serialVersionUID = 1L;

		public int facilityScore;
		public int serviceScore;
		public int sanitationScore;
		public int envScore;

		/**
		 * Any nonzero value counts as filled, negatives included. Scores 5, 0, 3, 4 make both this
		 * and isNonFill false, because one score is unset and three are set.
		 */
		public boolean isAllFill(){
			return facilityScore !=0 && serviceScore !=0 && sanitationScore !=0 && envScore !=0;
		}

		public boolean isNonFill(){
			return facilityScore ==0 && serviceScore ==0 && sanitationScore ==0 && envScore ==0;
		}

		/**
		 * Takes a CommentScore, not Object, so it overloads rather than overrides Object.equals;
		 * calls typed as Object compare identity. A null argument throws NullPointerException.
		 */
		public boolean equals(CommentScore score){
			return facilityScore ==score.facilityScore && serviceScore ==score.serviceScore && sanitationScore ==score.sanitationScore && envScore ==score.envScore;
		}
	}
}
