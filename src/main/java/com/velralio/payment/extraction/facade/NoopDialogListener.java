/*
 * Dialog click listener whose onClick does nothing, for buttons needing no action.
 */
package com.velralio.payment.extraction.facade;

import android.content.DialogInterface;

/**
 * 对弹框无任何操作
 */
public class NoopDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
