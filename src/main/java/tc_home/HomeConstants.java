package tc_home;

/**
 * Description:首页一些常量
 */
public class HomeConstants {
    // hotel接口path
    public static String hotelPath = "hotel/";
    // 广告类接口
    public static String advPath = "adv/";
    // 国内、海外2接口path
    public static String globalHotelPath = "globalHotelv2/";
    // 机票path
    public static String flightRelayPath = "/flight/relay/";
}
