/*
 * ViewPager that sizes itself to its tallest child and takes over horizontal drags on the
 * second-to-last page. dispatchTouchEvent records the touch-down position and scroll offset.
 * During moves, onTouchEvent scrolls the pager by hand and adds up the leftward distance. On
 * release it snaps back to the recorded offset and, past 24 dp inside a TabHomeActivity that is
 * not in a rapid-click state, notifies the OnScrollLastListener. The shared arrays and
 * scrollDistance hold per-gesture state that is reset on every ACTION_DOWN that reaches dispatch.
 */
package com.velralio.myelong.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velralio.activity.others.TabHomeActivity;
import com.velralio.myelong.entity.RecentHotelOrderInfo;
import com.velralio.myelong.utils.MyElongUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 最大高度ViewPager
 */
public class MaxHeightViewPager extends ViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw screen x/y of the previous move in a takeover gesture. Each move scrolls by the
     * difference between this point and the current one.
     */
    private int[] lastRawPosition = new int[2];
    private int[] currentRawPosition = new int[2];
    private MaxHeightViewPager self;
    private OnScrollLastListener scrollLastListener;
    /**
     * Sum of the x deltas (last minus current) since touch-down. A positive value means the finger
     * has moved left overall.
     */
    private int       scrollDistance;
    private int[]     downRawPosition = new int[2];
    /**
     * Pager scrollX/scrollY at touch-down, restored when a leftward takeover gesture ends.
     */
    private int[]     scrollOffsetAtDown = new int[2];
    private Context   context;

    public MaxHeightViewPager(Context context) {
        this(context, null);
    }

    public MaxHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        self = this;
    }

    /**
     * Stored without a null check. A null listener only suppresses the callback, because the
     * release handler checks for null.
     */
    public void setOnScrollLastListener(OnScrollLastListener listener) {
        this.scrollLastListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 29897, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Measures every child with unbounded height and keeps the tallest: children of 120, 180
        // and 150 px give 180. With no children the pager gets height 0.
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight();
            if (height > maxHeight)
                maxHeight = height;
        }
        // EXACTLY forces that height whatever the parent's height spec was.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 29898, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        int action = ev.getAction();
        currentRawPosition[0] = (int) ev.getRawX();
        currentRawPosition[1] = (int) ev.getRawY();

        switch (action) {
            // Page 0 is excluded from the takeover, so an adapter with only two pages, whose
            // second-to-last index is 0, never enters these branches.
            case MotionEvent.ACTION_MOVE:
                // 在倒数第二页时自行处理横向滑动，不让父容器拦截
                if (this.getCurrentItem() != 0 && this.getCurrentItem() == this.getAdapter().getCount() - 2) {
                    self.getParent().requestDisallowInterceptTouchEvent(true);
                    // Example: last x 500 and current x 470 raise scrollX by 30 and add 30 to
                    // scrollDistance.
                    self.scrollBy(lastRawPosition[0] - currentRawPosition[0], 0);
                    scrollDistance += (lastRawPosition[0] - currentRawPosition[0]);

                    // The last position advances only inside this branch, so deltas are measured
                    // from one move to the next.
                    lastRawPosition[0] = (int) ev.getRawX();
                    lastRawPosition[1] = (int) ev.getRawY();
                    // Once the net drag is leftward the move is consumed. Otherwise it also
                    // reaches ViewPager's own handling below.
                    if (scrollDistance > 0) {
                        return true;
                    }
                }

                break;
            case MotionEvent.ACTION_DOWN:
                downRawPosition[0] = (int) ev.getRawX();
                downRawPosition[1] = (int) ev.getRawY();
                lastRawPosition[0] = (int) ev.getRawX();
                lastRawPosition[1] = (int) ev.getRawY();
                scrollDistance = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.getCurrentItem() != 0 && this.getCurrentItem() == this.getAdapter().getCount() - 2) {
                    self.getParent().requestDisallowInterceptTouchEvent(true);
                    // A zero or rightward net drag is passed on to ViewPager through the break.
                    if (scrollDistance > 0) {
                        // 回到按下时的位置
                        self.scrollTo(scrollOffsetAtDown[0], scrollOffsetAtDown[1]);
                        // 滑动距离大于限定距离时触发回调
                        if (scrollDistance > MyElongUtils.dp2px(context, 24f)) {
                            // dp2px scales with density, giving 72 px at density 3. The listener
                            // fires only when it is set and the context is a TabHomeActivity whose
                            // isRapidClick() returns false.
                            if (scrollLastListener != null && context != null && context instanceof TabHomeActivity && !((TabHomeActivity) context)
                                    .isRapidClick()) {
                                scrollLastListener.onOverscrollTriggered();
                            }
                        }
                        // Consuming the release keeps ViewPager from handling it after the manual
                        // snap-back.
                        return true;
                    }
                }
                break;

            default:
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 29899, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        int action = ev.getAction();
        switch (action) {
            // Recorded here as well as in onTouchEvent because dispatch sees every down, even when
            // a child consumes it and onTouchEvent never runs.
            case MotionEvent.ACTION_DOWN:
                downRawPosition[0] = (int) ev.getRawX();
                downRawPosition[1] = (int) ev.getRawY();
                lastRawPosition[0] = (int) ev.getRawX();
                lastRawPosition[1] = (int) ev.getRawY();
                scrollDistance = 0;
                // This is the offset that scrollTo restores on release.
                scrollOffsetAtDown[0] = self.getScrollX();
                scrollOffsetAtDown[1] = self.getScrollY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Callback for the second-to-last-page drag. This class invokes only onOverscrollTriggered;
     * the two default methods do nothing unless overridden.
     */
    public static interface OnScrollLastListener {

        /**
         * 在倒数第二页横向滑动超过限定距离时回调。
         */
        void onOverscrollTriggered();

        default void onOverscrollReset() {
        }

        default void onOrderInfoSelected(RecentHotelOrderInfo orderInfo) {
        }

    }
}
