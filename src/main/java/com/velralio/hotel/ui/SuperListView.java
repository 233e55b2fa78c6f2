/*
 * Extends ListView with a pull-down-to-refresh header and a load-more footer. Touch events in
 * onTouchEvent move the hidden header through numbered states (3 hidden, 1 pulling, 0 pulled far
 * enough, 2 refreshing), and changeHeaderByState redraws the header for each state. Releasing in
 * state 0 calls startRefresh. Scroll callbacks record the first visible position and the position
 * just past the last one, and an idle stop at the end of the list calls startLoadMore. Refresh and
 * load-more share one loading flag, so only one runs at a time, and each posts a delayed handler
 * message that completes it after the timeout unless onRefreshComplete or onLoadMoreComplete comes
 * first.
 */
package com.velralio.hotel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SuperListView extends ListView implements AbsListView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delay handed straight to sendMessageDelayed, after which the handler completes a refresh or
     * load-more that is still running.
     */
    private static final int timeout = 15000; // milliseconds
    /**
     * Set to true once the matching operation completes, so a timeout message that arrives later
     * is ignored; set back to false when a new refresh or load-more starts.
     */
    private boolean headerTimedOut = false;
    private boolean footerTimedOut = false;
    /**
     * Message.what codes that tell the handler which operation timed out; the completion methods
     * remove these same codes with removeMessages(0) and removeMessages(1).
     */
    private static final int headerMessageWhat = 0;
    private static final int footerMessageWhat = 1;

    private Context context;
    private LayoutInflater inflater; // inflater
    private LinearLayout headerView; // header view
    private ImageView arrowImage; // arrow img
    private ProgressBar headerProgressBar; // progressbar
    private TextView headerTipText;
    private TextView lastUpdatedText;

    public RelativeLayout footerView; // footer view
    public TextView footerTipText;
    public ProgressBar footerProgressBar;

    // animation
    private RotateAnimation flipUpAnimation; // up arrow animation
    private RotateAnimation flipDownAnimation; // down arrow animation

    /**
     * Natural header height measured in initView. It serves both as the negative top padding that
     * hides the header and as the scale for the pull distance needed to arm a refresh.
     */
    private int headerHeight = 0; // header view height
    /**
     * Header state: 3 hidden, 1 pulling but not far enough, 0 pulled far enough to refresh on
     * release, 2 refreshing.
     */
    private int headerState; // header view state
    /**
     * Shared by pull-to-refresh and load-more. While it is true neither one starts, and
     * onScrollStateChanged returns early.
     */
    private boolean loading;
    /**
     * Set when the header reaches state 0, so that a return to state 1 plays the flip-back
     * animation exactly once.
     */
    private boolean flipped; // if the current arrow is up or down
    private int startY; // press y coordinate
    private boolean pulling; // if is pulling
    private boolean pullRefreshEnabled; // if is pullrefresh
    public boolean loadEnabled = false;
    private boolean lastPage = false; // is last page
    public int visibleItemEnd; // index just past the last visible item
    public int scrollX, scrollY; // current scrollposition
    private boolean bottomTipEnabled = false;
    private String bottomTip = "";

    private OnPullDownRefreshListener refreshListener; // pulldown
    private OnLoadMoreListener loadMoreListener; // loadmore
    /**
     * First visible item index from onScroll, not a pixel offset; a pull only begins while it is
     * 0.
     */
    private int scrollTop = 0;
    /**
     * Last visible position and the screen y of its child, stored by checkBottomTip at the
     * previous idle stop; both are 0 when nothing is pending.
     */
    private int lastPosition = 0;
    private int lastPositionY = 0;

    public SuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public SuperListView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * Restyles the header: textColor goes to both texts, arrow_drawable is a drawable resource id
     * for the arrow, and p_drawable becomes the spinner's indeterminate drawable. Call it after
     * construction, because initView creates the header views.
     */
    public void setHeadStyle(int textColor, int arrow_drawable, @SuppressWarnings("deprecation") Drawable p_drawable) {
        // When PatchProxy reports the call as supported, this method and every method with the
        // same check return at once without running their own body.
        if (PatchProxy.proxy(new Object[]{new Integer(textColor), new Integer(arrow_drawable), p_drawable}, this, changeQuickRedirect, false, 22958, new Class[]{Integer.TYPE, Integer.TYPE, Drawable.class}, Void.TYPE).isSupported)
            return;
        headerTipText.setTextColor(textColor);
        lastUpdatedText.setTextColor(textColor);
        arrowImage.setImageResource(arrow_drawable);
        headerProgressBar.setIndeterminateDrawable(p_drawable);
    }

    /**
     * Init View
     *
     * @param context
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22959, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        // set blank cachecolor
        setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
        // inflater init
        inflater = LayoutInflater.from(context);
        // add header
        headerView = (LinearLayout) inflater.inflate(R.layout.ih_listview_header, null);

        // find the view
        arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        headerProgressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        headerTipText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

        // measure the header
        measureView(headerView);
        // measureView measures with an unspecified height, so the natural height is known before
        // the list is laid out. A negative top padding of that size then pushes the header out of
        // sight.
        headerHeight = headerView.getMeasuredHeight();
        // set the padding for hide the header
        headerView.setPadding(0, -1 * headerHeight, 0, 0);

        // add view and invalidate
        headerView.invalidate();
        // Added as a non-selectable header. From here on getAdapter() returns a
        // HeaderViewListAdapter wrapping the caller's adapter, which notifyAdapterDataChanged
        // relies on.
        addHeaderView(headerView, null, false);

        // The list listens to its own scroll events to keep scrollTop and visibleItemEnd up to
        // date.
        setOnScrollListener(this);

        // animation
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the arrow at its end angle, so flipUp leaves it turned by -180 degrees
        // until flipDown turns it back.
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);

        // status
        headerState = 3;
        pullRefreshEnabled = false;
        loading = false;

        // footer view
        footerView = (RelativeLayout) inflater.inflate(R.layout.ih_listview_footer, null);
        // The footer is only inflated here; startLoadMore or resetLastPage attaches it.
        footerTipText = (TextView) footerView.findViewById(R.id.footer_loadmore_text);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_progressbar);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 22961, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        // With no refresh listener, every touch goes straight to the normal ListView handling.
        if (pullRefreshEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Tracking only starts when the first visible item is position 0, that is,
                    // when the list is at its top.
                    if (scrollTop == 0 && !pulling) {
                        pulling = true;
                        startY = (int) ev.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing during a refresh changes nothing. Releasing short of the threshold
                    // (state 1) hides the header. Releasing past it (state 0) starts a refresh, or
                    // only hides the header if a load-more is already running.
                    if (headerState != 2 && headerState != 4) {
                        if (headerState == 1) {
                            headerState = 3;
                            changeHeaderByState();
                        }
                        if (headerState == 0) {
                            headerState = loading ? 3 : 2;
                            changeHeaderByState();
                            startRefresh();
                        }
                    }
                    pulling = false;
                    flipped = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int tempY = (int) ev.getY();
                    // A drag that began lower in the list starts tracking here once the list
                    // reaches the top, using the current y as the origin.
                    if (!pulling && scrollTop == 0) {
                        pulling = true;
                        startY = tempY;
                    }
                    if (headerState != 2 && pulling && headerState != 4) {
                        if (headerState == 0) {
                            setSelection(0);
                            // The header moves a third as far as the finger. With headerHeight 60,
                            // a 150 px drag gives 150/3 = 50 < 60 and drops back to state 1, while
                            // a drag of zero or upward hides the header.
                            if ((tempY - startY) / 3 < headerHeight && (tempY - startY) > 0) {
                                headerState = 1;
                                changeHeaderByState();
                            } else if (tempY - startY <= 0) {
                                headerState = 3;
                                changeHeaderByState();
                            }
                        }
                        if (headerState == 1) {
                            setSelection(0);
                            // A drag of at least three header heights arms the refresh. With
                            // headerHeight 60, a 180 px drag gives 60 >= 60, so the state becomes
                            // 0 and flipped is set for the later flip-back.
                            if ((tempY - startY) / 3 >= headerHeight) {
                                headerState = 0;
                                flipped = true;
                                changeHeaderByState();
                            } else if (tempY - startY <= 0) {
                                headerState = 3;
                                changeHeaderByState();
                            }
                        }
                        // From hidden, any downward movement enters state 1 within the same event,
                        // so the padding update below applies at once.
                        if (headerState == 3) {
                            if (tempY - startY > 0) {
                                headerState = 1;
                                changeHeaderByState();
                            }
                        }
                        // Top padding reveals the header in proportion to the drag. With
                        // headerHeight 60 and a 90 px drag, the padding is 90/3 - 60 = -30,
                        // leaving half the header showing; past the threshold the padding turns
                        // positive.
                        if (headerState == 1) {
                            headerView.setPadding(0, -1 * headerHeight + (tempY - startY) / 3, 0, 0);
                        }
                        if (headerState == 0) {
                            headerView.setPadding(0, (tempY - startY) / 3 - headerHeight, 0, 0);
                        }
                    }
                    break;
            }
        }
        // The event is always passed on, so the list still scrolls and handles taps.
        return super.onTouchEvent(ev);
    }

    /**
     * change the header by state
     */
    private void changeHeaderByState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22962, new Class[0], Void.TYPE).isSupported)
            return;
        switch (headerState) {
            case 0:
                arrowImage.setVisibility(View.VISIBLE);
                headerProgressBar.setVisibility(View.GONE);
                headerTipText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);

                // Clearing first makes the flip restart from its start angle each time state 0 is
                // entered.
                arrowImage.clearAnimation();
                arrowImage.startAnimation(flipUpAnimation);

                headerTipText.setText(R.string.ih_remind_pull);
                break;
            case 1:
                headerProgressBar.setVisibility(View.GONE);
                headerTipText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
                // The arrow is turned back only after the header leaves state 0; entering state 1
                // from hidden shows the arrow without animation.
                if (flipped) {
                    flipped = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnimation);
                    headerTipText.setText(R.string.ih_pull_down);
                } else {
                    headerTipText.setText(R.string.ih_pull_down);
                }
                break;

            case 2:
                // Zero padding shows the whole header, with the spinner running during the
                // refresh.
                headerView.setPadding(0, 0, 0, 0);
                headerProgressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                headerTipText.setText(R.string.ih_reflasing);
                lastUpdatedText.setVisibility(View.VISIBLE);
                break;

            case 3:
                // Restoring the negative padding hides the header again.
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                headerProgressBar.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                headerTipText.setText(R.string.ih_reflash_done);
                lastUpdatedText.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * add pulldown
     *
     * @param listener
     */
    public void setOnRefreshListener(OnPullDownRefreshListener listener) {
        // A null listener turns pull-to-refresh off, and any other listener turns it on.
        refreshListener = listener;
        if (refreshListener != null) {
            pullRefreshEnabled = true;
        } else {
            pullRefreshEnabled = false;
        }
    }

    /**
     * pulldown finished
     */
    public void onRefreshComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22963, new Class[0], Void.TYPE).isSupported)
            return;
        // Drops the pending timeout message and marks the header as completed, so a message
        // already in handling does nothing. The last-updated text is stamped with the current time
        // before the header hides.
        handler.removeMessages(0);
        loading = false;
        headerTimedOut = true;
        headerState = 3;
        lastUpdatedText.setText(context.getString(R.string.ih_last_update_time) + getCurrentDateTime());
        changeHeaderByState();
    }

    /**
     * status is refreshing
     */
    private void startRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22964, new Class[0], Void.TYPE).isSupported)
            return;
        // Does nothing if a load-more is running or no listener is set. The timeout is armed
        // before the listener runs, so a listener that finishes synchronously through
        // onRefreshComplete also removes it.
        if (refreshListener != null && !loading) {
            loading = true;
            headerTimedOut = false;
            Message message = Message.obtain();
            message.what = headerMessageWhat;
            handler.sendMessageDelayed(message, timeout);
            refreshListener.onPullDownRefresh();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    private void startLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22965, new Class[0], Void.TYPE).isSupported)
            return;
        // Shows the footer as soon as the end is reached, even when no listener is set or a
        // refresh is running.
        if (getFooterViewsCount() == 0) {
            addFooterView(footerView);
        }
        if (loadMoreListener != null && !loading) {
            loading = true;
            loadMoreListener.onLoadMore();
            footerTimedOut = false;
            Message message = Message.obtain();
            message.what = footerMessageWhat;
            handler.sendMessageDelayed(message, timeout);
        }
    }

    public void onLoadMoreComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22966, new Class[0], Void.TYPE).isSupported)
            return;
        // Cancels the footer timeout, releases the shared loading flag and removes the footer. The
        // next idle stop at the end of the list adds the footer again through startLoadMore.
        handler.removeMessages(1);
        footerTimedOut = true;
        loading = false;
        if (getFooterViewsCount() > 0) {
            removeFooterView(footerView);
        }
    }

    /**
     * measure the view
     *
     * @param child
     */
    private void measureView(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 22967, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // A view without layout params is treated as wrap_content in both directions; -2 is
        // LayoutParams.WRAP_CONTENT.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -2);
        }
        // A zero-size, unspecified parent spec leaves the width unconstrained for wrap_content.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height is measured exactly. Wrap_content or match_parent is measured
        // unconstrained, so the content decides the height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Overloads ListView.setAdapter with a BaseAdapter parameter instead of overriding it, and
     * stamps the last-updated text before handing the adapter over.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 22968, new Class[]{BaseAdapter.class}, Void.TYPE).isSupported)
            return;
        lastUpdatedText.setText(context.getString(R.string.ih_last_update_time) + getCurrentDateTime());
        super.setAdapter(adapter);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
        // scrollTop is the first visible index and visibleItemEnd is one past the last. Both are
        // adapter positions that count the header and any footer.
        scrollTop = firstItem;
        visibleItemEnd = firstItem + visibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (PatchProxy.proxy(new Object[]{absListView, new Integer(scrollState)}, this, changeQuickRedirect, false, 22969, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens when there is no adapter, when the adapter is empty, or while a refresh
        // or load-more runs. These early returns also skip the bottom-tip check and the
        // scroll-offset capture below.
        if (getAdapter() == null) {
            return;
        }
        if (getAdapter().getCount() == 0) {
            return;
        }
        if (loading) {
            return;
        }
        // getAdapter().getCount() includes the header. For example, 20 items plus the header give
        // 21; with firstItem 15 and 6 visible, visibleItemEnd is 21, so an idle stop there loads
        // more unless setLastPage was called.
        if (visibleItemEnd == getAdapter().getCount() &&
                scrollState == OnScrollListener.SCROLL_STATE_IDLE && !lastPage) {
            startLoadMore();
        }
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                checkBottomTip();
                // The view's scroll offsets are saved into the public fields for callers to read.
                scrollX = getScrollX();
                scrollY = getScrollY();
                break;
        }
    }

    public void setLastPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22970, new Class[0], Void.TYPE).isSupported)
            return;
        // Blocks further load-more from onScrollStateChanged until resetLastPage is called.
        lastPage = true;
        removeFooterView(footerView);
    }

    public void resetLastPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22971, new Class[0], Void.TYPE).isSupported)
            return;
        lastPage = false;
        // The footer is added back only when none is attached, so a second call does not attach it
        // twice.
        if (getFooterViewsCount() == 0) {
            addFooterView(footerView);
        }

    }

    public interface OnPullDownRefreshListener {
        void onPullDownRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    // finishes a pending refresh or load-more if it has not completed within the timeout
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 22976, new Class[]{Message.class}, Void.TYPE).isSupported)
                return;
            super.handleMessage(msg);
            switch (msg.what) {
                case headerMessageWhat:
                    // A late message does no harm: onRefreshComplete and onLoadMoreComplete set
                    // these flags, so the handler only completes an operation that is still
                    // running.
                    if (!headerTimedOut) {
                        onRefreshComplete();
                    }
                    break;
                case footerMessageWhat:
                    if (!footerTimedOut) {
                        onLoadMoreComplete();
                    }
                    break;
                default:
                    break;
            }

        }

    };
    private Runnable notifyRunnable = new Runnable() {


        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22977, new Class[0], Void.TYPE).isSupported)
                return;
            notifyAdapterDataChanged();
        }
    };

    /**
     * Reaches the caller's adapter through the HeaderViewListAdapter that addHeaderView set up in
     * initView, and tells it that its data changed.
     */
    private void notifyAdapterDataChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22972, new Class[0], Void.TYPE).isSupported)
            return;
        ((BaseAdapter) ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
    }

    // shows the bottom tip when the list stays at its end on two idle states in a row
    private void checkBottomTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22973, new Class[0], Void.TYPE).isSupported)
            return;
        // Runs only when the last adapter position is visible; the last child's screen y is
        // compared with the values stored at the previous idle stop.
        if (getLastVisiblePosition() == getCount() - 1) {
            View view = getChildAt(getChildCount() - 1);
            int[] locations = new int[2];
            view.getLocationOnScreen(locations);
            int y = locations[1];
            // Both values must differ for a fresh arrival. The pair is then stored and kept for
            // the next idle stop.
            if (getLastVisiblePosition() != lastPosition && lastPositionY != y) {
                lastPosition = getLastVisiblePosition();
                lastPositionY = y;
                return;
            } else if (getLastVisiblePosition() == lastPosition && lastPositionY == y && bottomTipEnabled) {
                ToastUtil.showAtBottom(context, bottomTip);
            }
        }
        // Reached after a toast, a partial match or a stop away from the end. Clearing the pair
        // means the next arrival must be recorded again before a toast can appear.
        lastPosition = 0;
        lastPositionY = 0;
    }

    public String getCurrentDateTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22974, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Formats the current local time to the minute with this pattern, using a new formatter on
        // each call.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        return sDateFormat.format(new Date());
    }

    /**
     * tip is a string resource id that is used only when showTip is true; the two flags switch the
     * footer spinner and the footer text between VISIBLE and GONE.
     */
    public void setFooterStyle(int tip, boolean showProgressBar, boolean showTip) {
        if (PatchProxy.proxy(new Object[]{new Integer(tip), new Byte(showProgressBar ? (byte) 1 : (byte) 0), new Byte(showTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22975, new Class[]{Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if (showProgressBar) {
            footerProgressBar.setVisibility(View.VISIBLE);
        } else {
            footerProgressBar.setVisibility(View.GONE);
        }
        if (showTip) {
            footerTipText.setText(tip);
            footerTipText.setVisibility(View.VISIBLE);
        } else {
            footerTipText.setVisibility(View.GONE);
        }
    }

    public void setBottomTip(boolean isShow, String tip) {
        // checkBottomTip shows the tip only while isShow is true.
        bottomTipEnabled = isShow;
        bottomTip = tip;
    }
}
