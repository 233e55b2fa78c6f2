/*
 * Static helpers that show prompt dialogs through CustomDialogBuilder, plus one full-screen
 * single-choice popup list. The dialog methods share one pattern: return early if the context is
 * an Activity that is finishing, build a CustomDialogBuilder with dialogIds and 1, fill title and
 * message through setDialogTexts, then set buttons and cancelability and show it. The convenience
 * overloads only resolve string resources or defaults and then delegate to
 * showDialogWithCancelable or showConfirmDialog, so they inherit that finishing check.
 * showMultiCheckPopup stands apart: it inflates a PopupWindow and reports the chosen row to an
 * IValueSelectorListener.
 */
package com.velralio.myelong.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.myelong.R;
import com.velralio.myelong.dialogutil.CustomDialogBuilder;
import com.velralio.android.home.utils.IValueSelectorListener;
import com.velralio.myelong.utils.MyElongUtils;
import com.velralio.myelong.utils.StringUtils;

/**
 * 系统提供的dialog的统一工具类
 */
public class DialogUtils {

	// 标题为空时：文本较长则使用默认标题，否则把文本作为标题显示
	private static void setDialogTexts(Context ctx, String title, String message, CustomDialogBuilder builder) {
		// The length test uses the trimmed message, but the untrimmed message becomes the title.
		// For example, a 13-character message such as "Network error" gets the default title and
		// stays as the body. A 5-character message such as "Saved" becomes the title, and the body
		// is set to null.
		if (StringUtils.isEmpty(title)) {
			String realMsg = message.trim();
			if (realMsg.length() > 11) {
				title = ctx.getResources().getString(R.string.uc_dialog_title_default);
			} else {
				title = message;
				message = null;
			}
		}
		builder.setTitle(title);
		builder.setMessage(message);
	}

	/**
	 * 显示带有正/负按钮的dialog
	 * 
	 * @param ctx 上下文
	 * @param title dialog标题
	 * @param message dialog文本
	 * @param positive 正按钮文字
	 * @param negative 负按钮文字
	 * @return 返回CustomDialogBuilder
	 */
	public static final CustomDialogBuilder showDialogWithButtons(Context ctx, String title, String message, int positive,
			int negative, DialogInterface.OnClickListener listener) {
		// Only Activity contexts can be checked; any other Context skips the test. A finishing
		// Activity makes the method return null, so callers that use the returned builder must
		// handle null.
		if (ctx instanceof Activity) {
			Activity activity = (Activity) ctx;
			if (activity.isFinishing()) {
				// 如果当前上下的Activity已经结束了，不弹出dialog
				return null;
			}
		}

		CustomDialogBuilder ad = new CustomDialogBuilder(ctx, CustomDialogBuilder.dialogIds, 1);
		setDialogTexts(ctx, title, message, ad);
		// Both buttons share one listener, so the listener has to tell them apart by the which
		// argument that DialogInterface.OnClickListener receives.
		ad.setPositiveButtonRes(positive, listener);
		ad.setNegativeButtonRes(negative, listener);
		// Always requests a non-cancelable dialog; showDialogWithCancelable is the variant that
		// lets the caller choose.
		ad.setCancelable(false);
		ad.show();
		return ad;
	}
	
	

	/**
	 * 显示带有正/负按钮的dialog
	 * 
	 * @param ctx 上下文
	 * @param title dialog标题
	 * @param message dialog文本
	 * @param positive 正按钮文字
	 * @param negative 负按钮文字
	 * @param cancelable dialog是否可以被取消
	 * @return 返回CustomDialogBuilder
	 */
	public static final CustomDialogBuilder showDialogWithCancelable(Context ctx, String title, String message, int positive,
			int negative, boolean cancelable, DialogInterface.OnClickListener listener) {
		if (ctx instanceof Activity) {
			Activity activity = (Activity) ctx;
			if (activity.isFinishing()) {
				// 如果当前上下的Activity已经结束了，不弹出dialog
				return null;
			}
		}

		CustomDialogBuilder ad = new CustomDialogBuilder(ctx, CustomDialogBuilder.dialogIds, 1);
		setDialogTexts(ctx, title, message, ad);
		ad.setPositiveButtonRes(positive, listener);
		ad.setNegativeButtonRes(negative, listener);
		ad.setCancelable(cancelable);
		ad.show();
		return ad;
	}

	/**
	 * 显示dialog
	 * 
	 * @param ctx 上下文
	 * @param title dialog标题
	 * @param messageId dialog文本的ID
	 * @param positive 正按钮文字
	 * @param negative 负按钮文字
	 * @param cancelable dialog是否可以被取消
	 * @param listener 按钮点击回调接口
	 * @return CustomDialogBuilder
	 */
	public static final CustomDialogBuilder showDialogWithStringRes(Context ctx, String title, int messageId, int positive,
			int negative, boolean cancelable, DialogInterface.OnClickListener listener) {
		// Resolves the text before delegating, so the finishing-Activity check happens inside
		// showDialogWithCancelable, after the string lookup.
		String message = ctx.getString(messageId);
		return showDialogWithCancelable(ctx, title, message, positive, negative, cancelable, listener);
	}

