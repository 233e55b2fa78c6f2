/*
 * Second function-header model for the details screen, sharing the activity, root view and
 * response held by HotelDetailsModel. Its bindViews, bindClickListeners and refresh bodies do no
 * view work, so updateResponse only stores the response. onClick applies the same guards as the
 * date header and returns when the activity or root view is missing or the tap is reported as
 * rapid.
 */
package com.velralio.hotel.activity.detailsnew;

import android.view.View;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetailsFunctionHeaderOther extends HotelDetailsModel implements
        View.OnClickListener {

    // Hot-fix redirect used by the PatchProxy checks
    public static ChangeQuickRedirect changeQuickRedirect;

    public DetailsFunctionHeaderOther(HotelDetailsActivityNew activity,
                                      View root, HotelDetailsResponseNew response) {
        super(activity, root, response);
    }

    @Override
    public void bindViews(boolean reset) {
        if (rootView == null) {
            return;
        }
    }

    @Override
    public void bindClickListeners() {
    }

    @Override
    public void refresh() {
    }



    /**
     * The response is stored first, so later reads see it even when it is null and refresh is
     * skipped.
     */
    public void updateResponse(HotelDetailsResponseNew response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18586, new Class[]{HotelDetailsResponseNew.class},
                void.class).isSupported) {
            return;
        }
        this.response = response;
        if (response != null) {
            refresh();
        }
    }


    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18587, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (activity == null || rootView == null) {
            return;
        }

        if (activity.isRapidClick()) {
            return;
        }
        if (view.getId() == R.id.hotel_search_hour_room) {
            if (activity == null || activity.isRapidClick()) {
                return;
            }
        }
    }

}
