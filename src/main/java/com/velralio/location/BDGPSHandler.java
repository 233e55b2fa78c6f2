package com.velralio.location;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BDGPSHandler extends Handler{

	public static ChangeQuickRedirect changeQuickRedirect;
	BDGPS owner;
	
	@Override
    public void handleMessage(Message msg) {
		if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 24778, new Class[]{Message.class}, Void.TYPE).isSupported) {
			return;
		}
        super.handleMessage(msg);
        if(owner.d!=null){
            if (owner.q != null) {
                owner.q.onReceiveLocation(owner.d);
            }

            if (owner.p != null) {
                owner.p.onReceiveLocation(owner.d);
            }
        }else{
            if (owner.q != null) {
                owner.q.onReceiveLocation(null);
            }

            if (owner.p != null) {
                owner.p.onReceiveLocation(null);
            }
        }
    }

}
