/*
 * Builds mobile web URLs for flight searches, order details and order lists, picks a test or live
 * host, and opens them through ExtRouteCenter (or preloads a home-page search); it also colors a
 * keyword inside a TextView. Public entry points check the Context, choose a private URL builder
 * by the domestic flag, and hand the URL to gotoWebView, which attaches the intent extras. The
 * test host is used only when BaseConstants.configFlag is set and the FLIGHT_DEBUG preference
 * reads true. Every method first calls PatchProxy.proxy with the shared changeQuickRedirect field,
 * and when the returned result isSupported, that result is returned and the rest of the body is
 * skipped.
 */
package com.velralio.ft.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dp.android.webview.ElongFlightWebview;
import com.velralio.abtest.ABTTools;
import com.velralio.base.config.BaseConstants;
import com.velralio.base.utils.LogUtil;
import com.velralio.common.route.ExtRouteCenter;
import com.velralio.common.route.interfaces.IntentInsert;
import com.velralio.common.utils.CommonPrefUtil;
import com.velralio.lib.common.entity.FlightSearchListEntity;
import com.velralio.utils.DateTimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

public class FtUtils {

    public static final String TAG = "Utils";

    /**
     * Passed to every PatchProxy.proxy call below; the redirect it holds is what can make a method
     * return early with a substitute result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cabin codes written into the international search path; gotoNewFlightPageList maps the
     * entity's seatType onto these single codes and pipe-joined pairs.
     */
    private static final String GLOBAL_CABINTYPE_C = "C";
    private static final String GLOBAL_CABINTYPE_F = "F";
    private static final String GLOBAL_CABINTYPE_YIS = "Y|S";
    private static final String GLOBAL_CABINTYPE_CIF = "C|F";

    /**
     * Trip type path segment: RT only when the entity is a round trip with a return day, OW
     * otherwise.
     */
    private static final String GLOBAL_TRAVELTYPE_OW = "OW";
    private static final String GLOBAL_TRAVELTYPE_RT = "RT";

    private static final String SEATTYPE_DEF = "Y";    // 默认的座位类型

    /**
     * Written as the return date segment for one-way international searches, so the path keeps the
     * same number of segments either way.
     */
    private static final String GLOBAL_RETURNDATE_DEF = "1900-01-01";

    private static final String URL_SEPARATE = "/";
    /**
     * Intent extra keys and value; every routed intent gets UA=TC, while goBackHome is added with
     * the int value 1 only when asked for.
     */
    private static final String UA_TC = "TC";
    private static final String INTENT_UA = "UA";
    private static final String INTENT_GOBACKHOME = "goBackHome";


    private static String domesticSeatType = SEATTYPE_DEF;              // 国内仓位类型

    /**
     * Values for the domestic hasAirPort query: 3 when both airport flags are 1, 2 when the start
     * flag is the larger, and 1 when the arrival flag is the larger.
     */
    private final static int HASAIRPORT_LEAVE_NO = 1;
    private final static int HASAIRPORT_ARRIVAL_NO = 2;
    private final static int HASAIRPORT_ALL_HAVE = 3;

    /**
     * Appended as the RefId query value at the end of every search URL.
     */
    private static final String REFID = "REF_ID_PLACEHOLDER";

