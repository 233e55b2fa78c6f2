/*
 * Models the static part of a hotel detail response as a tree of Serializable holder classes under
 * one BaseResponse. The top level groups an extended summary, the description block, facilities,
 * nearby places, policies and a short nearby list, and each block nests lists of small items.
 * Several item types are shared across blocks: IHotelDescItem appears in both StaticInfo and the
 * policy block, IHotelNearbyPOI serves both StaticInfo and the nearby traffic list, and
 * IHotelFacilityItem nests itself to form a facility tree. None of these classes has methods; all
 * fields are public and are read directly.
 */
package com.velralio.globalhotel.entity.response;

import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.globalhotel.entity.IHotelDetailBase;

import java.io.Serializable;
import java.util.List;

public class GlobalHotelDetailsStaticResp extends BaseResponse {
    public String searchId;

    // 扩展简介
    public StaticInfo staticInfo;

    // 酒店简介
    public IHotelDetailDesc detailDesc;

    // 酒店设施
    public IHotelDetailFacility facilities;

    // 周边-位置
    public IHotelDetailNearbyPOI nearby;

    //政策
    public IHotelDetailPolicy policy;

    //精简附近
    public List<NearByPOI> simpleNearby;

    //简化NEARBY
    public static class NearByPOI implements Serializable {
        //图标
        public String icon;
        //内容
        public String content;
    }

    /**
     * The doc comments placed after public change nothing: each one is an ordinary comment, so
     * every field below is still a public field of the type on the following line.
     */
    public static class StaticInfo implements Serializable {
        public/** 酒店ID **/
        int hotelId;
        public/** 酒店开业时间 **/
        String hotelOpenningDate;
        public/** 酒店最后装修时间 **/
        String hotelLastDecorateDate;
        public/** 酒店描述（中文）**/
        String hotelSummaryCn;
        public/** 酒店描述（英文）**/
        String hotelSummaryEn;
        public/** 收费说明，列表 **/
        List<IHotelDescItem> hoteDescs;
        public/** 酒店被用户提及的评论 **/
        List<String> hotelSellingPoint;
        public/** 酒店设施，列表 **/
        List<IHotelFacilityItem> hotelFacilities;
        public/** 周边环境，列表 **/
        List<IHotelNearbyPOI> hotelNearbyPOIs;
        public/** 接受的支付方式 **/
        List<String> acceptCreditCard;
    }

    // 酒店详情 - 酒店简介段
    public static class IHotelDetailDesc implements Serializable {
        //    酒店简介 英文
        public String hotelSummaryEn;
        //    酒店简介 中文
        public String hotelSummaryCn;

        //    酒店基本信息--设施楼层信息
        public HotelSetupInfo setupInfo;

        //    酒店基本信息--联系方式
        public HotelContact contact;

        //    政策说明
        public IHotelDetailBase.IHotelDetailHotelStrategy strategy;

        //酒店亮点
        public List<IHotelDetailHighLightItem> highlights;
    }

    //酒店亮点
    public static class IHotelDetailHighLightItem implements Serializable {

        //标题
        public String title;

        //图片
        public String image;

        //描述
        public String description;

    }

    // 酒店基本信息
    public static class HotelSetupInfo implements Serializable {
        //        设施楼层信息
        public String floorNum;
        //        设施楼层信息
        public String roomNum;
        //        设施楼层信息 建造年代
        public String setupYear;
    }

    public static class HotelContact implements Serializable {

        //   联系电话
        public String phone;
        //   联系邮箱
        public String email;

    }


    // 酒店详情 - 政策
    public static class IHotelDetailPolicy implements Serializable {
        /**
         * 入住时间
         */
        public String checkInTime;

        /**
         * 离店时间
         */
        public String checkOutTime;

        /**
         * 收费说明，列表
         */
        public List<IHotelDescItem> hoteDescs;
    }

    // 酒店详情 - 周边
    public static class IHotelDetailNearbyPOI implements Serializable {
        /**
         * 静态地图图片URL
         */
        public String mapUrl;
        /**
         * 静态地图图片URLh5
         */
        public String mapH5Url;
        /**
         * 周边生活点列表
         */
        public List<IHotelDetailNearbyItem> pois;
    }

    // 酒店详情 - 周边项
    public static class IHotelDetailNearbyItem implements Serializable {
        /**
         * 项目名
         */
        public String title;
        /**
         * 点类型
         */
        public int type;
        /**
         * 周边公共项列表
         */
        public List<IHotelDetailNearbyCommonItem> items;

        /**
         * 周边交通（公共交通）
         */
        public List<IHotelNearbyPOI> traffic;
    }

    // 周边公共项
    public static class IHotelDetailNearbyCommonItem extends IHotelPOIData implements Serializable {
        /**
         * 图片URL
         */
        public String imageUrl;
        /**
         * 介绍HTML5URL
         */
        public String descUrl;
    }

    // 周边交通（公共交通）
    public static class IHotelNearbyPOI implements Serializable {
        /**
         * 类型: 1-机场；2-火车站；3-汽车站；4-码头；5-贩票点
         */
        public int poiType;
        /**
         * 类型析名
         */
        public String typeName;
        /**
         * 周边子项
         */
        public List<IHotelPOIData> poiDatas;
    }

    // 周边子项
    public static class IHotelPOIData implements Serializable {
        /**
         * This class declares no serialVersionUID, so Java computes one from the class shape, and
         * adding or renaming a field changes it. Distance is kept as a String, so sorting or
         * comparing by it needs parsing first.
         */
        public int poiId;
        public String poiNameCn;
        public String poiNameEn;
        public String distance;
        public double latitud;
        public double longitude;

    }

    /**
     * Has the same name, id and distance fields as IHotelPOIData but no coordinates, and the two
     * are unrelated types, so neither can be passed where the other is expected.
     */
    public static class NearbyTrafficChildItem implements Serializable {
        public String poiNameCn;
        public String poiNameEn;
        public int poiId;
        public String distance;
    }

    /**
     * Each item can hold child items of the same type, giving a tree with no fixed depth; code
     * walking it must stop on a null or empty facilityItems list.
     */
    public static class IHotelFacilityItem implements Serializable {
        public String icon;
        public String name;
        public int hasNode;
        public List<IHotelFacilityItem> facilityItems;
    }


    // 酒店详情 - 设施 -------------------------------------------
    public static class IHotelDetailFacility implements Serializable {
        /**
         * 智能推荐说明
         */
        public String chineseDesc;
        /**
         * 智能推荐说明icon，可能为空
         */
        public String chineseIcon;
        /**
         * 特色设施
         */
        public List<IHotelFacilityItem> hotelHotFacilities;
        /**
         * 酒店设施
         */
        public List<IHotelFacilityItem> hotelFacilities;

        /**
         * 新加智能推荐
         */
        public List<IHotelFacilityItem> chineseFacilities;
    }

    /**
     * Shared by StaticInfo.hoteDescs and IHotelDetailPolicy.hoteDescs, so changing its fields
     * affects both blocks.
     */
    public static class IHotelDescItem implements Serializable {
        /**
         * 规则说明类型/子类型
         */
        public String title;
        /**
         * 描述
         */
        public String content;
    }
}
