package com.velralio.hotel.dialogutil;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog with up to three buttons. Each button runs the caller's listener and then dismisses the
 * dialog.
 */
public class HttpResultDialog
        extends BaseHttpDialog {
    // Robust hotfix redirect
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Field initializers run after the super constructor returns, so contentView must already be
     * inflated. A slot is null if its id is missing from the layout.
     */
    private TextView[] buttons = {(TextView) this.contentView.findViewById(R.id.dialog_button0), (TextView) this.contentView.findViewById(R.id.dialog_button1), (TextView) this.contentView.findViewById(R.id.dialog_button2)};

    public HttpResultDialog(Context paramContext) {
        super(paramContext);
    }

    @Override
    public void onInit() {
        this.layoutId = R.layout.ih_dialog_http_result;
    }

    /**
     * Shows the first paramInt buttons and hides the rest. For example, 2 makes buttons 0 and 1
     * VISIBLE (0) and button 2 GONE (8). 0 hides all three, and 3 or more shows all.
     */
    public void setVisibleButtons(int paramInt) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(paramInt)}, this, patchRedirect, false, 21713, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int i = 0;
        while (i < this.buttons.length) {
            if (i < paramInt) {
                this.buttons[i].setVisibility(0);
            } else {
                this.buttons[i].setVisibility(8);
            }
            i += 1;
        }
    }

    public void setButtonListener(int paramInt, final View.OnClickListener paramOnClickListener) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(paramInt), paramOnClickListener}, this, patchRedirect, false, 21714, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Indexes of 3 or more are ignored. Null slots are skipped below.
        if (paramInt >= this.buttons.length) {
            return;
        }
        if (this.buttons[paramInt] != null) {
            View localView = this.buttons[paramInt];
            View.OnClickListener localOnClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View paramAnonymousView) {
                    if (PatchProxy.proxy(new Object[]{paramAnonymousView}, this, patchRedirect, false, 21717, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The caller's listener runs before dismiss, so it still sees the dialog open.
                    paramOnClickListener.onClick(paramAnonymousView);
                    HttpResultDialog.this.dismiss();
                }
            };
            if ((localOnClickListener instanceof View.OnClickListener)) {
                localView.setOnClickListener(new OnClickListenerAgent(localOnClickListener));
            } else {
                localView.setOnClickListener(localOnClickListener);
            }
        }
    }

    public void setButtonText(String paramString, int paramInt) {
        if (PatchProxy.proxy(new Object[]{paramString, Integer.valueOf(paramInt)}, this, patchRedirect, false, 21715, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (paramInt >= this.buttons.length) {
            return;
        }
        if (this.buttons[paramInt] != null) {
            this.buttons[paramInt].setText(paramString);
        }
    }

    @Override
    public void initView(Context paramContext) {
        if (PatchProxy.proxy(new Object[]{paramContext}, this, patchRedirect, false, 21716, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initView(paramContext);
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Width is the display width in pixels minus 40. For example, a 1080 px display gives
        // 1040.
        localLayoutParams.width = (localWindow.getWindowManager().getDefaultDisplay().getWidth() - 40);
        localWindow.setAttributes(localLayoutParams);
    }
}
