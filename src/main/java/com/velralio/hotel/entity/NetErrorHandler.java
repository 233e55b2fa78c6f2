/*
 * Manages a network-error view made of an optional message, image and action button. A content
 * view must be given first, by inflating a layout id or passing a view. bindViews then finds the
 * three children by id, makes the view visible and hides every child through reset. build then
 * shows parts from the listener and afterwards from the config. When both are set, the config runs
 * second, so its message and action text overwrite the listener's. Every child update is
 * null-checked, so a layout missing a child, or no content view at all, turns those calls into
 * no-ops.
 */
package com.velralio.hotel.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.hotel.utils.HotelUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 支持接口回调的模式以及配置模式
 * 1.接口回调：通过 OnNetErrorListener 提供各配置项
 * 2.配置模式：在配置对象不等于空的时候按配置对象设置
 */
public class NetErrorHandler implements Serializable {
    private Context eContext;
    public static ChangeQuickRedirect changeQuickRedirect;
    private View eError;
    private TextView eMsg;
    private ImageView eImage;
    private TextView eAction;
    private boolean isActionShow;
    /**
     * Fallback label for the action view, used whenever the given action text is null or empty.
     */
    private String eActionDef = "点击刷新";

    public NetErrorHandler() {
        super();
    }

    public NetErrorHandler(Context context) {
        this.eContext = context;
    }

    /**
     * The context is assigned before setContentView because inflating the layout id needs it.
     */
    public NetErrorHandler(Context context, int contentView) {
        this.eContext = context;
        setContentView(contentView);
    }

    public NetErrorHandler(Context context, View contentView) {
        this.eContext = context;
        setContentView(contentView);
    }

    public void setContentView(View contentView) {
        this.eError = contentView;
        bindViews(eError);
    }

    public void setContentView(int contentViewId) {
        // Inflating with a null root attaches the view to no parent. The caller is left to add
        // eError to a layout.
        eError = LayoutInflater.from(eContext).inflate(contentViewId, null);
        bindViews(eError);
    }

    /**
     * The children are looked up in eError, which both callers assign just before this call. reset
     * hides the children so that only the parts build enables become visible.
     */
    private void bindViews(View eview) {
        eMsg = (TextView) eError.findViewById(R.id.neterror_msg);
        eImage = (ImageView) eError.findViewById(R.id.neterror_image);
        eAction = (TextView) eError.findViewById(R.id.neterror_action);
        eview.setVisibility(View.VISIBLE);
        reset();
    }

    /**
     * Hides only the three children, each behind a null check. The container keeps the visibility
     * that bindViews gave it.
     */
    public void reset() {
        if (isViewAvailable(eMsg))
            eMsg.setVisibility(View.GONE);
        if (isViewAvailable(eImage))
            eImage.setVisibility(View.GONE);
        if (isViewAvailable(eAction))
            eAction.setVisibility(View.GONE);
    }

