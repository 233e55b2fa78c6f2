/*
 * Base for a filter popup that shows a subclass's item list, lets the user clear or confirm a
 * selection, and works out the displayed result list off the main thread. The constructor runs
 * initParams, findViews, initItems, initListeners and initHandlers in that order. show posts a
 * copy of selectedList to a worker HandlerThread, where handleMessage calls fillResult and posts
 * the result back to a handler on the constructing thread. That handler copies the result into
 * resultList and calls notifyDataChanged. The clear and confirm buttons and touches on the bottom
 * view drive resetSelection, onConfirm and dismissal, and release stops the worker thread.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.hotel.ui.PopupWindowCompat;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class HotelFastFilterControl<T> implements Handler.Callback, View.OnClickListener, View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Context                       context;
    private FrameLayout                     contentView;
    private TextView                        clearButton, sureButton;
    private PopupWindowCompat               popupWindow;
    private View                            bottomView;
    private View                            anchorView;
    /**
     * The layout resource that findViews inflates; initParams must set it, because the constructor
     * runs initParams first.
     */
    protected int                           layoutId;
    /**
     * The source list handed to fillResult on the worker thread; setItems replaces a null list
     * with an empty one.
     */
    protected List<T>                       items;

    /**
     * Filled only by message 1 from the worker's result. getResultList hands out this same
     * instance, which is cleared and refilled in place on each update.
     */
    protected List<T>                       resultList   = new ArrayList<>();

    /**
     * The current user choice. show sends a copy to the worker, so later edits here do not reach a
     * fillResult that is already queued.
     */
    protected List<T>                       selectedList = new ArrayList<>();

    private PopupWindow.OnDismissListener   dismissListener;

    private View.OnClickListener            sureClickListener;

    /**
     * The worker thread whose looper runs workHandler; release quits it.
     */
    private HandlerThread                   handlerThread;
    private Handler                         workHandler;

    /**
     * Bound to the looper of the thread that runs the constructor, so message 1 and
     * notifyDataChanged run there; building the control on a thread without a Looper throws.
     */
    private Handler                         uiHandler;

    public HotelFastFilterControl(Context context) {
        this.context = context;
        // Order matters: findViews inflates layoutId, so initParams must set it first, and
        // initListeners needs the buttons that findViews looks up.
        initParams();
        findViews();
        initItems();
        initListeners();
        initHandlers();
    }

    private void initHandlers() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23508, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 23508, new Class[0], Void.TYPE);
            return;
        }
        // Both handlers share this object's handleMessage and tell their work apart by what: 0
        // runs on the worker, 1 on the constructing thread.
        uiHandler = new Handler(this);
        handlerThread = new HandlerThread("HotelFastFilterControl");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper(), this);
    }

    public void show() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23509, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 23509, new Class[0], Void.TYPE);
            return;
        }
        // The popup is built on the first show and reused afterwards, so its dismiss listener is
        // set only once.
        if (popupWindow == null) {
            createPopupWindow();
        }
        refreshClearButton();
        // what 0 starts a fresh fillResult on the worker, which then reads the copy rather than
        // the list that a clear click may be emptying.
        workHandler.obtainMessage(0, selectedList != null ? new ArrayList<T>(selectedList) : null).sendToTarget();
        // Without an anchor the result is still computed, but the popup is not shown.
        if (anchorView != null) {
            PopupWindowUtilsFor7.showPopupWindow(popupWindow, anchorView);
        }
    }

    public void refreshClearButton() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23510, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 23510, new Class[0], Void.TYPE);
            return;
        }
        // The clear button is enabled only while something is selected, and the two colours mark
        // the enabled and disabled states.
        if (selectedList != null && selectedList.size() > 0) {
            clearButton.setEnabled(true);
            clearButton.setTextColor(Color.parseColor("#ff777777"));
        } else {
            clearButton.setEnabled(false);
            clearButton.setTextColor(Color.parseColor("#ffd3d3d3"));
        }
    }

    private void createPopupWindow() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23511, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 23511, new Class[0], Void.TYPE);
            return;
        }
        // A focusable popup that fills the width and wraps its content height, with a fully
        // transparent background drawable.
        popupWindow = new PopupWindowCompat(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        int resId = R.style.ih_popoutwindow_animation;
        popupWindow.setAnimationStyle(resId);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onDismiss() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23521, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 23521, new Class[0], Void.TYPE);
                    return;
                }
                // After the outside listener runs, queued work and results are removed, so a
                // fillResult still waiting in the queue does not call notifyDataChanged after
                // dismissal; only messages still queued are removed.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                workHandler.removeMessages(0);
                uiHandler.removeMessages(1);
            }
        });
    }

    public abstract void initParams();

    /**
     * Called on the worker thread with items, an empty list to fill and the copied selection, so
     * it must not touch views.
     */
    public abstract void fillResult(List<T> source, List<T> result, List<T> selectedList);

    public abstract void initItems();

    /**
     * 填充选定数据后回调，供subclass刷新数据
     */
    public abstract void notifyDataChanged();

    /**
     * 清空按钮点击后回调，供subclass重置数据
     */
    public abstract void resetSelection();

    /**
     * 确定按钮点击后回调，供subclass接受用户选定的数据
     */
    public abstract void onConfirm();

    @Override
    public boolean handleMessage(Message msg) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 23512, new Class[]{Message.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 23512, new Class[]{Message.class}, Boolean.TYPE)).booleanValue();
        }

        if (msg.what == 0) {
            List<T> result = new ArrayList<>();
            // Runs on the worker thread; the cast relies on show posting a List<T> or null as obj.
            fillResult(items, result, (List<T>) msg.obj);
            uiHandler.obtainMessage(1, result).sendToTarget();
            return true;
        }
        if (msg.what == 1) {
            // A null result keeps the previous resultList but still calls notifyDataChanged.
            if (msg.obj != null) {
                resultList.clear();
                resultList.addAll((List<T>) msg.obj);
            }
            notifyDataChanged();
            return true;
        }
        return false;
    }

    public void initListeners() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23513, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 23513, new Class[0], Void.TYPE);
            return;
        }
        if (this instanceof View.OnClickListener) {
            clearButton.setOnClickListener(new OnClickListenerAgent(this));
            sureButton.setOnClickListener(new OnClickListenerAgent(this));
        } else {
            clearButton.setOnClickListener(this);
            sureButton.setOnClickListener(this);
        }
        // A touch on the bottom view goes to onTouch, which dismisses the popup.
        bottomView.setOnTouchListener(this);
    }

    public FrameLayout getContentView() {
        return contentView;
    }

    private void findViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23514, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 23514, new Class[0], Void.TYPE);
            return;
        }
        // Inflated without a parent, so the root must be a FrameLayout, and the layout must
        // contain the clear, sure and bottom views, which later code uses without null checks.
        contentView = (FrameLayout) LayoutInflater.from(context).inflate(layoutId, null);
        clearButton = (TextView) contentView.findViewById(R.id.hotel_fastfilter_clear);
        sureButton = (TextView) contentView.findViewById(R.id.hotel_fastfilter_sure);
        bottomView = contentView.findViewById(R.id.hotel_filter_bottom);
    }

    public void setItems(List<T> items) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 23515, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{items}, this, changeQuickRedirect, false, 23515, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The list is kept by reference, not copied, so later changes made by the caller are seen
        // by the next fillResult.
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    public List<T> getResultList() {
        return resultList;
    }

    public void setSelectedList(List<T> selectedItems) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{selectedItems}, this, changeQuickRedirect, false, 23516, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectedItems}, this, changeQuickRedirect, false, 23516, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Unlike setItems, the selection is copied, so the caller's list and selectedList can
        // change independently.
        if (selectedItems != null) {
            selectedList = new ArrayList<>(selectedItems);
        } else {
            selectedList = new ArrayList<>();
        }
    }

    public List<T> getSelectedList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23517, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23517, new Class[0], List.class);
        }
        // Returns the live list, so edits made through it change what the next show sends to the
        // worker.
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        return selectedList;
    }

    public TextView getClearButton() {
        return clearButton;
    }

    @Override
    public void onClick(View v) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 23518, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 23518, new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = v.getId();
        // Clearing empties the selection at once and calls resetSelection and then
        // notifyDataChanged without going through the worker, so resultList keeps its last value
        // until the next show.
        if (id == R.id.hotel_fastfilter_clear) {
            clearButton.setEnabled(false);
            clearButton.setTextColor(Color.parseColor("#ffd3d3d3"));
            selectedList.clear();
            resetSelection();
            notifyDataChanged();
            MVTTools.recordClickEvent("hotelListPage", "clean");
        } else if (id == R.id.hotel_fastfilter_sure) {
            // The subclass handles the confirmation before the outside listener runs and before
            // the popup closes, and closing in turn runs the dismiss listener.
            onConfirm();
            if (sureClickListener != null) {
                sureClickListener.onClick(v);
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * The method's type parameter T hides the class's T and only needs to be some View.
     */
    public <T extends View> void setAnchorView(T view) {
        this.anchorView = view;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnSureClickListener(View.OnClickListener listener) {
        this.sureClickListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 23519, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 23519, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Any touch event on the bottom view dismisses the popup, not only a completed tap. The
        // result is performClick's, which reports whether that view had a click listener.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        return v.performClick();
    }

    public void release() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23520, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 23520, new Class[0], Void.TYPE);
            return;
        }
        // After quit, the worker's looper handles no more messages, so a later show no longer
        // starts a computation.
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }
}