    /**
     * Colors only the first occurrence of key in the view's current text, falling back to white
     * when titleColor does not parse; an empty key or a title that lacks it leaves the view
     * untouched. For title "Pay now" and key "now", startIndex is 4 and the span covers 4 to 7.
     */
    public  static void setSpannableText(TextView titleTextview,String key,String titleColor) {
        if (PatchProxy.proxy(new Object[]{titleTextview, key, titleColor}, null, changeQuickRedirect, true, 9562, new Class[]{TextView.class, String.class, String.class}, Void.TYPE).isSupported) {
        	return;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }
        String title = titleTextview.getText().toString();
        if (!title.contains(key)) {
            return;
        }
        int startIndex = title.indexOf(key);
        SpannableString styledTitle = new SpannableString(title);
        // Exclusive at both ends, so text later inserted right at either edge of the key does not
        // take the color.
        styledTitle.setSpan(new ForegroundColorSpan(parseColor(titleColor, "#ffffff")),
                startIndex,
                startIndex + key.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTextview.setText(styledTitle);
    }
    
    
    /**
     * Accepts colors with or without a leading '#': "ff0000" becomes "#ff0000" before parsing. A
     * null, empty or unparsable color throws inside the try and defaultColor is parsed instead, so
     * defaultColor must itself be a valid color or its exception leaves this method.
     */
    public static int parseColor(String color, String defaultColor) {
    	 PatchProxyResult result = PatchProxy.proxy(new Object[]{color, defaultColor}, null, changeQuickRedirect, true, 9563, new Class[]{String.class, String.class}, Integer.TYPE);
    	 if (result.isSupported) {
    		 return (Integer) result.result;
    	 }
     	
	        int ncolor = 0;
	        try {
	            ncolor = color.charAt(0) == '#' ? Color.parseColor(color) : Color.parseColor("#" + color);
	        } catch (Exception e) {
	            ncolor = Color.parseColor(defaultColor);
	        }

        return ncolor;
    }
    
    /**
     * Domestic order detail page: serial numbers starting with F go to orderdetails, all others to
     * orderdetailsnew, on the test or live host.
     */
    private static String getFlightDemosticOrderDetailUrl(String orderSerialId) {
    	 PatchProxyResult result = PatchProxy.proxy(new Object[]{orderSerialId}, null, changeQuickRedirect, true, 9564, new Class[]{String.class}, String.class);
    	 if (result.isSupported) {
    		 return (String) result.result;
    	 }
    

    boolean isPackage = orderSerialId.startsWith("F"); // 订单号以F开头

    // True is passed as the preference's fallback, so in a build with configFlag set an unset
    // FLIGHT_DEBUG also selects the test host.
    if (BaseConstants.configFlag && CommonPrefUtil.getBoolean("FLIGHT_DEBUG", true).booleanValue()) { // 测试环境
        if (isPackage) {
            return "http://m.test.travel.example/flighttest/orderdetails?serialid=" + orderSerialId;
        } else {
            return "http://m.test.travel.example/flighttest/orderdetailsnew?serialid=" + orderSerialId;
        }
    } else { // 线上环境
        if (isPackage) {
            return "https://m.travel.example/flight/orderdetails?serialid=" + orderSerialId;
        } else {
            return "https://m.travel.example/flight/orderdetailsnew?serialid=" + orderSerialId;
        }
    }
}
    
    /**
     * The international serial number is appended as a path segment after orderDetail.html/, not
     * as a query parameter.
     */
    private static String getFlightGlobalOrderDetailUrl(String orderSerialId) {
    	 PatchProxyResult result = PatchProxy.proxy(new Object[]{orderSerialId}, null, changeQuickRedirect, true, 9565, new Class[]{String.class}, String.class);
    	 if (result.isSupported) {
    		 return (String) result.result;
    	 }
    	
    	
    if (BaseConstants.configFlag && CommonPrefUtil.getBoolean("FLIGHT_DEBUG", true).booleanValue()) { // 测试环境
        return "https://m.test.travel.example/intlflight/orderDetail.html/" + orderSerialId;
    } else { // 线上环境
        return "https://m.travel.example/intlflight/orderDetail.html/" + orderSerialId;
    }
}
    
    
    /**
     * Order list pages take no parameters; only the host choice varies.
     */
    private static String getFlightDemosticOrderListUrl() {
    	 PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9566, new Class[]{}, String.class);
    	 if (result.isSupported) {
    		 return (String) result.result;
    	 }


    if (BaseConstants.configFlag && CommonPrefUtil.getBoolean("FLIGHT_DEBUG", true).booleanValue()) { // 测试环境
        return "http://m.test.travel.example/flighttest/orderlist";
    } else { // 线上环境
        return "https://m.travel.example/flight/orderlist";
    }
}
      