	/**
	 * 实名注册dialog弹窗
	 * 
	 * @param ctx 上下文
	 * @param cancelable dialog是否可以被取消
	 * @param listener 按钮点击回调接口
	 * @return CustomDialogBuilder
	 */
	public static CustomDialogBuilder showRealNameRegisterDialog(Context ctx, boolean cancelable,
			DialogInterface.OnClickListener listener) {
		String title = ctx.getResources().getString(R.string.uc_real_name_register_title);
		String message = ctx.getResources().getString(R.string.uc_real_name_register_info);
		// Bind-phone is the positive button and cancel is the negative one; both go to the same
		// listener.
		return showDialogWithCancelable(ctx, title, message, R.string.uc_bind_phone, R.string.uc_cancel_post, cancelable, listener);

	}

	/**
	 * 显示带有确认按钮的dialog
	 * 
	 * @param ctx 上下文
	 * @param title dialog标题
	 * @param message dialog文本
	 * @param listener 按钮点击回调接口,如果是用于文本提示，传空
	 */
	public static void showConfirmDialog(Context ctx, String title, String message, DialogInterface.OnClickListener listener) {
		if (ctx instanceof Activity) {
			Activity activity = (Activity) ctx;
			if (activity.isFinishing()) {
				// 如果当前上下的Activity已经结束了，不弹出dialog
				return;
			}
		}

		CustomDialogBuilder ad = new CustomDialogBuilder(ctx, CustomDialogBuilder.dialogIds, 1);
		setDialogTexts(ctx, title, message, ad);
		ad.setPositiveButtonRes(R.string.uc_confirm, listener);
		// A pure notice with no listener may be cancelled freely. When a callback is waiting, a
		// non-cancelable dialog is requested, so the callback's button is the intended way out.
		ad.setCancelable(listener == null);
		ad.show();
	}

	/**
	 * 显示带有按钮的dialog
	 * 
	 * @param ctx 上下文
	 * @param title dialog标题
	 * @param message dialog文本
	 * @param confirmStringId 确认按钮文字的ID，-1时使用默认的确认文字
	 * @param listener 按钮点击回调接口,如果是用于文本提示，传空
	 */
	public static void showConfirmDialogWithButton(Context ctx, String title, String message, int confirmStringId,
			DialogInterface.OnClickListener listener) {
		if (ctx instanceof Activity) {
			Activity activity = (Activity) ctx;
			if (activity.isFinishing()) {
				// 如果当前上下的Activity已经结束了，不弹出dialog
				return;
			}
		}
		CustomDialogBuilder ad = new CustomDialogBuilder(ctx, CustomDialogBuilder.dialogIds, 1);
		setDialogTexts(ctx, title, message, ad);
		// -1 is a sentinel for the default confirm text; any other value is passed on as a string
		// resource id.
		ad.setPositiveButtonRes(confirmStringId == -1 ? R.string.uc_confirm : confirmStringId, listener);
		ad.setCancelable(listener == null);
		ad.show();
	}

	/**
	 * 显示错误信息
	 * 
	 * @param ctx 上下文
	 * @param titleId 需要显示的title的id，-1表示不显示
	 * @param messageId 需要显示的message的id，-1表示不显示
	 */
	public static void showDialogByResIds(Context ctx, int titleId, int messageId) {
		// Each -1 id becomes a null string. A null title then triggers the rule in setDialogTexts,
		// so a short message is shown as the title.
		String title = titleId != -1 ? ctx.getString(titleId) : null;
		String message = messageId != -1 ? ctx.getString(messageId) : null;
		showMessageDialog(ctx, title, message);
	}

	/**
	 * 显示消息，不带有按钮回调
	 * 
	 * @param ctx 上下文
	 * @param title 需要显示的title
	 * @param message 需要显示的message
	 */
	public static void showMessageDialog(Context ctx, String title, String message) {
		// Passing a null listener makes showConfirmDialog request a cancelable dialog with a
		// single confirm button.
		showConfirmDialog(ctx, title, message, null);
	}

