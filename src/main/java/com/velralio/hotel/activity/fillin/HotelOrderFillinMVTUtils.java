/*
 * Static helpers that send the fill-in page's analytics through MVTTools under one page key. Plain
 * click events carry only an event name, and info events carry an InfoEvent of key-value pairs.
 * Most values are turned into text with String.valueOf before they are sent. info() builds the
 * one-pair events, and the dialog and error helpers share their key layouts.
 */
package com.velralio.hotel.activity.fillin;

import android.app.Activity;

import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.utils.MVTTools;

/**
 * Analytics events of the order fill-in page ("hotelFillingOrderPage").
 */
public class HotelOrderFillinMVTUtils {

    /**
     * Every event here is recorded under this key, so changing it moves all of the page's events.
     */
    private static final String PAGE = "hotelFillingOrderPage";

    /**
     * Sends a show event and then a "show" info event with the hotel id; submitParam must not be
     * null.
     */
    public static void recordPageShow(Activity activity, HotelOrderSubmitParam submitParam) {
        MVTTools.recordShowEvent(PAGE);
        InfoEvent event = new InfoEvent();
        event.put("hid", submitParam.HotelId);
        MVTTools.recordInfoEvent(PAGE, "show", event);
    }

    /**
     * The flag goes out as the text "true" or "false".
     */
    public static void recordImmediateCheckIn(Activity activity, boolean checked) {
        info("immediately", "checked", checked);
    }

    public static void recordSelectCustomerClick(Activity activity) {
        MVTTools.recordClickEvent(PAGE, "selectcustomer");
    }

    public static void recordLoginClick(Activity activity) {
        MVTTools.recordClickEvent(PAGE, "login");
    }

    public static void recordRoomNumOverTip(Activity activity) {
        MVTTools.recordClickEvent(PAGE, "roomnumovertip");
    }

    /**
     * For example, 2 rooms are sent as "2" under "count".
     */
    public static void recordRoomCount(Activity activity, int roomCount) {
        info("roomcount", "count", roomCount);
    }

    public static void recordArriveTime(Activity activity, Object roomValid, Object arriveTime) {
        InfoEvent event = new InfoEvent();
        // String.valueOf turns a null into the text "null", so a missing value is still sent.
        event.put("valid", String.valueOf(roomValid));
        event.put("time", String.valueOf(arriveTime));
        MVTTools.recordInfoEvent(PAGE, "arrivetime", event);
    }

    public static void recordNextStep(Activity activity, Object payType, Object roomValid) {
        // Both a click and an info event are recorded under the same name "nextstep".
        MVTTools.recordClickEvent(PAGE, "nextstep");
        InfoEvent event = new InfoEvent();
        event.put("paytype", String.valueOf(payType));
        event.put("valid", String.valueOf(roomValid));
        MVTTools.recordInfoEvent(PAGE, "nextstep", event);
    }

    /** A tap on a button of a dialog, by the button's text. */
    public static void trackDialogClick(Activity activity, String buttonText) {
        info("dialogclick", "button", buttonText);
    }

    public static void recordDialogClick(Activity activity, String buttonText) {
        // Same event as trackDialogClick.
        trackDialogClick(activity, buttonText);
    }

    /** An error dialog shown for a server error code. */
    public static void trackErrorDialog(Activity activity, Object errorCode, String label) {
        InfoEvent event = new InfoEvent();
        event.put("code", String.valueOf(errorCode));
        // The label is put as given, while the code is turned into text first.
        event.put("label", label);
        MVTTools.recordInfoEvent(PAGE, "errordialog", event);
    }

    /** Creating the order failed with an error code. */
    public static void trackCreateOrderError(Activity activity, Object errorCode, String label) {
        InfoEvent event = new InfoEvent();
        event.put("code", String.valueOf(errorCode));
        event.put("label", label);
        // Same keys as the error dialog event but a different event name, so the two can be told
        // apart.
        MVTTools.recordInfoEvent(PAGE, "createordererror", event);
    }

    /**
     * Builds an event with exactly one pair, the value as text, under the given event name.
     */
    private static void info(String tri, String key, Object value) {
        InfoEvent event = new InfoEvent();
        event.put(key, String.valueOf(value));
        MVTTools.recordInfoEvent(PAGE, tri, event);
    }
}
