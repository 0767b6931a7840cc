package com.renvevex.cropview.gesture;

import android.view.MotionEvent;

/**
 * Turns a view's touch events into gestures for an {@link OnGestureListener}.
 */
public interface TouchHandler {

    void setListener(OnGestureListener listener);

    boolean isScaling();

    boolean onTouchEvent(MotionEvent event);
}
