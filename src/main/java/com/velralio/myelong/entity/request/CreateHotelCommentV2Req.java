/*
 * Request option for creating a hotel comment: order, hotel and room identifiers, the text and
 * title, stay date, recommendation value, images, an optional video, nickname, device and IP,
 * sub-scores, room count, and business and travel types. All fields are public with no accessors
 * or checks, so callers fill them directly.
 */
package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.myelong.entity.HotelCommentImgInfo;
import com.velralio.myelong.entity.HotelCommentVideoInfo;

import java.util.Calendar;
import java.util.List;

/**
 * 创建点评
 */
public class CreateHotelCommentV2Req extends RequestOption {

    public String              CardNo;                                       // 卡号

    public String              OrderId;                                      // 订单号

    public String              HotelId;                                      // 酒店Id

    public String              Content;                                      // 点评内容

    public String              RoomTypeId;                                   // 房型Id

    public String              RoomTypeName;                                 // 房间名称

    public String              Title;                                        // 标题

    public Calendar            CheckinDate;                                  // 点评的住店日期

    /**
     * A primitive int, so leaving it unset yields 0, whereas travelType below is a boxed Integer
     * that stays null when unset.
     */
    public int                 Recommend;                                    // 推荐值

    public List<HotelCommentImgInfo> ImgList;                                // 点评图片描述集合

    public String              NickName;                                     // 昵称

    public String              DeviceId;                                     // 渠道标识

    public String              Ip;                                           // ip地址

    /**
     * Sub-scores in a CommentScore, whose isAllFill and isNonFill treat 0 as unset; the field
     * itself is null until assigned.
     */
    public CommentScore        commentScore;                                 // 评论分数

    public String              RoomNum;                                      // 入住房间数

    /**
     * Defaults to false, so no order is attached unless the caller sets it.
     */
    public boolean isAttachOrder;                                     //是否附加提交订单

    public String              businessType;                                 //点评分类
    public Integer             travelType;                                   //出行类型

    public HotelCommentVideoInfo videoInfo;                                             //视频信息

}