	/**
	 * 显示带有选择按钮的dialog(此对话库可自动根据title与message的长度自动切换显示方式)
	 * 
	 * @param ctx 上下文
	 * @param title 主标题
	 * @param message 副标题
	 * @param listener 点击按钮的监听器
	 * @param button_style 第一个参数表示按钮文本的样式，其中0:  取消|确认,1:  否|是,2:  拨打|继续
	 * @return CustomDialogBuilder
	 */
	public static final CustomDialogBuilder showChoiceDialog(Context ctx, String title, String message,
			DialogInterface.OnClickListener listener, Object... button_style) {
		if (ctx instanceof Activity) {
			Activity activity = (Activity) ctx;
			if (activity.isFinishing()) {
				// 如果当前上下的Activity已经结束了，不弹出dialog
				return null;
			}
		}
		CustomDialogBuilder ad = new CustomDialogBuilder(ctx, CustomDialogBuilder.dialogIds, 1);
		setDialogTexts(ctx, title, message, ad);
		int okBtnText = R.string.uc_confirm;
		int noBtnText = R.string.uc_cancel;

		// Only the first extra argument is read, converted with 0 as the fallback argument. Style
		// 1 gives yes/no. Style 2 puts go-on on the positive button and dial on the negative one.
		// Any other value, or no argument, keeps confirm/cancel.
		if (button_style.length > 0) {
			int style = MyElongUtils.convertToInt(button_style[0], 0);
			if (style == 1) {
				okBtnText = R.string.uc_yes;
				noBtnText = R.string.uc_no;
			}
			if (style == 2) {
				okBtnText = R.string.uc_go_on;
				noBtnText = R.string.uc_dial;
			}
		}
		ad.setPositiveButtonRes(okBtnText, listener);
		ad.setNegativeButtonRes(noBtnText, listener);
		ad.setCancelable(false);
		ad.show();
		return ad;
	}

	/**
	 * 单选列表弹窗，点击列表项后关闭并回调
	 * 
	 * @param act 弹窗所在的Activity
	 * @param id 回调时传回的标识
	 * @param title 弹窗标题，为空时不设置
	 * @param adapter 列表适配器
	 * @param checkPos 默认选中的位置，-1表示不选中
	 * @param selectorListener 选择结果回调
	 */
	public final static void showMultiCheckPopup(final Activity act, final int id, CharSequence title, BaseAdapter adapter,
			int checkPos, final IValueSelectorListener selectorListener) {
		LayoutInflater inflater = LayoutInflater.from(act);
		// Inflated with no parent, because the PopupWindow supplies the window that holds the
		// view.
		final View popView = inflater.inflate(R.layout.uc_popup_multicheck_list, null);
		// The popup fills the parent in both directions and is focusable (last argument true), so
		// it takes input while shown.
		final PopupWindow popup = new PopupWindow(popView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,
				true);
		// With confirm and cancel hidden, a choice is reported only by tapping a row. The close
		// view and the blank area just dismiss the popup without calling back.
		popView.findViewById(R.id.bottom_popup_cancel).setVisibility(View.GONE);
		popView.findViewById(R.id.bottom_popup_confirm).setVisibility(View.GONE);
		popup.setAnimationStyle(R.style.uc_popoutwindow_animation);
		// Gives the popup a see-through, non-null background, so only the inflated layout is
		// visible.
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		if (title != null) {
			TextView textView = (TextView) popView.findViewById(R.id.bottom_popup_title);
			textView.setText(title);
		}
		final ListView listView = (ListView) popView.findViewById(R.id.popup_multicheck_list);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(adapter);
		// -1 means no preselection. Otherwise setItemChecked marks the row in single-choice mode
		// and setSelection scrolls it into view.
		if (checkPos != -1) {
			listView.setItemChecked(checkPos, true);
			listView.setSelection(checkPos);
		}
		View ok = popView.findViewById(R.id.bottom_popup_confirm);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
				if (selectorListener != null) {
					// getCheckedItemPosition yields ListView.INVALID_POSITION (-1) when no row is
					// checked, so the listener may receive -1.
					selectorListener.onValueSelected(id, listView.getCheckedItemPosition());
				}
			}
		});

		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				// The popup is dismissed before the callback runs. The caller's id is echoed back
				// with the tapped position, so one listener can serve several popups.
				popup.dismiss();
				if (selectorListener != null) {
					selectorListener.onValueSelected(id, position);
				}
			}
		});

		View cancel = popView.findViewById(R.id.bottom_popup_cancel);// 取消部分

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		// The close view is shown explicitly, because with the bottom buttons hidden it is the
		// visible way to leave without choosing.
		popView.findViewById(R.id.popup_multicheck_close).setVisibility(View.VISIBLE);
		View close = popView.findViewById(R.id.popup_multicheck_close);// 取消部分

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		View popup_multicheck_list_window = popView.findViewById(R.id.popup_multicheck_list_window);// 空白部分
		// Tapping the blank area around the list dismisses the popup without a selection callback.
		popup_multicheck_list_window.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		// Anchored to the Activity's decor view and centered; given its fill-parent size, it
		// covers the whole window.
		popup.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

}
