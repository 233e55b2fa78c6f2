package com.velralio.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BDGPSLocationListener extends BDAbstractLocationListener{
	
	public static ChangeQuickRedirect changeQuickRedirect;
	BDGPS owner;
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 24777, new Class[]{BDLocation.class}, Void.TYPE).isSupported) {
			return;
		}
		// d is replaced before p and q are called, so both receive this fix.
		owner.d=location;
		
		if (owner.p != null) {
			owner.p.onReceiveLocation(owner.d);
		}

		if (owner.q != null) {
			owner.q.onReceiveLocation(owner.d);
		}
	}

}
