/*
 * Binds the views of HomeCardHotelFragment's layout into its fields and releases them again. The
 * constructor looks up each view by id in source and assigns it to a field of target, checking the
 * class where one is given. unbind then clears all those fields and its own reference to target.
 */
package com.velralio.android.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.home.R;
import com.flyco.roundview.RoundTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeCardHotelFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind, which uses it to tell a first call from a repeated
     * one.
     */
    private HomeCardHotelFragment target;

    @UiThread
    public HomeCardHotelFragment_ViewBinding(final HomeCardHotelFragment target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw when source has no view with the id or
        // when the view is not of the requested class. The field description is used in the error
        // message.
        target.homeCardHotelContainer = Utils.findRequiredView(source, R.id.homeCardHotelContainer, "field 'homeCardHotelContainer'");
        target.hotelSearchLayout = Utils.findRequiredView(source, R.id.hotelsearchSpan, "field 'hotelSearchLayout'");
        target.mHomeNewHongBaoLayout = Utils.findRequiredViewAsType(source, R.id.home_new_hongbao_layout, "field 'mHomeNewHongBaoLayout'",
                RelativeLayout.class);
        target.mHomeNewHongbaoTipTv = Utils.findRequiredViewAsType(source, R.id.home_new_hongbao_tip, "field 'mHomeNewHongbaoTipTv'",
                TextView.class);
        target.homeTabHotel = Utils.findRequiredViewAsType(source, R.id.homeTabHotel, "field 'homeTabHotel'", RelativeLayout.class);
        target.homeTabGhotel = Utils.findRequiredViewAsType(source, R.id.homeTabGHotel, "field 'homeTabGhotel'", RelativeLayout.class);
        target.homeGlobalHotelTag = Utils.findRequiredViewAsType(source, R.id.home_global_hotel_title_tag, "field 'homeGlobalHotelTag'",
                RoundTextView.class);
        target.homeInlandHotelTag = Utils.findRequiredViewAsType(source, R.id.home_inland_hotel_title_tag, "field 'homeInlandHotelTag'",
                RoundTextView.class);
        target.homeTabMinSu = Utils.findRequiredViewAsType(source, R.id.homeTabMinSu, "field 'homeTabMinSu'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5009,new Class[0],Void.TYPE).isSupported){
            return;
        }
        HomeCardHotelFragment target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its references to the layout's views.
        target.homeCardHotelContainer = null;
        target.hotelSearchLayout = null;
        target.mHomeNewHongBaoLayout = null;
        target.mHomeNewHongbaoTipTv = null;
        target.homeTabHotel = null;
        target.homeTabGhotel = null;
        target.homeGlobalHotelTag = null;
        target.homeInlandHotelTag = null;
        target.homeTabMinSu = null;
    }
}
