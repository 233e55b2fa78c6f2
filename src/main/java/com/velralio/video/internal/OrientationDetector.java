/*
 * Turns raw sensor angles from an OrientationEventListener into one of four directions and reports
 * only changes. Listening starts in the constructor when the device can detect orientation, and
 * stops only on disable(). While locked, changes are still tracked but not reported.
 */
package com.velralio.video.internal;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 监听手机的朝向（重力传感器），朝向换到竖屏、横屏或它们的反向时回调；锁定时不回调。
 * 创建后就开始监听。
 */
public class OrientationDetector {

    public enum Direction {
        PORTRAIT, REVERSE_PORTRAIT, LANDSCAPE, REVERSE_LANDSCAPE
    }

    public interface OrientationChangeListener {
        void onOrientationChanged(int orientation, Direction direction);
    }

    /** 偏离正方向不超过这个角度才算转到了该方向 */
    private static final int TOLERANCE = 30;

    private final OrientationEventListener eventListener;
    private OrientationChangeListener listener;
    /**
     * Last matched direction; it is null until the first angle falls inside a band.
     */
    private Direction current;
    private boolean locked;

    public OrientationDetector(Context context) {
        eventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                onOrientation(orientation);
            }
        };
        if (eventListener.canDetectOrientation()) {
            eventListener.enable();
        }
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void disable() {
        eventListener.disable();
    }

    /**
     * 角度按顺时针：0 竖屏，90 反向横屏，180 反向竖屏，270 横屏；介于两个方向之间时保持原方向。
     */
    void onOrientation(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        Direction direction = null;
        // With TOLERANCE 30, angles 20 or 345 give PORTRAIT and 75 gives REVERSE_LANDSCAPE
        // (|75-90| = 15), while 45 matches no band.
        if (orientation <= TOLERANCE || orientation >= 360 - TOLERANCE) {
            direction = Direction.PORTRAIT;
        } else if (Math.abs(orientation - 90) <= TOLERANCE) {
            direction = Direction.REVERSE_LANDSCAPE;
        } else if (Math.abs(orientation - 180) <= TOLERANCE) {
            direction = Direction.REVERSE_PORTRAIT;
        } else if (Math.abs(orientation - 270) <= TOLERANCE) {
            direction = Direction.LANDSCAPE;
        }
        // Null means the angle lies in a gap between bands; an equal direction means no change, so
        // repeated events are dropped.
        if (direction == null || direction == current) {
            return;
        }
        // Updated before the lock check, so a turn made while locked is not reported after
        // unlocking.
        current = direction;
        if (!locked && listener != null) {
            listener.onOrientationChanged(orientation, direction);
        }
    }
}
