package com.velralio.hotel.ui;

import android.content.Context;
import android.view.View;

/**
 * The hotel pages' dialog builder: the common builder with the hotel's layout names, a custom
 * content view and show/hide toggling.
 */
public class CustomDialogBuilder extends com.dp.android.ui.CustomDialogBuilder {

    /** the plain dialog layout */
    public static final int[] THEME_DEFAULT = customLayoutIds;
    /** the dialog with the loading animation */
    public static final int[] LOADING_STYLE = loadingLayoutIds;

    /** the page the dialog belongs to; a page no longer managed shows no dialog */
    public interface Observer extends com.dp.android.ui.CustomDialogBuilder.Observer {
        boolean isManaged();

        @Override
        default boolean isAlive() {
            return isManaged();
        }
    }

    public CustomDialogBuilder(Context context, int[] layoutIds, int widthMode) {
        super(context, layoutIds, widthMode);
    }

    public void setView(View view) {
        setContentView(view);
    }

    /** shows the dialog when hidden, hides it when shown */
    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}
