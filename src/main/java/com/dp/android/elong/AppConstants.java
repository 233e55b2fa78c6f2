/*
 * Holds process-wide settings as public static fields: session, device and build info, feature
 * switches, business type tags, state shared between screens, key names, service URLs, and the
 * ExtRoute table that maps external route strings to screen configs. Almost every field is
 * non-final, so any code can reassign it at runtime; the values here are only startup defaults.
 * Fields are initialized top to bottom when the class first loads. Each URL built from another
 * field copies that field's value once, so later changes to a base URL do not reach the fields
 * derived from it.
 */
package com.dp.android.elong;

import com.velralio.common.config.CommonConstants;
import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IRouteConfig;

/**
 * App常量配置
 */

public class AppConstants extends CommonConstants {
    /**
     * Fields with no initializer get Java defaults: false for isFirstLaunch and debugEnabled, and
     * 0 for maxRetryCount, versionCode and buildNumber. The string fields start as "" rather than
     * null, so isEmpty checks work before anything is assigned.
     */
    public static String sessionToken = "";
    public static boolean isFirstLaunch;
    public static int maxRetryCount;
    public static boolean debugEnabled;
    public static String channelId = "";
    public static String appIdKey = "appId";
    public static String deviceId = "";
    public static String versionName = "";
    public static int versionCode;
    public static int buildNumber;
    public static String channelName = "";
    /**
     * packageName must stay above cacheDirPath because static initializers run in order. At that
     * point packageName is still "", so cacheDirPath starts as "/data/data//cache", and assigning
     * packageName later does not rebuild it.
     */
    public static String packageName = "";
    // Built from packageName when the class is loaded; Globals sets the app's cache folder once it starts
    public static String cacheDirPath = "/data/data/" + packageName + "/cache";

    /**
     * Only enablePush starts on; every other switch in this group starts off.
     */
    public static boolean enableLogging = false;
    public static boolean enableCrashReport = false;
    public static boolean enableAnalytics = false;
    public static boolean enablePush = true;
    public static boolean enableDevMode = false;
    public static boolean enableProxy = false;
    public static boolean enableCache = false;
    public static boolean enableOffline = false;
    public static boolean enableTracing = false;
    /**
     * Business type tags are plain strings whose spelling and case vary (hotelnearby, newGroupon,
     * globalhotel), so any comparison has to use the exact literal.
     */
    public static String hotelType = "hotel";
    public static String hotelGeneralType = "hotelgeneral";
    public static String offPriceType = "offprice";
    public static String nearbyHotelType = "hotelnearby";
    public static String globalHotelType = "globalhotel";
    public static String groupBuyType = "groupbuy";
    public static String newGrouponType = "newGroupon";
    public static String apartmentType = "apartment";
    public static String flightType = "flight";
    public static String carType = "car";
    public static String travelGuideType = "travelguide";
    public static String tourPalType = "tourpal";
    public static String feedbackType = "feedback";
    public static String ticketType = "ticket";
    public static String busType = "bus";
    public static String clockHotelType = "clockhotel";
    /**
     * The array is Sunday first, index 0 to 6. java.util.Calendar numbers DAY_OF_WEEK from 1
     * (Sunday) to 7 (Saturday), so DAY_OF_WEEK minus one picks the entry: Wednesday is 4, giving
     * index 3. final fixes only the array reference, not its elements.
     */
    public static final String weekDayNames[] = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
    public static long lastSyncTime = 0;
    public static String logServerUrl = "http://monitor.example/log/";
    public static String devServerUrl = "http://203.0.113.10:8080/";
    public static String pointConfigUrl = "http://monitor.example/pointConfig/";
    /**
     * This is the base for every URL from flightServiceUrl to marketUrl below, except
     * keywordSuggestUrl and internalUserUrl, and for several aliases further down. They are
     * concatenated once at class load, so pointing apiBaseUrl somewhere else afterwards leaves
     * each of them unchanged unless it is reassigned too.
     */
    public static String apiBaseUrl = "http://api.example/";
    public static String tripH5Url = "http://mobile.example/trip/?from=androidapp";
    public static String cityNameUrl = "http://trip.example/cityname/";
    public static String ssoUrl = "https://secure.example/Member/SSO";
    public static String redCashExplainUrl = "http://promotion.example/app/2016/redCashExplain/index.html?ref=hotel";
    public static String prePayUrl = "http://short.example/PrePayV8.8";
    public static String promotionCashUrl = "http://short.example/promotioncash";
    public static String returnCashUrl = "http://short.example/ReturnCashV8.8";
    public static String plateNoUrl = "http://promotion.example/app/plateno/index.html";
    public static String hotelBoolUrl = "http://short.example/HotelBool";

