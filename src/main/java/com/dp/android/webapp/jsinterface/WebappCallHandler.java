/*
 * Defines the ids and JavaScript-side names for the groups of native calls a web page can reach,
 * and binds each id to its name in an enum. The bridge classes in this package each hold one enum
 * constant and attach it to every call they forward, so each forwarded call carries its group.
 */
package com.dp.android.webapp.jsinterface;

import com.meituan.robust.ChangeQuickRedirect;

public class WebappCallHandler {
    //for webapp method handler
    public static final int _JS_CALL_TO_PROJECT = 1000;
    /**
     * Ids run from 1000 to 1008 in steps of one. Nothing here rejects a repeated value, so a new
     * group needs an unused id.
     */
    public static final int _JS_CALL_TO_USER = 1001;
    public static final int _JS_CALL_TO_UTILS = 1002;
    public static final int _JS_CALL_TO_NAVBAR = 1003;
    public static final int _JS_CALL_TO_PAY = 1004;
    public static final int _JS_CALL_TO_DATETIME = 1005;
    public static final int _JS_CALL_TO_MAP = 1006;
    public static final int _JS_CALL_TO_WEB = 1007;
    public static final int _JS_CALL_TO_SALE = 1008;

    // for webapp call
    public static final String _JS_CALL_TO_PROJECT_NAME = "_tc_ntv_project";
    /**
     * Each name sits in the same position as its id in the block above, and all of them share the
     * _tc_ntv_ prefix.
     */
    public static final String _JS_CALL_TO_USER_NAME = "_tc_ntv_user";
    public static final String _JS_CALL_TO_UTILS_NAME = "_tc_ntv_util";
    public static final String _JS_CALL_TO_NAVBAR_NAME = "_tc_ntv_bar";
    public static final String _JS_CALL_TO_PAY_NAME = "_tc_ntv_pay";
    public static final String _JS_CALL_TO_DATETIME_NAME = "_tc_ntv_datetime";
    public static final String _JS_CALL_TO_MAP_NAME = "_tc_ntv_map";
    public static final String _JS_CALL_TO_WEB_NAME = "_tc_ntv_web";
    public static final String _JS_CALL_TO_SALE_NAME = "_tc_ntv_sale";

    /**
     * Every constant is built from one id and the name in the same position; for example, _js_map
     * pairs 1006 with "_tc_ntv_map".
     */
    public static enum EJsInterfaceApi {
        // for webapp call
        _js_project(_JS_CALL_TO_PROJECT, _JS_CALL_TO_PROJECT_NAME),
        _js_user(_JS_CALL_TO_USER, _JS_CALL_TO_USER_NAME),
        _js_util(_JS_CALL_TO_UTILS, _JS_CALL_TO_UTILS_NAME),
        _js_bar(_JS_CALL_TO_NAVBAR, _JS_CALL_TO_NAVBAR_NAME),
        _js_pay(_JS_CALL_TO_PAY, _JS_CALL_TO_PAY_NAME),
        _js_datetime(_JS_CALL_TO_DATETIME, _JS_CALL_TO_DATETIME_NAME),
        _js_map(_JS_CALL_TO_MAP, _JS_CALL_TO_MAP_NAME),
        _js_web(_JS_CALL_TO_WEB, _JS_CALL_TO_WEB_NAME),
        _js_sale(_JS_CALL_TO_SALE, _JS_CALL_TO_SALE_NAME);

        /**
         * These defaults are always replaced in the constructor, since each constant passes both
         * values.
         */
        int jsInterfaceId = 0;
        String jsInterfaceName = null;
        public static ChangeQuickRedirect changeQuickRedirect;

        EJsInterfaceApi(int jsInterfaceId, String jsInterfaceName) {
            this.jsInterfaceId = jsInterfaceId;
            this.jsInterfaceName = jsInterfaceName;
        }

        public String getJsInterfaceName() {
            return jsInterfaceName;
        }

        public int getJsInterfaceId() {
            return jsInterfaceId;
        }
    }
}