    /**
     * The listener branch never sets isActionShow. The config branch sets it before calling
     * setEMsg, so only a config with actionShow true makes an empty message fall back to a
     * refresh-style string.
     */
    public void build() {
        if (getNetErrorListener() != null) {
            if (netErrorListener.isImageShow())
                setEImage();
            String msgS = netErrorListener.getMsgText();
            if (netErrorListener.isMsgShow())
                setEMsg(msgS);
            String actionS = netErrorListener.getActionText();
            if (netErrorListener.isActionShow()) {
                setEAction(actionS, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netErrorListener.onActionClick();
                    }
                });
            }
        }
        if (getConfig() != null) {
            if (eConfig.imageShow)
                setEImage();
            String msgS = eConfig.msgText;
            boolean msgShow = eConfig.msgShow;
            String actionS = eConfig.actionText;
            isActionShow = eConfig.actionShow;
            if (msgShow)
                setEMsg(msgS);
            //不通过点击事件来设置控制错误视图的显示
            if (isActionShow)
                setEAction(actionS);
        }
    }

    /**
     * Non-empty text is shown as given. Empty or null text picks one of four string resources from
     * isActionShow and HotelUtils.isDeviceSupported. For example, with isActionShow true and
     * isDeviceSupported false, the result is ih_net_unavailable_refresh.
     */
    public void setEMsg(String msgS) {
        if (isViewAvailable(eMsg)) {
            if (!TextUtils.isEmpty(msgS)) {
                eMsg.setText(msgS);
            } else {
                if (isActionShow) {
                    if (!HotelUtils.isDeviceSupported(eContext)) {
                        eMsg.setText(R.string.ih_net_unavailable_refresh);
                    } else {
                        eMsg.setText(R.string.ih_net_error_refresh);
                    }
                } else {
                    if (!HotelUtils.isDeviceSupported(eContext)) {
                        eMsg.setText(R.string.ih_net_unavailable);
                    } else {
                        eMsg.setText(R.string.ih_net_error);
                    }
                }
            }
            showEMsg();
        }
    }

    /**
     * Resolves the string resource, then delegates. An id that does not exist makes getString
     * throw Resources.NotFoundException.
     */
    public void setEMsg(int msgId) {
        setEMsg(eContext.getResources().getString(msgId));
    }

    /**
     * An imageId of 0 keeps whatever drawable the layout already set, but the image is still made
     * visible.
     */
    public void setEImage(int imageId) {
        if (isViewAvailable(eImage)) {
            if (imageId != 0)
                eImage.setImageResource(imageId);
            eImage.setVisibility(View.VISIBLE);
        }
    }

    public void setEImage() {
        setEImage(0);
    }

    public void showEMsg() {
        if (isViewAvailable(eMsg))
            eMsg.setVisibility(View.VISIBLE);
    }

    public void showEAction() {
        if (isViewAvailable(eAction))
            eAction.setVisibility(View.VISIBLE);
    }


    public void setEAction(String actionText, final View.OnClickListener actionListener) {
        if (isViewAvailable(this.eAction)) {
            showEAction();
            if (!TextUtils.isEmpty(actionText))
                eAction.setText(actionText);
            else
                eAction.setText(eActionDef);
            View.OnClickListener customListener = actionListener;
            // Every non-null listener passes this check and is wrapped in OnClickListenerAgent. A
            // null listener is passed through, and setOnClickListener(null) clears any click
            // handling.
            if (customListener instanceof View.OnClickListener) {
                eAction.setOnClickListener(new OnClickListenerAgent(customListener));
            } else
                eAction.setOnClickListener(actionListener);
        }
    }

    /**
     * Updates the text and visibility but leaves any existing click listener in place. The config
     * branch of build relies on this.
     */
    public void setEAction(String actionText) {
        if (isViewAvailable(eAction)) {
            showEAction();
            if (!TextUtils.isEmpty(actionText))
                eAction.setText(actionText);
            else
                eAction.setText(eActionDef);
        }
    }

    /**
     * Passing null text makes the action show the eActionDef label.
     */
    public void setEAction(View.OnClickListener actionListener) {
        setEAction(null, actionListener);
    }


    private boolean isViewAvailable(View targetView) {
        return (targetView != null);
    }

    //deliver params by config
    public static class NetErrorConfig {
        /**
         * The fields of this class are read only by build, once per call. Changing them later has
         * no effect until build runs again.
         */
        public boolean imageShow;
        public boolean msgShow;
        public boolean actionShow;
        public String msgText;
        public String actionText;

    }

    /**
     * Stays null unless setConfig is called. In that case build applies only the listener branch.
     */
    private NetErrorConfig eConfig;

    public NetErrorConfig getConfig() {
        return eConfig;
    }

    public void setConfig(NetErrorConfig eConfig) {
        this.eConfig = eConfig;
    }

    //deliver params by interface
    public interface OnNetErrorListener {
        /**
         * build queries these methods in order on each call: image, message text, message
         * visibility, action text, action visibility. onActionClick runs on every click of the
         * action view.
         */
        boolean isImageShow();

        String getMsgText();

        boolean isMsgShow();

        String getActionText();

        boolean isActionShow();

        void onActionClick();
    }


    /**
     * Read through getNetErrorListener by build. When it is null, the listener branch is skipped
     * entirely.
     */
    private OnNetErrorListener netErrorListener;

    public OnNetErrorListener getNetErrorListener() {
        return netErrorListener;
    }

    public void setNetErrorListener(OnNetErrorListener netErrorListener) {
        this.netErrorListener = netErrorListener;
    }
}
