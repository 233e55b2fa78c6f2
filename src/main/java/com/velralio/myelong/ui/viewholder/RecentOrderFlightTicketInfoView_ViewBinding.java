/*
 * Connects the fields of RecentOrderFlightTicketInfoView to the views in its inflated layout. The
 * constructor looks up each id under source, casts the view to the expected type and writes it
 * into the matching field of target. unbind sets those same fields back to null. The lookups need
 * the layout to be inflated first, and unbind can succeed only once, because a second call finds
 * target already cleared.
 */
package com.velralio.myelong.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.myelong.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecentOrderFlightTicketInfoView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecentOrderFlightTicketInfoView target;

    @UiThread
    public RecentOrderFlightTicketInfoView_ViewBinding(RecentOrderFlightTicketInfoView target, View source) {
        this.target = target;

        // If an id is absent or its view has another type, the lookup throws an exception whose
        // message names the field given in the string argument, so a layout change that drops one
        // of these ids fails here.
        target.flightGoOrComeFlag = Utils.findRequiredViewAsType(source, R.id.tv_flight_go_or_comeback_flag, "field 'flightGoOrComeFlag'", TextView.class);
        target.flightStartCity = Utils.findRequiredViewAsType(source, R.id.tv_flight_start_city, "field 'flightStartCity'", TextView.class);
        target.flightEndCity = Utils.findRequiredViewAsType(source, R.id.tv_flight_end_city, "field 'flightEndCity'", TextView.class);
        target.flightAmount = Utils.findRequiredViewAsType(source, R.id.tv_flight_ticket_amount, "field 'flightAmount'", TextView.class);
        target.flightTransferInfo = Utils.findRequiredViewAsType(source, R.id.tv_flight_transfer_city_info, "field 'flightTransferInfo'", TextView.class);
        target.flightDetails = Utils.findRequiredViewAsType(source, R.id.tv_flight_details, "field 'flightDetails'", TextView.class);
        target.flightStartTime = Utils.findRequiredViewAsType(source, R.id.tv_flight_start_time_desc, "field 'flightStartTime'", TextView.class);
        target.flightEndTime = Utils.findRequiredViewAsType(source, R.id.tv_flight_end_time_desc, "field 'flightEndTime'", TextView.class);
        target.ticketLine = Utils.findRequiredViewAsType(source, R.id.iv_flight_ticket_line, "field 'ticketLine'", ImageView.class);
        target.flightTicketPay = Utils.findRequiredViewAsType(source, R.id.tv_flight_ticket_pay, "field 'flightTicketPay'", TextView.class);
        target.ticketGrabbingTv = Utils.findRequiredViewAsType(source, R.id.tv_flight_ticket_grabbing, "field 'ticketGrabbingTv'", TextView.class);
        target.flightTimeDesc = Utils.findRequiredViewAsType(source, R.id.ll_flight_time_desc, "field 'flightTimeDesc'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the proxy reports the call as handled, the fields stay bound and target is not
        // cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RecentOrderFlightTicketInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeat call fail at the check above instead
        // of running twice.
        this.target = null;

        // Setting the fields to null drops the row's references to its child views.
        target.flightGoOrComeFlag = null;
        target.flightStartCity = null;
        target.flightEndCity = null;
        target.flightAmount = null;
        target.flightTransferInfo = null;
        target.flightDetails = null;
        target.flightStartTime = null;
        target.flightEndTime = null;
        target.ticketLine = null;
        target.flightTicketPay = null;
        target.ticketGrabbingTv = null;
        target.flightTimeDesc = null;
    }
}