    public static String orderCiRuleUrl = "http://promotion.example/app/2016/07/OrderCIRuleh5/index.html";
    public static String uploadImageUrl = "http://203.0.113.20/index.php/Api/Images/uploadImg";

    public static String flightServiceUrl = apiBaseUrl + "jsonservice/flight.aspx";
    public static String myElongServiceUrl = apiBaseUrl + "jsonservice/MyElong.aspx";
    public static String otherServiceUrl = apiBaseUrl + "jsonservice/OtherService.aspx";
    public static String trainServiceUrl = apiBaseUrl + "jsonservice/Train.aspx";
    public static String authorizeServiceUrl = apiBaseUrl + "jsonservice/Authorize.aspx";
    public static String grouponServiceUrl = apiBaseUrl + "jsonservice/Groupon.aspx";
    public static String pushServiceUrl = apiBaseUrl + "jsonservice/Push.aspx";
    public static String giftCardServiceUrl = apiBaseUrl + "jsonservice/GiftCard.aspx";
    /**
     * This is a format string for String.format with positional arguments: %1$s fills the callback
     * parameter, %2$s fills q and %3$s fills cityid, while limit and language are fixed in the
     * string. Passing fewer than three arguments makes String.format throw
     * MissingFormatArgumentException.
     */
    public static String keywordSuggestUrl = "http://api.example/KeyWordSuggest.aspx?callback=%1$s&q=%2$s&limit=10&cityid=%3$s&language=cn";

    public static String myTrainUrl = apiBaseUrl + "mytrain/";
    public static String omsTrainUrl = apiBaseUrl + "omsTrain/";
    /**
     * Built from omsTrainUrl rather than directly from apiBaseUrl, so it has to stay declared
     * after omsTrainUrl to read its value.
     */
    public static String oms12306Url = omsTrainUrl + "oms12306/";

    public static String tuanUrl = apiBaseUrl + "tuan/";
    public static String myElongUrl = apiBaseUrl + "myelong/";

    public static String userUrl = apiBaseUrl + "user/";

    public static String messageCenterUrl = apiBaseUrl + "messagecenter/";
    /**
     * A fixed literal, not derived from apiBaseUrl like userUrl, so it keeps its value when
     * apiBaseUrl is reassigned.
     */
    public static String internalUserUrl = "http://203.0.113.30/user/";
    public static String hotelUrl = apiBaseUrl + "hotel/";
    public static String globalHotelUrl = apiBaseUrl + "globalHotel/";
    public static String globalHotelV2Url = apiBaseUrl + "globalHotelv2/";
    public static String fpUrl = apiBaseUrl + "fp/";
    public static String flightUrl = apiBaseUrl + "flight/";
    public static String apartmentUrl = apiBaseUrl + "apartment/";
    public static String iflightUrl = apiBaseUrl + "iflight/";
    public static String busOrderUrl = apiBaseUrl + "bus/order/";
    public static String globalFlightServiceUrl = apiBaseUrl + "jsonservice/GlobalFlight.aspx";
    public static String sceneryUrl = apiBaseUrl + "scenery/";
    public static String advUrl = apiBaseUrl + "adv/";
    public static String mtoolsUrl = apiBaseUrl + "mtools/";
    /**
     * Starts equal to mtoolsUrl but is its own field, so the two can be redirected separately;
     * hotelBackupUrl relates to hotelUrl the same way.
     */
    public static String mtoolsBackupUrl = apiBaseUrl + "mtools/";
    public static String takeTaxiUrl = apiBaseUrl + "mtools/takeTaxi/";
    public static String rentCarUrl = apiBaseUrl + "mtools/rentCar/";
    public static String myElongTakeTaxiUrl = apiBaseUrl + "myelong/takeTaxi/";
    public static String msgPushUrl = apiBaseUrl + "msgPush/";
    public static String myElongRentCarUrl = apiBaseUrl + "myelong/rentCar/";
    public static String hotelBackupUrl = apiBaseUrl + "hotel/";
    public static String marketUrl = apiBaseUrl + "market/";
    public static String flightDepartListKey = "flightDepartList";
    public static String flightClassListKey = "flightClassList";
    public static String flightListInfoKey = "flightListInfo";

