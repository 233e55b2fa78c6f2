package com.velralio.hotel.activity.fillin;

import android.app.Activity;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PriceModelInfo;

/**
 * The newer stay-or-leave window of the order fill-in page: shown only after the user has been on
 * the page long enough; it offers the promotion saving when a detain offer is allowed (type 2),
 * else free cancellation (type 1).
 */
public class HotelOrderDetainWindowNew {

    private final Activity activity;
    private final int type;
    private final double saving;

    public HotelOrderDetainWindowNew(Activity activity, HotelOrderSubmitParam submitParam, boolean detain, boolean free,
                                     PriceModelInfo priceModelInfo, boolean stayedLongEnough) {
        this.activity = activity;
        this.saving = priceModelInfo == null ? 0 : priceModelInfo.getTotalMinusAmount(true);
        if (!stayedLongEnough) {
            type = 0;
        } else if (detain && saving > 0) {
            type = HotelOrderDetainWindow.TYPE_PROMOTION;
        } else if (free) {
            type = HotelOrderDetainWindow.TYPE_FREE_CANCEL;
        } else {
            type = 0;
        }
    }

    /**
     * @return whether the window was shown; the listener then hears the user's choice
     */
    public boolean showIfNeeded(final OrderDetainListenNew listener) {
        if (type == 0) {
            return false;
        }
        String message = type == HotelOrderDetainWindow.TYPE_PROMOTION
                ? activity.getString(R.string.ih_hotel_fillin_detain_promotion, String.format("%.0f", saving))
                : activity.getString(R.string.ih_hotel_fillin_detain_free);
        HotelOrderDetainWindow.showDialog(activity, message, type, new HotelOrderDetainWindow.OrderDetainListen() {
            @Override
            public void onLeave(int type) {
                listener.onLeave(type);
            }

            @Override
            public void onStay(int type) {
                listener.onStay(type);
            }
        });
        return true;
    }

    public interface OrderDetainListenNew {
        void onLeave(int type);

        void onStay(int type);
    }
}
