/*
 * Finishes the hosting Activity once an animation ends; the start and repeat callbacks do nothing.
 */
package com.velralio.lib.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ElongCalendarView$4 implements Animation.AnimationListener

{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set before the animation ends, and its context must be an Activity.
     */
    View view;
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A handled redirect skips the finish entirely.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 24504,
                new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        ((Activity) view.getContext()).finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
