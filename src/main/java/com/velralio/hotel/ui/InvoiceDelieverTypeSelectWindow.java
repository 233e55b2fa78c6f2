package com.velralio.hotel.ui;

import android.widget.PopupWindow;

/**
 * 发票收件方式选择popwindow
 */
public class InvoiceDelieverTypeSelectWindow extends PopupWindow 
{
}
