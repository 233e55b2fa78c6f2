/*
 * Binds the single horizontal list view of HomeOrderFastOperateFragment's layout into its
 * orderFastOperateView field and clears it again on unbind.
 */
package com.velralio.android.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.home.R;
import com.velralio.android.home.ui.HorizontalListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeOrderFastOperateFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only so unbind can reach the fragment, and cleared by the first unbind.
     */
    private HomeOrderFastOperateFragment target;

    @UiThread
    public HomeOrderFastOperateFragment_ViewBinding(HomeOrderFastOperateFragment target, View source) {
        this.target = target;

        // Throws if source has no view with this id or if that view is not a HorizontalListView.
        target.orderFastOperateView = Utils.findRequiredViewAsType(source, R.id.home_order_fast_operate_hview, "field 'orderFastOperateView'",
                HorizontalListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5038,new Class[0],Void.TYPE).isSupported){
            return;
        }
        HomeOrderFastOperateFragment target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderFastOperateView = null;
    }
}
