/*
 * A full-screen popup window that shows an upload progress message over an activity, with a close
 * button that dismisses it. The constructor inflates the layout, binds the text and close views,
 * and then configures the window. setProgressText shows the popup when it gets non-empty text and
 * then updates the message. showPopup and dismissPopup guard against showing twice, showing over a
 * finishing activity, and dismissing when already hidden.
 */
package com.velralio.myelong.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.myelong.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 显示上传进度
 */
public class UploadProgressPopupWindow extends PopupWindow implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;

  private Activity activity;

  private TextView progressText;
  private ImageView closeButton;

  public UploadProgressPopupWindow(Activity activity) {
    super(activity);

    this.activity = activity;

    View convertView = LayoutInflater.from(this.activity).inflate(R.layout
        .uc_ppw_upload_progress, null);

    // Views must be bound before any setProgressText call, because that method writes to
    // progressText directly.
    this.bindViews(convertView);

    this.setContentView(convertView);

    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置宽高
    this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    this.setFocusable(true);
    this.setOutsideTouchable(true);
    this.update();
    // Colour 0 is fully transparent, so the activity stays visible around the popup's content even
    // though the window fills the screen.
    this.setBackgroundDrawable(new ColorDrawable(0));
  }

  private void bindViews(View convertView) {
    if (PatchProxy.proxy(new Object[]{convertView}, this, changeQuickRedirect,
        false, 30136, new Class[]{View.class}, Void.TYPE).isSupported) return;
    // Both views are looked up once here and kept, so later updates and clicks do not search the
    // layout again.
    progressText = (TextView) convertView.findViewById(R.id.tv_progress);
    closeButton = (ImageView) convertView.findViewById(R.id.iv_close);
    if ((this instanceof View.OnClickListener)) {
      closeButton.setOnClickListener(new OnClickListenerAgent(this));
    } else {
      closeButton.setOnClickListener(this);
    }
  }

  /**
   * 设置上传进度显示文字
   *
   * @param progress 上传进度描述文字
   */
  public void setProgressText(String progress) {
    if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false,
        30137, new Class[]{String.class}, Void.TYPE).isSupported) return;
    // Null or empty text is ignored, so the popup is neither shown nor changed; any text, such as
    // "50%", shows the window first if needed and then replaces the message.
    if (!TextUtils.isEmpty(progress)) {
      showPopup();
      progressText.setText(progress);
    }
  }

  public void showPopup() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30138,
        new Class[0], Void.TYPE).isSupported) return;
    // A finishing activity or a null activity is skipped, and a popup that is already showing is
    // left in place, so repeated progress updates do not stack windows.
    if (activity != null && !activity.isFinishing() && !isShowing()) {
      showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
  }

  public void dismissPopup() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30139,
        new Class[0], Void.TYPE).isSupported) return;
    if (isShowing()) {
      this.dismiss();
    }
  }


  @Override public void onClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
        30140, new Class[]{View.class}, Void.TYPE).isSupported) return;
    // Only the close button is handled; clicks coming from any other view are ignored.
    if (view.getId() == R.id.iv_close) {
      dismissPopup();
    }
  }
}
