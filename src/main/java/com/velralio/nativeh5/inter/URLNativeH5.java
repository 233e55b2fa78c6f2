package com.velralio.nativeh5.inter;

import android.app.Activity;

/**
 * URL跳转的方法接口
 */
public interface URLNativeH5  {

    //普通的URL跳转方式
    public void openUrl(Activity activity, String mProtocol);
}
