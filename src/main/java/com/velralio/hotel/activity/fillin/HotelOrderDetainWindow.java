/*
 * Picks, once and at construction, which reason to keep a leaving user on the order fill-in page
 * applies, then shows a stay-or-leave dialog worded for it. The constructor ranks the reasons and
 * stores the winner in type, with 0 meaning none. showIfNeeded turns that type into a message and
 * hands it to showDialog, which reports the tapped button and the type to the listener.
 * HotelOrderDetainWindowNew reuses showDialog.
 */
package com.velralio.hotel.activity.fillin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PriceModelInfo;

/**
 * Asks a user leaving the order fill-in page to stay, naming what the booking still offers:
 * free cancellation (type 1), the saving of its promotions (type 2) or the invoice asked for
 * (type 3). With nothing to offer it is not shown.
 */
public class HotelOrderDetainWindow {

    /**
     * These values are also what the listener receives, so callers can tell which offer was shown;
     * 0 is reserved for "no window".
     */
    public static final int TYPE_FREE_CANCEL = 1;
    public static final int TYPE_PROMOTION = 2;
    public static final int TYPE_INVOICE = 3;

    private final Activity activity;
    private final int type;
    /**
     * Total promotion reduction of the booking; 0 when no price model is given, which rules out
     * the promotion reason.
     */
    private final double saving;

    public HotelOrderDetainWindow(Activity activity, HotelOrderSubmitParam submitParam, boolean free,
                                  boolean invoiceRequired, PriceModelInfo priceModelInfo) {
        this.activity = activity;
        this.saving = priceModelInfo == null ? 0 : priceModelInfo.getTotalMinusAmount(true);
        // The branch order sets priority: with free true and saving 50, type is 1 and the saving
        // is never mentioned.
        if (free) {
            type = TYPE_FREE_CANCEL;
        } else if (saving > 0) {
            type = TYPE_PROMOTION;
        } else if (invoiceRequired) {
            type = TYPE_INVOICE;
        } else {
            type = 0;
        }
    }

    /**
     * @return whether the window was shown; the listener then hears the user's choice
     */
    public boolean showIfNeeded(final OrderDetainListen listener) {
        // Nothing is shown, so the caller must carry on leaving by itself.
        if (type == 0) {
            return false;
        }
        String message;
        if (type == TYPE_FREE_CANCEL) {
            message = activity.getString(R.string.ih_hotel_fillin_detain_free);
        } else if (type == TYPE_PROMOTION) {
            // "%.0f" rounds the saving to a whole number, e.g. 35.5 becomes "36".
            message = activity.getString(R.string.ih_hotel_fillin_detain_promotion, String.format("%.0f", saving));
        } else {
            message = activity.getString(R.string.ih_hotel_fillin_detain_invoice);
        }
        showDialog(activity, message, type, listener);
        return true;
    }

    /**
     * Because the dialog is not cancelable, the back key and outside taps do not close it, so the
     * choice arrives through one of the two buttons.
     */
    static void showDialog(Activity activity, String message, final int type, final OrderDetainListen listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.ih_hotel_fillin_detain_leave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Negative button means leave and positive means stay; both pass the same
                        // type through.
                        listener.onLeave(type);
                    }
                })
                .setPositiveButton(R.string.ih_hotel_fillin_detain_stay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onStay(type);
                    }
                })
                .show();
    }

    public interface OrderDetainListen {
        void onLeave(int type);

        void onStay(int type);
    }
}