    public static boolean flightListUpdated = false;
    /**
     * All timeouts start at 0 and timeoutEnabled at false until other code assigns them.
     */
    public static long connectTimeout = 0;
    public static long readTimeout = 0;
    public static long writeTimeout = 0;
    public static long requestTimeout = 0;
    public static long responseTimeout = 0;
    public static long socketTimeout = 0;
    public static long cacheTimeout = 0;
    public static long sessionTimeout = 0;
    public static boolean timeoutEnabled = false;

    /**
     * Status codes are the strings "0" to "3", so compare them with equals, not ==, because a
     * string built at runtime is a different object from these literals.
     */
    public static String statusNone = "0";
    public static String statusOne = "1";
    public static String statusTwo = "2";
    public static String statusThree = "3";

    public static int tabIndexZero = 0;
    public static int tabIndexOne = 1;
    public static int tabIndexTwo = 2;
    public static int tabIndexThree = 3;

    /**
     * Each feature switch can be flipped at runtime. The ones that start on are
     * trackHomeSearchClick, playerVerifyEnabled, offlineEnabled, actionBarReturnListenerEnabled,
     * dockerEnabled, lazyLogoutEnabled and protectEnabled; all the others in this group start off.
     */
    public static boolean showHotelListLocationButton = false;
    public static boolean showMapPhotos = false;
    public static boolean trackHomeSearchClick = true;
    public static boolean trackRoomBookClick = false;
    public static boolean expandFourStarRooms = false;
    public static boolean payMarketingInfoMutable = false;
    public static boolean staticMappingFailed = false;
    public static boolean adsEnabled = false;
    public static boolean expandPhoneClickArea = false;
    public static boolean geofenceEnabled = false;
    public static boolean showHomeMine = false;
    public static boolean openedFromExternalUrl = false;
    public static boolean playerVerifyEnabled = true;
    public static boolean orderDetailShareEnabled = false;
    public static boolean offlineEnabled = true;
    public static boolean miuiAdapted = false;
    public static boolean actionBarReturnListenerEnabled = true;
    public static boolean componentsEnabled = false;
    public static boolean ceilingProgressEnabled = false;
    public static boolean dockerEnabled = true;
    public static boolean webViewEnabled = false;
    public static boolean payCallEnabled = false;
    public static boolean ehiEnabled = false;
    public static boolean lazyLogoutEnabled = true;
    public static boolean robustEnabled = false;
    public static boolean clipDetectEnabled = false;
    public static boolean protectEnabled = true;
    public static boolean iabEnabled = false;
    public static String flagLevelReminderKey = "FLAG_LEVEL_REMINDER";
    public static String flagLevelHomeHideKey = "FLAG_LEVEL_HOME_HIDE";
    public static String boardCastWithMvtKey = "boardCastWithMVT";
    public static boolean mvtBroadcastEnabled = true;
    public static boolean apartmentEnabled = true;
    public static String apartmentProxyUrl = "http://dashboard.example/proxy/203.0.113.40:8082/apartment/";
    public static boolean apartmentProxyEnabled = false;
    public static String homepageTab = "homepage";
    public static String pendingTabName = "";
    public static boolean makeOrderClicked = false;
    public static String makeOrderLabel = "make order";
    public static boolean orderSubmitted = false;
    public static boolean orderPaid = false;
    public static boolean orderRetryEnabled = true;


    public static int pageSize = 20;

    /**
     * These are non-final copies of the three search trace keys that are declared again as
     * constants below. Reassigning one of these does not change the constants, and reassigning a
     * constant's source does not change these.
     */
    public static String searchEntranceIdKey = "searchEntranceId";
    public static String searchActivityIdKey = "searchActivityId";
    public static String searchTraceIdKey = "SearchTraceID";

    public static String showHeadNewKey = "show_head_new";
    public static boolean showHeadNew = false;

