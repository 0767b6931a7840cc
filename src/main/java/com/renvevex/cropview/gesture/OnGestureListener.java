package com.renvevex.cropview.gesture;

/**
 * Receives the gestures a {@link TouchHandler} recognises, in view pixels.
 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
