/*
 * Registers two routes, "/MainActivity" to MainActivity and "/RNActivity" to RNActivity, under the
 * host "com.velralio.android.rn". initMap returns early when PatchProxy reports a loaded patch.
 * Otherwise base setup runs before the two puts.
 */
package com.velralio.gen.router.com.elong.android;

import com.velralio.android.rn.MainActivity;
import com.velralio.android.rn.RNActivity;
import com.velralio.comp_service.router.ui.BaseCompRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RnUiRouter extends BaseCompRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initMap() {
        // Hot-patch hook: a loaded patch may take over this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9626, new Class[0], void.class).isSupported) {
            return;
        }
        super.initMap();

        routeMapper.put("/MainActivity", MainActivity.class);
        routeMapper.put("/RNActivity", RNActivity.class);
    }

    @Override
    public String getHost() {
        return "com.velralio.android.rn";
    }
}
