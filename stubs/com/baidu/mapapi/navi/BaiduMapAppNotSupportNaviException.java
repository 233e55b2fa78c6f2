// Stand-in for the Baidu navigation SDK class of this name: only the members the app calls. The Baidu Map app is never installed here.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
