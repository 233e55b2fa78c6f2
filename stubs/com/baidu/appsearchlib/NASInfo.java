// Stand-in for the Baidu AppSearch SDK's parameter lists (an analytics service, not rebuilt):
// the launch-URI parameters NASLib forwards as they are (KBAIDUKEYS) and those it always sends,
// empty when absent (KBAIDUOPOKEYS).
package com.baidu.appsearchlib;

final class NASInfo {
    static final String[] KBAIDUKEYS = {"ts_appsearch"};
    static final String[] KBAIDUOPOKEYS = {};

    private NASInfo() {
    }
}