    private static String getFlightGlobalOrderListUrl() {
    	 PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9567, new Class[]{}, String.class);
    	 if (result.isSupported) {
    		 return (String) result.result;
    	 }
    	
    	
    if (BaseConstants.configFlag && CommonPrefUtil.getBoolean("FLIGHT_DEBUG", true).booleanValue()) { // 测试环境
        return "https://m.test.travel.example/intlflight/orderList.html";
    } else { // 线上环境
        return "https://m.travel.example/intlflight/orderList.html";
    }
}
    
    
    /**
     * Opens the domestic or international order detail page; a null context or empty serial number
     * is logged and nothing opens. goBackHome is passed on to gotoWebView, which turns it into an
     * intent extra.
     */
    public static void gotoFlightOrderDetail(Context context, String orderSerialId, boolean isDomestic, boolean goBackHome) {
    	 if (PatchProxy.proxy(new Object[]{context, orderSerialId, new Byte(isDomestic ? (byte) 1 : (byte) 0), new Byte(goBackHome ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9568, new Class[]{Context.class, String.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
    		 return;
    	 }
    	
    	
    if (context == null) {
        LogUtil.logError("gotoFlightOrderDetail() error: context is null");
        return;
    }

    if (TextUtils.isEmpty(orderSerialId)) {
        LogUtil.logError("gotoFlightOrderDetail() error: orderNo is empty");
        return;
    }

    if (isDomestic) { // 国内
        gotoWebView(context, getFlightDemosticOrderDetailUrl(orderSerialId), goBackHome);
    } else { // 国际
        gotoWebView(context, getFlightGlobalOrderDetailUrl(orderSerialId), goBackHome);
    }
}
    
    /**
     * Uses the two-argument gotoWebView, so list pages never get the goBackHome extra.
     */
    public static void gotoFlightOrderList(Context context, boolean isDomestic) {
    	 if (PatchProxy.proxy(new Object[]{context, new Byte(isDomestic ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9569, new Class[]{Context.class, boolean.class}, Void.TYPE).isSupported) {
    		 return;
    	 }
    	
    	if (context == null) {
        LogUtil.logError("gotoFlightOrderDetail() error: context is null");
        return;
    }
   
    if (isDomestic) { // 国内
        gotoWebView(context, getFlightDemosticOrderListUrl());
    } else { // 国际
        gotoWebView(context, getFlightGlobalOrderListUrl());
    }
}
    
    
    /**
     * Rejects a null context, then hands everything to gotoNewFlightPageList.
     */
    public static void gotoSearchFlight(Context context, boolean isDomestic, FlightSearchListEntity flightSearchEntity, boolean isPreLoad) {
    	 if (PatchProxy.proxy(new Object[]{context, new Byte(isDomestic ? (byte) 1 : (byte) 0), flightSearchEntity, new Byte(isPreLoad ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9570, new Class[]{Context.class, boolean.class, FlightSearchListEntity.class, boolean.class}, Void.TYPE).isSupported) {
    		 return;
    	 }
    
    	if (context == null) {
        LogUtil.logError("gotoSearchFlight() error: context is null");
        return;
    }

    gotoNewFlightPageList(context, isDomestic, flightSearchEntity, isPreLoad);
}
    
    /**
     * Builds the search URL segment by segment into a StringBuffer, then preloads or routes to it.
     * Any exception thrown while building or routing, including one caused by a null entity, is
     * caught and printed, and the method returns normally.
     */
    private static void gotoNewFlightPageList(Context context, boolean isDomestic, FlightSearchListEntity paramsEntitiy, boolean isPreLoad) {
    	 if (PatchProxy.proxy(new Object[]{context, new Byte(isDomestic ? (byte) 1 : (byte) 0), paramsEntitiy, new Byte(isPreLoad ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9571, new Class[]{Context.class, boolean.class, FlightSearchListEntity.class, boolean.class}, Void.TYPE).isSupported) {
    		 return;
    	 }
    	try {
            StringBuffer sb = null;

            // International searches always use book1; domestic round trips with a return day use
            // frbook1 only when isUserNewAppWangFanABTest is true, and plist otherwise.
            if (!isDomestic) {//国际
                if (BaseConstants.configFlag && CommonPrefUtil.getBoolean("FLIGHT_DEBUG", true).booleanValue()) { // 测试环境
                    sb = new StringBuffer("https://m.test.travel.example/intlflight/book1/");
                } else {
                    sb = new StringBuffer("https://m.travel.example/intlflight/book1/");
                }
            }else {
            	if (BaseConstants.configFlag && CommonPrefUtil.getBoolean("FLIGHT_DEBUG", true).booleanValue()) { // 测试环境
                	if(paramsEntitiy.isRound && !TextUtils.isEmpty(paramsEntitiy.returnDay) && isUserNewAppWangFanABTest()){
                		sb = new StringBuffer("http://m.test.travel.example/flighttest/frbook1/");
                	}else{
                		sb = new StringBuffer("http://m.test.travel.example/flighttest/plist/");
                	}
                } else {
                	if(paramsEntitiy.isRound && !TextUtils.isEmpty(paramsEntitiy.returnDay) && isUserNewAppWangFanABTest()){
                		sb = new StringBuffer("https://m.travel.example/flight/frbook1/");
                	}else{
                		sb = new StringBuffer("https://m.travel.example/flight/plist/");
                	}
                }
            }

            // City codes come first as path segments; an empty code is skipped together with its
            // separator, so the following segments move up one place.
            if (!TextUtils.isEmpty(paramsEntitiy.departCity)) {//Code传参
                sb.append(paramsEntitiy.departCity);
                sb.append(URL_SEPARATE);
            }
            if (!TextUtils.isEmpty(paramsEntitiy.arriveCity)) {
                sb.append(paramsEntitiy.arriveCity);
                sb.append(URL_SEPARATE);
            }

            // International path, traced: codes AAA and BBB, a selected day D, one-way, adultNum
            // 2, childNum 0, seatType B and no city names give book1/AAA/BBB/D/, then the default
            // return date, /OW/2_0_0/C?RefId= and the RefId value.
            if(!isDomestic){
                if (!TextUtils.isEmpty(paramsEntitiy.selectetDay)) {
                    sb.append(paramsEntitiy.selectetDay);
                } else {
                    // Without a selected day, today's date formatted by DateTimeUtils is used.
                    sb.append(DateTimeUtils.formatDate(Calendar.getInstance()));
                }
                sb.append(URL_SEPARATE);
                if (paramsEntitiy.isRound && !TextUtils.isEmpty(paramsEntitiy.returnDay)) {
                    sb.append(paramsEntitiy.returnDay);
                    sb.append(URL_SEPARATE);
                    sb.append(GLOBAL_TRAVELTYPE_RT);
                } else {
                    sb.append(GLOBAL_RETURNDATE_DEF);
                    sb.append(URL_SEPARATE);
                    sb.append(GLOBAL_TRAVELTYPE_OW);
                }
                sb.append(URL_SEPARATE);
                // Passenger segment is adults_children_0; a non-positive adult count is sent as 1
                // and a non-positive child count as 0, so 0 adults and 3 children give 1_3_0.
                if (paramsEntitiy.adultNum > 0) {
                    sb.append(paramsEntitiy.adultNum);
                    sb.append("_");
                } else {
                    sb.append(1);
                    sb.append("_");
                }
                if (paramsEntitiy.childNum > 0) {
                    sb.append(paramsEntitiy.childNum);
                    sb.append("_");
                    sb.append(0);
                } else {
                    sb.append(0);
                    sb.append("_");
                    sb.append(0);
                }
                sb.append(URL_SEPARATE);

                // Maps the app seat type to international cabin codes: Y to Y|S, C to C|F, B to C,
                // F to F, and anything else or empty to Y|S.
                if (!TextUtils.isEmpty(paramsEntitiy.seatType)) {
                    if ("Y".equals(paramsEntitiy.seatType)) {
                        sb.append(GLOBAL_CABINTYPE_YIS);
                    } else if (GLOBAL_CABINTYPE_C.equals(paramsEntitiy.seatType)) {
                        sb.append(GLOBAL_CABINTYPE_CIF);
                    } else if ("B".equals(paramsEntitiy.seatType)) {
                        sb.append(GLOBAL_CABINTYPE_C);
                    } else if (GLOBAL_CABINTYPE_F.equals(paramsEntitiy.seatType)) {
                        sb.append(GLOBAL_CABINTYPE_F);
                    } else {
                        sb.append(GLOBAL_CABINTYPE_YIS);
                    }
                } else {
                    sb.append(GLOBAL_CABINTYPE_YIS);
                }

                // City names become query parameters; arrivalCity is joined with & only when
                // departureCity has already opened the query.
                if (!TextUtils.isEmpty(paramsEntitiy.leaveCityName)) {
                    sb.append("?");
                    sb.append("departureCity");
                    sb.append("=");
                    sb.append(paramsEntitiy.leaveCityName);
                }
                if (!TextUtils.isEmpty(paramsEntitiy.arriveCityName)) {
                    sb.append(sb.indexOf("?") < 0 ? "?" : "&");
                    sb.append("arrivalCity");
                    sb.append("=");
                    sb.append(paramsEntitiy.arriveCityName);
                }
            }else{
            	// The domestic path puts city names as further path segments after the codes, then
            	// the day and, for a round trip with a return day, the return day.
            	if (!TextUtils.isEmpty(paramsEntitiy.leaveCityName)) {
                    sb.append(paramsEntitiy.leaveCityName);
                    sb.append(URL_SEPARATE);
                }
            	 if (!TextUtils.isEmpty(paramsEntitiy.arriveCityName)) {
                     sb.append(paramsEntitiy.arriveCityName);
                     sb.append(URL_SEPARATE);
                 }
            	if (!TextUtils.isEmpty(paramsEntitiy.selectetDay)) {
                    sb.append(paramsEntitiy.selectetDay);
                } else {
                    sb.append(DateTimeUtils.formatDate(Calendar.getInstance()));
                }
            	 sb.append(URL_SEPARATE);
            	if (paramsEntitiy.isRound && !TextUtils.isEmpty(paramsEntitiy.returnDay)) {
            		 sb.append(paramsEntitiy.returnDay);
                     sb.append(URL_SEPARATE);
            	}
            	 // childticket carries two flags, kids then baby, each 1 when its count is
            	 // non-zero: kids 2 and baby 0 give childticket=1,0.
            	 sb.append("?showwxpaytitle=1&childticket=");
            	 if(paramsEntitiy.kids!=0){
            		 sb.append("1,");
            	 } else{
            		 sb.append("0,");
            	 }
            	 if(paramsEntitiy.baby!=0){
            		 sb.append("1");
            	 } else{
            		 sb.append("0");
            	 }
            	 sb.append("&cabin=");
            	 
            	 // cabin is 0 for Y or an empty seat type and 1 for any other value.
            	 if (!TextUtils.isEmpty(paramsEntitiy.seatType)) {
            		 if ("Y".equals(paramsEntitiy.seatType)){
            			 sb.append("0");	
            		 }else{
            			 sb.append("1");
            		 }
            	 }else{
            		 sb.append("0");
            	 }
            	 if(!TextUtils.isEmpty(paramsEntitiy.hasAirPortStart+"") && !TextUtils.isEmpty(paramsEntitiy.hasAirPortArrival  +"")){
            		  sb.append("&hasAirPort=");
            		  // Compares the two airport flags to pick a HASAIRPORT value; for example
            		  // start 1 and arrival 0 gives hasAirPort=2.
            		  if(paramsEntitiy.hasAirPortStart ==1 && paramsEntitiy.hasAirPortArrival == 1){
            			  sb.append(HASAIRPORT_ALL_HAVE);
            		  } else if (paramsEntitiy.hasAirPortStart > paramsEntitiy.hasAirPortArrival) {
            			  sb.append(HASAIRPORT_ARRIVAL_NO);
            		  } else if (paramsEntitiy.hasAirPortStart < paramsEntitiy.hasAirPortArrival) {
            			  sb.append(HASAIRPORT_LEAVE_NO);
            		  }
                 }
             }
             // RefId opens the query only if no '?' is present yet; domestic URLs already contain
             // ?showwxpaytitle by this point, so they always get &RefId.
             sb.append(sb.indexOf("?") < 0 ? "?RefId=" : "&RefId=");
             sb.append(REFID);
            // Home-page searches can be preloaded into the shared flight web view instead of
            // opened; when opened, they also carry pageOrigin=FromFlight.
            if(paramsEntitiy.fromHomeSearch){//首页特殊处理 
            	if(isPreLoad){
            		ElongFlightWebview.getInstance().preLoad(sb.toString());
            	}else{
            		 ExtRouteCenter.startRoute(context, sb.toString(), new IntentInsert() {
            			            @Override
            				public void onIntent(Intent intent) {
            					            	intent.putExtra("UA", "TC");
            					            	intent.putExtra("pageOrigin", "FromFlight");
            					            }
            	 }	);
            	}
            }else{
        	 // Searches from anywhere else are routed with only the UA extra.
        	 ExtRouteCenter.startRoute(context, sb.toString(), new IntentInsert() {
	            @Override
				public void onIntent(Intent intent) {
	            	intent.putExtra(INTENT_UA, UA_TC);
	            }
			}		);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    	
    }
    
    /**
     * Opens a URL without the goBackHome extra by delegating with false.
     */
    private static void gotoWebView(Context context, String url) {
    	 if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 9572, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
    		 return;
    	 }
    	
    	gotoWebView(context, url, false);
}
    
    /**
     * Both branches put UA=TC on the intent; the goBackHome branch also puts the int 1 under
     * goBackHome.
     */
    private static void gotoWebView(Context context, String url, boolean goBackHome) {
    	 if (PatchProxy.proxy(new Object[]{context, url, new Byte(goBackHome ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9573, new Class[]{Context.class, String.class, boolean.class}, Void.TYPE).isSupported) {
    		 return;
    	 }
    	
        if (goBackHome) {
            ExtRouteCenter.startRoute(context, url, new IntentInsert() {
                @Override
                public void onIntent(Intent intent) {
                    intent.putExtra(INTENT_UA, UA_TC);
                    intent.putExtra(INTENT_GOBACKHOME, 1);
                }
            });
        } else {
            ExtRouteCenter.startRoute(context, url, new IntentInsert() {
                @Override
                public void onIntent(Intent intent) {
                    intent.putExtra(INTENT_UA, UA_TC);
                }
            });
        }
    }
    
    /* 往返列表AB测试，A组返回true */
    public static boolean isUserNewAppWangFanABTest() {
    	 // Read by gotoNewFlightPageList only for domestic round trips with a return day, where
    	 // true selects the frbook1 page instead of plist.
    	 PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9574, new Class[]{}, Boolean.TYPE);
    	 if (result.isSupported) {
    		 return (Boolean) result.result;
    	 }
    	return ABTTools.getTestResult("20190528_AppWangFan") == ABTTools.Result.A;
    }
}