    // ---- Names other parts of the app use for the values above ----
    // Search trace keys (intent extras / push JSON): every caller reads and writes the same key.
    public static final String SEARCH_ENTRANCE_ID = "searchEntranceId";
    public static final String SEARCH_ACTIVITY_ID = "searchActivityId";
    public static final String SEARCH_TRACE_ID = "SearchTraceID";
    /**
     * Every alias from here through cc is a static final String set from a constant, so javac
     * copies its value into each calling class. A change to SEARCH_ENTRANCE_ID, SEARCH_ACTIVITY_ID
     * or SEARCH_TRACE_ID only reaches callers once they are recompiled.
     */
    public static final String ENTRANCE_ID_KEY = SEARCH_ENTRANCE_ID;
    public static final String ACTIVITY_ID_KEY = SEARCH_ACTIVITY_ID;
    public static final String FLAG_SEARCHENTRANCEID = SEARCH_ENTRANCE_ID;
    public static final String FLAG_SEARCHACTIVITYID = SEARCH_ACTIVITY_ID;
    public static final String KEY_SEARCH_ENTRANCE_ID = SEARCH_ENTRANCE_ID;
    public static final String KEY_SEARCH_ACTIVITY_ID = SEARCH_ACTIVITY_ID;
    public static final String KEY_SEARCH_TRACE_ID = SEARCH_TRACE_ID;
    public static final String TRACE_ENTRANCE_ID = SEARCH_ENTRANCE_ID;
    public static final String TRACE_ACTIVITY_ID = SEARCH_ACTIVITY_ID;
    public static final String hotelSearchEntranceIdKey = SEARCH_ENTRANCE_ID;
    public static final String hotelSearchActivityIdKey = SEARCH_ACTIVITY_ID;
    public static final String ca = SEARCH_ENTRANCE_ID;
    public static final String cb = SEARCH_ACTIVITY_ID;
    public static final String cc = SEARCH_TRACE_ID;
    // Service addresses
    public static String BASE_URL = apiBaseUrl;
    public static String SERVER_URL = apiBaseUrl;
    /**
     * Each alias takes its source field's value at class load and is a separate field afterwards.
     * HOTEL_SERVER_URL and hotelServerUrl both start as hotelUrl, but reassigning hotelUrl updates
     * neither.
     */
    public static String HOTEL_SERVER_URL = hotelUrl;
    public static String hotelServerUrl = hotelUrl;
    public static String GROUPON_SERVER_URL = tuanUrl;
    public static String LOGIN_SERVER_URL = userUrl;
    public static String CONFIG_SERVER_URL = mtoolsUrl;
    /**
     * The only alias here built by concatenation: apiBaseUrl plus payment/.
     */
    public static String PAYMENT_URL = apiBaseUrl + "payment/";
    public static String UPLOAD_URL = uploadImageUrl;
    public static String HOTEL_ORDER_LIST_URL = myElongUrl;
    public static String ssoLoginUrl = ssoUrl;
    /**
     * A fixed literal, independent of the packageName field, which starts empty.
     */
    public static String APP_PACKAGE_NAME = "com.dp.android.elong";
    // Request keys and app ids, left empty: they are issued to a build, not part of the code.
    public static String REQUEST_KEY = "";
    public static String API_KEY = "";
    public static String hotelApiKey = "";
    public static String WX_APP_ID = "";
    public static String weixinAppId = "";
    public static int CODE_CASH_PAY = 0;
    public static boolean DEBUG_MODE = false;
    public static boolean trainReleaseEnvironment = true;
    // Broadcast sent when a home tab is shown or hidden
    public static final String ACTION_TAB_HIDDEN_CHANGED = "com.dp.android.elong.ACTION_TAB_HIDDEN_CHANGED";
    // Switches set from settings, A/B tests or the init response
    public static boolean GET_USERINFO_ENABLE = false;
    /**
     * isMixSug and mixSugEnabled are separate fields with no link between them here, so setting
     * one leaves the other unchanged.
     */
    public static boolean isMixSug = false;
    public static boolean mixSugEnabled = false;
    public static boolean isNewHotelShare = false;
    public static boolean showSupplierName = false;
    public static boolean flagBT = false;
    public static boolean flagCe = false;
    public static boolean flagS = false;
    public static boolean flagX = false;
    /**
     * These integer switches start at 0 until assigned.
     */
    public static int multiCityStationFlag = 0;
    public static int saviorDetailSwitch = 0;
    public static int rnDiscoverFlag = 0;
    public static int dateSpanMaxDays = 0;
    // State shared between screens
    public static boolean loginStateChanged = false;
    public static boolean refreshAfterLogin = false;
    public static boolean needRefreshOnBack = false;
    public static boolean messageRequestSucceeded = false;
    public static boolean mvtConfigRefreshed = false;
    public static boolean searchFlag = false;
    // Remaining time (ms) of the SMS-code countdowns, kept across screen rebuilds
    public static long timeoutA = 0;
    public static long timeoutD = 0;
    public static long timeoutG = 0;

