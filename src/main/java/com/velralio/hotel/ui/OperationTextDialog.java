/*
 * A dialog that shows a title and a body text passed to its constructor, with a close icon that
 * dismisses it. onCreate sets the layout and turns off dismissal by touches outside the dialog; it
 * then finds the views and fills them, in that order, because the text setters need the views
 * found first. As in the rest of the package, each method first lets PatchProxy take it over.
 */
package com.velralio.hotel.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OperationTextDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private String contentText;
    private String titleText;
    private TextView contentView;
    private TextView titleView;
    private ImageView closeView;


    /**
     * Only stores the strings; the views do not exist until onCreate, which is when the texts are
     * set.
     */
    public OperationTextDialog(@NonNull Context context, int themeResId, String title, String contentText) {
        super(context, themeResId);
        this.context = context;
        this.titleText = title;
        this.contentText = contentText;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22685, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the close icon has this listener, and it is the only id that dismisses.
        if (v.getId() == R.id.iv_operation_dialog_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22686, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ih_hotel_dialog_operation);
        // Touches outside do not cancel the dialog, so the close icon is the only way to close it
        // that the code itself provides.
        setCanceledOnTouchOutside(false);
        bindViews();
        updateViews();
    }

    private void updateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22687, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(titleText);
        contentView.setText(contentText);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22688, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentView = (TextView) findViewById(R.id.tv_operation_dialog_content);
        closeView = (ImageView) findViewById(R.id.iv_operation_dialog_close);
        titleView = (TextView) findViewById(R.id.tv_operation_dialog_title);
        closeView.setOnClickListener(new OnClickListenerAgent(this));
    }
}
