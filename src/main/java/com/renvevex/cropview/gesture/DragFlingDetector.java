/*
 * Turns single-pointer touch events into drag and fling callbacks on a listener, which setListener
 * must supply before events arrive. Each gesture starts on a down event with a new
 * VelocityTracker. A move becomes a drag only once the pointer has gone the touch slop from the
 * down point; after that, each move reports its delta since the last reported point. On an up
 * event after a drag, the velocity is compared with the minimum fling velocity and passed on
 * negated. Scaling is never reported.
 */
package com.renvevex.cropview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class DragFlingDetector implements TouchHandler {
    protected final float touchSlop;
    protected VelocityTracker velocityTracker;
    protected final float minFlingVelocity;
    protected float lastX;
    protected float lastY;
    protected OnGestureListener listener;
    protected boolean dragging;

    public DragFlingDetector(Context context) {
        // Slop and minimum fling velocity come from ViewConfiguration, already scaled to the
        // screen density.
        final ViewConfiguration conf = ViewConfiguration.get(context);
        this.touchSlop = conf.getScaledTouchSlop();
        this.minFlingVelocity = conf.getScaledMinimumFlingVelocity();
    }

    @Override
    public void setListener(OnGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private and not final, so subclasses can change which coordinates are read.
     */
    float getEventX(MotionEvent event) {
        return event.getX();
    }

    float getEventY(MotionEvent event) {
        return event.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    /**
     * Tracks drags and flings of a single pointer.
     *
     * @return always true, the event is consumed
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Each down event obtains a fresh tracker; any earlier one that up or cancel did
                // not recycle is replaced.
                this.velocityTracker = VelocityTracker.obtain();
                if (this.velocityTracker != null)
                    this.velocityTracker.addMovement(event);
                this.lastX = getEventX(event);
                this.lastY = getEventY(event);
                this.dragging = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (null == this.velocityTracker)
                    break;
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (this.dragging && this.velocityTracker != null) {
                    this.lastX = getEventX(event);
                    this.lastY = getEventY(event);
                    this.velocityTracker.addMovement(event);
                    // A unit of 1000 gives pixels per second, the same scale as minFlingVelocity.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    final float vX = this.velocityTracker.getXVelocity(), vY = this.velocityTracker.getYVelocity();
                    // Example: with a minimum of 50, vX 30 and vY -80 make a fling because 80 ≥
                    // 50, and the listener receives -30 and 80.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= this.minFlingVelocity) {
                        this.listener.onFling(
                            this.lastX,
                            this.lastY,
                            -vX,
                            -vY
                        );
                    }
                }
                if (null == this.velocityTracker)
                    break;
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Until dragging starts, lastX and lastY stay at the down point, so the delta is
                // measured from there.
                final float currentX = getEventX(event), currentY = getEventY(event), dX = currentX - this.lastX, dY = currentY - this.lastY;
                if (!this.dragging) {
                    // Example: with a slop of 8, dX 6 and dY 6 give a distance of about 8.49, so
                    // dragging starts and this same move reports (6, 6).
                    this.dragging = Math.sqrt(dX * dX + dY * dY) >= this.touchSlop;
                }
                if (this.dragging) {
                    this.listener.onDrag(dX, dY);
                    this.lastX = currentX;
                    this.lastY = currentY;
                    // Apart from the down event, only drag moves are fed to the tracker, so moves
                    // within the slop do not affect the fling velocity.
                    if (this.velocityTracker != null) {
                        this.velocityTracker.addMovement(event);
                    }
                }
                break;
            }
        }
        return true;
    }
}
