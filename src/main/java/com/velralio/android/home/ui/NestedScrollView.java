/*
 * Adds one rule to ScrollView: during a move, it stops intercepting touch events once accumulated
 * horizontal travel exceeds vertical travel, so a child can take the gesture. In every other case
 * the decision is left to ScrollView's own interception. downX and downY hold where the gesture
 * started, and totalDx and totalDy hold running sums reset on each down event.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NestedScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float downX;
    private float downY;
    private float totalDx;
    private float totalDy;

    public NestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public NestedScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 6070, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 0, 1, 2 and 3 are MotionEvent's down, up, move and cancel codes. getAction is not
        // masked, so other codes fall to default.
        switch (ev.getAction()) {
            // A new gesture clears the sums and records its start, then falls through to break so
            // ScrollView still sees the down event.
            case 0:
                this.totalDy = 0.0F;
                this.totalDx = 0.0F;
                this.downX = ev.getX();
                this.downY = ev.getY();
            case 1:
            case 3:
            default:
                break;
            case 2:
                float x = ev.getX();
                float y = ev.getY();
                // Each move adds its full distance from the down point, not from the previous
                // move. Example: down at (100,100), then a move to (110,103) gives 10 against 3,
                // so the event is not intercepted. A later move to (112,130) brings the sums to 22
                // and 33, and ScrollView decides.
                this.totalDx = (this.totalDx + Math.abs(x - this.downX));
                this.totalDy = (this.totalDy + Math.abs(y - this.downY));
                // mostly horizontal movement is left to the children
                if (this.totalDx > this.totalDy)
                    return false;

        }
        // Also reached when the sums are equal, for instance a move that has not left the down
        // point.
        return super.onInterceptTouchEvent(ev);
    }
}
