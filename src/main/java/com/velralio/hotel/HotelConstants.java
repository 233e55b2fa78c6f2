package com.velralio.hotel;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.CityHeadPic;

import java.util.ArrayList;
import java.util.List;

public class HotelConstants {

    /**
     * Drawable resource IDs for the detail-page badges. Any index into this array depends on this
     * order, so new badges belong at the end.
     */
    public static final int[] detailBadgeIcons = {
            R.drawable.ih_hotel_details_around_bg,
            R.drawable.ih_hotel_special_bg,
            R.drawable.ih_hotel_details_timelimit_bg,
            R.drawable.ih_hotel_special_phone_bg,
            R.drawable.ih_hotel_details_longcui_bg,
            R.drawable.ih_hotel_details_gift_bg,
            R.drawable.ih_hotel_details_fastbook_bg,
            R.drawable.ih_hotel_details_wuzhe_bg,
            R.drawable.ih_hotel_details_fullcut_bg,
            R.drawable.ih_hotel_details_newexclusive_bg,
            R.drawable.ih_hotel_details_coupon_bg
    };

    public static final String[] regionLabels = {"香港", "澳门", "澎湖", "台东", "花莲", "宜兰",
            "云林", "南投", "彰化", "新竹", "桃园", "基隆", "苗栗", "屏东", "金门", "金门县", "台中",
            "嘉义", "高雄", "台北", "台南", "马祖", "新北", "新北市"};

    public static final String[] idDocumentLabels = {"身份证", "军官证", "回乡证", "港澳通行证", "护照", "居留证", "其他", "台胞证", "台湾通行证"};

    /**
     * Steps from 0 to 1050 in 50s make 22 values.
     */
    public static final int[] priceStepValues = {0, 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 550, 600, 650, 700, 750, 800, 850, 900, 950, 1000, 1050};
    /**
     * This aliases priceStepValues rather than copying it, so writing an element through either
     * name changes both.
     */
    public static int[] priceSteps = priceStepValues;
    /**
     * Computed once at class load: 22 - 1 = 21. Reassigning priceSteps later does not update it.
     */
    public static int maxPriceStepIndex = priceSteps.length - 1;

    /**
     * The index equals the breakfast count: 0 is none, up to 10.
     */
    public static final String[] breakfastLabels = {"无早", "单早", "双早", "三早", "四早", "五早", "六早", "七早", "八早", "九早", "十早"};

    /**
     * Mutable statics shared by the whole process. They are not synchronized here and reset only
     * when the process restarts.
     */
    public static long cacheTimestamp = 0;
    public static boolean isDataLoaded = false;
    public static boolean isSyncing = false;
    public static int pendingCount = 0;
    public static JSONObject cachedConfig = null;

    public static boolean isFeatureEnabled = true;

    /** New product rules on the fill-in page: room options and the server's vouch result. */
    public static boolean fillinSwitch = false;

    public static String wechatOriginalId = "YOUR_MINI_PROGRAM_ID";
    public static String miniProgramDetailPath = "pages/main-pages/detail/detail";
    public static String wechatChannelId = "1302034";

    public static boolean isCouponEnabled = false;

    public static boolean isRedPacketEnabled = false;

    public static boolean isCashbackEnabled = false;

    public static String cashbackRuleUrl = "http://promotion.hotelapp.example/app/2016/07/OrderCIRuleh5/index.html";

    public static String cashbackRuleWyUrl = "http://promotion.hotelapp.example/app/2018/01/OrderClRuleWYh5/index.html";

    public static String unsubscribeUrl = "https://promotion.hotelapp.example/weixin/2018/unsubscribe/index.html";

    public static String cashbackIntroUrl = "https://m.hotelstatic.example/hybird/apphtml/statement/cashbackintro/index.html";

    /**
     * One list instance shared process-wide. Callers add to it in place.
     */
    public static List<String> shareImagePaths = new ArrayList<String>();

    /**
     * Starts null until something assigns it.
     */
    public static List<CityHeadPic> cityHeadPics;

    public static String invoiceUrl = "https://m.hotelstatic.example/static/webapp/hotel/html/ouinvoice/index.html";

    public static String promotionChannelCode = "500003";

    public static String redCashExplainUrl = "http://promotion.hotelapp.example/app/2016/redCashExplain/index.html?ref=hotel&hbch=hotel";

    public static String traceTokenKey = "traceToken";

    /**
     * Set together with shareTargetId to record which item was shared.
     */
    public static boolean isShareSuccess = false;
    public static String shareTargetId = "";
    public static String shareSuccessHotelRpText = "hotelRp分享成功，可以预订啦~";
    public static String shareSuccessText = "分享成功，可以预订啦~";

    /** intent extra and request key of the promotion channel */
    public static final String CHANNEL_CODE_KEY = "channelCode";
    /** detail error code for a stay date in the past: the page moves to the server's date */
    public static final String ERROR_CODE_DATE_EXPIRED = "DATE_EXPIRED";
    /** set when the detail page must reload on return (login or booking changed) */
    public static boolean detailNeedRefresh = false;
    /** the enhance coupon popup shows once by itself */
    public static boolean autoShowEnhance = true;
    /** the last detail request sent */
    public static JSONObject lastDetailRequest;
    /** debug prompt for missing trace ids */
    public static boolean r = false;

    /** products already reported by the fill-in page in this run */
    public static List<String> recordedProductIds;
}
