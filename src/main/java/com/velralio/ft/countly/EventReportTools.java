/*
 * Thin wrappers that forward flight page events to the app-wide countly EventReportTools. The
 * calls use the full name because both classes share a simple name.
 */
package com.velralio.ft.countly;

/**
 * 机票页面埋点：交给应用的埋点工具。
 */
public class EventReportTools {

    /** 页面打开 */
    public static void sendPageOpenEvent(String pageName) {
        // Page shows always go out with the action "open".
        com.velralio.countly.EventReportTools.reportPageShow(pageName, "open");
    }

    /** 页面上的点击 */
    public static void sendPageSpotEvent(String pageName, String spotName) {
        com.velralio.countly.EventReportTools.reportPageAction(pageName, spotName);
    }
}