    /**
     * Maps each external route string to the screen config it opens, and the targets are not
     * unique. LMHOTEL, POIHOTEL and HOTEL_LIST all open HotelListActivity, and CASH_ACCOUNT and
     * WALLET both open the wallet page. Both flight order detail routes open
     * FlightOrderDetailsNewActivity, and FIND_HOTEL and PERSIONAL_CENTER_LEVEL both open
     * TabHomeActivity, so only the route string tells those cases apart.
     */
    public enum ExtRoute implements IRoute {
        HOTEL("gotohotel", RouteConfig.HotelSearchActivity),

        FLIGHT("gotoflight", RouteConfig.FlightsSearchActivity),

        HOTELDETAIL("gotohoteldetail", RouteConfig.HotelDetailsActivity),

        CUSTOM("gotocustom", RouteConfig.AddChannelActivity),

        LMHOTEL("gotolmhotel", RouteConfig.HotelListActivity),
        POIHOTEL("gotopoihotel", RouteConfig.HotelListActivity),
        HOTEL_LIST("gotohotellist", RouteConfig.HotelListActivity),
        CASH_ACCOUNT("gotocashaccount", RouteConfig.FlutterMyElongMyWallet),
        HOTEL_ORDER_LIST("gotohotelorderlist", RouteConfig.OrderManagerHotelListLoginActivity),
        HOTEL_COMMNET("gotohotelcomment", RouteConfig.HotelCommentNewActivity),
        HOTEL_FEEDBACK("gotohotelfeedback", RouteConfig.MyElongUserFeedBackHotelListActivity),
        HOTEL_ORDER_DETAIL("gotohotelorderdetail", RouteConfig.GeTuiJumpToHotelOrderDetailsActivity),
        MY_POINT("gotomypoint", RouteConfig.MyElongPointsActivity),
        IHOTEL_MY_COMMENT("gotoihotelmycomment", RouteConfig.GlobalHotelUserMyCommentListActivity),
        ENTRY_DETAIL("gotosceneryorderdetail", RouteConfig.TicketOrderDetailActivity),
        MY_ELONG_PUBLIC_NUM("gotomyelongpublicnumber", RouteConfig.MessageListActivity),
        WALLET("gotowallet", RouteConfig.FlutterMyElongMyWallet),
        HONG_BAO("gotohongbao", RouteConfig.FlutterMyElongHongBaoList),
        REFUND_LIST("gotorefundlist", RouteConfig.RefundAndTransferActivity),
        FLIGHT_ORDER_DETAIL("gotodomesticairorderdetail", RouteConfig.FlightOrderDetailsNewActivity),
        IFLIGHT_ORDER_DETAIL("gotointernationalairorderdetail", RouteConfig.FlightOrderDetailsNewActivity),
        FLIGHT_LIST("gotoflightlist", RouteConfig.FlightListActivity),
        ROOM_ORDER_DETAIL("gotoeroomorderdetail", RouteConfig.YouFangOrderDetailActivity),
        IHOTEL_COMMENT("gotoihotelcomment", RouteConfig.GlobalHotelCommentFillinActivity),
        MY_COMMENT("gotomycomment", RouteConfig.MyElongHotelCommentedListActivity),
        ROOM_MSG_DETAIL("gotoeroommessagedetail", RouteConfig.YouFangCustomerChatActivity),
        /**
         * Unlike the other routes, this one has no goto prefix and uses mixed case: openURL.
         */
        WEB_VIEW("openURL", RouteConfig.WebViewActivity),
        FIND_HOTEL("gotofindhotel", RouteConfig.TabHomeActivity),
        PERSIONAL_CENTER_LEVEL("gotopersonalcenterlevelreminder", RouteConfig.TabHomeActivity)
        ;

        /**
         * Set only by the constructor and never by any setter, so each constant's route and config
         * stay fixed.
         */
        private String route;
        private IRouteConfig config;

        ExtRoute(String route, IRouteConfig config){
            this.route = route;
            this.config = config;
        }
        @Override
        public String getRoute() {
            return route;
        }

        @Override
        public IRouteConfig getConfig() {
            return config;
        }

        /**
         * No constant carries an A/B key or name: both getters return null for every route, so
         * callers must handle null.
         */
        @Override
        public String getAbKey() {
            return null;
        }

        @Override
        public String getAbName() {
            return null;
        }
    }
}
