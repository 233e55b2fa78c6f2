package com.velralio.hotel.dialogutil;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velralio.android.hotel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetErrorDialog
        extends BaseHttpDialog
        implements View.OnClickListener {
    // Robust hotfix redirect
    public static ChangeQuickRedirect patchRedirect;
    private View.OnClickListener positiveListener;

    @Override
    public void onInit() {
        this.layoutId = R.layout.ih_dialog_net_error;
    }

    @Override
    public void onClick(View paramView) {
        if (PatchProxy.proxy(new Object[]{paramView}, this, patchRedirect, false, 21744, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only dialog_ner_positive is handled; clicks from other views do nothing.
        if (paramView.getId() == R.id.dialog_ner_positive) {
            // A positive listener is optional; the dialog is dismissed either way.
            if (this.positiveListener != null) {
                this.positiveListener.onClick(paramView);
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16).
        localLayoutParams.gravity = 17;
        localLayoutParams = localWindow.getAttributes();
        // Uses the full display width in pixels. The attributes are applied before super.show(),
        // so the first frame already uses them.
        localLayoutParams.width = localWindow.getWindowManager().getDefaultDisplay().getWidth();
        localWindow.setAttributes(localLayoutParams);
        super.show();
    }

    protected NetErrorDialog() {
        super(null);
    }
}
