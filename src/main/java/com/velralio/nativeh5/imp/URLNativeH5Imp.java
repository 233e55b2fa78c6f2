package com.velralio.nativeh5.imp;

import android.app.Activity;
import android.content.Context;

import com.velralio.nativeh5.inter.URLNativeH5;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements URLNativeH5; openUrlInContext and openUrlWithRequestCode are extra public members
 * outside the interface.
 */
public class URLNativeH5Imp implements URLNativeH5 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void openUrlInContext(Context context,
                                 String mProtocol) {
        // If a Robust patch claims this method through changeQuickRedirect, it runs instead and
        // the checks below are skipped.
        if(PatchProxy.proxy(new Object[]{context, mProtocol}, this, changeQuickRedirect,false,31208,new Class[]{Context.class,String.class},Void.TYPE).isSupported){
            return;
        }

        if(context == null){
            return;
        }

        if(mProtocol == null || mProtocol.equals("")){
            return;
        }
    }

    @Override
    public void openUrl(Activity activity, String mProtocol) {

        if(PatchProxy.proxy(new Object[]{activity, mProtocol}, this, changeQuickRedirect,false,31209,new Class[]{Activity.class,String.class},Void.TYPE).isSupported){
            return;
        }

        if(activity == null){
            return;
        }

        // Null and empty protocol strings both return silently, with no error reaching the caller.
        if(mProtocol == null || mProtocol.equals("")){
            return;
        }
    }

    public void openUrlWithRequestCode(Activity activity, String mProtocol, int requestCode) {
    }
}
