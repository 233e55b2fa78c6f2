package com.velralio.hotel.dialogutil;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.utils.ToastUtil;
import com.velralio.common.image.ImageLoader;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Asks for a verification code, adds it to the request as a CheckCode header, and resends the
 * request through the hosting activity.
 */
public class HttpVerifyCodeDialog
        extends BaseHttpDialog {
    // Robust hotfix redirect
    public static ChangeQuickRedirect patchRedirect;
    private Context context = null;
    private String verifyCodeUrl = "";

    public HttpVerifyCodeDialog(Context paramContext) {
        super(paramContext);
        // Both setup calls only touch contentView. this.context is assigned after them and is read
        // only when confirm is clicked.
        setupConfirmButton();
        // At this point verifyCodeUrl is still empty, so this call only clears the input and
        // attaches the image tap handler.
        refreshVerifyCode();
        this.context = paramContext;
        // Back and outside touches cannot close the dialog, so only the confirm button leaves it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onInit() {
        this.layoutId = R.layout.ih_verify_code_input_dialog;
    }

    /**
     * Each new URL clears the input and reloads the image.
     */
    public void setVerifyCodeUrl(String paramString) {
        if (PatchProxy.proxy(new Object[]{paramString}, this, patchRedirect, false, 21719, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.verifyCodeUrl = paramString;
        refreshVerifyCode();
    }

    private void refreshVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((EditText) this.contentView.findViewById(R.id.verify_code_input)).setText("");
        final ImageView localImageView = (ImageView) this.contentView.findViewById(R.id.verify_code_image);
        // With an empty URL, the image view is left as it is.
        if (!TextUtils.isEmpty(this.verifyCodeUrl)) {
            ImageLoader.displayImage(this.verifyCodeUrl, R.drawable.ih_no_verify_code, R.drawable.ih_no_verify_code, localImageView);
        }
        // Tapping the image reloads the verify code
        View.OnClickListener local1 = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View paramAnonymousView) {
                if (PatchProxy.proxy(new Object[]{paramAnonymousView}, this, patchRedirect, false, 21723, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The field is read at click time, so the latest URL set is the one reloaded.
                ImageLoader.displayImage(HttpVerifyCodeDialog.this.verifyCodeUrl, R.drawable.ih_no_verify_code, R.drawable.ih_no_verify_code, localImageView);
            }
        };
        if ((local1 instanceof View.OnClickListener)) {
            localImageView.setOnClickListener(new OnClickListenerAgent(local1));
        } else {
            localImageView.setOnClickListener(local1);
        }
    }

    private void setupConfirmButton() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final EditText localEditText = (EditText) this.contentView.findViewById(R.id.verify_code_input);
        localEditText.setText("");
        View localView = this.contentView.findViewById(R.id.confirm_button);
        View.OnClickListener local2 = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View paramAnonymousView) {
                if (PatchProxy.proxy(new Object[]{paramAnonymousView}, this, patchRedirect, false, 21724, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Input is trimmed, so whitespace only counts as empty. An empty code shows a
                // toast and keeps the dialog open.
                String checkCode = localEditText.getText().toString().trim();
                if (TextUtils.isEmpty(checkCode)) {
                    ToastUtil.showAtBottom(HttpVerifyCodeDialog.this.contentView.getContext(), HttpVerifyCodeDialog.this.contentView.getContext().getString(R.string.ih_input_check_code));
                    return;
                }
                // Attach the entered code as a header and resend the request
                Map<String, String> localMap = HttpVerifyCodeDialog.this.request.getRequestOption().getHttpHeader();
                localMap.put("CheckCode", checkCode);
                HttpVerifyCodeDialog.this.request.getRequestOption().setHttpHeader(localMap);
                // The input is cleared and the dialog closed before the resend starts.
                localEditText.setText("");
                HttpVerifyCodeDialog.this.dismiss();
                // The resend happens only when the dialog's context is a BaseVolleyActivity. With
                // any other context, the dialog just closes.
                if ((HttpVerifyCodeDialog.this.context instanceof BaseVolleyActivity)) {
                    ((BaseVolleyActivity) HttpVerifyCodeDialog.this.context).sendRequestOnce(HttpVerifyCodeDialog.this.request.getRequestOption(), HttpVerifyCodeDialog.this.request.getRequestOption().getHusky(), StringResponse.class, true);
                }
            }
        };
        if ((local2 instanceof View.OnClickListener)) {
            localView.setOnClickListener(new OnClickListenerAgent(local2));
        } else {
            localView.setOnClickListener(local2);
        }
    }

    @Override
    public void initView(Context paramContext) {
        if (PatchProxy.proxy(new Object[]{paramContext}, this, patchRedirect, false, 21722, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initView(paramContext);
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Uses the same 0.18 dim as the loading dialogs.
        localLayoutParams.dimAmount = 0.18F;
        localWindow.setAttributes(localLayoutParams);
    }
}
